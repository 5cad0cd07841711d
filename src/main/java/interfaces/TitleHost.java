package interfaces;

/**
 * Host whose title shows what its current page lists (an Activity already has this member).
 */
public interface TitleHost {
    /**
     * The signature matches Activity.setTitle, so an activity implements this with no code.
     */
    void setTitle(CharSequence title);
}
