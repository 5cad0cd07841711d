package app.browse

import diy.DiyMedia

/**
 * Media picked on the device rather than loaded from the server.
 */
data class DiyLocalMedia(override val media: String, private val video: Boolean) : DiyMedia {

    override val isVideo: Boolean
        get() = video

}
