package app.interfaces;

/**
 * Host of tabs told whether the tab at a position has its filter (action) enabled.
 */
public interface TabSelectionListener {
    /**
     * position is the tab's index; isEnabled says whether that tab's action can be used.
     */
    void onTabSelectionChanged(boolean isEnabled, int position);
}
