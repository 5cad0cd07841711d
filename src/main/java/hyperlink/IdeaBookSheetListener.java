package hyperlink;

/**
 * Host of the insert-link dialog: given the text and the address the user entered.
 */
public interface IdeaBookSheetListener {
    /**
     * Both strings arrive as typed and may be empty; the address is not checked.
     */
    void insertLink(String text, String link);
}
