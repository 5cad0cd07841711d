package startup

import android.content.Context
import app.util.CrashReportingTree
import logging.AppLogger
import timber.log.Timber

/**
 * Makes sure the app's logger has its tree before the first screen logs. The application normally
 * plants it already, so this plants only when no tree is there.
 */
object AppLoggerHolder {

    @JvmStatic
    fun init(context: Context) {
        // Planting a second tree would deliver every log twice, so an existing tree is kept.
        if (Timber.treeCount() == 0) {
            AppLogger.plant(CrashReportingTree())
        }
    }
}
