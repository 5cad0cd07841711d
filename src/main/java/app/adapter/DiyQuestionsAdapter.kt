/*
 * A paged list of questions that shows every data row with one question layout and hands the
 * required action callback to each holder it creates. The diff callback is fixed here, so callers
 * supply only the action and retry callbacks.
 */
package app.adapter

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.browse.ItemDiffCallbacks
import app.ui.holders.DiyQuestionViewHolder
import com.online.homify.R
import com.online.homify.model.DiyQuestion

class DiyQuestionsAdapter(
    private val onDiyQuestionAction: ((Int, ActionType) -> Unit),
    retryCallback: () -> Unit,
): PagingAdapter<DiyQuestion>(ItemDiffCallbacks.getIdeaCallback(), retryCallback) {

    @LayoutRes
    override fun getItemLayoutId(position: Int): Int {
        return R.layout.item_diy_question
    }

    override fun bindItemHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The type check skips any other holder instead of failing a cast, and the item, possibly
        // null, is bound unchanged.
        if (holder is DiyQuestionViewHolder) {
            holder.bind(this.getItem(position))
        }
    }

    override fun createItemHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return DiyQuestionViewHolder.create(parent, onDiyQuestionAction)
    }
}
