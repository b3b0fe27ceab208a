/*
 * On each draw it finds the anchor child and erases two circles at the side edges; with no anchor
 * id, no such child or zero width it draws a plain card.
 */
package com.ellerix.watransfer.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.cardview.widget.CardView
import com.ellerix.waitransorgo.R

/**
 * A card with a half-circle notch cut into both side edges at the height of the child named by
 * alignViewId (styleable TicketCardView), like a ticket stub.
 */
class TicketCardView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : CardView(context, attrs) {
    private val alignViewId: Int
    private val notchRadius = 8 * resources.displayMetrics.density
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR) }
    private val rect = Rect()

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.TicketCardView)
        alignViewId = a.getResourceId(R.styleable.TicketCardView_alignViewId, View.NO_ID)
        a.recycle()
    }

    override fun draw(canvas: Canvas) {
        val anchor = if (alignViewId == View.NO_ID) null else findViewById<View>(alignViewId)
        if (anchor == null || width == 0) {
            super.draw(canvas)
            return
        }
        anchor.getDrawingRect(rect)
        // getDrawingRect is in the anchor's own coordinates; the offset moves it into the card's,
        // so a child 100 px down and 40 px tall puts the notches at y = 120.
        offsetDescendantRectToMyCoords(anchor, rect)
        // An offscreen layer is needed because CLEAR would otherwise erase whatever lies under the
        // card in the window, not just the card's pixels.
        val save = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        super.draw(canvas)
        // Circles centred on x = 0 and x = width, so only their inner halves fall inside the
        // layer.
        canvas.drawCircle(0f, rect.exactCenterY(), notchRadius, clearPaint)
        canvas.drawCircle(width.toFloat(), rect.exactCenterY(), notchRadius, clearPaint)
        canvas.restoreToCount(save)
    }
}
