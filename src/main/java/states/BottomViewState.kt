package states

/**
 * Whether the bottom navigation is on screen, as reported by CustomHideBottomViewOnScrollBehavior
 * when it slides the bar in or out.
 */
sealed class BottomViewState

/**
 * The states carry no data, so one object each is enough for when checks.
 */
object BottomViewShown : BottomViewState()

object BottomViewHidden : BottomViewState()
