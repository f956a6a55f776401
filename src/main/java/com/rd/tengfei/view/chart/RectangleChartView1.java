/*
 * Variant of the sleep colour-block strip that places blocks on a fixed 720-unit axis instead of
 * stretching them across the whole width. drawData starts at x = width * firstStartTime / 720 and
 * spreads the item percents over the width covered by the first and last items' start times.
 * Colouring by sleep model, the transparent gaps, the emptyColor placeholder and the
 * setData/isEmpty flow match RectangleChartView, and it reads the same styleable. clearData adds a
 * way to empty the chart.
 */
package com.rd.tengfei.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.history.ReportSleepData;

import java.util.List;

/**
 * @Description: 色块图
 */
public class RectangleChartView1 extends View {

    public List<ReportSleepData> data;

    public Paint fillPaint;
    public int startColor;
    public int endColor;
    public Paint emptyPaint;
    public int emptyColor;
    public boolean isEmpty;

    public RectangleChartView1(Context context) {
        this(context, null);
    }

    public RectangleChartView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleChartView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Clears the caller's list in place, because setData stores that list itself.
     */
    public void clearData() {
        isEmpty = true;
        if (null != data) {
            data.clear();
        }
        invalidate();
    }

    public final void drawData(Canvas canvas) {
        if (null == data || data.isEmpty()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();

        LinearGradient startGradient = new LinearGradient(0, 0, 0, getHeight(), startColor,
                getResources().getColor(R.color.transparent), Shader.TileMode.CLAMP);
        LinearGradient endGradient = new LinearGradient(0, 0, 0, getHeight(), endColor,
                getResources().getColor(R.color.transparent), Shader.TileMode.CLAMP);

        RectF rectF = new RectF();
        rectF.top = 0;
        // Both edges start at the first item's offset, so the loop's first left edge lands there.
        // Example: width 360 and a first startTime of 120 give 360 * 120 / 720 = 60.
        rectF.right = rectF.left = width*data.get(0).getStartTime()/720;
        rectF.bottom = height;

        // The span between the first and last start times, scaled to pixels and stored as an int.
        // Example: width 360 with start times 120 and 480 gives 360 * 360 / 720 = 180. With a
        // single item the span is 0, so that block has no width.
        int allWidth = width*(data.get(data.size() - 1).getStartTime()-data.get(0).getStartTime())/720;
        for (ReportSleepData item : data) {
            rectF.left = rectF.right;
            // Each percent is a share of allWidth rather than of the whole view, so the blocks
            // begin at the first item's offset.
            rectF.right = rectF.left + (float) item.getPercent() * allWidth;

            if (item.getSleepModel() == 2) {
                fillPaint.setShader(startGradient);
            } else if (item.getSleepModel() == 1) {
                fillPaint.setShader(endGradient);
            } else {
                // Unmatched models leave a transparent gap but still move the next block's start
                // to the right.
                canvas.drawRect(rectF, emptyPaint);
                continue;
            }
            canvas.drawRect(rectF, fillPaint);
        }
    }

    public final void drawEmpty(Canvas canvas) {
        RectF rectF = new RectF();
        rectF.top = 0;
        rectF.left = 0;
        rectF.right = getWidth();
        rectF.bottom = getHeight();

        LinearGradient emptyGradient = new LinearGradient(0, 0, 0, getHeight(), emptyColor,
                getResources().getColor(R.color.transparent), Shader.TileMode.CLAMP);
        fillPaint.setShader(emptyGradient);
        canvas.drawRect(rectF, fillPaint);
    }

    public final void initAttrs(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // Reads the RectangleChartView styleable, so the attribute indices and default colours
            // are the same as in that view.
            TypedArray array = context.obtainStyledAttributes(attrs,
                    com.rd.tengfei.bdnotification.R.styleable.RectangleChartView);
            startColor = array.getColor(0,
                    getResources().getColor(R.color.color_9943E2));
            endColor = array.getColor(2,
                    getResources().getColor(R.color.color_b56efa));
            emptyColor = array.getColor(1,
                    getResources().getColor(R.color.color_d5d5d5));
            array.recycle();
        }
        isEmpty = true;
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        emptyPaint = new Paint();
        emptyPaint.setAntiAlias(true);
        emptyPaint.setColor(Color.TRANSPARENT);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty) {
            drawEmpty(canvas);
        } else {
            drawData(canvas);
        }
    }

    /**
     * Stores the caller's list by reference; a null or empty list only sets isEmpty and keeps the
     * old list.
     */
    public void setData(List<ReportSleepData> data) {
        if (null == data || data.isEmpty()) {
            isEmpty = true;
        } else {
            this.isEmpty = false;
            this.data = data;
        }
        invalidate();
    }
}
