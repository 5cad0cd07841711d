/*
 * Shows a list's loading state in one row: a progress bar while the task runs, a retry button
 * after it fails, and an error text when an error exists. The retry callback is wired once at
 * construction, so bind only toggles visibility and text on each rebind.
 */
package app.ui.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.error.ErrorHandler
import com.online.homify.R
import com.online.homify.model.NetworkState
import com.online.homify.model.TaskStatus

class NetworkStateViewHolder(
    view: View,
    private val retryCallback: () -> Unit
) : RecyclerView.ViewHolder(view) {
    private val progressBar: ProgressBar = view.findViewById(R.id.progress_bar)
    private val retryButton: Button = view.findViewById(R.id.retry_button)
    private val errorMessage: TextView = view.findViewById(R.id.error_msg)

    init {
        retryButton.setOnClickListener { retryCallback() }
    }

    fun bind(networkState: NetworkState?) {
        // A null state hides all three views, since every comparison is then false; a RUNNING
        // state with no error shows only the progress bar.
        progressBar.visibility = visibilityOf(networkState?.status == TaskStatus.RUNNING)
        retryButton.visibility = visibilityOf(networkState?.status == TaskStatus.FAILED)
        errorMessage.visibility = visibilityOf(networkState?.error != null)
        // The text is set even when the error is null and the view is already gone.
        errorMessage.text = ErrorHandler.getErrorMessage(networkState?.error, itemView.context)
    }

    companion object {
        fun getLayoutRes() = R.layout.item_network_state

        fun create(parent: ViewGroup, retryCallback: () -> Unit): NetworkStateViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(getLayoutRes(), parent, false)
            return NetworkStateViewHolder(view, retryCallback)
        }

        fun visibilityOf(boolean: Boolean) = if (boolean) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
