/*
 * Holds one shared DiffUtil.ItemCallback per model type, each exposed through a getter. Item
 * checks match on an id field, or for Image on its url, localUri and cameraFilePath. Content
 * checks compare a fixed set of fields and pass nested authors, avatars and photos to the User,
 * DiyCommentAuthor or Image callbacks. The getters return private vals declared further down, but
 * nested calls happen only during a comparison, after the object is initialised, so those forward
 * references are resolved by then.
 */
package app.browse

import androidx.recyclerview.widget.DiffUtil
import com.online.homify.model.Article
import com.online.homify.model.DiyCategory
import com.online.homify.model.DiyComment
import com.online.homify.model.DiyCommentAuthor
import com.online.homify.model.DiyProject
import com.online.homify.model.DiyQuestion
import com.online.homify.model.Image
import com.online.homify.model.User

object ItemDiffCallbacks {
    /**
     * Each getter returns the same instance on every call. The type parameter shows which model it
     * compares; this one handles Article.
     */
    fun getMagazineCallback(): DiffUtil.ItemCallback<Article> {
        return magazineCallback
    }

    fun getBookmarkCallback(): DiffUtil.ItemCallback<User> {
        return bookmarkCallback
    }

    fun getProjectCallback(): DiffUtil.ItemCallback<DiyCategory> {
        return projectCallback
    }

    fun getProfessionalCallback(): DiffUtil.ItemCallback<DiyCommentAuthor> {
        return professionalCallback
    }

    fun getRoomCallback(): DiffUtil.ItemCallback<DiyComment> {
        return roomCallback
    }

    fun getFeedCallback(): DiffUtil.ItemCallback<DiyProject> {
        return feedCallback
    }

    fun getIdeaCallback(): DiffUtil.ItemCallback<DiyQuestion> {
        return ideaCallback
    }

    fun getMediaCallback(): DiffUtil.ItemCallback<Image> {
        return mediaCallback
    }

    private val feedCallback: DiffUtil.ItemCallback<DiyProject> =
        object : DiffUtil.ItemCallback<DiyProject>() {
            // The projects are equal only if every listed field and userId match and the authors
            // agree. With an old author, both User checks run against the new author, or against a
            // default User() when that is null, so the result then depends on how the old author
            // compares with that default. With no old author, the new one must be null too.
            override fun areContentsTheSame(oldItem: DiyProject, newItem: DiyProject): Boolean {
                return oldItem.title == newItem.title && oldItem.createdAt == newItem.createdAt
                        && oldItem.updatedAt == newItem.updatedAt && oldItem.difficulty == newItem.difficulty
                        && oldItem.duration == newItem.duration && oldItem.likesCount == newItem.likesCount
                        && oldItem.likedByUser == newItem.likedByUser && (oldItem.author
                    ?.let {
                        getBookmarkCallback().areItemsTheSame(
                            it, newItem.author ?: User()
                        ) && getBookmarkCallback().areContentsTheSame(
                            it, newItem.author ?: User()
                        )
                    }
                    ?: run {
                        null == newItem.author
                    }) && oldItem.userId == newItem.userId
            }

            // areContentsTheSame runs only for pairs that pass this id check, so two projects with
            // the same id but different fields are reported as a change, not a replacement.
            override fun areItemsTheSame(oldItem: DiyProject, newItem: DiyProject): Boolean {
                return oldItem.id == newItem.id
            }
        }
    private val bookmarkCallback: DiffUtil.ItemCallback<User> =
        object : DiffUtil.ItemCallback<User>() {
            // Compares the name fields and the avatar. The avatar goes only through the Image
            // identity check, which already covers all three Image fields. A null new avatar is
            // replaced by a default Image(), and a null old avatar needs a null new one.
            override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.displayName == newItem.displayName
                        && oldItem.companyName == newItem.companyName
                        && oldItem.firstName == newItem.firstName
                        && oldItem.lastName == newItem.lastName &&
                        ((oldItem.avatar?.let {
                            getMediaCallback().areItemsTheSame(
                                it,
                                newItem.avatar ?: Image()
                            )
                        } ?: run { null == newItem.avatar }))
            }

