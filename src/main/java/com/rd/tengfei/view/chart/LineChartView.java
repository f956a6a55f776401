/*
 * Custom view that draws up to two smoothed line series, each with a vertical gradient fill
 * beneath it, or a gradient placeholder block when there is nothing to show. setData and
 * setSecondData store their lists and clear isEmpty. onDraw then calls either drawEmpty or
 * drawChart, which turns each LineChartPoint into pixels through getPointF1 using the view width
 * and maxChartPoint. Points that fall exactly on baseline (65dp, set in initAttrs) are dropped.
 * chartBounds is built in onMeasure and read by every draw path, so drawing depends on the view
 * having been measured.
 */
package com.rd.tengfei.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdpresenter.bean.LineChartPoint;

import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 折线图
 */
public class LineChartView extends View {

    /**
     * Number of slots the width is split into, passed to getPointF1 and used as the divisor for
     * the padding point. It must not be zero, or the integer division in getPoint throws.
     */
    public int maxChartPoint = 24;
    /**
     * Stays true until a setter gets a non-empty list; while it is true, onDraw shows only the
     * placeholder.
     */
    public boolean isEmpty;
    public List<LineChartPoint> data;
    public List<LineChartPoint> secondData;

    public Paint fillPaint;
    public int emptyColor;
    public int fillStartColor;
    public LinearGradient fillGradient;
    public Paint secondFillPaint;
    public int secondFillColor;
    public LinearGradient secondFillGradient;
    public int lineColor;
    public int secondLineColor;
    public boolean showSecondData;
    public Paint linePaint;
    /**
     * Created fresh in onMeasure and null until then.
     */
    public RectF chartBounds;
    /**
     * Pixel y taken to mean "no value". Points that land on it are skipped, and the fill path is
     * pulled back to it.
     */
    public float baseline;


    public LineChartView(Context context) {
        this(context, null);
    }

    public LineChartView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    /**
     * Returns null when there is no data or when every point lies on the baseline, which makes
     * drawChart fall back to the placeholder. A non-null result has at least two points because of
     * the padding below.
     */
    private List<PointF> getPoint() {
        if (null == data || data.isEmpty()) {
            return null;
        }
        List<PointF> points = new ArrayList<>(1);
        for (LineChartPoint item : data) {
            PointF point = item.getPointF1(getWidth(), maxChartPoint);
            // Exact float comparison, so only points sitting precisely on the baseline are
            // dropped.
            if (Float.compare(point.y, baseline) != 0) {
                points.add(point);
            }
        }

        // A single point cannot form a curve, so a second point with the same y is added at x =
        // getWidth() / maxChartPoint. That division is an integer division: a 480 px width with 24
        // slots gives x = 20.
        if (points.size() == 1) {
            PointF point = points.get(0);
            PointF extraPoint = new PointF(getWidth() / maxChartPoint, point.y);
            points.add(extraPoint);
        }

        return points.isEmpty() ? null : points;
    }

    /**
     * Same filtering and single-point padding as getPoint, applied to secondData.
     */
    private List<PointF> getPointSecond() {
        if (null == secondData || secondData.isEmpty()) {
            return null;
        }
        List<PointF> points = new ArrayList<>(1);
        for (LineChartPoint item : secondData) {
            PointF point = item.getPointF1(getWidth(), maxChartPoint);
            if (Float.compare(point.y, baseline) != 0) {
                points.add(point);
            }
        }

        if (points.size() == 1) {
            PointF point = points.get(0);
            PointF extraPoint = new PointF(getWidth() / maxChartPoint, point.y);
            points.add(extraPoint);
        }

        return points.isEmpty() ? null : points;
    }

    /**
     * setData keeps the caller's list rather than a copy, so these clear() calls empty the
     * caller's own lists.
     */
    public void clearData() {
        isEmpty = true;
        if (null != data) {
            data.clear();
        }
        if (null != secondData) {
            secondData.clear();
        }
        invalidate();
    }

