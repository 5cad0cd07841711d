package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import com.online.homify.R

/**
 * Shows a (rich-text) description in a dialog that the user closes with OK.
 */
class DescriptionDialog(private val context: Context, private val description: String) {

    fun show() {
        // The description is parsed as HTML. Compact mode separates block elements by a single
        // line break.
        AlertDialog.Builder(context)
            .setMessage(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT))
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}
