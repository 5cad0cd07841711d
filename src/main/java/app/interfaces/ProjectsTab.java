package app.interfaces;

/**
 * A page (tab) whose list can be scrolled back to its top, e.g. when its tab is selected again.
 */
public interface ProjectsTab {
    /**
     * Called again when a tab is reselected, so it may run when already at the top.
     */
    void scrollToTop();
}
