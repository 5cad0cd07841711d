package app.error

import android.content.Context
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import com.online.homify.R
import java.io.File

/**
 * Lets the user add a photo from the gallery or the camera: [dispatchChange] offers both;
 * the gallery choice calls pickImage with the MIME type to pick, the camera choice creates a file
 * in the app's cache and calls takePicture with its content Uri (authority
 * "<package>.fileprovider"). [getPath] and [getCameraFilePath] give that file once taken; [clear]
 * deletes it.
 */
class ImagePicker(
    private val tag: String,
    private val context: Context,
    private val isAlive: () -> Boolean,
    private val pickImage: (String) -> Unit,
    private val takePicture: (Uri) -> Unit
) {
    private var cameraFile: File? = null
    private var cameraUri: Uri? = null

    /** Offers the gallery and the camera; nothing happens once the screen is finishing. */
    fun dispatchChange() {
        // This avoids showing a dialog once the screen is finishing.
        if (!isAlive()) return
        AlertDialog.Builder(context)
            .setTitle(R.string.upload_photos)
            .setItems(arrayOf(context.getString(R.string.browse_photos), context.getString(R.string.take_photo))) { dialog, which ->
                dialog.dismiss()
                // Index 0 is the gallery entry; any other index starts the camera.
                if (which == 0) pickImage("image/*") else startCamera()
            }
            .show()
    }

    private fun startCamera() {
        // The result of mkdirs is not checked, and a directory that already exists is fine.
        val dir = File(context.cacheDir, "camera").apply { mkdirs() }
        // The tag and the current time keep names apart. Two calls with the same tag in the same
        // millisecond would share a file.
        val file = File(dir, "${tag}_${System.currentTimeMillis()}.jpg")
        // Only the last file is kept. Starting the camera again does not delete the earlier file.
        cameraFile = file
        // A provider with this authority, covering this directory, must be declared, or
        // getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
        cameraUri = uri
        takePicture(uri)
    }

    /** The content Uri of the last camera photo, as text; null before one was taken. */
    fun getPath(): String? = cameraUri?.toString()

    /** The file path of the last camera photo; null before one was taken. */
    fun getCameraFilePath(): String? = cameraFile?.absolutePath

    /** Deletes the last camera photo. */
    fun clear() {
        // The delete result is not checked, and both fields are cleared either way.
        cameraFile?.delete()
        cameraFile = null
        cameraUri = null
    }
}
