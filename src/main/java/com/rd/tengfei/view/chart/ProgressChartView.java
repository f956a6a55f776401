/*
 * Horizontal bar split at currentProgress percent of the width. The left part is painted with a
 * vertical gradient from backgroundStartColor and the right part with one from progressStartColor,
 * each fading to transparent at the bottom. onMeasure records the size that both draw methods use,
 * and setCurrentProgress updates the split and asks for a redraw.
 */
package com.rd.tengfei.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;

public class ProgressChartView extends View {

    public Paint backgroundPaint;
    public Paint progressPaint;

    public int backgroundStartColor;
    public LinearGradient backgroundGradient;

    public int progressStartColor;
    public LinearGradient progressGradient;

    /**
     * Both sizes are taken from the MeasureSpecs in onMeasure and are 0 before the first measure.
     */
    public int viewWidth;
    public int viewHeight;

    /**
     * Read as a percentage of the width: the split x is currentProgress / 100 * viewWidth, so 40
     * on a 300 px view puts it at 120.
     */
    public int currentProgress;

    public ProgressChartView(Context context) {
        this(context, null);
    }

    public ProgressChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Fills from the split to the right edge across the full height.
     */
    public final void drawProgress(Canvas canvas) {
        progressGradient = new LinearGradient(0, 0, 0, viewHeight, progressStartColor,
                0, Shader.TileMode.CLAMP);
        progressPaint.setShader(progressGradient);

        Path path = new Path();
        // The float cast comes before the division; integer division would truncate every value
        // below 100 to 0 and put the split at the left edge.
        path.moveTo((float) currentProgress / 100 * viewWidth, 0);
        path.lineTo(viewWidth, 0);
        path.lineTo(viewWidth, viewHeight);
        path.lineTo((float) currentProgress / 100 * viewWidth, viewHeight);
        canvas.drawPath(path, progressPaint);
    }

    /**
     * Fills from the left edge to the split, next to the area painted by drawProgress.
     */
    public final void drawBackground(Canvas canvas) {
        backgroundGradient = new LinearGradient(0, 0, 0, viewHeight, backgroundStartColor,
                0, Shader.TileMode.CLAMP);
        backgroundPaint.setShader(backgroundGradient);

        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo((float) currentProgress / 100 * viewWidth, 0);
        path.lineTo((float) currentProgress / 100 * viewWidth, viewHeight);
        path.lineTo(0, viewHeight);
        canvas.drawPath(path, backgroundPaint);
    }

    /**
     * Index 0 is the progress colour, 1 the background colour and 2 the starting progress. Without
     * attributes both colours are 0 and the progress is 0.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        if (null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    com.rd.tengfei.bdnotification.R.styleable.ProgressChartView);
            backgroundStartColor = typedArray.getColor(1,
                    getResources().getColor(R.color.color_ccfcff));
            progressStartColor = typedArray.getColor(0,
                    getResources().getColor(R.color.color_d5d5d5));

            currentProgress = typedArray.getInt(2, 0);
            typedArray.recycle();
        }
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setAntiAlias(true);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setAntiAlias(true);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBackground(canvas);
        drawProgress(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
        // Only the stored percentage changes here; the gradients are rebuilt on the next draw.
        invalidate();
    }
}
