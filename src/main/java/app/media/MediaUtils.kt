package app.media

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the media of DIY projects outside the app.
 */
object MediaUtils {

    /** Opens the link (a photo or page url) in the app that views it, e.g. the browser. */
    fun openLink(context: Context, link: String) {
        // Throws ActivityNotFoundException when no installed app can view the link.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
    }
}
