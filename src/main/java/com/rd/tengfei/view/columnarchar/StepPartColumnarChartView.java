/*
 * Draws a daily step bar chart: one vertical bar per entry at the x position of its hour, scaled
 * against a caller-supplied maximum, with two labelled gridlines for the maximum and half of it
 * and a time axis labelled every four hours. setData stores the list and maximum and schedules a
 * redraw. onSizeChanged derives the hour spacing, bar gap and bar baseline from the view size and
 * builds the paints from them. onDraw runs the value axis first, because it resets leftMargin to
 * fit the top label and recomputes the layout that the time axis and bars then use. Nothing is
 * drawn while max is zero or negative.
 */
package com.rd.tengfei.view.columnarchar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdlitepal.bean.table.StepPartBean;

import app.util2.DateUtils;
import app.util2.DensityUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class StepPartColumnarChartView extends View {
    public Context context;
    public int viewHeight, viewWidth;
    public int hourStep = 0;
    public int textPadding = DensityUtils.dpToPx(getContext(), 3);
    /**
     * Starts at 20dp but is replaced in drawValueAxis by the top label width plus textPadding, so
     * the chart's left edge follows the label size.
     */
    public float leftMargin = DensityUtils.dpToPx(getContext(), 20);
    /**
     * Value that maps to a full-height bar; zero or below suppresses all drawing.
     */
    public int max;
    public int barGap;
    public Paint gridPaint, barPaint, axisPaint;
    public TextPaint labelPaint, valuePaint;
    public int barBottom;
    /**
     * Both stops share one colour, so the gradient shader paints every bar in a single solid
     * colour.
     */
    public static final int gradientColors[] = new int[]{Color.parseColor("#FF7B38F4"),
            Color.parseColor("#FF7B38F4")};
    public List<StepPartBean> stepParts = new ArrayList<>();

    public StepPartColumnarChartView(Context context) {
        super(context);
        this.context = context;
    }

    public StepPartColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public StepPartColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewHeight = h;
        this.viewWidth = w;
        // Layout must be computed before the paints, since the bar stroke width and gradient end
        // are taken from hourStep and barBottom.
        computeLayout();
        initPaints();
    }

    public final void initPaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);
        gridPaint.setColor(Color.parseColor("#D8DEE7"));
        gridPaint.setStrokeWidth(2f);

        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(Color.parseColor("#ebebeb"));
        axisPaint.setStrokeWidth(2f);

        labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(getResources().getColor(R.color.color_737373));
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(DensityUtils.dpToPx(context, 10));

        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(getResources().getColor(R.color.color_737373));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(DensityUtils.dpToPx(context, 10));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        // Bars are two thirds of an hour slot wide, e.g. about 13.3 px when hourStep is 20.
        barPaint.setStrokeWidth(hourStep / 1.5f);

        LinearGradient linearGradient = new LinearGradient(0, 0, 0, barBottom, gradientColors, null,
                Shader.TileMode.MIRROR);
        barPaint.setShader(linearGradient);
    }

    /**
     * 计算数据
     */
    public final void computeLayout() {
        // Splits the width between the margins into 23 hour steps; with viewWidth 500 and
        // leftMargin 20, hourStep is 460/23 = 20, barGap is 20/5 = 4 and, for viewHeight 300,
        // barBottom is 300 - 40 + 4 - 1 = 263.
        barGap = (int) ((viewWidth - 2 * leftMargin) / 23 / 5);
        hourStep = (int) ((viewWidth - 2 * leftMargin) / 23);
        barBottom = (int) (viewHeight - 2 * hourStep + barGap - 1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Order matters: drawValueAxis changes leftMargin and recomputes the layout before the
        // time axis and bars are positioned.
        drawValueAxis(canvas);
        drawTimeAxis(canvas);
        drawSteps(canvas);
    }

    /*绘制时间*/
    public final void drawTimeAxis(Canvas canvas) {
        if (max <= 0) {
            return;
        }
        int axisY = viewHeight - hourStep * 2;
        // The axis line sits barGap below viewHeight - 2*hourStep, which is one pixel under
        // barBottom, so bars stand just above it.
        canvas.drawLine(leftMargin - barGap, axisY + barGap, viewWidth - leftMargin / 2, axisY + barGap, axisPaint);
        String hourString;
        for (int hourOfDay = 0; hourOfDay < 24; hourOfDay++) {
            // Labels only hours 0, 4, 8, 12, 16 and 20, centred on their slot start with the
            // baseline one hourStep above the bottom edge.
            if (hourOfDay % 4 == 0) {
                hourString = String.format(Locale.ENGLISH, "%02d:00", hourOfDay);
                float x = leftMargin + hourOfDay * hourStep;
                canvas.drawText(hourString, x, viewHeight - hourStep, labelPaint);
            }
        }
    }

    /*步数-线条*/
    public final void drawSteps(Canvas canvas) {
        if (max <= 0 || stepParts.isEmpty()) {
            return;
        }
        int height;
        for (int i = 0; i < stepParts.size(); i++) {
            // Bar length is the step count's share of max times the plot height barBottom -
            // hourStep; for 1250 steps with max 2500 and plot height 243 it is 121 px. Counts
            // above max give bars taller than the plot.
            height = (int) ((stepParts.get(i).getWatchStep() / (float) max) * (barBottom - hourStep));
            int hour = ValueUtils.parseIntSafe(DateUtils.formatHour(stepParts.get(i).getWatchDate()));
            // The hour of the entry's timestamp picks the slot, and the bar is shifted a quarter
            // slot right of the slot start.
            float x = leftMargin + (hour * hourStep) + (hourStep / 4f);
            canvas.drawLine(x, barBottom, x, barBottom - height, barPaint);
        }
    }

    /*左边刻度*/
    public final void drawValueAxis(Canvas canvas) {
        if (max <= 0) {
            return;
        }
        // Labels use k units from 1000 up: 2500 gives 2.5k and 1.3k, 15300 gives 15k and 7k; below
        // 1000 the plain number and its floored half are used.
        String mid = "", top = max + "";
        if (max >= 1000 && max < 10000) {
            top = String.format(Locale.ENGLISH, "%.1f", max / 1000F) + "k";
            mid = String.format(Locale.ENGLISH, "%.1f", max / 2000F) + "k";
        } else if (max >= 10000) {
            top = (int) Math.floor(max / 1000F) + "k";
            mid = (int) (Math.floor(max / 1000F) / 2F) + "k";
        } else {
            top = max + "";
            mid = (int) Math.floor(max / 2F) + "";
        }
        float topTextWidth = valuePaint.measureText(top);
        // Widening the margin to the label and recomputing the layout here means all later drawing
        // in this pass uses the new spacing.
        leftMargin = textPadding + topTextWidth;
        computeLayout();
        // max/max is 1, so the top gridline sits at full plot height and the middle one at half of
        // it, rounded up.
        float plotHeight = (max / (float) max) * (barBottom - hourStep);
        int halfHeight = (int) Math.ceil(plotHeight / 2F);
        float topY = barBottom - plotHeight;
        float middleY = barBottom - halfHeight;
        float topValue = 0f;
        // Labels are parsed back to numbers to see whether rounding moved them off max or max/2.
        if (top.contains("k")) {
            topValue = ValueUtils.parseFloatSafe(top.replace("k", "")) * 1000F;
        } else {
            topValue = ValueUtils.parseFloatSafe(top);
        }

        float middleValue = 0f;
        if (mid.contains("k")) {
            middleValue = ValueUtils.parseFloatSafe(mid.replace("k", "")) * 1000F;
        } else {
            middleValue = ValueUtils.parseFloatSafe(mid);
        }
        if (topValue < max) {
            topY = topY + 10;
        } else if (topValue > max) {
            topY = topY - 10;
        }
        if (middleValue < max / 2f) {
            middleY = middleY + 10;
        } else if (middleValue > max / 2f) {
            middleY = middleY - 10;
        }
        // Centring at half the label width makes the text span from 0 to topTextWidth, which is
        // exactly where the gridlines begin.
        canvas.drawText(top, topTextWidth / 2f, topY, labelPaint);
        canvas.drawText(mid, topTextWidth / 2f, middleY, labelPaint);
        canvas.drawLine(leftMargin - textPadding, topY, viewWidth - leftMargin / 2, topY, gridPaint);
        canvas.drawLine(leftMargin - textPadding, middleY, viewWidth - leftMargin / 2, middleY, gridPaint);
    }

    /**
     * call it when data changed
     */
    public void setData(List<StepPartBean> stepParts, int maxValue) {
        // Keeps the caller's list object rather than a copy; postInvalidate schedules onDraw and
        // may be called off the UI thread.
        this.stepParts = stepParts;
        this.max = maxValue;
        postInvalidate();
    }
}
