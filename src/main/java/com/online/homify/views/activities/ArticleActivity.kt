package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseActivity
import app.databinding.ArticleDetailBinding
import app.error.ErrorHandler
import app.viewmodel2.DetailViewModel
import com.online.homify.R
import com.online.homify.model.Article

/**
 * One magazine article: its photos and text, its author, the like (bookmark) button and the
 * translation toggle. Opened with an article, or with an article id that is then loaded.
 */
class ArticleActivity : BaseActivity<ArticleDetailBinding>() {

    companion object {
        private const val EXTRA_ARTICLE_ID = "articleId"
        private const val EXTRA_ARTICLE = "article"

        @JvmStatic
        fun createIntent(context: Context, articleId: String): Intent =
            Intent(context, ArticleActivity::class.java).putExtra(EXTRA_ARTICLE_ID, articleId)

        @JvmStatic
        fun createIntent(context: Context, article: Article): Intent = createArticleIntent(context, article)

        @JvmStatic
        fun createArticleIntent(context: Context, article: Article?): Intent =
            Intent(context, ArticleActivity::class.java)
                .putExtra(EXTRA_ARTICLE, article)
                .putExtra(EXTRA_ARTICLE_ID, article?.articleId)
    }

    private val detailViewModel: DetailViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DetailViewModel(
                    intent.getStringExtra(EXTRA_ARTICLE_ID),
                    intent.getParcelableExtra(EXTRA_ARTICLE),
                    this@ArticleActivity
                ) as T
        }
    }

    override fun getLayoutId() = R.layout.activity_article

    override fun createViewModel() = detailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(detailViewModel)
        binding.lifecycleOwner = this
        setToolbar(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // 484, 503 and 500 close this screen unless only the translation or a bookmark call failed
        observeError(ErrorHandler(this))
        detailViewModel.detail.observe(this) { article ->
            setShareVisible(!article?.href.isNullOrEmpty())
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.ARTICLE)
        // a like that waited for the sign-in is sent now
        detailViewModel.onResume()
    }

    override fun getShareUrl(): String = detailViewModel.detail.value?.href ?: ""
}
