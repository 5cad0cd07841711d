/*
 * Opens the location picker with no input and builds a LocationResult from the place name,
 * latitude, longitude and country code in the returned intent.
 */
package app.contracts

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import app.browse.LocationResult
import com.online.homify.views.activities.LocationActivity

class LocationContract : ActivityResultContract<Unit, LocationResult?>() {
    override fun createIntent(context: Context, input: Unit): Intent =
        Intent(context, LocationActivity::class.java)

    override fun parseResult(resultCode: Int, intent: Intent?): LocationResult? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // Unlike the filter location contract, coordinates come under lower-case keys; each
            // defaults to 0.0 when absent, and the strings may be null.
            LocationResult(
                location = intent.getStringExtra("location"),
                latitude = intent.getDoubleExtra("latitude", 0.0),
                longitude = intent.getDoubleExtra("longitude", 0.0),
                countryCode = intent.getStringExtra("countryCode")
            )
        } else null
}
