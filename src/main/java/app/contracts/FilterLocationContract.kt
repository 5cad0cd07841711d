/*
 * Opens the filter location picker with no input and builds a LocationResult from the place name,
 * coordinates and country code it returns.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.browse.LocationResult
import com.online.homify.views.activities.FilterLocationActivity

class FilterLocationContract : ActivityResultContract<Unit, LocationResult?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, FilterLocationActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): LocationResult? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Coordinates are read under upper-case keys and default to 0.0 when absent, so a
            // missing position looks the same as 0,0; the string fields may be null.
            LocationResult(
                location = intent.getStringExtra("location"),
                latitude = intent.getDoubleExtra("LATITUDE", 0.0),
                longitude = intent.getDoubleExtra("LONGITUDE", 0.0),
                countryCode = intent.getStringExtra("countryCode")
            )
        } else null
}
