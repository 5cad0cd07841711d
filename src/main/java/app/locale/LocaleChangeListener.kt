/*
 * Refreshes the session's locale whenever the system reports a configuration change, and does
 * nothing on low-memory callbacks.
 */
package app.locale

import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import app.viewmodel.SessionManager

class LocaleChangeListener(private val context: Context, private val sessionManager: SessionManager) : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
        sessionManager.updateLocale(context)
    }

    override fun onLowMemory() {
    }
}
