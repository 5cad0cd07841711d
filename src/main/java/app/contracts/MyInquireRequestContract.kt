/*
 * Starts the inquiry request screen with no input and parses its result into a search map through
 * the shared SearchParamsContract logic.
 */
package app.contracts

import android.content.Context
import android.content.Intent
import com.online.homify.views.activities.MyInquireRequestActivity

class MyInquireRequestContract : SearchParamsContract<Unit>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, MyInquireRequestActivity::class.java)
}
