// Replacement for the round-corner-progress-bar library (not served): the rounded bar with a text drawn over its middle.
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

public class TextRoundCornerProgressBar extends RoundCornerProgressBar {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String progressText = "";

    public TextRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    /**
     * The text colour and the 14sp size are fixed; the library's text-progress layout attributes
     * are not read.
     */
    public TextRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF212121);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
    }

    public String getProgressText() {
        return progressText;
    }

    public void setProgressText(String text) {
        progressText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(progressText, getWidth() / 2f, baseline, textPaint);
    }
}
