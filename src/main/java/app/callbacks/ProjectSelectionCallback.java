package app.callbacks;

/**
 * A page of the consultation tabs on which the user selects a project or a professional.
 */
public interface ProjectSelectionCallback {
    /** @return whether the current selection may be submitted (and shows why not, if not) */
    boolean validateSelection();

    /** Drops the current selection; nothing to do for pages that keep none. */
    default void clearSelection() {
    }

    /** Loads the page's list again; nothing to do for pages without one. */
    default void refresh() {
    }
}
