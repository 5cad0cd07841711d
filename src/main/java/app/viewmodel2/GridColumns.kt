package app.viewmodel2

import app.base.BaseViewModel
import app.util.ImageConfig

/**
 * The bookmark tabs of home (BookmarksFragment): isTablet, under the name its caller reads, is
 * whether the DIY tab is among them (the remote DIY flag, as home's own DIY tab); getColumnCount
 * is the number of tabs, 5 with DIY and 4 without.
 */
class GridColumns : BaseViewModel<Any>() {
    fun getColumnCount(): Int {
        return if (isTablet()) 5 else 4
    }

    fun isTablet(): Boolean {
        return ImageConfig.isEnabled()
    }
}
