/*
 * Shows a bottom sheet with a title, a hint and an editable note, then hands the trimmed note back
 * to whichever caller implements EditNoteCallback. newInstance stores the three strings as
 * arguments, onAttach reads them and picks the callback, and onCreateView binds them to the
 * inflated views. Tapping the done icon reports the note and closes the sheet, and each resume is
 * recorded for analytics.
 */
package app.ui.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.AnalyticsFacade
import app.analytics.Screen
import cb.EditNoteCallback
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.online.homify.R

class EditNoteFragment : BottomSheetDialogFragment() {
    private var noteEditText: TextInputEditText? = null
    private var doneIcon: ImageView? = null
    private var titleText: String? = null
    private var titleView: TextView? = null
    private var noteText: String? = null
    private var noteLayout: TextInputLayout? = null

    private var hintText: String? = null
    private var callback: EditNoteCallback? = null

    companion object Factory {
        /**
         * The text may be null. A null note is stored and read back as null, and setText(null)
         * leaves the field empty.
         */
        fun newInstance(title: String,
                        hint: String,
                        text: String?): EditNoteFragment {
            val fragment = EditNoteFragment()
            val args = Bundle()
            args.putString("argTitle", title)
            args.putString("argHint", hint)
            args.putString("argNote", text)
            fragment.arguments = args
            return fragment
        }
    }

    private fun onDoneClicked(view: View) {
        // trim removes leading and trailing whitespace, so an all-blank entry is reported as an
        // empty string. Null is passed only when the edit text or its text is null.
        val note: String? = noteEditText?.text?.trim()?.toString()
        // The title and hint are passed back exactly as read from the arguments, next to the
        // edited note.
        callback?.onNoteSaved(titleText, hintText, note)
        dismiss()
    }

    /**
     * A parent fragment that implements EditNoteCallback is preferred over the hosting activity.
     * If neither implements it, callback stays null and the done tap only dismisses.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (parentFragment is EditNoteCallback) {
            callback = parentFragment as EditNoteCallback
        } else if (context is EditNoteCallback) {
            callback = context
        }
        // The arguments are read here, before onCreateView, so the fields are already set when the
        // views are bound.
        titleText = arguments?.getString("argTitle")
        hintText = arguments?.getString("argHint")
        noteText = arguments?.getString("argNote")
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_fragment_edit_note, container, false)
        doneIcon = view.findViewById(R.id.iv_done)
        titleView = view.findViewById(R.id.tv_title)
        noteLayout = view.findViewById(R.id.til_note)
        noteEditText = view.findViewById(R.id.et_note)

        titleView?.setText(titleText)
        noteLayout?.hint = hintText
        noteEditText?.setText(noteText)
        // The method reference ignores the clicked view it is given.
        doneIcon?.setOnClickListener(::onDoneClicked)
        return view
    }

    override fun onResume() {
        super.onResume()
        AnalyticsFacade.trackScreen(Screen.CONSULTATION_REQUEST_REMARK)
    }
}
