/*
 * Draws a single-series bar chart with four parts: bars scaled against the largest value, a top
 * and a half-height grid line with value labels on the left, an axis line with ticks, and thinned
 * date labels under the bars. setData stores the columns, finds the maximum and widens the right
 * margin for the longest label, then asks for a redraw. Each onDraw runs drawYLabels first because
 * it measures the value labels, moves leftMargin to their width and calls updateLayout.
 * updateLayout recomputes the bar widths, baselineY and the gradient that drawBaseline and
 * drawBars then read. onSizeChanged also calls updateLayout so the geometry follows the view size.
 */
package com.rd.tengfei.view.columnarchar;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.rd.rdpresenter.bean.MoreColumnarData;
import com.rd.tengfei.bdnotification.R;

import app.util2.DensityUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;

public class MoreTimeColumnarChartView1 extends View {

    /**
     * Static, so readAttributes overwrites it for every instance of this class; the last view
     * inflated with attributes decides the gradient each view's next updateLayout builds.
     */
    public static final int[] gradientColors = new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#22FFFFFF")};
    public final int smallPadding = DensityUtils.dp2px(getContext(), 5f);
    public Paint tickPaint;
    //底部时间
    public TextPaint columnLabelPaint;
    // 左侧示例文字
    public TextPaint valueLabelPaint;
    public Paint gridPaint;
    public int viewHeight;
    public int viewWidth;
    public Paint barPaint;
    public float barWidth = DensityUtils.dp2px(getContext(), 15f);
    public float leftMargin = DensityUtils.dp2px(getContext(), 20f);
    public float rightMargin = DensityUtils.dp2px(getContext(), 10f);
    public final float verticalPadding = DensityUtils.dp2px(getContext(), 10f);
    /**
     * Text baseline of the column labels, set by updateLayout to viewHeight minus labelHeight; the
     * axis and the bars are placed above it.
     */
    public int baselineY = 0;
    /**
     * Stroke width of each bar, four times barWidth; barWidth itself is used as the gap before
     * each bar.
     */
    public float barSlotWidth = 0;
    public float labelWidth = 0;
    public float labelHeight = 0;
    public List<MoreColumnarData> data = new ArrayList<>();
    public int labelInterval = 1;
    /**
     * Largest getValue in the data; it starts at 0, so it is never negative, and 0 makes every
     * draw method return early.
     */
    public int maxValue = 0;
    public float measuredTextWidth = 0;
    public Context context;

