/*
 * Shows its image clipped to a circle, with a white anti-aliased ring drawn on top. onMeasure
 * rebuilds the center, radius and circular clip path whenever the measured center moves. onDraw
 * clips the canvas for the image, restores it, then strokes the ring unclipped so the whole stroke
 * stays visible.
 */
package com.marcoscg.dialogsheet

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class CircleImageView : AppCompatImageView {
    private var paint: Paint? = null
    private var strokeWidth = 0f
    private var centerX = 0
    private var centerY = 0
    private var radius = 0f
    private var path: Path? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Three density-independent pixels plus half a pixel, so at density 2 the stroke is 6.5
        // px.
        strokeWidth = 3 * resources.displayMetrics.density + 0.5f
        paint = Paint().apply {
            isAntiAlias = true
        }
        paint?.color = defaultColor
        paint?.style = Paint.Style.STROKE
        paint?.strokeWidth = strokeWidth

        path = Path()
    }

    override fun onDraw(canvas: Canvas) {
        val save = canvas.save()
        path?.let { canvas.clipPath(it) }
        super.onDraw(canvas)
        canvas.restoreToCount(save)
        paint?.let { canvas.drawCircle(centerX.toFloat(), centerY.toFloat(), radius, it) }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only a moved center rebuilds the path, because the stroke width stays fixed after init.
        if ((measuredWidth / 2) != centerX || (measuredHeight / 2) != centerY) {
            centerX = measuredWidth / 2
            centerY = measuredHeight / 2
            // Taking off half the stroke keeps the ring inside the view. A 100x80 view gives
            // center (50,40) and, with a 6.5 px stroke, a radius of 40 - 3.25 = 36.75.
            radius = (Math.min(centerX, centerY) - strokeWidth / 2)
            path?.reset()
            path?.addCircle(
                centerX.toFloat(),
                centerY.toFloat(),
                radius,
                Path.Direction.CW
            )
            path?.close()
        }
    }

    companion object {
        private val defaultColor = Color.WHITE
    }
}
