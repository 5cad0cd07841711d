package hyperlink

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.databinding.InsertHyperLinkBinding

/**
 * Asks for a link's text and address and hands them to the [IdeaBookSheetListener] that opened
 * it (its parent fragment, else its activity).
 */
class InsertLinkDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // attachToParent is false because the DialogFragment attaches the returned view itself.
        val binding = InsertHyperLinkBinding.inflate(inflater, container, false)
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.doneButton.setOnClickListener {
            // The parent fragment is asked first. With neither host, the link is dropped but the
            // dialog still closes.
            val listener = parentFragment as? IdeaBookSheetListener ?: activity as? IdeaBookSheetListener
            listener?.insertLink(binding.textEditText.text.toString(), binding.urlEditText.text.toString())
            dismiss()
        }
        return binding.root
    }
}
