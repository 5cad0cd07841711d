package callbacks;

/**
 * Host with a bottom bar that its pages show or hide.
 */
public interface BottomBarCallback {
    /** @param visibility View.VISIBLE, View.INVISIBLE or View.GONE */
    void setBottomBarVisibility(int visibility);
}
