package app.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Thumbnails of the videos that DIY projects, steps and questions link to.
 */
public final class VideoUtils {

    /** The 11-character id of a YouTube video in its watch, short, embed or shorts url. */
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtube\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})");

    private VideoUtils() {
    }

    /**
     * The url of a video's thumbnail image; null when it can't be derived from the video url
     * alone (a Vimeo video, or no url).
     */
    public static String getThumbnailUrl(String videoUrl) {
        if (videoUrl == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(videoUrl);
        // Group 1 is the 11-character id. For example, youtu.be/abcdefghijk gives
        // img.youtube.com/vi/abcdefghijk/hqdefault.jpg.
        return matcher.find() ? "https://img.youtube.com/vi/" + matcher.group(1) + "/hqdefault.jpg" : null;
    }
}
