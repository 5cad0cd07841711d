/*
 * Starts the free consultation screen with a startForProject flag and takes the parsing of its
 * result into search params from SearchParamsContract.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import com.online.homify.views.activities.FreeConsultationActivity

class FreeConsultationContract : SearchParamsContract<Boolean>() {
    override fun createIntent(context: Context, input: Boolean): Intent =
        buildIntent(context, input)

    fun buildIntent(context: Context, input: Boolean): Intent =
        Intent(context, FreeConsultationActivity::class.java).apply {
            putExtra("startForProject", input)
        }
}
