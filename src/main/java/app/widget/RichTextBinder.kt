package app.widget

import android.text.util.Linkify
import android.widget.TextView

import app.util.HtmlOptions

fun TextView.setHtmlText(config: HtmlOptions) {

    val text = config.getSource()?.toSpanned(config)
    // The mask only links text set after it, so it comes before setText.
    if (config.isClickable()) {
        autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
    }
    // A null or blank source clears the text instead of keeping the old one.
    setText(text ?: "")
    movementMethod = config.getMovementMethod()
}
