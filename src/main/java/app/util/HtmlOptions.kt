/*
 * Collects the settings for rendering an HTML string: the source, image getter, tag handler,
 * movement method and clickability. Each setter returns this, so calls can be chained before the
 * result is handed to whatever renders the HTML.
 */
package app.util

import android.text.Html
import android.text.method.MovementMethod

class HtmlOptions {
    private var source: String? = null
    private var imageGetter: Html.ImageGetter? = null
    private var tagHandler: Html.TagHandler? = null
    private var movementMethod: MovementMethod? = null
    private var clickable: Boolean = false
    /**
     * Defaults to true, so whitespace is trimmed unless setTrimWhitespace(false) is called.
     */
    private var trimWhitespace: Boolean = true

    fun setTrimWhitespace(trim: Boolean): HtmlOptions {
        trimWhitespace = trim
        return this
    }

    fun isTrimWhitespace() = trimWhitespace

    fun setSource(source: String?): HtmlOptions {
        this.source = source
        return this
    }

    fun setImageGetter(imageGetter: Html.ImageGetter?): HtmlOptions {
        this.imageGetter = imageGetter
        return this
    }

    fun setMovementMethod(movementMethod: MovementMethod?): HtmlOptions {
        this.movementMethod = movementMethod
        return this
    }

    fun setClickable(clickable: Boolean): HtmlOptions {
        this.clickable = clickable
        return this
    }

    fun getSource() = source

    fun getImageGetter() = imageGetter

    fun getTagHandler() = tagHandler

    fun isClickable() = clickable

    fun getMovementMethod() = movementMethod
}
