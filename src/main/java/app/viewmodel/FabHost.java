package app.viewmodel;

/**
 * The screen that handles the click on the floating action button of a FabBaseBinding layout.
 */
public interface FabHost {

    /**
     * This is called when the floating action button is clicked. The host decides what follows.
     */
    void onFabClick();
}