    /**
     * The first series decides the outcome: if it yields no points, the placeholder is drawn and
     * the second series is skipped. The second series is drawn only when the showSecondData
     * attribute is true.
     */
    public final void drawChart(Canvas canvas) {
        List<PointF> points = getPoint();
        if (null == points) {
            drawEmpty(canvas);
            return;
        }
        drawLine(canvas, points);
        if (showSecondData) {
            points = getPointSecond();
            if (null == points) {
                return;
            }
            drawSecondLine(canvas, points);
        }
    }

    /**
     * A new gradient is built on every call, fading from emptyColor at the top to colour 0 (fully
     * transparent) at the bottom of chartBounds.
     */
    public final void drawEmpty(Canvas canvas) {
        LinearGradient emptyGradient = new LinearGradient(0, 0, 0, chartBounds.bottom, emptyColor,
                0, Shader.TileMode.CLAMP);
        fillPaint.setShader(emptyGradient);
        canvas.drawRect(chartBounds, fillPaint);
    }

    /**
     * Each segment is a cubic Bézier whose two control points share the midpoint x. The first
     * takes the current point's y and the second the next point's y, so the curve leaves and
     * enters each point flat. Example: (0,100) to (40,60) gives half = 20, c1 = (20,100) and c2 =
     * (20,60).
     */
    public final void drawLine(Canvas canvas, List<PointF> points) {
        fillGradient = new LinearGradient(0, 0, 0, chartBounds.bottom, fillStartColor,
                0, Shader.TileMode.CLAMP);
        fillPaint.setShader(fillGradient);

        linePaint.setColor(lineColor);

        Path lineChartPath = new Path();
        Path lineChartFillPath = new Path();
        lineChartFillPath.lineTo(points.get(0).x, baseline);
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);

