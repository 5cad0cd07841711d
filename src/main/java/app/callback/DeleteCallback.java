package app.callback;

/**
 * Told when an item has been deleted on the server.
 */
public interface DeleteCallback {

    /**
     * id is the id of the item that was deleted.
     */
    void onDeleted(int id);
}
