package app.viewmodel2

import android.content.Context
import android.view.View
import androidx.lifecycle.MutableLiveData
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseViewModel
import app.browse.AppBarEvent
import app.browse.SealedState
import app.util.ImageConfig
import app.util.SharedPreferenceHelper
import app.viewmodel.LoginViewModel
import com.online.homify.R
import states.BottomViewState
import java.util.HashMap

class ListViewModel : BaseViewModel<Any>() {

    val showPromo = MutableLiveData<Boolean>()
    val showFilter = MutableLiveData<Boolean>()
    val showSearch = MutableLiveData<Boolean>()
    val showMenu = MutableLiveData<Boolean>()
    val showBanner = MutableLiveData<Boolean>()
    val showSort = MutableLiveData<Boolean>()
    val showTabs = MutableLiveData<Boolean>()
    val showLogin = MutableLiveData<Boolean>()
    val showLocation = MutableLiveData<Boolean>()
    val showNotice = MutableLiveData<Boolean>()
    val showCategory = MutableLiveData<Boolean>()
    val showDetail = MutableLiveData<Boolean>()

    private val filterRepository = LoginViewModel()

    /**
     * Both setters notify only on a real change, so repeated assignments from setCurrentNav cause
     * no extra notifications.
     */
    var headerVisibility: Int = View.GONE
        set(value) {
            if (value != field) {
                field = value
                // the header's action is the host's floating button (DIY: ask a question)
                fabVisibility = value
                notifyChange()
            }
        }
    var bannerVisibility: Int = View.VISIBLE
        set(value) {
            if (value != field) {
                field = value
                notifyChange()
            }
        }

    /**
     * Because this starts at 0, a first setCurrentNav(0) is ignored and the default visibilities
     * stay in place.
     */
    var currentNav: Int = 0
        private set

    fun getProfileState(): MutableLiveData<Boolean> {
        return filterRepository.dataLoaded
    }

    val headerData = MutableLiveData<HashMap<String, String?>>()
    val navEvents = MutableLiveData<SealedState>()

    /** Set to true when bookmarks changed elsewhere; a tab reloads and sets it back to null. */
    val favoritesChanged = MutableLiveData<Boolean?>()

    /** Set to true when the saved professionals changed; the tab updates and sets it back to null. */
    val professionalsChanged = MutableLiveData<Boolean?>()

    /** Filters chosen for the professionals tab; the tab applies them and sets it back to null. */
    val filterSelected = MutableLiveData<HashMap<String, String>?>()

    /** Asks the tabs to collapse or bring back their app bars. */
    val appBarEvents = MutableLiveData<AppBarEvent>()

    /** Visibility of the host's scroll-to-top control (View.VISIBLE or View.GONE). */
    val scrollTopVisibility = MutableLiveData<Int>()

    /** Set to true each time a tab's list has been (re)loaded. */
    val refreshFlag = MutableLiveData<Boolean>()

    /** Set to true when the saved articles have to be loaded again. */
    val articleRefreshSignal = MutableLiveData<Boolean>()

    /** Set to true when the saved DIY projects have to be loaded again. */
    val refreshSignal = MutableLiveData<Boolean?>()

    /** Set to true when the DIY questions have to be loaded again; the tab reloads and sets it back to null. */
    val reloadEvent = MutableLiveData<Boolean?>()

    /** Visibility of the host's floating action button (View.VISIBLE or View.GONE). */
    var fabVisibility: Int = View.GONE
        set(value) {
            if (value != field) {
                field = value
                notifyChange()
            }
        }

    /** Whether the DIY tab is offered (the remote flag that also offers the DIY shortcut). */
    val isDiyEnabled: Boolean
        get() = ImageConfig.isEnabled()

    /** Whether the host's bottom navigation is on screen, as its scroll behavior reports it. */
    private val bottomBarState = MutableLiveData<BottomViewState>()

    fun getBottomBarStateLiveData(): MutableLiveData<BottomViewState> = bottomBarState

    fun setScrollTopVisibility(visibility: Int) {
        scrollTopVisibility.value = visibility
    }

