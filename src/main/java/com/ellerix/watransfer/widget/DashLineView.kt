/*
 * Reads dash length, colour and stroke width from XML attributes once at construction, then draws
 * one dashed stroke at half height on every onDraw.
 */
package com.ellerix.watransfer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.ellerix.waitransorgo.R

/** Horizontal dashed line across the middle of the view (styleable DashLineView). */
class DashLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }

    init {
        val density = resources.displayMetrics.density
        val a = context.obtainStyledAttributes(attrs, R.styleable.DashLineView)
        // Defaults scale with density: 4 dp dashes and a 1 dp stroke, e.g. 12 px dashes and a 3 px
        // stroke at density 3.
        val dash = a.getDimension(R.styleable.DashLineView_dotted_line_width, 4 * density)
        paint.color = a.getColor(R.styleable.DashLineView_line_color, Color.LTGRAY)
        paint.strokeWidth = a.getDimension(R.styleable.DashLineView_line_stroke_height, density)
        // Equal on and off lengths make dashes and gaps the same size.
        paint.pathEffect = DashPathEffect(floatArrayOf(dash, dash), 0f)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        val y = height / 2f
        canvas.drawLine(0f, y, width.toFloat(), y, paint)
    }
}
