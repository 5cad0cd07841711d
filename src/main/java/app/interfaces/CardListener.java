package app.interfaces;

/**
 * Actions of a professional's contact card: its website and its address on a map.
 */
public interface CardListener {
    /**
     * Both take no arguments: the host already holds the professional's website and address.
     */
    void openWebsite();

    void openMap();
}
