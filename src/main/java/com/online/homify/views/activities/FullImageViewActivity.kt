/*
 * Shows one image, whose URL comes from the launching intent, full screen with a horizontal
 * download progress bar and a close button. The URL extra is read once, when the view model
 * factory builds a QueryViewModel, and onCreate reads it back from that model. When the URL is
 * null nothing is loaded. The private indicator class builds the progress bar for the image view
 * and keeps it so it can move the bar as progress arrives.
 */
package com.online.homify.views.activities

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.BaseViewModel
import com.online.homify.R
import app.databinding.BigImageViewBaseBinding
import app.viewmodel2.QueryViewModel
import com.github.piasy.biv.indicator.ProgressIndicator
import com.github.piasy.biv.view.BigImageView

/**
 * This view displays the image in full screen.
 */
class FullImageViewActivity : BaseActivity<BigImageViewBaseBinding>() {
    private val viewModel: QueryViewModel by viewModels { object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The extra is read only when the factory runs, so a missing "imageURL" key gives a
            // model whose query is null rather than an error here.
            val imageURL = intent.getStringExtra("imageURL")
            return QueryViewModel(imageURL) as T
        }
    }}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a query the image view stays empty and only the close button does anything.
        if (viewModel.query != null) {
            // The indicator is set before showImage so that the load started on the next line
            // reports its progress to it.
            binding.bigImageView.setProgressIndicator(ProgressBarIndicator())
            binding.bigImageView.showImage(Uri.parse(viewModel.query))
        }
        binding.closeButton.setOnClickListener { finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_full_image_view
    }

    override fun createViewModel(): BaseViewModel<*> = viewModel
}

/** Shows the download progress of the full-size image in a horizontal progress bar. */
private class ProgressBarIndicator : ProgressIndicator {
    private var progressBar: ProgressBar? = null

    /**
     * The bar is kept so onProgress can update it; until this runs, the null-safe call in
     * onProgress drops updates.
     */
    override fun getView(parent: BigImageView): View =
        ProgressBar(parent.context, null, android.R.attr.progressBarStyleHorizontal)
            .apply { max = 100 }.also { progressBar = it }

    override fun onStart() {}

    override fun onProgress(progress: Int) {
        // Values outside 0..100 are ignored, to match max = 100; for example -1 leaves the bar
        // where it was.
        if (progress in 0..100) progressBar?.progress = progress
    }

    override fun onFinish() {}
}
