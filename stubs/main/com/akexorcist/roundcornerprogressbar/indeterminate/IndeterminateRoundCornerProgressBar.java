// Replacement for the round-corner-progress-bar library (not served): a rounded bar with a segment sweeping across it while shown.
package com.akexorcist.roundcornerprogressbar.indeterminate;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;

public class IndeterminateRoundCornerProgressBar extends RoundCornerProgressBar {
    private static final long SWEEP_MS = 1500;

    public IndeterminateRoundCornerProgressBar(Context context) {
        this(context, null);
    }

    public IndeterminateRoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A segment a third of the width wide crosses the bar once per SWEEP_MS; redrawn while the bar is shown. */
    @Override
    protected void onDraw(Canvas canvas) {
        float start = (SystemClock.uptimeMillis() % SWEEP_MS) / (float) SWEEP_MS * 4f / 3f - 1f / 3f;
        drawBar(canvas, Math.max(0f, start), Math.min(1f, start + 1f / 3f));
        if (isShown()) {
            postInvalidateOnAnimation();
        }
    }
}
