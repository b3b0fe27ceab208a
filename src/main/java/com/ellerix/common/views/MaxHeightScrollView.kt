package com.ellerix.common.views

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import com.ellerix.waitransorgo.R

class MaxHeightScrollView : ScrollView {
    private var maxHeight = -2

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.MaxHeightScrollView
        )
        // Falls back to -2 when mhsv_max_height is not set in XML.
        maxHeight = typedArray.getDimensionPixelSize(
            R.styleable.MaxHeightScrollView_mhsv_max_height,
            -2
        )
        typedArray.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a max height set, height is measured AT_MOST maxHeight, whatever the parent offered,
        // so content taller than maxHeight scrolls inside the view instead of growing it; without
        // one (-2) the parent's spec is kept.
        super.onMeasure(
            widthMeasureSpec, if (maxHeight < 0) heightMeasureSpec else MeasureSpec.makeMeasureSpec(
                maxHeight,
                MeasureSpec.AT_MOST
            )
        )
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayout()
    }

}
