package interfaces;

/**
 * The home screen's presenter, bound to its layout: the toolbar (search) and the "ask a
 * professional" button.
 */
public interface MainPresenter {
    /**
     * The toolbar's click, bound in the layout; it starts the search.
     */
    void onToolbarClick();

    void onAskClick();
}
