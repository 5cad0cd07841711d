/*
 * Builds a row of image buttons that drive a RichEditor, choosing which buttons exist from integer
 * bit-flag attributes read once at construction. initView inflates the container, reads one flag
 * set per button group, and then calls the add methods in a fixed order, each of which adds one
 * button per set bit through addButton. Each button carries a string tag from the companion
 * object. onClick matches that tag either to an editor call or to a PickerType sent to
 * onUserSelectionListener. Formatting actions also toggle a green tint on the pressed button, and
 * resetImageTints clears that tint on all buttons.
 */
package com.online.homify.views.other

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.core.content.ContextCompat
import androidx.core.view.children

import com.online.homify.R

import jp.wasabeef.richeditor.RichEditor

class RichTextButtons
    /**
     * With a null AttributeSet every flag group stays 0, so the view shows no buttons at all.
     */
    constructor(
        context: Context,
        attrs: AttributeSet?,
    ) : FrameLayout(context, attrs),
        View.OnClickListener {
        // Values passed to OnUserSelectionListener.onPickerSelected; the view only reports which
        // picker was asked for and opens nothing itself.
        enum class PickerType {
            TEXT_COLOR_PICKER,
            BACKGROUND_COLOR_PICKER,
            IMAGE_PICKER,
            AUDIO_PICKER,
            VIDEO_PICKER,
            YOUTUBE_VIDEO_PICKER,
            HYPERLINK_BOX,
        }

        // Each flag field is a bit set for one button group, read from the attributes in initView
        // and 0 when absent. A set bit adds the matching button; for example, listFlags 10 (8 or
        // 2) adds the numbered-list and outdent buttons.
        private var textFormatFlags: Int = 0
        private var headingFlags: Int = 0
        private var colorFlags: Int = 0
        private var alignmentFlags: Int = 0
        private var listFlags: Int = 0
        private var insertFlags: Int = 0
        private var undoRedoFlags: Int = 0

        // Holds every generated button; it is assigned in initView before any button is added, and
        // resetImageTints walks its children.
        private lateinit var containerLayout: LinearLayout

        // Target of every editing action; while it is null those clicks change no text, but they
        // still toggle the button tint.
        var editor: RichEditor? = null
        // Receives the PickerType for the color, image and link buttons; while it is null those
        // clicks do nothing.
        var onUserSelectionListener: OnUserSelectionListener? = null

        init {
            initView(attrs)
        }

        // Creates one square button, using R.dimen.action_buttons_size for both width and height,
        // whose tag is later matched in onClick.
        private fun addButton(
            tag: String,
            imageRes: Int,
        ) {
            // Built with the view's context, so the theme lookup below uses the same theme.
            val imageButton = ImageButton(context)

            val size = context.resources.getDimensionPixelSize(R.dimen.action_buttons_size)
            imageButton.tag = tag
            // The background is cleared first and then replaced below with the theme's borderless
            // selectable-item drawable.
            imageButton.background = null
            imageButton.contentDescription = null
            imageButton.setImageResource(imageRes)
            imageButton.setOnClickListener(this)

            val typedValue = TypedValue()
            // With resolveRefs true, references are followed, so resourceId names the final
            // drawable rather than another attribute.
            context.theme.resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, typedValue, true)
            imageButton.setBackgroundResource(typedValue.resourceId)

            // In initView the container is always assigned before any add method runs, so this
            // check passes there.
            if (::containerLayout.isInitialized) {
                containerLayout.addView(imageButton, size, size)
            }
        }

        // Bit 1 adds undo and bit 2 adds redo.
        private fun addUndoRedoButtons() {
            if (hasFlag(undoRedoFlags, 1)) addButton(ACTION_UNDO_TAG, R.drawable.ic_undo_24)
            if (hasFlag(undoRedoFlags, 2)) addButton(RichTextButtons.ACTION_REDO_TAG, R.drawable.ic_redo_24)
        }

        private fun addHeadingButtons() {
            // No heading buttons are added.
        }

        // Bit 1 adds the text color button and bit 2 the background color button; both only
        // request a picker.
        private fun addColorButtons() {
            if (hasFlag(colorFlags, 1)) addButton(ACTION_FORMAT_TEXT_COLOR_TAG, R.drawable.ic_format_color_text_24)
            if (hasFlag(colorFlags, 2)) {
                addButton(
                    RichTextButtons.ACTION_FORMAT_BACKGROUND_COLOR_TAG,
                    R.drawable.ic_format_color_fill_24,
                )
            }
        }

        // Bits 1, 2 and 4 add left, center and right alignment; for example, a value of 5 adds
        // left and right only.
        private fun addAlignmentButtons() {
            if (hasFlag(alignmentFlags, 1)) {
                addButton(
                    RichTextButtons.ACTION_FORMAT_TEXT_ALIGNMENT_LEFT_TAG,
                    R.drawable.ic_format_align_left_24,
                )
            }
            if (hasFlag(alignmentFlags, 2)) {
                addButton(
                    RichTextButtons.ACTION_FORMAT_TEXT_ALIGNMENT_CENTER_TAG,
                    R.drawable.ic_format_align_center_24,
                )
            }
            if (hasFlag(alignmentFlags, 4)) {
                addButton(
                    RichTextButtons.ACTION_FORMAT_TEXT_ALIGNMENT_RIGHT_TAG,
                    R.drawable.ic_format_align_right_24,
                )
            }
        }

        // Bits 1, 2, 4 and 8 add bullets, numbers, indent and outdent, in that order.
        private fun addListButtons() {
            if (hasFlag(listFlags, 1)) addButton(ACTION_LISTING_BULLETS_TAG, R.drawable.ic_format_list_bulleted_24)
            if (hasFlag(listFlags, 2)) addButton(ACTION_LISTING_NUMBERS_TAG, R.drawable.ic_format_list_numbered_24)
            if (hasFlag(listFlags, 4)) addButton(ACTION_LISTING_INDENT_TAG, R.drawable.ic_format_indent_increase_24)
            if (hasFlag(listFlags, 8)) addButton(ACTION_LISTING_OUT_DENT_TAG, R.drawable.ic_format_indent_decrease_24)
        }

        // Bit 1 adds the image button and bit 32 the link button; both send a PickerType instead
        // of editing directly.
        private fun addInsertButtons() {
            if (hasFlag(insertFlags, 1)) addButton(ACTION_INSERT_IMAGE_TAG, R.drawable.ic_insert_photo_24)
            // Audio, video, YouTube and check box flags add no button.
            if (hasFlag(insertFlags, 2)) {
            }
            if (hasFlag(insertFlags, 4)) {
            }
            if (hasFlag(insertFlags, 8)) {
            }
            if (hasFlag(insertFlags, 16)) {
            }
            if (hasFlag(insertFlags, 32)) addButton(ACTION_INSERT_LINK_TAG, R.drawable.ic_insert_link_24)
        }

        // Bits 1, 2, 16, 32 and 64 add bold, italic, strikethrough, underline and block quote, in
        // that order.
        private fun addTextFormatButtons() {
            if (hasFlag(textFormatFlags, 1)) addButton(ACTION_TEXT_FORMAT_BOLD_TAG, R.drawable.ic_format_bold_24)
            if (hasFlag(textFormatFlags, 2)) addButton(ACTION_TEXT_FORMAT_ITALIC_TAG, R.drawable.ic_format_italic_24)
            // Subscript and superscript flags add no button.
            if (hasFlag(textFormatFlags, 4)) {
            }
            if (hasFlag(textFormatFlags, 8)) {
            }
            if (hasFlag(textFormatFlags, 16)) {
                addButton(
                    ACTION_TEXT_FORMAT_STRIKE_THROUGH_TAG,
                    R.drawable.ic_format_strikethrough_24,
                )
            }
            if (hasFlag(textFormatFlags, 32)) addButton(ACTION_TEXT_FORMAT_UNDERLINE_TAG, R.drawable.ic_format_underlined_24)
            if (hasFlag(textFormatFlags, 64)) {
                addButton(
                    ACTION_TEXT_FORMAT_BLOCK_QUOTE_TAG,
                    R.drawable.ic_format_quote_24,
                )
            }
        }

        private fun initView(attrs: AttributeSet?) {
            // Inflating with this as the root attaches the layout's views directly under this
            // FrameLayout; the layout must contain a LinearLayout with id ll_container, or the
            // non-null assertion below throws.
            inflate(context, R.layout.view_rich_text_buttons, this)
            containerLayout = findViewById<LinearLayout>(R.id.ll_container)!!

            if (attrs != null) {
                // Values are read by position in the RichTextButtons styleable; a missing
                // attribute gives 0, meaning no buttons for that group.
                val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RichTextButtons)

                try {
                    undoRedoFlags = typedArray.getInteger(0, 0)
                    textFormatFlags = typedArray.getInteger(6, 0)
                    headingFlags = typedArray.getInteger(3, 0)
                    colorFlags = typedArray.getInteger(2, 0)
                    alignmentFlags = typedArray.getInteger(1, 0)
                    listFlags = typedArray.getInteger(5, 0)
                    insertFlags = typedArray.getInteger(4, 0)
                } finally {
                    // Recycling in finally returns the TypedArray even when a read throws; it must
                    // not be touched after this.
                    typedArray.recycle()
                }
            }

            // The call order fixes the button order in the container: undo/redo, text format,
            // heading, color, alignment, list, then insert. The flags must be read first, because
            // each method reads only its own field.
            addUndoRedoButtons()
            addTextFormatButtons()
            addHeadingButtons()
            addColorButtons()
            addAlignmentButtons()
            addListButtons()
            addInsertButtons()
        }

        // True when every bit of otherFlag is also set in flags, because the OR then adds no new
        // bit. For flags 5, otherFlag 4 gives 5 == 5, which is true; otherFlag 2 gives 7 != 5,
        // which is false.
        private fun hasFlag(
            flags: Int,
            otherFlag: Int,
        ): Boolean = (flags or otherFlag) == flags

        // Puts every ImageButton child back to the untinted state and skips other child views;
        // does nothing before the container exists.
        fun resetImageTints() {
            if (::containerLayout.isInitialized) {
                containerLayout.children.forEach {
                    if (it !is ImageButton) return@forEach
                    it.imageTintList = null
                }
            }
        }

        // Clicks on views without a String tag are ignored. Undo, redo, indent, outdent and picker
        // actions never set updateTintList, so those buttons keep whatever tint they have.
        override fun onClick(v: View?) {
            val tag = v?.tag
            if (tag !is String) return
            var updateTintList = false
            // The when takes the first branch whose tag matches, so each tag constant must be
            // distinct.
            when {
                tag == ACTION_UNDO_TAG -> {
                    editor?.undo()
                }
                tag == ACTION_REDO_TAG -> {
                    editor?.redo()
                }

                tag == ACTION_TEXT_FORMAT_BOLD_TAG -> {
                    updateTintList = true
                    editor?.setBold()
                }
                tag == ACTION_TEXT_FORMAT_ITALIC_TAG -> {
                    updateTintList = true
                    editor?.setItalic()
                }
                tag == ACTION_TEXT_FORMAT_SUBSCRIPT_TAG -> {
                    updateTintList = true
                    editor?.setSubscript()
                }
                tag == ACTION_TEXT_FORMAT_SUPERSCRIPT_TAG -> {
                    updateTintList = true
                    editor?.setSuperscript()
                }
                tag == ACTION_TEXT_FORMAT_STRIKE_THROUGH_TAG -> {
                    updateTintList = true
                    editor?.setStrikeThrough()
                }
                tag == ACTION_TEXT_FORMAT_UNDERLINE_TAG -> {
                    updateTintList = true
                    editor?.setUnderline()
                }
                tag == ACTION_TEXT_FORMAT_BLOCK_QUOTE_TAG -> {
                    updateTintList = true
                    editor?.setBlockquote()
                }
                tag == ACTION_TEXT_HEADER_1 -> {
                    updateTintList = true
                    editor?.setHeading(1)
                }
                tag == ACTION_TEXT_HEADER_2 -> {
                    updateTintList = true
                    editor?.setHeading(2)
                }
                tag == ACTION_TEXT_HEADER_3 -> {
                    updateTintList = true
                    editor?.setHeading(3)
                }
                tag == ACTION_TEXT_HEADER_4 -> {
                    updateTintList = true
                    editor?.setHeading(4)
                }
                tag == ACTION_TEXT_HEADER_5 -> {
                    updateTintList = true
                    editor?.setHeading(5)
                }
                tag == ACTION_TEXT_HEADER_6 -> {
                    updateTintList = true
                    editor?.setHeading(6)
                }

                // Color choices go to the listener as a PickerType rather than to the editor.
                tag == ACTION_FORMAT_TEXT_COLOR_TAG -> onUserSelectionListener?.onPickerSelected(PickerType.TEXT_COLOR_PICKER)
                tag == ACTION_FORMAT_BACKGROUND_COLOR_TAG -> onUserSelectionListener?.onPickerSelected(PickerType.BACKGROUND_COLOR_PICKER)
                tag == ACTION_FORMAT_TEXT_ALIGNMENT_LEFT_TAG -> {
                    updateTintList = true
                    editor?.setAlignLeft()
                }
                tag == ACTION_FORMAT_TEXT_ALIGNMENT_CENTER_TAG -> {
                    updateTintList = true
                    editor?.setAlignCenter()
                }
                tag == ACTION_FORMAT_TEXT_ALIGNMENT_RIGHT_TAG -> {
                    updateTintList = true
                    editor?.setAlignRight()
                }

                tag == ACTION_LISTING_BULLETS_TAG -> {
                    updateTintList = true
                    editor?.setBullets()
                }
                tag == ACTION_LISTING_NUMBERS_TAG -> {
                    updateTintList = true
                    editor?.setNumbers()
                }
                // Indent and outdent change nesting and leave the tint unchanged.
                tag == ACTION_LISTING_INDENT_TAG -> editor?.setIndent()
                tag == ACTION_LISTING_OUT_DENT_TAG -> editor?.setOutdent()

                tag == ACTION_INSERT_IMAGE_TAG -> onUserSelectionListener?.onPickerSelected(PickerType.IMAGE_PICKER)
                tag == ACTION_INSERT_AUDIO_TAG -> onUserSelectionListener?.onPickerSelected(PickerType.AUDIO_PICKER)
                tag == ACTION_INSERT_VIDEO_TAG -> onUserSelectionListener?.onPickerSelected(PickerType.VIDEO_PICKER)
                tag == ACTION_INSERT_YOUTUBE_TAG -> onUserSelectionListener?.onPickerSelected(PickerType.YOUTUBE_VIDEO_PICKER)
                tag == ACTION_INSERT_CHECK_BOX_TAG -> {
                    updateTintList = true
                    editor?.insertTodo()
                }
                tag == ACTION_INSERT_LINK_TAG -> onUserSelectionListener?.onPickerSelected(PickerType.HYPERLINK_BOX)
            }
            // The tint flips on each press: no tint becomes colorHomifyGreen, and any tint becomes
            // none. It records presses on this button only and is never read back from the editor.
            if (updateTintList && v is ImageButton) {
                v.imageTintList =
                    if (v.imageTintList == null) {
                        ContextCompat.getColorStateList(
                            context,
                            R.color.colorHomifyGreen,
                        )
                    } else {
                        null
                    }
            }
        }

        // Implemented by the host to handle picker requests from the color, image and link
        // buttons.
        interface OnUserSelectionListener {
            fun onPickerSelected(pickerType: PickerType)
        }

        // Tag strings set on the buttons in addButton and compared in onClick; both sides use
        // these constants, so a value can change without breaking the match.
        companion object {
            private const val ACTION_UNDO_TAG = "ActionUndoTag"
            private const val ACTION_REDO_TAG = "ActionRedoTag"

            private const val ACTION_FORMAT_TEXT_COLOR_TAG = "ActionFormatTextColor"
            private const val ACTION_FORMAT_BACKGROUND_COLOR_TAG = "ActionFormatBackgroundColor"
            private const val ACTION_FORMAT_TEXT_ALIGNMENT_LEFT_TAG = "ActionFormatAlignmentJustifyLeft"
            private const val ACTION_FORMAT_TEXT_ALIGNMENT_CENTER_TAG = "ActionFormatAlignmentJustifyCenter"
            private const val ACTION_FORMAT_TEXT_ALIGNMENT_RIGHT_TAG = "ActionFormatAlignmentJustifyRight"

            private const val ACTION_LISTING_BULLETS_TAG = "ActionListingBullets"
            private const val ACTION_LISTING_NUMBERS_TAG = "ActionListingNumbers"
            private const val ACTION_LISTING_INDENT_TAG = "ActionListingIndent"
            private const val ACTION_LISTING_OUT_DENT_TAG = "ActionListingOutDent"

            private const val ACTION_INSERT_IMAGE_TAG = "ActionInsertImage"
            private const val ACTION_INSERT_AUDIO_TAG = "ActionInsertAudio"
            private const val ACTION_INSERT_VIDEO_TAG = "ActionInsertVideo"
            private const val ACTION_INSERT_YOUTUBE_TAG = "ActionInsertYoutube"
            private const val ACTION_INSERT_CHECK_BOX_TAG = "ActionInsertCheckBox"
            private const val ACTION_INSERT_LINK_TAG = "ActionInsertLink"

            private const val ACTION_TEXT_FORMAT_BOLD_TAG = "ActionTextFormatBold"
            private const val ACTION_TEXT_FORMAT_ITALIC_TAG = "ActionTextFormatItalic"
            private const val ACTION_TEXT_FORMAT_SUBSCRIPT_TAG = "ActionTextFormatSubscript"
            private const val ACTION_TEXT_FORMAT_SUPERSCRIPT_TAG = "ActionTextFormatSuperscript"
            private const val ACTION_TEXT_FORMAT_STRIKE_THROUGH_TAG = "ActionTextFormatStrikeThrough"
            private const val ACTION_TEXT_FORMAT_UNDERLINE_TAG = "ActionTextFormatUnderLine"
            private const val ACTION_TEXT_FORMAT_BLOCK_QUOTE_TAG = "ActionTextFormatBlockQuote"

            private const val ACTION_TEXT_HEADER_1 = "ActionTextHeader1"
            private const val ACTION_TEXT_HEADER_2 = "ActionTextHeader2"
            private const val ACTION_TEXT_HEADER_3 = "ActionTextHeader3"
            private const val ACTION_TEXT_HEADER_4 = "ActionTextHeader4"
            private const val ACTION_TEXT_HEADER_5 = "ActionTextHeader5"
            private const val ACTION_TEXT_HEADER_6 = "ActionTextHeader6"
        }
    }
