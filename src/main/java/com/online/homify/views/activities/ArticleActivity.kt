/*
 * Shows one magazine article from DetailViewModel, which is built from the intent's article id
 * and, when present, the parceled article. onCreate wires the toolbar, the error handler, the
 * photo and comment lists and the translate button, then observes the view model. Each new article
 * value updates sharing, the translate button, the date, the text, the photos and the comments. A
 * like made while signed out raises refreshingFlag, which launches the sign-in. A successful like
 * or unlike triggers loadStatus.
 */
package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.ArticlePhotoAdapter
import app.adapter.CommentsAdapter
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import app.base.BaseActivity
import app.browse.ActionType
import app.contracts.NotLoggedInContract
import app.databinding.ArticleDetailBinding
import app.error.ErrorHandler
import app.util.HelperFunctions
import app.util.HtmlOptions
import app.viewmodel2.DetailViewModel
import app.widget.setHtmlText
import com.online.homify.R
import com.online.homify.app.HomifyApp
import com.online.homify.model.Article
import com.online.homify.model.TaskStatus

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

        /**
         * A null article is accepted; both extras are then null and the view model receives
         * neither an id nor an article.
         */
        @JvmStatic
        fun createArticleIntent(context: Context, article: Article?): Intent =
            Intent(context, ArticleActivity::class.java)
                .putExtra(EXTRA_ARTICLE, article)
                .putExtra(EXTRA_ARTICLE_ID, article?.articleId)
    }

    /**
     * viewModels builds this lazily on first access, so the intent extras are read at that moment.
     */
    private val detailViewModel: DetailViewModel by viewModels {
        object : ViewModelProvider.Factory {
            /**
             * The factory ignores modelClass and returns a DetailViewModel for any request, so the
             * cast is unchecked.
             */
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                DetailViewModel(
                    intent.getStringExtra(EXTRA_ARTICLE_ID),
                    intent.getParcelableExtra(EXTRA_ARTICLE),
                    this@ArticleActivity
                ) as T
        }
    }

    /** The article's photos, each with its text and its professional. */
    private val photoAdapter = ArticlePhotoAdapter { position, action -> onPhotoAction(position, action) }

    private val commentsAdapter = CommentsAdapter()

    /** The sign-in that a like asks for when signed out; the like is sent in onResume. */
    private val signInLauncher = registerForActivityResult(NotLoggedInContract()) { }

    override fun getLayoutId() = R.layout.activity_article

    /**
     * This is the share menu; its item shows only when the article has a link, as set by
     * setShareVisible in the article observer.
     */
    override fun getMenuId() = R.menu.menu_share

    override fun createViewModel() = detailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.setViewModel(detailViewModel)
        // Without a lifecycle owner, the layout's LiveData bindings would not update on their own.
        binding.lifecycleOwner = this
        setToolbar(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
        // 484, 503 and 500 close this screen unless only the translation or a bookmark call failed
        observeError(ErrorHandler(this))
        binding.secondaryList.layoutManager = LinearLayoutManager(this)
        binding.secondaryList.adapter = photoAdapter
        binding.listView.layoutManager = LinearLayoutManager(this)
        binding.listView.adapter = commentsAdapter
        val translateButton = findViewById<TextView>(R.id.translate_button)
        // This only flips the state in the view model; the button's label follows through the
        // buttonLabelState observer below.
        translateButton.setOnClickListener { detailViewModel.toggleTranslation() }
        // For a null article, sharing is hidden, the translate button is gone and both lists get
        // empty data. As an example of the translate rule: an article in "de" while the country
        // code is "de" hides the button unless it is already translated, while an article in "fr"
        // shows it.
        detailViewModel.detail.observe(this) { article ->
            setShareVisible(!article?.href.isNullOrEmpty())
            // The menu is rebuilt so the share item follows the visibility just set.
            invalidateOptionsMenu()
            // offered for an article written in another language than the app's
            translateButton.visibility = if (article?.language != null &&
                (detailViewModel.translated.value == true || article.language != HomifyApp.getCountryCode())) View.VISIBLE else View.GONE
            // the binding reads the date only with its view model; an article loaded by id comes later
            binding.footerText.text = detailViewModel.getFormattedDate()
            binding.titleText.setHtmlText(HtmlOptions().setSource(article?.description).setMovementMethod(LinkMovementMethod.getInstance()))
            // A null photo list becomes an empty one, so the adapter is always handed a list.
            photoAdapter.setPhotos(ArrayList(article?.photos ?: emptyList()))
            commentsAdapter.submitComments(article?.comments ?: emptyList())
        }
        detailViewModel.buttonLabelState.observe(this) { translateButton.setText(it) }
        detailViewModel.refreshingFlag.observe(this) { signInNeeded ->
            if (signInNeeded == true) {
                // The flag is reset before launching so a redelivered value, such as after a
                // configuration change, does not open the sign-in again.
                detailViewModel.refreshingFlag.value = false
                signInLauncher.launch(false)
            }
        }
        // a like or unlike that went through changes the heart
        detailViewModel.summary.observe(this) { state ->
            if (state?.status == TaskStatus.SUCCESS) detailViewModel.loadStatus()
        }
        detailViewModel.commentsRequested.observe(this) { requested ->
            if (requested == true) {
                // The flag is reset first so a redelivered true does not scroll again, and the
                // scroll target is nameText's top offset.
                detailViewModel.commentsRequested.value = false
                binding.scrollView.smoothScrollTo(0, binding.nameText.top)
            }
        }
    }

    private fun onPhotoAction(position: Int, action: ActionType) {
        // This returns without action when there is no article, no photos or no photo at that
        // index, for example when a tap arrives after the list changed.
        val photo = detailViewModel.detail.value?.photos?.getOrNull(position) ?: return
        // OPEN_PROFESSIONAL on a photo without an author does nothing, and any action other than
        // these two is ignored.
        if (action == ActionType.OPEN_PROFESSIONAL && photo.author != null) {
            startActivity(ProfessionalInfoActivity.createIntent(this, photo.author!!))
        } else if (action == ActionType.OPEN_ROOM) {
            startActivity(RoomGalleryActivity.createRoomIntent(this, photo.id))
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is tracked on every resume, so coming back to it counts again.
        AnalyticsFacade.trackScreen(Screen.ARTICLE)
        // a like that waited for the sign-in is sent now
        if (HelperFunctions.isUserSignedIn(this)) detailViewModel.onResume()
    }

    /**
     * With no article or link, this returns an empty string; the observer hides sharing in that
     * case, since it treats an empty link like a missing one.
     */
    override fun getShareUrl(): String = detailViewModel.detail.value?.href ?: ""
}
