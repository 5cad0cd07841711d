package app.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Patterns;

import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.online.homify.R;

import org.jsoup.safety.Safelist;

import java.util.regex.Pattern;

/**
 * App-wide settings: the secrets that sign requests, the feature flags, which come from remote
 * config, and the image settings: the image servers, the placeholders and the Glide options.
 */
public final class ImageConfig {

    /** Secret mixed into the signed request bodies; the real value is provided at build time. */
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    /** Seeds the salt of the signed request bodies; the real value is provided at build time. */
    public static final String SALT_SOURCE = "YOUR_SALT_SOURCE";

    /**
     * Android's built-in address pattern; use matcher(text).matches() to test a whole string.
     */
    public static final Pattern EMAIL_PATTERN = Patterns.EMAIL_ADDRESS;

    /** Tags kept when html text is cleaned: basic formatting, links and images. */
    public static final Safelist htmlSafelist = Safelist.basicWithImages();

    /** Segment of a Cloudinary url after which the stored image path starts. */
    private static final String CLOUDINARY_UPLOAD_SEGMENT = "/image/upload/";

    /** Placeholder drawable of photos and thumbnails while they load or when they fail. */
    public static final int placeholder = R.drawable.professional_thumbnail_placeholder;

    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;

    // The shared options are locked with autoClone, so a caller that changes one gets a copy.
    public static final RequestOptions THUMBNAIL_OPTIONS =
            new RequestOptions().placeholder(placeholder).error(placeholder).autoClone();

    public static final RequestOptions AVATAR_OPTIONS =
            new RequestOptions().placeholder(avatarPlaceholder).error(avatarPlaceholder).autoClone();

    /** Country flags keep their shape inside the icon. */
    public static final RequestOptions flagOptions = RequestOptions.fitCenterTransform();

    /**
     * Previews of uploaded documents: the placeholder stays while loading; a failed preview is
     * handled by the caller's listener.
     */
    public static final RequestOptions DOCUMENT_OPTIONS =
            new RequestOptions().placeholder(placeholder).autoClone();

    /** The servers that deliver transformed images. */
    public enum ImageServer {
        /**
         * Cloudinary's base ends with the upload segment, so a stored path is appended right after
         * it.
         */
        CLOUDINARY("https://res.cloudinary.com/YOUR_CLOUD_NAME" + CLOUDINARY_UPLOAD_SEGMENT),
        IMAGE_KIT("https://ik.imagekit.io/YOUR_IMAGEKIT_ID/");

        private final String baseUrl;

        ImageServer(String baseUrl) {
            this.baseUrl = baseUrl;
        }

        /**
         * The server of an image url, read from its host; a path without a known host (a stored
         * image path) is served by the enabled server. Null for a null path.
         */
        public static ImageServer fromPath(String path) {
            if (path == null) {
                return null;
            }
            // Matched by substring, so a url with the host anywhere in it matches; ImageKit is
            // checked first.
            if (path.contains("imagekit.io/")) {
                return IMAGE_KIT;
            }
            if (path.contains("cloudinary.com/")) {
                return CLOUDINARY;
            }
            // Reads remote config on every call, so the result follows the current flag.
            return current();
        }
    }

    /** Kinds of image, each with the url of its placeholder image (a drawable of the app). */
    public enum ImageType {
        THUMBNAIL(placeholder),
        PROFESSIONAL(placeholder),
        AVATAR(avatarPlaceholder),
        NOT_AVAILABLE(R.drawable.image_not_available);

        private final int drawable;

        ImageType(int drawable) {
            this.drawable = drawable;
        }

        public String getUrl() {
            return ContentResolver.SCHEME_ANDROID_RESOURCE + "://com.online.homify/" + drawable;
        }
    }

    private ImageConfig() {
    }

    /** The server images are delivered and uploaded through: remote config "image_server". */
    public static ImageServer current() {
        // Any value other than "imagekit", compared ignoring case, means Cloudinary; that includes
        // a key that was never set.
        String server = FirebaseRemoteConfig.getInstance().getString("image_server");
        return "imagekit".equalsIgnoreCase(server) ? ImageServer.IMAGE_KIT : ImageServer.CLOUDINARY;
    }

    /** Base url of the image server that a stored image path is appended to. */
    public static String getBaseUrl(boolean imageKit) {
        // The boolean alone picks the server; current() is not consulted.
        return (imageKit ? ImageServer.IMAGE_KIT : ImageServer.CLOUDINARY).baseUrl;
    }

    /**
     * The stored path of an uploaded image: its url less the server's base and, for Cloudinary,
     * less the upload segment, e.g. "v1571/inquiries/abc.jpg". Null when the url is on neither
     * server.
     */
    public static String generateHomifyStylePath(String url) {
        if (url == null) {
            return null;
        }
        int upload = url.indexOf(CLOUDINARY_UPLOAD_SEGMENT);
        if (upload >= 0) {
            return url.substring(upload + CLOUDINARY_UPLOAD_SEGMENT.length());
        }
        String imageKit = getBaseUrl(true);
        // ImageKit urls must start with the exact base; any other url gives null.
        return url.startsWith(imageKit) ? url.substring(imageKit.length()) : null;
    }

    /** Whether a professional's rating and review count come from the external review ratings. */
    public static boolean useReviewRating() {
        // Remote config returns false for an unset key, so each flag stays off until a value is
        // fetched and activated.
        return FirebaseRemoteConfig.getInstance().getBoolean("use_review_rating");
    }

    public static boolean isFreeConsultationEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("free_consultation_enabled");
    }

    /** Whether professionals can connect their Google reviews from their profile. */
    public static boolean isGoogleReviewsEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("google_reviews_enabled");
    }

    /** Whether a professional's profile shows the inquiries sent to them. */
    public static boolean isInquiryEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("inquiries_enabled");
    }

    /** Whether the article list starts with its leading card. */
    public static boolean isLeadingCardEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("leading_card_enabled");
    }

    /** Whether a professional's page lists the reviews from outside the app. */
    public static boolean isExternalReviewsEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("external_reviews_enabled");
    }

    /** Whether the DIY section is offered: home's DIY tab and the DIY launcher shortcut. */
    public static boolean isEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("diy_enabled");
    }

    /** Whether the device has a network that reaches the internet. */
    public static boolean isConnected(Context context) {
        // An active network alone is not enough; it must also report the internet capability.
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        Network network = manager != null ? manager.getActiveNetwork() : null;
        NetworkCapabilities capabilities = network != null ? manager.getNetworkCapabilities(network) : null;
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /** Whether the device is a tablet: its smallest width is at least 600 dp. */
    public static boolean isTablet() {
        // Reads the system resources, so the result describes the device, not the app's window;
        // 600 dp is the common tablet threshold.
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
