/*
 * Holds a DIY question as Gson decodes it from JSON and passes it between Android components as a
 * Parcelable. The Parcel constructor must read values in exactly the order writeToParcel writes
 * them. Each nullable number, boolean and list is written after a presence flag. toDetails turns
 * the question into an edit request body, reducing each photo and video to an Image built from its
 * url.
 */
package com.online.homify.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DiyQuestion(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("locale")
    val locale: String?,

    @SerializedName("approved")
    val approved: Boolean?,

    @SerializedName("disapproved")
    val disapproved: Boolean?,

    @SerializedName("pending")
    val pending: Boolean?,

    @SerializedName("author")
    val author: User?,

    @SerializedName("photos")
    val photos: ArrayList<DiyPhoto>?,

    @SerializedName("videos")
    val videos: ArrayList<DiyVideo>?,

    @SerializedName("questionState")
    val questionState: String?,

    @SerializedName("userId")
    val userId: Int,

    @SerializedName("category_id")
    val categoryId: Int,

    @SerializedName("created_at")
    val createdAt: String?,

    @SerializedName("views_count")
    val viewsCount: Int?,

    @SerializedName("answers_count")
    val answersCount: Int?,

    @SerializedName("likes_count")
    var likesCount: Int?,

    @SerializedName("liked_by_user")
    var likedByUser: Boolean?,

    @SerializedName("followed_by_user")
    var followedByUser: Boolean?,

    @SerializedName("updated_at")
    val updatedAt: String?
) : Parcelable {
    /**
     * Builds the edit request from the current fields: a missing title is sent as an empty string,
     * each photo or video without a url becomes an Image with an empty url, and null lists stay
     * null.
     */
    fun toDetails(): DIYQuestionEditRequestBody? {
        val photos = photos?.map { Image(it.url?: "") }
        val videos = videos?.map { Image(it.url?: "") }
        return DIYQuestionEditRequestBody(id, categoryId, description, locale, title ?: "", photos, videos)
    }

    /**
     * Kotlin evaluates these arguments left to right, so the reads follow the field order. For a
     * nullable Boolean, a flag of 0 gives null and otherwise the next int decides, so the pair 1,
     * 0 yields false.
     */
    constructor(source: Parcel) : this(
        source.readInt(),
        source.readString(),
        source.readString(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readParcelable(DiyQuestion::class.java.classLoader),
        // lists are written as a size followed by the bare items
        if(source.readInt() == 0) null else source.readInt().let { size ->
            ArrayList<DiyPhoto>(size).also { list -> repeat(size) { list.add(DiyPhoto.CREATOR.createFromParcel(source)) } }
        },
        if(source.readInt() == 0) null else source.readInt().let { size ->
            ArrayList<DiyVideo>(size).also { list -> repeat(size) { list.add(DiyVideo.CREATOR.createFromParcel(source)) } }
        },
        source.readString(),
        source.readInt(),
        source.readInt(),
        source.readString(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt(),
        if (source.readInt() == 0) null else source.readInt() != 0,
        if (source.readInt() == 0) null else source.readInt() != 0,
        source.readString()
    )

    /**
     * Zero signals that the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * A presence flag goes before each nullable number, boolean and list. For example, two photos
     * are written as 1, 2 and then each photo's own fields with no class header, which is why the
     * reader calls DiyPhoto.CREATOR directly.
     */
    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeInt(id)
        writeString(title)
        writeString(description)
        writeString(locale)
        if(approved == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (approved) 1 else 0)
        }
        if(disapproved == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (disapproved) 1 else 0)
        }
        if(pending == null) writeInt(0) else {
            writeInt(1)
            writeInt(if (pending) 1 else 0)
        }
        // writeParcelable records the author's class name ahead of its data, which is why the
        // reader passes a class loader.
        writeParcelable(author, flags)
        if (photos == null) writeInt(0) else {
            writeInt(1)
            writeInt(photos.size)
            photos.forEach { it.writeToParcel(out, flags) }
        }
        if (videos == null) writeInt(0) else {
            writeInt(1)
            writeInt(videos.size)
            videos.forEach { it.writeToParcel(out, flags) }
        }
        writeString(questionState)
        writeInt(userId)
        writeInt(categoryId)
        writeString(createdAt)
        if(viewsCount == null) writeInt(0) else {
            writeInt(1)
            writeInt(viewsCount)
        }
        if(answersCount == null) writeInt(0) else {
            writeInt(1)
            writeInt(answersCount)
        }
        if(likesCount == null) writeInt(0) else {
            writeInt(1)
            // These properties are var, so Kotlin cannot smart-cast them after the null check and
            // the !! is needed.
            writeInt(likesCount!!)
        }
        if(likedByUser == null) writeInt(0) else {
            writeInt(1)
            writeInt(if(likedByUser!!) 1 else 0)
        }
        if(followedByUser == null) writeInt(0) else {
            writeInt(1)
            writeInt(if(followedByUser!!) 1 else 0)
        }
        writeString(updatedAt)
    }

    /**
     * Rebuilds questions through the Parcel constructor; newArray only allocates a null-filled
     * array of the requested size.
     */
    class DiyQuestionCreator : Parcelable.Creator<DiyQuestion> {
        override fun createFromParcel(parcel: Parcel) = DiyQuestion(parcel)
        override fun newArray(size: Int): Array<DiyQuestion?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, the name Android looks up when it unparcels
         * this class.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<DiyQuestion> = DiyQuestionCreator()
    }
}
