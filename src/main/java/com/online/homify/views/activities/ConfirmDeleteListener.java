/*
 * Handles the confirm button of the photo delete dialog: it closes the dialog, shows a progress
 * spinner, sends the current idea book's id and the shown photo's idea book photo id to the view
 * model, then makes the activity observe the result.
 */
package com.online.homify.views.activities;

import android.app.ProgressDialog;
import android.content.DialogInterface;

class ConfirmDeleteListener implements DialogInterface.OnClickListener{
    final IdeaBookGalleryActivity ideaBookActivity;

    ConfirmDeleteListener(IdeaBookGalleryActivity ideaBookActivity) {
        this.ideaBookActivity = ideaBookActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Indeterminate and not cancelable, so the spinner stays until removeDeletedPhoto
        // dismisses it when the result arrives.
        ideaBookActivity.progressDialog = ProgressDialog.show(ideaBookActivity, null, null, true, false);
        ideaBookActivity.ideabookViewModel.setRange(
                ideaBookActivity.getCurrentIdeabook().getIdeaBookId(),
                ideaBookActivity.getCurrentIdeabook().getPhotos().get(ideaBookActivity.photoPager.getCurrentItem()).getIdeaBookPhotoId()
        );
        ideaBookActivity.observeDeleteResult();
    }
}
