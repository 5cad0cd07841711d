/*
 * Starts the free consultation details screen for a request id, from any context; a null context
 * opens nothing and raises no error.
 */
package app.helpers;

import android.content.Context;

import com.online.homify.views.activities.FCInquireDetailsActivity;

/**
 * Opens the free consultation request attached to a message.
 */
public final class FreeConsultationHelper {

    private FreeConsultationHelper() {
    }

    public static void open(Context context, int inquiryRequestId) {
        if (context != null) {
            context.startActivity(FCInquireDetailsActivity.createIntent(context, inquiryRequestId));
        }
    }
}
