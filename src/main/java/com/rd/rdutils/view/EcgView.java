package com.rd.rdutils.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * An ECG trace on paper-like grid: the samples between min and max fill the height, maxCount of
 * them fill the width. setData shows a whole recording; addData appends live samples, and the
 * newest maxCount (fewer at a faster paper speed) stay in view until stop().
 */
public class EcgView extends View {
    private static final float STANDARD_SPEED = 25f;
    private static final int GRID_CELLS = 5;

    private final List<Integer> data = new ArrayList<>();
    private int max = 600;
    private int min = -400;
    private int maxCount = 1000;
    private float heartSpeed = STANDARD_SPEED;
    private boolean stopped;
    private final Paint gridBorderPaint = new Paint();
    private final Paint gridLinePaint = new Paint();
    private final Paint heartPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public EcgView(Context context) {
        this(context, null);
    }

    public EcgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gridBorderPaint.setColor(Color.rgb(0xF0, 0xB0, 0xB0));
        gridLinePaint.setColor(Color.rgb(0xF8, 0xE0, 0xE0));
        heartPaint.setColor(Color.BLACK);
        heartPaint.setStyle(Paint.Style.STROKE);
        heartPaint.setStrokeWidth(2f);
    }

    public void setMax(int max) { this.max = max; invalidate(); }
    public void setMin(int min) { this.min = min; invalidate(); }

    /** How many samples span the width; the flag is kept for callers that pass whether to scroll. */
    public void setMaxCount(int maxCount, boolean scroll) {
        this.maxCount = Math.max(1, maxCount);
        invalidate();
    }

    /** Seconds of recording the report row stands for; the grid itself carries no time labels. */
    public void setShowSeconds(float seconds) {
        invalidate();
    }

    /** Paper speed in mm/s; at 25 mm/s maxCount samples fill the width. */
    public void setHeartSpeed(float speed) {
        if (speed > 0) {
            heartSpeed = speed;
            invalidate();
        }
    }

    public void setHeartGridBorderColor(int color) { gridBorderPaint.setColor(color); invalidate(); }
    public void setHeartGridLineColor(int color) { gridLinePaint.setColor(color); invalidate(); }
    public void setHeartColor(int color) { heartPaint.setColor(color); invalidate(); }
    public void setHeartGridBorder(int width) { gridBorderPaint.setStrokeWidth(width); invalidate(); }
    public void setHeartLineBorder(int width) { heartPaint.setStrokeWidth(width); invalidate(); }

    public void setData(int[] values) {
        data.clear();
        for (int v : values) {
            data.add(v);
        }
        stopped = false;
        invalidate();
    }

    public void addData(List<Integer> values) {
        if (stopped || values == null) {
            return;
        }
        data.addAll(values);
        int keep = visibleCount();
        if (data.size() > keep) {
            data.subList(0, data.size() - keep).clear();
        }
        invalidate();
    }

    public void clearData() {
        data.clear();
        stopped = false;
        invalidate();
    }

    /** Ends live drawing: the trace stays as it is and later samples are ignored. */
    public void stop() {
        stopped = true;
    }

    private int visibleCount() {
        return Math.max(1, Math.round(maxCount * STANDARD_SPEED / heartSpeed));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        float cell = h / (float) (GRID_CELLS * 2);
        for (float x = 0; x <= w; x += cell) {
            canvas.drawLine(x, 0, x, h, gridLinePaint);
        }
        for (float y = 0; y <= h; y += cell) {
            canvas.drawLine(0, y, w, y, gridLinePaint);
        }
        for (float x = 0; x <= w; x += cell * GRID_CELLS) {
            canvas.drawLine(x, 0, x, h, gridBorderPaint);
        }
        for (float y = 0; y <= h; y += cell * GRID_CELLS) {
            canvas.drawLine(0, y, w, y, gridBorderPaint);
        }
        if (data.isEmpty() || max == min) {
            return;
        }
        float step = w / (float) visibleCount();
        path.reset();
        for (int i = 0; i < data.size(); i++) {
            float x = i * step;
            float y = h - (data.get(i) - min) * h / (float) (max - min);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        canvas.drawPath(path, heartPaint);
    }
}
