package app.interfaces;

/**
 * Host of the DIY pages: keeps each page's filter state and handles the action of the current page.
 */
public interface DiyQuestionsHost extends TabSelectionListener {
    /**
     * Also inherits onTabSelectionChanged, so this host learns which page's action is enabled.
     */
    void handleBackPress();
}
