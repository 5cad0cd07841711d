package com.online.homify.views.other

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton

/**
 * "Read more" button under a long text: [bind] cuts the text view down to a few lines, and a tap
 * shows the whole text and hides the button.
 */
class ExpandButton(context: Context, attrs: AttributeSet?) : AppCompatButton(context, attrs) {
  /**
   * The text view of the latest bind. A post from an earlier bind compares against it.
   */
  private var textView: TextView? = null

  init {
    setOnClickListener { expand() }
  }

  /**
   * A blank text leaves nothing to expand, so the button hides. Once laid out, a text that fits
   * in the collapsed lines hides the button as well.
   */
  fun bind(textView: TextView?, text: String?) {
    this.textView = textView
    if (textView == null || text.isNullOrBlank()) {
      visibility = GONE
      return
    }
    // Collapsed to 4 lines and ended with an ellipsis.
    textView.maxLines = COLLAPSED_LINES
    textView.ellipsize = TextUtils.TruncateAt.END
    visibility = VISIBLE
    // Posted, because the layout and its line and ellipsis counts exist only once the view is laid
    // out.
    textView.post {
      val layout = textView.layout
      // The identity check drops a post from an earlier bind. No ellipsis on the last line, within
      // 4 lines, means the whole text already shows.
      if (this.textView === textView && layout != null && layout.lineCount > 0 &&
          layout.getEllipsisCount(layout.lineCount - 1) == 0 && textView.lineCount <= COLLAPSED_LINES) {
        visibility = GONE
      }
    }
  }

  private fun expand() {
    textView?.apply {
      // Int.MAX_VALUE lifts the line limit.
      maxLines = Int.MAX_VALUE
      ellipsize = null
    }
    visibility = GONE
  }

  companion object {
    private const val COLLAPSED_LINES = 4
  }
}
