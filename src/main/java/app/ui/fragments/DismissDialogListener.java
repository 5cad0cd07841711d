/*
 * Dialog click listener that closes whichever dialog delivered the click, for any button pressed.
 */
package app.ui.fragments;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final SignInFragment fragment;

    DismissDialogListener(SignInFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
