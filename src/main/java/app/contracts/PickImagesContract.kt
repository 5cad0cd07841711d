/*
 * Opens the system content picker limited to JPEG and PNG images and wraps it in a chooser whose
 * title comes from a string resource; the picked Uri comes from GetContent's own parsing.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContracts
import com.online.homify.R

class PickImagesContract : ActivityResultContracts.GetContent() {
    override fun createIntent(context: Context, input: String): Intent {
        val mimeTypes = arrayOf("image/jpeg", "image/png")
        val intent = super.createIntent(context, input)
            .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        return Intent.createChooser(intent, context.getString(R.string.upload_photos))
    }
}
