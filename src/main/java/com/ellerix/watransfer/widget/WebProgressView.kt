/*
 * updateProgress both sets the value and toggles visibility, firing the start and finish callbacks
 * only when visibility changes, so repeated values below 100 fire start once per load.
 */
package com.ellerix.watransfer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/**
 * Horizontal page-load bar of WebActivity: shown (onProgressStart) when a load begins, hidden
 * (onProgressFinished) when it reaches 100.
 */
class WebProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {
    private var onStart: (() -> Unit)? = null
    private var onFinished: (() -> Unit)? = null

    init {
        max = 100
    }

    fun setOnProgressStart(block: () -> Unit) {
        onStart = block
    }

    fun setOnProgressFinished(block: () -> Unit) {
        onFinished = block
    }

    fun updateProgress(value: Int) {
        if (value < 100 && visibility != View.VISIBLE) {
            visibility = View.VISIBLE
            onStart?.invoke()
        }
        progress = value
        // Checked after setting progress, so a 100 arriving while hidden fires nothing, and a jump
        // straight to 100 never shows the bar.
        if (value >= 100 && visibility == View.VISIBLE) {
            visibility = View.GONE
            onFinished?.invoke()
        }
    }
}
