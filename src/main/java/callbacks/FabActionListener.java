package callbacks;

/**
 * A page that handles taps on its host's floating action button.
 */
public interface FabActionListener {
    /**
     * Called once for each tap on the host's floating action button.
     */
    void onFabAction();
}
