package com.online.homify.views.activities

import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.base.BaseActivity
import app.base.BaseViewModel
import com.online.homify.R
import app.databinding.BigImageViewBaseBinding
import app.viewmodel2.QueryViewModel

/**
 * This view displays the image in full screen.
 */
class FullImageViewActivity : BaseActivity<BigImageViewBaseBinding>() {
    /**
     * The factory reads the "imageURL" extra only when the model is first created. If the extra is
     * missing, query is null and no image is loaded.
     */
    private val viewModel: QueryViewModel by viewModels { object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val imageURL = intent.getStringExtra("imageURL")
            return QueryViewModel(imageURL) as T
        }
    }}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.query != null) {
            binding.bigImageView.setProgressIndicator(a5.a_2())
            binding.bigImageView.showImage(Uri.parse(viewModel.query))
        }
        // The close button is wired even when there is no URL, so the screen can always be left.
        binding.closeButton.setOnClickListener { finish() }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_full_image_view
    }

    override fun createViewModel(): BaseViewModel<*> = viewModel
}
