/*
 * Shows a plain, non-paged list of steps held in the adapter's own list, which is replaced as a
 * whole through setSteps and redrawn in full. Each row inflates the step layout and gets the
 * shared action callback.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.browse.ActionType
import app.ui.holders.StepViewHolder
import com.online.homify.R
import com.online.homify.model.DiyStep

class DiyStepAdapter (
    private val onDiyStepAction: (Int, ActionType) -> Unit,
) : RecyclerView.Adapter<StepViewHolder>() {

    /**
     * Owned list, so later changes to the caller's list do not reach the adapter until setSteps
     * runs again.
     */
    private val steps = arrayListOf<DiyStep>()

    /**
     * Clears and refills instead of keeping the caller's list, then rebinds every row because no
     * per-item diff is computed.
     */
    fun setSteps(steps: ArrayList<DiyStep>) {
        this.steps.clear()
        this.steps.addAll(steps)
        this.notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
        holder.bind(steps.get(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_diy_step, parent, false)
        return StepViewHolder(onDiyStepAction, view)
    }

    override fun getItemCount(): Int {
        return steps.size
    }
}
