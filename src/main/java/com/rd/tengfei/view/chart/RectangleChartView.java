/*
 * Colour-block strip for ReportSleepData. Each item becomes a full-height rectangle whose width is
 * its percent share of the view width, laid out left to right. Sleep model 2 uses the startColor
 * gradient, model 1 the endColor gradient, and any other model a transparent paint. Every gradient
 * fades to transparent towards the bottom. With no data, one emptyColor gradient covers the whole
 * view. setData stores the list and updates isEmpty, which onDraw checks.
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
 * @ClassName: RectangleChartView
 * @Description: 色块图
 */
public class RectangleChartView extends View {

    /**
     * This is the caller's list as passed to setData, not a copy.
     */
    public List<ReportSleepData> data;

    public Paint fillPaint;
    public int startColor;
    public int endColor;
    public Paint emptyPaint;
    public int emptyColor;
    /**
     * Starts true in initAttrs and becomes false only when setData gets a non-empty list.
     */
    public boolean isEmpty;

    public RectangleChartView(Context context) {
        this(context, null);
    }

    public RectangleChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectangleChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Widths are fractions of the full view width, so percents that add up to 1 span the view.
     * Example: width 300 with percents 0.25, 0.5 and 0.25 gives blocks from 0 to 75, 75 to 225 and
     * 225 to 300.
     */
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
        rectF.left = 0;
        // right starts at 0 so that the first item's left edge is 0; after that each left edge is
        // the previous right edge.
        rectF.right = 0;
        rectF.bottom = height;
        for (ReportSleepData item : data) {
            rectF.left = rectF.right;
            rectF.right = rectF.left + (float) item.getPercent() * width;

            if (item.getSleepModel() == 2) {
                fillPaint.setShader(startGradient);
            } else if (item.getSleepModel() == 1) {
                fillPaint.setShader(endGradient);
            } else {
                // Other models still move the x position forward but are drawn with the
                // transparent paint, leaving a gap through which the background shows.
                canvas.drawRect(rectF, emptyPaint);
                continue;
            }
            canvas.drawRect(rectF, fillPaint);
        }
    }

    /**
     * Reuses fillPaint and replaces its shader; drawData sets a shader for every coloured block,
     * so this gradient does not carry over.
     */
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

    /**
     * Index 0 is the start colour, 2 the end colour and 1 the empty colour. A view built from code
     * keeps 0 (transparent) for all three.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        if (null != attrs) {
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
            return;
        }
        drawData(canvas);
    }

    /**
     * A null or empty list only sets isEmpty and leaves any earlier list stored.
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
