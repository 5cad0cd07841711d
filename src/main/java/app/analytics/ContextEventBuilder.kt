/*
 * Forwards each key and value it is given to Firebase Analytics as a user property, not as an
 * event.
 */
package app.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class ContextEventBuilder(context: Context) : EventBuilder {
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)

    override fun logEvent(config: String, s: String?) {
        analytics.setUserProperty(config, s)
    }
}
