/*
 * Shows one line of title text from an inflated binding layout, set through setTitle.
 */
package com.online.homify.views.epoxymodels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.StringRes
import app.databinding.ResultTitleBinding

class TitleView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ResultTitleBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Takes a string resource id rather than text, so callers pass R.string values.
     */
    fun setTitle(@StringRes title: Int) {
        binding.title.setText(title)
    }
}
