package app.listener;

import com.online.homify.model.Inquire;

/**
 * Host of the recap of one inquiry: gives the inquiry and edits its note or deactivates it.
 */
public interface RecapHost {
    /**
     * The inquiry the recap shows; the requests below pass an inquiry back explicitly.
     */
    Inquire getCurrentInquiry();

    void onNoteRequested(Inquire inquire);

    void onDeactivateRequested(Inquire inquire);
}
