/*
 * Converts an HTML string to styled text and, when the options ask for it, sanitizes the HTML with
 * Jsoup first. Trailing line breaks produced by the conversion are then trimmed from the result.
 */
package app.widget

import android.text.SpannableStringBuilder
import android.text.Spanned

import androidx.core.text.HtmlCompat

import app.util.HtmlOptions
import app.util.ImageConfig

import org.jsoup.Jsoup

fun String.toSpanned(config: HtmlOptions = HtmlOptions()): Spanned? {
    // Blank input returns null before any parsing is done.
    if (isBlank()) return null

    var source = this
    if (config.isTrimWhitespace())
        source = Jsoup.clean(source, ImageConfig.htmlSafelist)

    val htmlText = HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY, config.getImageGetter(),
            config.getTagHandler())

    if (htmlText is SpannableStringBuilder) {
        // Drop the trailing line breaks produced by the HTML conversion
        var s = htmlText.toString()
        var count = 0
        // Counts the trailing newlines, so "a\n\n" gives 2 and leaves "a". The blank check stops
        // the loop on text that is only whitespace, so "\n\n" gives 0.
        while (!s.isBlank() && s.endsWith("\n")) {
            s = s.substring(0, s.length - 1)
            count++
        }
        htmlText.delete(htmlText.length - count, htmlText.length)
        return htmlText
    }
    // If the conversion returns any other Spanned type, the result is null.
    return null
}
