package app.rating

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import app.base.BaseActivity
import com.online.homify.R

/**
 * Asks the user to rate the app; "rate" opens the app's page in the store app, or on the web when
 * no store app is installed. Callers check HomifyApp.isEligibleForPrompt first.
 */
object RatingPromptHelper {

    @JvmStatic
    fun show(activity: BaseActivity<*>) {
        // A finishing activity has no window left for the dialog, so nothing is shown.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setTitle(R.string.rate_app_title)
            .setMessage(R.string.rate_app_message)
            .setPositiveButton(R.string.rate_app_now) { dialog, _ ->
                dialog.dismiss()
                openStore(activity)
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun openStore(activity: BaseActivity<*>) {
        val packageName = activity.packageName
        // The store app is tried first; when none is installed, startActivity throws and the web
        // page opens.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            activity.startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }
}
