/*
 * Shows the page at a URL, passed in through the fragment's arguments, in a full-width dialog
 * whose only view is a WebView. newInstance stores the URL and onCreateView loads it.
 */
package app.dialogs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.DialogFragment

/**
 * Plays a video (its YouTube or Vimeo page) in a dialog.
 */
class MediaDialogFragment : DialogFragment() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val webView = WebView(inflater.context)
        // The video players of these pages need JavaScript; links stay inside the dialog.
        webView.settings.javaScriptEnabled = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = WebViewClient()
        // With no URL in the arguments, nothing is loaded and the dialog stays blank.
        arguments?.getString(ARG_URL)?.let { webView.loadUrl(it) }
        return webView
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart, once the dialog and its window exist, so the dialog spans the
        // screen width and its height wraps the page.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    companion object {
        private const val ARG_URL = "argMediaUrl"

        fun newInstance(url: String?): MediaDialogFragment = MediaDialogFragment().apply {
            arguments = Bundle().apply { putString(ARG_URL, url) }
        }
    }
}
