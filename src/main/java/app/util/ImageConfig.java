package app.util;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * App-wide settings: the secrets that sign requests and the feature flags, which come from
 * remote config.
 */
public final class ImageConfig {

    /** Secret mixed into the signed request bodies; the real value is provided at build time. */
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /** Seeds the salt of the signed request bodies; the real value is provided at build time. */
    public static final String SALT_SOURCE = "YOUR_SALT_SOURCE";

    private ImageConfig() {
    }

    /** Whether a professional's rating and review count come from the external review ratings. */
    public static boolean useReviewRating() {
        return FirebaseRemoteConfig.getInstance().getBoolean("use_review_rating");
    }
}
