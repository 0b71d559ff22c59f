// A stand-in for an unserved library (com.tenclouds gaugeseekbar), with only what the app uses: a
// gauge drawn as a 270-degree arc track with the filled share `progress` (0..1) over it, in the
// theme's accent colour. It reads no custom XML attributes.
package com.tenclouds.gaugeseekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class GaugeSeekBar extends View {
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public GaugeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float width = 12 * getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
        int accent = a.getColor(0, 0xFFFF7A00);
        a.recycle();
        for (Paint p : new Paint[] {trackPaint, progressPaint}) {
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(width);
            p.setStrokeCap(Paint.Cap.ROUND);
        }
        trackPaint.setColor(0xFFE6E6E6);
        progressPaint.setColor(accent);
    }

    public float getProgress() {
        return progress;
    }

    /** The filled share of the arc; values outside 0..1 are clamped. */
    public void setProgress(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        float left = getPaddingLeft(), top = getPaddingTop();
        float w = getWidth() - left - getPaddingRight(), h = getHeight() - top - getPaddingBottom();
        float size = Math.min(w, h) - 2 * inset;
        if (size <= 0) return;
        float cx = left + w / 2, cy = top + h / 2;
        oval.set(cx - size / 2, cy - size / 2, cx + size / 2, cy + size / 2);
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, trackPaint);
        if (progress > 0f) canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * progress, false, progressPaint);
    }
}
