package interfaces;

/**
 * Host of a search whose term grows by the keywords the user picks or submits (the search screen,
 * a results list with keyword suggestions).
 */
public interface SearchCallback {
    /** @param searchTerm the keyword picked or the whole term searched for now */
    void onSearchSubmitted(String searchTerm);
}
