package callbacks;

import com.online.homify.model.Inquire;

/**
 * Host of a list of inquiry requests: opens the recap of one, edits its note or deactivates it.
 */
public interface InquireRequestListener {
    /**
     * Each action names the inquiry it applies to, and none returns a result.
     */
    void onRecapRequested(Inquire inquire);

    void onNoteRequested(Inquire inquire);

    void onDeactivateRequested(Inquire inquire);
}
