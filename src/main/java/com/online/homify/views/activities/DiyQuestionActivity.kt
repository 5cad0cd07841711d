/*
 * Shows one DIY question with its media, its answers and a rich editor for a new answer.
 * AnswerViewModel is built from the question in the intent and bound to the layout. Its
 * answerState fills a horizontal strip with the question's photos and then its videos. backButton
 * sends the editor's HTML, either through the view model or as a service intent. A true
 * uploadRequested opens sign-in, and a successful sign-in retries the pending answer. A successful
 * getTranslation or an upload broadcast reloads the answers fragment.
 */
package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DiyMediaAdapter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browse.ActionType
import app.contracts.NotLoggedInContract
import app.contracts.PickImagesContract
import app.databinding.CommentFragmentBinding
import app.dialogs.MediaDialogFragment
import app.error.ErrorHandler
import app.media.MediaUtils
import app.ui.fragments.IdeaBookCommentsFragment3
import app.util.HelperFunctions
import app.viewmodel2.AnswerViewModel
import com.online.homify.R
import com.online.homify.model.DiyQuestion
import com.online.homify.model.TaskStatus
import com.online.homify.views.other.RichTextButtons
import receiver.UploadStateReceiver

/**
 * A DIY question with its answers (IdeaBookCommentsFragment3) and the box to answer it; answers
 * with photos are uploaded by UploadAnswerForDiyQuestionService.
 */
class DiyQuestionActivity : BaseActivity<CommentFragmentBinding>() {

    /**
     * The factory passes null and the DiyQuestion parcelable from the intent, which is null when
     * the extra is missing.
     */
    private val answerViewModel: AnswerViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                AnswerViewModel(null, intent.getParcelableExtra(EXTRA_QUESTION)) as T
        }
    }

    // The question's photos and videos; a video plays in a dialog, a photo opens outside.
    private val mediaAdapter: DiyMediaAdapter = DiyMediaAdapter(false) { position, action ->
        val media = if (action == ActionType.DIY_MEDIA) mediaAdapter.getItem(position) else null
        // Only DIY_MEDIA actions look up an item; any other action leaves media null and nothing
        // happens.
        if (media?.isVideo() == true) {
            MediaDialogFragment.newInstance(media.getMediaUrl())
                .show(supportFragmentManager, MediaDialogFragment::class.java.simpleName)
        } else {
            // A non-video item opens its URL through MediaUtils.openLink; a missing URL is
            // ignored.
            media?.getMediaUrl()?.let { MediaUtils.openLink(this, it) }
        }
    }

    // A signed-out user who answered signs in first; the answer is then sent.
    private val loginLauncher = registerForActivityResult(NotLoggedInContract()) { signedIn ->
        if (signedIn) answerViewModel.retryPending(this)
    }

    // A photo picked for the answer goes into it; sent, the answer's photos are uploaded first.
    private val photoLauncher = registerForActivityResult(PickImagesContract()) { uri ->
        if (uri != null) binding.editor.html = (binding.editor.html ?: "") + "<img src=\"$uri\" alt=\"\">"
    }

    // An answer with photos comes back from UploadAnswerForDiyQuestionService: in, it shows.
    private val uploadReceiver = UploadStateReceiver { refreshAnswers() }

    override fun getLayoutId() = R.layout.activity_diy_question

    override fun createViewModel(): BaseViewModel<*> = answerViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the layout's bindings to answerViewModel follow LiveData changes for this
        // activity's lifecycle.
        binding.lifecycleOwner = this
        binding.setViewModel(answerViewModel)
        // Without the included toolbar, no action bar or up button is set.
        binding.costBinding?.toolbar?.let {
            setToolbar(it)
            setSupportActionBar(it)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
        }
        binding.textButtons.editor = binding.editor
        binding.textButtons.onUserSelectionListener = object : RichTextButtons.OnUserSelectionListener {
            override fun onPickerSelected(pickerType: RichTextButtons.PickerType) {
                if (pickerType == RichTextButtons.PickerType.IMAGE_PICKER) photoLauncher.launch("image/*")
            }
        }
        // Listens for "ANSWER_DIY_UPLOAD_BROADCAST" until onDestroy unregisters it.
        HelperFunctions.registerReceiverForAction(this, uploadReceiver, "ANSWER_DIY_UPLOAD_BROADCAST")
        // In this layout backButton is the send button for the answer.
        binding.backButton.setOnClickListener { sendAnswer() }
        // Photos come first and videos after them, and a tap's position indexes this combined
        // list. A null question or list adds nothing, so the strip can be empty.
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = mediaAdapter
        answerViewModel.answerState.observe(this) { question ->
            mediaAdapter.setItems(question?.photos.orEmpty() + question?.videos.orEmpty())
        }
        observeError(ErrorHandler(this))

        answerViewModel.uploadRequested.observe(this) {
            if (it == true) {
                // Reset to false before launching, so a repeated delivery does not open sign-in
                // again.
                answerViewModel.uploadRequested.value = false
                loginLauncher.launch(null)
            }
        }
        // A text answer is posted directly; once it is in, the answers are loaded again.
        answerViewModel.getTranslation().observe(this) {
            if (it?.status == TaskStatus.SUCCESS) refreshAnswers()
        }
        // A recreated activity keeps the answers fragment the fragment manager restored.
        if (savedInstanceState == null) {
            // Placed in fragmentContainer, where refreshAnswers looks for it.
            replaceFragment(IdeaBookCommentsFragment3())
        }
    }

    override fun onDestroy() {
        // Unregistered before the base teardown, pairing the registration in onCreate.
        HelperFunctions.unregisterReceiver(this, uploadReceiver)
        super.onDestroy()
    }

    private fun sendAnswer() {
        val answer = binding.editor.html
        // Null or blank HTML sends nothing and keeps the editor as it is.
        if (answer.isNullOrBlank()) return
        // A non-null intent is started as a service; null starts nothing here.
        answerViewModel.buildUploadIntent(this, answer)?.let { startService(it) }
        // Cleared right after handing the answer on, whichever way it is sent.
        binding.editor.html = ""
        hideKeyboard(this, binding.editor)
    }

    private fun refreshAnswers() {
        (supportFragmentManager.findFragmentById(R.id.fragmentContainer) as? IdeaBookCommentsFragment3)?.refreshAll()
    }

    companion object {
        private const val EXTRA_QUESTION = "diyQuestion"

        /**
         * Stores the question under the key the view model factory reads back.
         */
        fun createIntent(context: Context, question: DiyQuestion): Intent =
            Intent(context, DiyQuestionActivity::class.java)
                .putExtra(EXTRA_QUESTION, question)
    }
}
