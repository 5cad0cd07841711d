package app.ui.fragments

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.StringRes
import com.online.homify.R
import app.util.HelperFunctions

/**
 * Helpers for showing alert dialogs throughout the application.
 */
object DialogUtils {

    /**
     * Builds and shows an alert dialog
     *
     * @param activity A reference to the Activity, used for creating the Dialog
     * @param positiveClick Click event listener for positive button
     * @param negativeClick Click event listener for negative button
     * @param titleRes Desired title string resource for the Dialog
     * @param messageRes Desired message string resource for the Dialog
     * @param positiveRes Desired text for the positive button string resource
     * @param negativeRes Desired text for the negative button string resource
     */
    @JvmStatic
    fun showAlertDialog(activity: Activity,
                        positiveClick: DialogInterface.OnClickListener = DialogInterface.OnClickListener(this::onEmptyPositiveClick),
                        negativeClick: DialogInterface.OnClickListener = DialogInterface.OnClickListener(this::onEmptyNegativeClick),
                        @StringRes titleRes: Int = R.string.empty,
                        @StringRes messageRes: Int = R.string.empty,
                        @StringRes positiveRes: Int,
                        @StringRes negativeRes: Int = R.string.empty) {

        // Buttons or text left at their defaults fall back to the empty string resource and to
        // listeners that do nothing.
        HelperFunctions.createAlertDialog(activity, positiveClick, negativeClick, positiveRes, negativeRes,
                titleRes, messageRes)
                .show()
    }

    /**
     * Empty positive button [DialogInterface.OnClickListener]
     */
    private fun onEmptyPositiveClick(dialog: DialogInterface, which: Int) { /* Always empty */ }

    /**
     * Empty negative button [DialogInterface.OnClickListener]
     */
    private fun onEmptyNegativeClick(dialog: DialogInterface, which: Int) { /* Always empty */ }

}
