package media

/**
 * A photo or video of a DIY project, step or question.
 */
interface DiyMedia {
    fun isVideo(): Boolean

    fun getMediaUrl(): String?
}
