/*
 * Builds the text values attached to analytics events. The enum constants are fixed labels for
 * entry routes and user choices, printed through toString. The stateless companion helpers glue
 * ids, user types and filters into keys with fixed separators. filterQuery relies on mapParamKey,
 * and userTypeKey, userTypeAndId and transitionKey all start from userType.
 */
package app.analytics

import com.online.homify.model.Professional
import com.online.homify.model.User
import org.jsoup.internal.StringUtil

enum class EntrySource(private val label: String){

    VIA_FACEBOOK("via facebook"),
    VIA_GOOGLE("via google"),
    VIA_APPLE("via apple"),
    VIA_HOMIFY("via casaview"),
    VIA_NOTIFICATION("vianotification"),
    VIA_MESSAGE_ICON("viamessage icon"),
    VIA_EMAIL("viaemail"),

    GALLERY("gallery"),
    CAMERA("camera"),

    CLICKED_X("clicked X"),
    CLICKED_BACK_BUTTON("clicked backbutton"),

    SAME_ADDRESS("Same Address"),
    NEW_ADDRESS("New Address"),
    SUBSCRIBED_TO_THE_NEWSLETTER("Subscribed to the newsletter"),
    NO_NEWSLETTER("No newsletter")

    ;
    /**
     * Returning label means string templates and joins emit the label text, while name and valueOf
     * still use the constant identifier.
     */
    override fun toString(): String {
        return label
    }

    companion object EventKeys{

        fun screenDeepLink(targetScreen : String, deepLink : String): String {
            return "$targetScreen:$deepLink"
        }

        /**
         * Only four keys are shortened, so radius becomes r, and any other key passes through
         * unchanged.
         */
        fun mapParamKey(key : String) : String {
            val mappedKey = when (key) {
                "latitude" -> "lat"
                "radius" -> "r"
                "longitude" -> "lng"
                "search_in_country" -> "c"
                else -> key
            }
            return mappedKey
        }

        /**
         * Pairs follow HashMap iteration order and are joined by joinToString's default comma and
         * space. latitude=52.5 and radius=10 give lat:52.5, r:10 in either order, and an empty map
         * gives an empty string.
         */
        fun filterQuery(filter : HashMap<String,String>) : String {
            return filter.toList().joinToString {
                "${mapParamKey(it.first)}:${it.second}"
            }
        }

        fun idKey(type : String?, id: String) : String{
            return "${type}_${id}"
        }

        fun pairIdKey(type : String?, type2 : String?, id: String) : String{
            return "${type}_${type2}_${id}"
        }


        fun ideabookKey(ideabookId: String, existing: Boolean) : String{
            val existingOrNew = if(existing) "existing" else "new"
            return "${existingOrNew} $ideabookId"
        }


        fun photoKey(photoId: String, questionId: String, userId: String, locale: String) : String{
            return "${photoId}_${questionId}_${userId}_$locale"
        }

        fun authorKey(author: Professional) : String{
            return "professional${author.id}_url:${author.href}"
        }

        /**
         * Null ids are skipped and the order stays category, vid, img, so joinIds(3, null, 7)
         * gives cId:3, img:7 and all nulls give an empty string.
         */
        fun joinIds(categoryId: Int?, vid: Int?, imgId: Int?): String {
            val list = arrayListOf<String>()
            categoryId?.let {
                list.add("cId:$it")
            }
            vid?.let {
                list.add("vid:$it")
            }
            imgId?.let {
                list.add("img:$it")
            }
            return StringUtil.join(list, ", ")
        }

        fun questionImageKey(questionId: String, locale : String, imageCount : String) : String{
            return "${questionId}_${locale}_$imageCount"
        }

        fun questionUserKey(questionId: String, userId: String, locale : String) : String{
            return "${questionId}_${userId}_$locale"
        }


        // "Q" + answer id for each selected answer
        fun answersKey(answers: Set<Int>): String{
                // Uses joinToString's default comma and space in the set's own iteration order. A
                // LinkedHashSet of 2 and 5 gives Q2, Q5, and an empty set gives an empty string.
                return answers.joinToString { "Q$it" }
        }

        fun userLocaleKey(userId: String, locale: String): String{
            return "${userId}_$locale"
        }

        fun userTypeOrGuest(user : User?) : String{
            return user?.id ?: "guest"
        }

        /**
         * Premium must be tested before plain Professional, or premium professionals would be
         * reported as pro. An unrecognised userType falls through to guest, as does a null user.
         */
        fun userType(user: User?): String {
            val userType = when {
                user == null -> "guest"
                user.userType == "User" -> "user"
                user.userType == "Professional" && user.isPremium -> "premium"
                user.userType == "Professional" -> "pro"
                else -> "guest"
            }
            return userType
        }

        fun userTypeKey(user : User?, via: String): String {
            return "${userType(user)}${via}"
        }

        fun userTypeAndId(user: User?) : String {
            return "${userType(user)}${user?.id}"
        }

        fun transitionKey(started : User?, ended : User?, attachment : Int): String {
            // Parts are joined with no separators. A User with id 7 messaging a premium
            // Professional with id 9 with 2 attachments gives user7topremium9attachment2, and a
            // count of zero or less adds nothing.
            return "${userTypeAndId(started)}to${userTypeAndId(ended)}${if(attachment > 0) "attachment$attachment" else ""}"
        }

        /**
         * ItemType.toString supplies the label, so IDEABOOK_PHOTO with id 12 gives
         * ideabook_photo12.
         */
        fun itemKey(itemType:  ItemType, itemId : String): String {
            return "${itemType}${itemId}"
        }

        fun pairKey(category: String?, category1: String?) : String {
            return "${category}to${category1}"
        }

        fun existingOrNew(new : Boolean) : String{
            return if(new) "existing" else "new"
        }

    }
}
