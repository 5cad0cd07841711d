package app.listener;

import app.browse.ActionType;

/**
 * Receives the action taken on one row of a list (open, delete, share, translate, ...).
 */
public interface InquiryListView {
    /**
     * @param position the row's adapter position
     * @param action   what was done on the row; may be null
     */
    void onItemAction(int position, ActionType action);
}
