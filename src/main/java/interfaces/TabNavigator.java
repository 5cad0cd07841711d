package interfaces;

/**
 * Host with tabs that its pages can switch to, by position.
 */
public interface TabNavigator {
    /**
     * Switches to the tab at this position, in the host's order of tabs.
     */
    void selectTab(int position);
}
