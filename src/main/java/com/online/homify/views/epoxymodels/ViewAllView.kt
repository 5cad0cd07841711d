/*
 * Shows a view-all control whose tap is reported to the handler as ActionType.VIEW_ALL.
 */
package com.online.homify.views.epoxymodels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.browse.ActionType
import app.databinding.ViewAllBinding

class ViewAllView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAllBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Replaces any earlier listener on the control. With a null handler the tap still registers
     * but calls nothing.
     */
    fun setClickListener(clickHandler: ((ActionType) -> Unit)?) {
        binding.viewAll.setOnClickListener { view -> onViewAllClick(clickHandler, view) }
    }

    private fun onViewAllClick(clickHandler: ((ActionType) -> Unit)?, view: View) {
        clickHandler?.invoke(ActionType.VIEW_ALL)
    }
}
