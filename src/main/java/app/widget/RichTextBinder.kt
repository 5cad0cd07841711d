package app.widget

import android.text.util.Linkify
import android.widget.TextView

import app.util.HtmlOptions

fun TextView.setHtmlText(config: HtmlOptions) {

    val text = config.getSource()?.toSpanned(config)
    // A null or blank source clears the text instead of keeping the old one.
    setText(text ?: "")
    movementMethod = config.getMovementMethod()
    if (config.isClickable()) {
        autoLinkMask = Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS
    }
}
