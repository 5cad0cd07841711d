/*
 * Handles the cancel button of the photo delete dialog in IdeaBookGalleryActivity by dismissing
 * the dialog, which leaves the photo and the view model untouched.
 */
package com.online.homify.views.activities;

import android.content.DialogInterface;

class CancelDeleteListener implements DialogInterface.OnClickListener{
    final IdeaBookGalleryActivity ideaBookActivity;

    CancelDeleteListener(IdeaBookGalleryActivity ideaBookActivity) {
        this.ideaBookActivity = ideaBookActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
