// Replacement for the round-corner-progress-bar library (not served): a bar that draws its progress as a rounded fill.
package com.akexorcist.roundcornerprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class RoundCornerProgressBar extends View {
    private static final int TRACK_COLOR = 0xFFE0E0E0;
    private static final int FILL_COLOR = 0xFF90CAF9;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path track = new Path();
    private final RectF bounds = new RectF();
    /**
     * The maximum is fixed at 100 with no setter, unlike the library, where the maximum can be
     * changed.
     */
    private static final float MAX = 100f;
    private float progress = 0f;

    public RoundCornerProgressBar(Context context) {
        this(context, null);
    }

    /**
     * attrs is only passed to View, so the library's rc layout attributes for progress, maximum,
     * radius and colours are not read here.
     */
    public RoundCornerProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    /** Clamped to 0..100 and redrawn. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBar(canvas, 0f, progress / MAX);
    }

    /** The grey track with rounded ends, then the fill from fraction [from] to [to] of the width, inside the track. */
    protected void drawBar(Canvas canvas, float from, float to) {
        bounds.set(0, 0, getWidth(), getHeight());
        float radius = getHeight() / 2f;
        track.reset();
        track.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        paint.setColor(TRACK_COLOR);
        canvas.drawPath(track, paint);
        canvas.save();
        canvas.clipPath(track);
        paint.setColor(FILL_COLOR);
        canvas.drawRect(getWidth() * from, 0, getWidth() * to, getHeight(), paint);
        canvas.restore();
    }
}
