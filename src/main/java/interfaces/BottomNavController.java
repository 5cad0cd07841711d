package interfaces;

/**
 * Host with a bottom navigation bar and an action button that its pages may show or hide.
 */
public interface BottomNavController {
    /** @param visibility View.VISIBLE, View.INVISIBLE or View.GONE */
    void setBottomNavigationVisibility(int visibility);

    /** @param visibility View.VISIBLE, View.INVISIBLE or View.GONE */
    void setActionVisibility(int visibility);
}
