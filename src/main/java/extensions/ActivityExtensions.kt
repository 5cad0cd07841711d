package extensions

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes

/**
 * Looks the view up by id on first use, so it can be declared as a property before the layout is
 * set.
 */
fun <V : View> Activity.bindView(@IdRes id: Int): Lazy<V> = lazy { findViewById<V>(id) }
