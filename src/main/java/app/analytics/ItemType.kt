/*
 * Names content item kinds; toString yields the lowercase label that itemKey prefixes to an id.
 */
package app.analytics

enum class ItemType(private val label: String){
    PHOTO("photo"),
    PROFESSIONAL("professional"),
    ARTICLE("article"),
    PROJECT("project"),
    IDEABOOK("ideabook"),
    IDEABOOK_PHOTO("ideabook_photo")

    ;

    override fun toString(): String {
        return label
    }


}
