/*
 * Draws a progress ring: a light grey full circle with a blue arc over it, both 8 dp thick.
 * setProgress clamps the value to 0-100 and asks for a redraw. onDraw fits both strokes inside the
 * view bounds and sweeps the arc clockwise from the top.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The home step card's ring: a grey track and an arc for the share of the step goal reached
 * (0-100).
 */
public class CircularProgressView extends View {
    private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arc = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int progress;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp is turned into pixels, e.g. 24 px at density 3.
        float width = 8 * getResources().getDisplayMetrics().density;
        track.setStyle(Paint.Style.STROKE);
        track.setStrokeWidth(width);
        track.setColor(Color.LTGRAY);
        arc.setStyle(Paint.Style.STROKE);
        arc.setStrokeWidth(width);
        // Round caps give the arc rounded ends, so a small progress shows as a dot instead of a
        // hard edge.
        arc.setStrokeCap(Paint.Cap.ROUND);
        arc.setColor(Color.rgb(30, 136, 229));
    }

    public void setProgress(int progress) {
        // Clamped, so 150 becomes 100 and -5 becomes 0. invalidate schedules onDraw with the new
        // value.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the oval's edge, so insetting by half its width keeps the whole
        // stroke inside the view.
        float inset = track.getStrokeWidth() / 2;
        oval.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawArc(oval, 0, 360, false, track);
        // -90 degrees is the 12 o'clock position. A progress of 25 sweeps 90 degrees clockwise, to
        // 3 o'clock.
        canvas.drawArc(oval, -90, 360f * progress / 100, false, arc);
    }
}