    public MoreTimeColumnarChartView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Assigned before initPaints, which reads context to convert the text sizes.
        this.context = context;
        this.readAttributes(context, attrs);
        this.initPaints();
    }

    public final void drawBars(Canvas canvas) {
        if (maxValue <= 0 || data.isEmpty()) {
            return;
        }
        int count = data.size();
        for (int index = 0; index < count; index++) {
            float rawRatio = data.get(index).getValue() * 1.0f / maxValue;
            // Usable bar height is the view height less both vertical paddings, the label height
            // and two small paddings.
            float effectiveHeight = viewHeight - verticalPadding * 2;
            effectiveHeight -= labelHeight;
            effectiveHeight -= smallPadding * 2;
            // Centre of bar index: leftMargin, one gap, half a bar, then one gap-plus-bar step per
            // index; with barWidth 10 and barSlotWidth 40, index 0 sits at leftMargin + 30 and
            // index 9 at leftMargin + 480.
            float barX = leftMargin + barWidth + (barSlotWidth / 2) + (index * (barSlotWidth + barWidth));
            // Bars rise from two small paddings above the label area, which leaves room for the
            // axis line one small padding above it.
            float baselineYWithPadding = baselineY - labelHeight - smallPadding * 2;
            float barHeight = effectiveHeight * rawRatio;
            float barTopY = baselineYWithPadding - barHeight;
            // A vertical line with butt caps and stroke width barSlotWidth paints a rectangle
            // exactly barSlotWidth wide, centred on barX.
            canvas.drawLine(barX, baselineYWithPadding, barX, barTopY, barPaint);

            // The 10px tick is skipped when bars are narrower than twice its 6px stroke, that is
            // under 12px, as happens with many columns.
            if (tickPaint.getStrokeWidth() * 2 < barSlotWidth) {
                float tickBaseY = baselineY - labelHeight - smallPadding;
                canvas.drawLine(barX, tickBaseY, barX, tickBaseY - 10, tickPaint);
            }
            // With twelve columns every column is labelled with the second '.'- or '-'-separated
            // field of its text, so each text needs at least one separator for index 1 to exist.
            if (count == 12) {
                canvas.drawText(data.get(index).getText().replace(".", "-").split("-")[1], barX, baselineY, columnLabelPaint);
            } else if (count == 7) {
                // Seven columns always get labelInterval 1, so every index passes both checks and
                // shows its full text with '-' turned into '.'.
                if (index == 0 || (index == count - 1) || (index % labelInterval == 0)) {
                    if (index >= count - 1 || (labelInterval + index) <= (count - 1)) {
                        String dateStr = data.get(index).getText().replace("-", ".");
                        canvas.drawText(dateStr, barX, baselineY, columnLabelPaint);
                    }
                }
            } else {
                // A column is labelled only if it is the last one or the next labelled column
                // still exists, which keeps a regular label from crowding the last; with 20
                // columns and interval 3 the labels are 0, 3, ..., 15 and 19, and 18 is dropped.
                if (index == 0 || (index == count - 1) || (index % labelInterval == 0)) {

                    if (index >= count - 1 || (labelInterval + index) <= (count - 1)) {
                        canvas.drawText(data.get(index).getText().replace(".", "-").split("-")[1], barX, baselineY, columnLabelPaint);
                    }
                }
            }

        }
    }

    public final void drawBaseline(Canvas canvas) {
        if (maxValue <= 0) {
            return;
        }
        // The axis sits one small padding above the column labels, halfway between them and the
        // bar bottoms.
        float lineY = baselineY - labelHeight - smallPadding;
        float lineEndX = viewWidth - rightMargin;
        canvas.drawLine(leftMargin, lineY, lineEndX, lineY, tickPaint);
    }

    @SuppressLint("DefaultLocale")
    public final void drawYLabels(Canvas canvas) {
        if (maxValue <= 0) {
            return;
        }
        int topValue = maxValue;
        // The middle label is half the maximum rounded down, so 7 gives 3.
        int bottomValue = (int) Math.floor(topValue / 2f);
        int textMaxValue = topValue, textMinValue = bottomValue;
        // Maxima of 1 or 2 are labelled 2 and 1, which avoids a 0 label when the maximum is 1.
        if (maxValue <= 2) {
            textMaxValue = 2;
            textMinValue = 1;
        }
        String textTop = String.valueOf(textMaxValue);
        String textBottom = String.valueOf(textMinValue);

        // The longer string sets labelWidth and labelHeight, and leftMargin becomes labelWidth so
        // the bars start to the right of the labels.
        String longerText = textTop.length() < textBottom.length() ? textBottom : textTop;
        Rect textBounds = new Rect();
        valueLabelPaint.getTextBounds(longerText, 0, longerText.length(), textBounds);
        labelWidth = textBounds.width();
        labelHeight = textBounds.height();
        leftMargin = labelWidth;
        // Runs on every draw so the bar geometry uses the margin and label height just measured;
        // drawBaseline and drawBars rely on this running first.
        updateLayout();

        // The top line is where a bar equal to maxValue ends; the middle line marks half that
        // height, rounded up in pixels.
        float effectiveHeight = viewHeight - verticalPadding * 2;
        effectiveHeight -= labelHeight;
        effectiveHeight -= smallPadding * 2;
        //上面
        float topLineY = baselineY - labelHeight - smallPadding * 2 - effectiveHeight;
        //下面(中间)
        float bottomLineY = baselineY - labelHeight - smallPadding * 2 - (float) Math.ceil(effectiveHeight / 2f);

        float topLabelValue = ValueUtils.parseIntSafe(textTop);
        float bottomLabelValue = ValueUtils.parseIntSafe(textBottom);
        // When a label differs from the value it stands for, its grid line moves 10px: up if the
        // label is larger, down if smaller. With maximum 7 the middle label 3 is below 3.5, so its
        // line drops; with maximum 1 both labels exceed their values and both lines rise.
        if (topLabelValue < maxValue) {
            topLineY = topLineY + 10f;
        }else if (topLabelValue > maxValue) {
            topLineY = topLineY - 10f;
        }
        if (bottomLabelValue < maxValue / 2f) {
            bottomLineY = bottomLineY + 10f;
        }else if (bottomLabelValue > maxValue / 2f) {
            bottomLineY = bottomLineY - 10f;
        }

        // Labels are drawn with columnLabelPaint, centred on labelWidth/2 and 5px above their grid
        // lines.
        canvas.drawText(textTop, labelWidth / 2f, topLineY - (10f / 2f), columnLabelPaint);
        canvas.drawText(textBottom, labelWidth / 2f, bottomLineY - (10f / 2f), columnLabelPaint);
        canvas.drawLine(leftMargin, topLineY, viewWidth - rightMargin, topLineY, gridPaint);
        canvas.drawLine(leftMargin, bottomLineY, viewWidth - rightMargin, bottomLineY, gridPaint);
    }

    public final void initPaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);
        gridPaint.setColor(Color.parseColor("#ffebebeb"));
        gridPaint.setStrokeWidth(2f);
        tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        tickPaint.setColor(Color.parseColor("#ffebebeb"));
        tickPaint.setStrokeWidth(6f);
        columnLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        columnLabelPaint.setColor(Color.parseColor("#ff737373"));
        columnLabelPaint.setTextAlign(Paint.Align.CENTER);
        columnLabelPaint.setTextSize(DensityUtils.dp2px(context, 8f));
        valueLabelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valueLabelPaint.setColor(Color.parseColor("#ff737373"));
        valueLabelPaint.setTextAlign(Paint.Align.CENTER);
        valueLabelPaint.setTextSize(DensityUtils.dp2px(context, 10f));
        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        // barSlotWidth is still 0 here; updateLayout sets the real stroke width and shader.
        barPaint.setStrokeWidth(barSlotWidth);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Styleable index 1 supplies the gradient's first (top) colour and index 0 its second;
        // when an attribute is missing, its default colour is used.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoreTimeColumnarChartView);
        gradientColors[0] = ta.getColor(1, Color.parseColor("#FFFFFFFF"));
        gradientColors[1] = ta.getColor(0, Color.parseColor("#22FFFFFF"));
        ta.recycle();
    }

    public final void updateLayout() {
        float count = data.size() * 1.0f;
        if (count <= 0) {
            return;
        }
        // Each column takes five units (one gap, four bar) plus one trailing gap; 510px of usable
        // width and 10 columns give a 10px gap and 40px bars.
        barWidth = (viewWidth - leftMargin - rightMargin) / (count * 5 + 1);
        barSlotWidth = barWidth * 4;
        baselineY = (int) (viewHeight - labelHeight);
        barPaint.setStrokeWidth(barSlotWidth);
        // Above 15 columns, every third column is labelled. Otherwise every column is labelled.
        if (count > 15) {
            labelInterval = 3;
        } else {
            labelInterval = 1;
        }
        // The gradient is fixed to canvas y from 0 to baselineY, so a bar's colour at a given
        // height on screen does not depend on its value.
        LinearGradient lg = new LinearGradient(0, 0, 0, baselineY, gradientColors, null, Shader.TileMode.MIRROR);
        barPaint.setShader(lg);
    }

    public void setData(List<MoreColumnarData> data) {
        this.data = data;
        // maxValue restarts at 0, so an empty list or only non-positive values leave it at 0 and
        // nothing but the empty view is drawn.
        maxValue = 0;
        String longestStr = "";
        for (MoreColumnarData col : data) {
            if (maxValue < col.getValue()) {
                maxValue = col.getValue();
            }
            String text = col.getText();
            // The longest text by character count is measured; half its width is how far that
            // label, centred on the last bar, reaches past the bar centre, so rightMargin grows to
            // fit it and is never reduced here.
            if (text.length() > longestStr.length()) {
                longestStr = text;
            }
        }
        measuredTextWidth = columnLabelPaint.measureText(longestStr);
        float halfWidth = measuredTextWidth / 2f;
        if (rightMargin < halfWidth) {
            rightMargin = halfWidth;
        }
        // postInvalidate may be called from any thread; the layout is refreshed on the next draw
        // through drawYLabels.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYLabels(canvas);
        drawBaseline(canvas);
        drawBars(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        updateLayout();
    }

    public MoreTimeColumnarChartView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.readAttributes(context, attrs);
        this.initPaints();
    }
}
