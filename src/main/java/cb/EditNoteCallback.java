package cb;

/**
 * Host of the note editor, given the edited note with the title and hint it was opened with.
 */
public interface EditNoteCallback {
    /**
     * The title and hint are those the editor was opened with.
     */
    void onNoteSaved(String title, String hint, String note);
}
