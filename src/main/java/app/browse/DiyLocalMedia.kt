/*
 * Implements DiyMedia from a stored media string, returned as its URL, and a video flag.
 */
package app.browse

import media.DiyMedia

data class DiyLocalMedia(val media: String, private val video: Boolean) : DiyMedia {

    override fun isVideo(): Boolean = video

    override fun getMediaUrl(): String = media

}
