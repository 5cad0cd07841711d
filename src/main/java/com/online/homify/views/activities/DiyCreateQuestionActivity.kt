/*
 * Collects a new DIY question in a form backed by AskQuestionViewModel, which holds the chosen
 * category and the list of media. Picked photos and typed video links go into that list, and
 * showMedia copies it into a horizontal strip whose delete taps remove entries again. submit
 * checks the question text and disables the send button. The button is enabled again only by an
 * error. A non-null result starts the photo upload service when photos are waiting, then closes
 * the form.
 */
package com.online.homify.views.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.DiyMediaAdapter
import app.base.BaseActivity
import app.base.BaseViewModel
import app.browse.ActionType
import app.contracts.DiyChooseCategoryContract
import app.databinding.AskQuestionBinding
import app.error.ErrorHandler
import app.viewmodel2.AskQuestionViewModel
import com.online.homify.R
import com.online.homify.service.UploadImagesFoDiyQuestionService

/**
 * Asks a new DIY question: its text, description, category, photos and video links. The question
 * is posted first; its photos are then uploaded to it (Cloudinary, type "diyQuestion") by
 * UploadImagesFoDiyQuestionService.
 */
class DiyCreateQuestionActivity : BaseActivity<AskQuestionBinding>() {

    /**
     * Built by the default factory and returned from createViewModel, so the base class gets this
     * same instance.
     */
    private val askViewModel: AskQuestionViewModel by viewModels()

    /**
     * Deletes only on DELETE_CLICK with a position still inside the list. With 2 items, a stale
     * tap at position 2 is ignored. After a delete, showMedia pushes the shorter list.
     */
    private val mediaAdapter = DiyMediaAdapter(true) { position, action ->
        if (action == ActionType.DELETE_CLICK && position in askViewModel.getQuestions().indices) {
            askViewModel.removeQuestion(position)
            showMedia()
        }
    }

    /**
     * A null category leaves the current one and its label unchanged.
     */
    private val categoryLauncher = registerForActivityResult(DiyChooseCategoryContract()) { category ->
        category?.let {
            askViewModel.setProject(it)
            binding.nameInput.setText(it.text)
        }
    }

    /**
     * Each picked content URI is stored as its string; an empty pick adds nothing but still
     * refreshes the strip.
     */
    private val photosLauncher = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        uris.forEach { askViewModel.addQuestion(it.toString()) }
        showMedia()
    }

    override fun getLayoutId() = R.layout.activity_diy_create_question

    override fun createViewModel(): BaseViewModel<*> = askViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setToolbar(binding.toolbar)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        observeError(ErrorHandler(this))

        // In this form: phoneInput is the question, emailInput its description, nameInput the
        // category; sortButton adds photos, resetButton a video link, filterButton submits.
        binding.list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.list.adapter = mediaAdapter
        showMedia()
        // Restores the label from the category already held by the view model; with none set, the
        // field is cleared.
        binding.nameInput.setText(askViewModel.getProject()?.text)
        // The launch input is the current category's id, or null when none is chosen yet.
        binding.nameInput.setOnClickListener { categoryLauncher.launch(askViewModel.getProject()?.id) }
        binding.sortButton.setOnClickListener { photosLauncher.launch("image/*") }
        binding.resetButton.setOnClickListener { showVideoLinkDialog() }
        binding.filterButton.setOnClickListener { submit() }

        // A failed post can be sent again.
        askViewModel.getErrors().observe(this) { binding.filterButton.isEnabled = true }
        // Null results are skipped, so only a posted question closes the form.
        askViewModel.getResult().observe(this) { question ->
            if (question == null) return@observe
            // The question was posted with placeholders for its photos; they are uploaded to it now.
            val photos = askViewModel.getUnsolvedPairs()
            // The service is started only when photos are waiting; a question without photos just
            // closes.
            if (photos.isNotEmpty()) {
                startService(UploadImagesFoDiyQuestionService.createIntent(this, question.id, ArrayList(photos), question))
            }
            finish()
        }
    }

    private fun submit() {
        val question = binding.phoneInput.text?.toString()
        // Null, empty or whitespace-only text such as "  " marks the field and stops before the
        // button is disabled.
        if (question.isNullOrBlank()) {
            binding.phoneLayout.error = getString(R.string.mandatory_field)
            return
        }
        binding.phoneLayout.error = null
        // Disabled against repeated posts; only the errors observer enables it again, and success
        // finishes the screen.
        binding.filterButton.isEnabled = false
        askViewModel.submit(question, binding.emailInput.text?.toString())
    }

    private fun showVideoLinkDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_fragment_insert_vide_link, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        view.findViewById<Button>(R.id.btn_cancel)?.setOnClickListener { dialog.dismiss() }
        view.findViewById<Button>(R.id.btn_done)?.setOnClickListener {
            val url = view.findViewById<EditText>(R.id.tiet_url)?.text?.toString()
            // A blank link is ignored and the dialog closes either way; a link with spaces, e.g. "
            // x ", is stored trimmed.
            if (!url.isNullOrBlank()) {
                askViewModel.addAttachment(url.trim())
                showMedia()
            }
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun showMedia() {
        // The strip shows the same list whose indices the delete callback checks.
        mediaAdapter.setItems(askViewModel.getQuestions())
    }

    companion object {
        /** Opens the form; DiyFragment calls it for a signed-in user on the discussions tab. */
        fun show(context: Context) {
            context.startActivity(Intent(context, DiyCreateQuestionActivity::class.java))
        }
    }
}
