package app.callback;

/**
 * The actions of the save-to-ideabook sheet's form: save it, close it, or switch between the list
 * of ideabooks and the form that creates one.
 */
public interface PageFormActions {

    /**
     * Each action takes no argument; the sheet holds the form's state.
     */
    void save();

    void dismiss();

    void showListing();

    void showCreate();
}
