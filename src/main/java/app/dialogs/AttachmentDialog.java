package app.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.browse.ActionType;
import app.listener.InquiryListView;

import com.online.homify.R;

/**
 * Offers what can be attached to a message: a photo of one of the user's ideabooks, a photo of one
 * of the user's projects, or one of the user's free consultation requests. The choice goes to the
 * listener as ON_MY_IDEABOOK, ON_MY_PROJECT or ON_MY_INQUIRE (position -1).
 */
public class AttachmentDialog {

    /**
     * The order must match the items array, because the dialog's index selects from both.
     */
    private static final ActionType[] ACTIONS =
            {ActionType.ON_MY_IDEABOOK, ActionType.ON_MY_PROJECT, ActionType.ON_MY_INQUIRE};

    private final AlertDialog dialog;

    public AttachmentDialog(Context context, InquiryListView listener) {
        String[] items = {
                context.getString(R.string.title_my_ideabooks),
                context.getString(R.string.title_my_projects),
                context.getString(R.string.my_requests)};
        // The dialog is built once and then shown and dismissed through the same instance.
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.attachment)
                .setItems(items, (d, which) -> listener.onItemAction(-1, ACTIONS[which]))
                .create();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
