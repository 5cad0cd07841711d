package app.viewmodel2

import app.base.BaseViewModel
import app.util.ImageConfig

/**
 * Column counts: 5 on tablets, 4 otherwise.
 */
class GridColumns : BaseViewModel<Any>() {
    fun getColumnCount(): Int {
        return if (isTablet()) 5 else 4
    }

    fun isTablet(): Boolean {
        return ImageConfig.isTablet()
    }
}
