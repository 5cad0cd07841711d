/*
 * Gives subclasses, which supply only createIntent, a shared parser that turns the returned
 * project location extras into a string map of search parameters. It returns null for a result
 * that is not OK or an absent intent.
 */
package app.contracts

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

abstract class SearchParamsContract<T> :
    ActivityResultContract<T, HashMap<String, String>?>() {
    override fun parseResult(resultCode: Int, intent: Intent?): HashMap<String, String>? =
        if (resultCode == Activity.RESULT_OK && intent != null) {
            val hashMap = HashMap<String, String>()
            val companyCategoryId =
                intent.getIntExtra("projectCompanyCategoryId", 0)
            hashMap["location"] =
                intent.getStringExtra("projectLocation") ?: ""
            hashMap["latitude"] =
                intent.getDoubleExtra("projectLatitude", 0.0).toString()
            hashMap["longitude"] =
                intent.getDoubleExtra("projectLongitude", 0.0).toString()
            hashMap["search_in_country"] =
                intent.getStringExtra("projectCountryCode") ?: ""
            hashMap["radius"] = "100"
            // The category id is added only when positive, so a missing extra, read as 0, leaves
            // the key out.
            if (companyCategoryId > 0) {
                hashMap["company_category_id"] = companyCategoryId.toString()
            }
            hashMap
        } else null
}
