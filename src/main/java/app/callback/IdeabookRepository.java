package app.callback;

/**
 * Told when the save-to-ideabook sheet is dismissed.
 */
public interface IdeabookRepository {

    /**
     * Called after the sheet closes; it carries no result.
     */
    void onDismissed();
}
