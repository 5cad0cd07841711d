package app.util;

import android.app.Activity;

import androidx.annotation.NonNull;

import app.network.ResponseCallback;
import logging.AppLogger;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

/**
 * Turns the launching intent's dynamic link into a String callback for the activity given at
 * construction.
 */
public class DeepLinkHandler {

    private Activity activity;

    public DeepLinkHandler(Activity activity) {
        this.activity = activity;
    }

    /**
     * The callback gets exactly one result: onSuccess with the link text, or onError when there
     * is no link or the lookup fails.
     */
    public void resolveDeepLink(final ResponseCallback<String> callback) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(activity.getIntent())
                .addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public void onSuccess(PendingDynamicLinkData pendingDynamicLinkData) {
                        // Get deep link from result (may be null if no link is found)
                        if (pendingDynamicLinkData != null && pendingDynamicLinkData.getLink() != null) {
                            AppLogger.log("Something is coming from dynamic link " + pendingDynamicLinkData.getLink().toString());
                            callback.onSuccess(pendingDynamicLinkData.getLink().toString());
                        } else {
                            AppLogger.log("Not opening from deep link, proceed");
                            // Having no link is reported as a failure, so callers must treat
                            // onError as the normal "no deep link" path as well as an error.
                            callback.onError(new Throwable("Not opening from deep link, proceed"));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // Only a real lookup error is reported as a throwable; the callback gets a
                        // new Throwable that wraps the same cause.
                        AppLogger.logException(new Throwable("Something wrong when trying to get deep link from the sdk", e));
                        callback.onError(new Throwable("Something wrong when trying to get deep link from the sdk", e));
                    }
                });
    }
}