            if (i != points.size() - 1) {
                PointF nextPoint = points.get(i + 1);
                float half = (point.x + nextPoint.x) / 2;
                PointF c1 = new PointF();
                PointF c2 = new PointF();
                c1.y = point.y;
                c1.x = half;
                c2.y = nextPoint.y;
                c2.x = half;

                // The input always has at least two points, so the first pass always enters this
                // branch and the moveTo runs before any cubicTo.
                if (i == 0) {
                    lineChartPath.moveTo(point.x, point.y);
                    lineChartFillPath.moveTo(point.x, point.y);
                }

                lineChartPath.cubicTo(c1.x, c1.y, c2.x, c2.y, nextPoint.x, nextPoint.y);
                lineChartFillPath.cubicTo(c1.x, c1.y, c2.x, c2.y, nextPoint.x, nextPoint.y);
            } else {
                lineChartFillPath.lineTo(point.x, getHeight());
                lineChartFillPath.lineTo(points.get(0).x, getHeight());
                lineChartFillPath.lineTo(points.get(0).x, points.get(0).y);
            }
        }

        // The stroke is drawn first, so the fill drawn next lies over it.
        canvas.drawPath(lineChartPath, linePaint);

        lineChartFillPath.lineTo(points.get(points.size() - 1).x, baseline);
        lineChartFillPath.lineTo(points.get(0).x, baseline);
        canvas.drawPath(lineChartFillPath, fillPaint);
    }

    /**
     * Draws the same shape as drawLine but uses the second series colours and secondFillPaint. It
     * shares linePaint and changes its colour, which is why drawLine sets lineColor again on every
     * call.
     */
    public final void drawSecondLine(Canvas canvas, List<PointF> points) {
        secondFillGradient = new LinearGradient(0, 0, 0, chartBounds.bottom, secondFillColor,
                0, Shader.TileMode.CLAMP);
        secondFillPaint.setShader(secondFillGradient);

        linePaint.setColor(secondLineColor);

        Path lineChartPath = new Path();
        Path lineChartFillPath = new Path();
        lineChartFillPath.lineTo(points.get(0).x, baseline);
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);

            if (i != points.size() - 1) {
                PointF nextPoint = points.get(i + 1);
                float half = (point.x + nextPoint.x) / 2;
                PointF c1 = new PointF();
                PointF c2 = new PointF();
                c1.y = point.y;
                c1.x = half;
                c2.y = nextPoint.y;
                c2.x = half;

                if (i == 0) {
                    lineChartPath.moveTo(point.x, point.y);
                    lineChartFillPath.moveTo(point.x, point.y);
                }

                lineChartPath.cubicTo(c1.x, c1.y, c2.x, c2.y, nextPoint.x, nextPoint.y);
                lineChartFillPath.cubicTo(c1.x, c1.y, c2.x, c2.y, nextPoint.x, nextPoint.y);
            } else {
                lineChartFillPath.lineTo(point.x, getHeight());
                lineChartFillPath.lineTo(points.get(0).x, getHeight());
                lineChartFillPath.lineTo(points.get(0).x, points.get(0).y);
            }
        }

        canvas.drawPath(lineChartPath, linePaint);

        lineChartFillPath.lineTo(points.get(points.size() - 1).x, baseline);
        lineChartFillPath.lineTo(points.get(0).x, baseline);
        canvas.drawPath(lineChartFillPath, secondFillPaint);
    }

    /**
     * The baseline is set whether or not attributes exist. Colours and showSecondData are read
     * only from XML, so a view built from code keeps colour 0 everywhere and never draws the
     * second series. The styleable indices are 0 fill, 1 empty, 2 second fill, 3 show-second flag,
     * 4 second line and 5 line.
     */
    public final void initAttrs(Context context, AttributeSet attrs) {
        baseline = DensityUtils.dpToPx(context, 65.0F);
        if (null != attrs) {
            TypedArray array = context.obtainStyledAttributes(attrs,
                    com.rd.tengfei.bdnotification.R.styleable.LineChartView);
            fillStartColor = array.getColor(0, 0x66FF4772);
            lineColor = array.getColor(5, 0xFFFF4772);
            secondLineColor = array.getColor(4, 0xFFBEE4FF);
            secondFillColor = array.getColor(2, 0xFFBEE4FF);
            emptyColor = array.getColor(1, getResources().getColor(R.color.color_d5d5d5));
            showSecondData = array.getBoolean(3, false);
            array.recycle();
        }
        isEmpty = true;
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        // The width is 3 raw pixels, not scaled by density.
        linePaint.setStrokeWidth(3);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);

        secondFillPaint = new Paint();
        secondFillPaint.setAntiAlias(true);
        secondFillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isEmpty) {
            drawEmpty(canvas);
        } else {
            drawChart(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Bounds come from the incoming MeasureSpec sizes, not from the measured dimensions that
        // super stores.
        chartBounds = new RectF();
        chartBounds.top = 0;
        chartBounds.left = 0;
        chartBounds.right = MeasureSpec.getSize(widthMeasureSpec);
        chartBounds.bottom = MeasureSpec.getSize(heightMeasureSpec);
    }

    /**
     * A null or empty list only sets isEmpty and leaves the previously stored list in place.
     */
    public void setData(List<LineChartPoint> data) {
        if (null == data || data.isEmpty()) {
            isEmpty = true;
        } else {
            this.isEmpty = false;
            this.data = data;
        }
        invalidate();
    }

    /**
     * This setter shares the isEmpty flag with setData, so whichever setter runs last decides
     * between the chart and the placeholder.
     */
    public void setSecondData(List<LineChartPoint> secondData) {
        if (null == secondData || secondData.isEmpty()) {
            isEmpty = true;
        } else {
            this.isEmpty = false;
            this.secondData = secondData;
        }
        invalidate();
    }

    /**
     * The value must be non-zero, because getPoint divides the width by it.
     */
    public void setMaxChartPoint(int maxChartPoint) {
        this.maxChartPoint = maxChartPoint;
        invalidate();
    }
}