            override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
                return oldItem.id == newItem.id
            }
        }

    private val mediaCallback: DiffUtil.ItemCallback<Image> =
        object : DiffUtil.ItemCallback<Image>() {
            // Identity and contents use the same three fields. A change to any of them makes
            // DiffUtil see a different item rather than an updated one, and areContentsTheSame is
            // never false for a pair that passed this check.
            override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean {
                return oldItem.url == newItem.url &&
                        oldItem.localUri == newItem.localUri
                        && oldItem.cameraFilePath == newItem.cameraFilePath
            }

            override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean {
                return oldItem.url == newItem.url &&
                        oldItem.localUri == newItem.localUri
                        && oldItem.cameraFilePath == newItem.cameraFilePath
            }
        }
    private val roomCallback: DiffUtil.ItemCallback<DiyComment> =
        object : DiffUtil.ItemCallback<DiyComment>() {

            override fun areContentsTheSame(
                oldItem: DiyComment,
                newItem: DiyComment
            ): Boolean {
                // Besides the listed fields and userId, the authors are equal when both are null,
                // or when both are present and match by id and contents in the DiyCommentAuthor
                // callback. If only one side has an author, the result is false. For example, with
                // an old author set and a null new author, the inner let gives null, and the run
                // block then sees a non-null old author and returns false.
                return oldItem.text == newItem.text
                        && oldItem.createdAt == newItem.createdAt
                        && oldItem.updatedAt == newItem.updatedAt
                        && oldItem.locale == newItem.locale
                        && oldItem.likedByUser == newItem.likedByUser
                        && oldItem.likesCount == newItem.likesCount && ((oldItem.author
                    ?.let { author ->
                        newItem.author?.let {
                            getProfessionalCallback()
                                .areItemsTheSame(author, it)
                                    && getProfessionalCallback()
                                .areContentsTheSame(author, it)
                        }
                    } ?: run { null == oldItem.author && null == newItem.author })) && oldItem.userId == newItem.userId
            }

            override fun areItemsTheSame(
                oldItem: DiyComment,
                newItem: DiyComment
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    private val professionalCallback: DiffUtil.ItemCallback<DiyCommentAuthor> =
        object : DiffUtil.ItemCallback<DiyCommentAuthor>() {
            override fun areContentsTheSame(
                oldItem: DiyCommentAuthor,
                newItem: DiyCommentAuthor
            ): Boolean {
                // The avatar is compared here with plain equality, not through the Image callback,
                // so the result follows that type's equals; width and height are checked
                // separately.
                return oldItem.displayName == newItem.displayName
                        && oldItem.avatarWidth == newItem.avatarWidth
                        && oldItem.avatarHeight == newItem.avatarHeight
                        && oldItem.avatar == newItem.avatar
            }

            override fun areItemsTheSame(
                oldItem: DiyCommentAuthor,
                newItem: DiyCommentAuthor
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    private val projectCallback: DiffUtil.ItemCallback<DiyCategory> =
        object : DiffUtil.ItemCallback<DiyCategory>() {
            override fun areContentsTheSame(oldItem: DiyCategory, newItem: DiyCategory): Boolean {
                // Compares the text, locale and timestamps, then the category photo by Image
                // identity. A null new photo is replaced by a default Image(), and a null old
                // photo needs a null new one.
                return oldItem.text == newItem.text
                        && oldItem.locale == newItem.locale
                        && oldItem.createdAt == newItem.createdAt
                        && oldItem.updatedAt == newItem.updatedAt
                        && ((oldItem.categoryPhoto?.let {
                    getMediaCallback().areItemsTheSame(
                        it, newItem.categoryPhoto ?: Image()
                    )
                } ?: run { null == newItem.categoryPhoto }))
            }

            override fun areItemsTheSame(
                oldItem: DiyCategory,
                newItem: DiyCategory
            ): Boolean {
                return oldItem.id == newItem.id
            }
        }
    private val magazineCallback: DiffUtil.ItemCallback<Article> =
        object : DiffUtil.ItemCallback<Article>() {
            // Only these four fields count as content, so a change confined to any other Article
            // field produces no change notification.
            override fun areContentsTheSame(oldItem: Article, newItem: Article): Boolean {
                return oldItem.title == newItem.title
                        && oldItem.editor == newItem.editor
                        && oldItem.coverPhoto == newItem.coverPhoto
                        && oldItem.publishedAt == newItem.publishedAt
            }

            override fun areItemsTheSame(oldItem: Article, newItem: Article): Boolean {
                return oldItem.articleId == newItem.articleId
            }
        }
    private val ideaCallback: DiffUtil.ItemCallback<DiyQuestion> =
        object : DiffUtil.ItemCallback<DiyQuestion>() {
            // Follows the same author rule as the DiyProject callback: an old author is checked
            // against the new one or a default User(), and a missing old author needs a missing
            // new one. The view and answer counts are part of the content, so a change in either
            // is reported as an update.
            override fun areContentsTheSame(oldItem: DiyQuestion, newItem: DiyQuestion): Boolean {
                return oldItem.title == newItem.title
                        && oldItem.createdAt == newItem.createdAt
                        && oldItem.updatedAt == newItem.updatedAt
                        && oldItem.description == newItem.description
                        && oldItem.answersCount == newItem.answersCount
                        && oldItem.viewsCount == newItem.viewsCount && ((oldItem.author
                    ?.let {
                        getBookmarkCallback().areItemsTheSame(
                            it,
                            newItem.author ?: User()
                        ) && getBookmarkCallback().areContentsTheSame(
                            it,
                            newItem.author ?: User()
                        )
                    }
                    ?: run { null == newItem.author })) && oldItem.userId == newItem.userId
            }

            override fun areItemsTheSame(oldItem: DiyQuestion, newItem: DiyQuestion): Boolean {
                // Questions are identified by id.
                return oldItem.id == newItem.id
            }
        }
}