    fun openTab(tab: Int) {
        // Tab values outside 0..4 are not tracked.
        when (tab) {
            0 -> AnalyticsFacade.trackScreen(Screen.ROOMS)
            1 -> AnalyticsFacade.trackScreen(Screen.PROFESSIONALS)
            2 -> AnalyticsFacade.trackScreen(Screen.BOOKMARKS)
            3 -> AnalyticsFacade.trackScreen(Screen.MAGAZINE)
            4 -> AnalyticsFacade.trackScreen(Screen.DIY)
        }
    }

    fun setCurrentNav(id: Int) {
        if (id != currentNav) {
            currentNav = id
            // Tabs 0, 1 and 3 keep the banner visible, and every other id hides it. The header is
            // hidden in both branches.
            if (currentNav in 0..1 || currentNav == 3) {
                headerVisibility = View.GONE
                bannerVisibility = View.VISIBLE
            } else {
                headerVisibility = View.GONE
                bannerVisibility = View.GONE
            }
        }
    }

    /**
     * Flip *all* badge flags
     */
    fun showAllBadges() {
        // postValue lets this run off the main thread. Observers receive the values on a later
        // main-thread dispatch.
        showPromo.postValue(true)
        showFilter.postValue(true)
        showSearch.postValue(true)
        showNotice.postValue(true)
        showDetail.postValue(true)
        showMenu.postValue(true)
        showBanner.postValue(true)
        showSort.postValue(true)
        showTabs.postValue(true)
        showLogin.postValue(true)
        showLocation.postValue(true)
        showCategory.postValue(true)
    }

    fun hasConnection(context: Context): Boolean = ImageConfig.isConnected(context)

    fun refreshProfile(context: Context) {
        filterRepository.fetchSettings(context)
    }

    /**
     * If the changed flag is set, clear it and dispatch that single badge.
     */
    fun clearPromoState(context: Context) {
        val prefs = SharedPreferenceHelper.getInstance()
        // The flag is cleared before posting, so one change gives one badge even if this is called
        // repeatedly. This flag drives showCategory.
        if (prefs.isBookmarkedDiyProjectChanged(context)) {
            prefs.clearBookmarkedDiyProjectChanged(context)
            showCategory.postValue(true)
        }
    }

    fun clearFavoriteState(context: Context) {
         val prefs = SharedPreferenceHelper.getInstance()
        // The bookmarked-professional flag drives showLogin.
        if (prefs.isBookmarkedProfessionalChanged(context)) {
            prefs.clearBookmarkedProfessionalChanged(context)
            showLogin.postValue(true)
        }
    }

    fun clearProjectState(context: Context) {
        val prefs = SharedPreferenceHelper.getInstance()
        // The bookmarked-project flag drives showLocation.
        if (prefs.isBookmarkedProjectChanged(context)) {
            prefs.clearBookmarkedProjectChanged(context)
            showLocation.postValue(true)
        }
    }

    fun clearProfessionalState(context: Context) {
        val prefs = SharedPreferenceHelper.getInstance()
        // The saved-articles flag drives showBanner.
        if (prefs.isSavedArticlesChanged(context)) {
            prefs.clearSavedArticlesChanged(context)
            showBanner.postValue(true)
        }
    }

    /**
     * Return null if the nav ID isn’t one of the five tabs.
     */
    fun mapNavId(navId: Int): Int? = when (navId) {
        R.id.nav_rooms          -> 0
        R.id.nav_professionals  -> 1
        R.id.nav_favorite       -> 2
        R.id.nav_magazines      -> 3
        R.id.nav_diy            -> 4
        else                    -> null
    }

    /**
     * Positions 2 and 3 are swapped: mapTabToId(2) is 3 and mapTabToId(3) is 2. Other tabs map to
     * themselves, and anything out of range gives -1.
     */
    fun mapTabToId(tab: Int): Int = when (tab) {
        0 -> 0
        1 -> 1
        2 -> 3
        3 -> 2
        4 -> 4
        else -> -1
    }
}
