package app.browse

/**
 * What a home tab's app bar is asked to do as the page scrolls: collapse it out of view
 * (AppBarExpanded, the list takes the whole screen) or bring it back (AppBarCollapsed).
 */
sealed class AppBarEvent

/**
 * Singleton objects carrying no data, so any two of a kind are equal.
 */
object AppBarExpanded : AppBarEvent()

object AppBarCollapsed : AppBarEvent()
