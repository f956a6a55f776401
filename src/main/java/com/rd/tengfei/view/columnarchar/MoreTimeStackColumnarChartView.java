/*
 * Draws a stacked bar chart with up to three coloured segments per column, two grid lines (top and
 * half-height) with duration labels in hours or minutes, an axis line with ticks and thinned date
 * labels. setData stores the columns, takes the largest getValue as the scale and widens the right
 * margin for the longest label text before asking for a redraw. onDraw runs drawYLabels first: it
 * formats and measures the labels, moves leftMargin to their width and calls updateLayout.
 * updateLayout sets the bar widths, baselineY, the label step and the segment shaders that
 * drawBaseline and drawStackedBars then read. onSizeChanged stores the size and runs updateLayout
 * as well.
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
import java.util.Locale;

public class MoreTimeStackColumnarChartView extends View {

    /**
     * Static and overwritten by readAttributes for all instances; only barPaint's shader is built
     * from it.
     */
    public static final int[] defaultColors = new int[]{Color.parseColor("#FFFFFFFF"), Color.parseColor("#22FFFFFF")};
    /**
     * Each segment colour pair repeats one colour, so the gradients built from these arrays in
     * updateLayout paint a solid colour.
     */
    public static final int[] segmentOneColors = new int[]{Color.parseColor("#FF9943E2"), Color.parseColor("#FF9943E2")};
    public static final int[] segmentTwoColors = new int[]{Color.parseColor("#FFDC53DC"), Color.parseColor("#FFDC53DC")};
    public static final int[] segmentThreeColors = new int[]{Color.parseColor("#FFFE902D"), Color.parseColor("#FFFE902D")};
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
     * Baseline of the column label text, set by updateLayout to viewHeight minus labelHeight.
     */
    public int baselineY = 0;
    /**
     * Bar stroke width, four times barWidth, which serves as the gap before each bar.
     */
    public float barSlotWidth = 0;
    public float labelWidth = 0;
    public float labelHeight = 0;
    public List<MoreColumnarData> data = new ArrayList<>();
    public int labelInterval = 1;
    /**
     * Largest getValue across the data; drawYLabels treats it as minutes, and 0 suppresses all
     * drawing.
     */
    public int maxValue = 0;
    public float measuredTextWidth = 0;
    public Context context;
    /**
     * Paints for the bottom, middle and top segments, drawn from getValue1, getValue2 and
     * getValue3 in that order.
     */
    public Paint segment1Paint;
    public Paint segment2Paint;
    public Paint segment3Paint;

    public MoreTimeStackColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set before initPaints, which needs context to convert text sizes.
        this.context = context;
        this.readAttributes(context, attrs);
        this.initPaints();
    }

    public final void drawStackedBars(Canvas canvas) {
        if (maxValue <= 0 || data.isEmpty()) {
            return;
        }
        // The usable height is computed once per draw: view height less both vertical paddings,
        // label height and two small paddings.
        float effectiveHeight = viewHeight - verticalPadding * 2;
        effectiveHeight -= labelHeight;
        effectiveHeight -= smallPadding * 2;
        int count = data.size();
        for (int index = 0; index < count; index++) {
            // Bar centre: leftMargin, one gap, half a bar, then one gap-plus-bar step per index.
            float barX = leftMargin + barWidth + (barSlotWidth / 2) + (index * (barSlotWidth + barWidth));
            // Columns whose total getValue is 0 draw no segments but still get their tick and
            // label.
            if (data.get(index).getValue() != 0) {
                // Each segment is scaled by maxValue, the largest getValue, not by the column's
                // own total, so a segment equal to maxValue alone fills effectiveHeight.
                float segmentOneRatio = data.get(index).getValue1() * 1.0f / maxValue;
                float segmentTwoRatio = data.get(index).getValue2() * 1.0f / maxValue;
                float segmentThreeRatio = data.get(index).getValue3() * 1.0f / maxValue;
                float baselineYWithPadding = baselineY - labelHeight - smallPadding * 2;

                float segmentOneTopY = baselineYWithPadding - effectiveHeight * segmentOneRatio;
                canvas.drawLine(barX, baselineYWithPadding, barX, segmentOneTopY, segment1Paint);

                // Each segment starts at the top of the one below, so a column's height is
                // effectiveHeight times the sum of its three ratios; with effectiveHeight 200,
                // maxValue 100 and values 30, 20 and 10 the segments are 60, 40 and 20px and the
                // column reaches 120px.
                float segmentTwoBottomY = segmentOneTopY;
                float segmentTwoTopY = segmentTwoBottomY - effectiveHeight * segmentTwoRatio;
                canvas.drawLine(barX, segmentTwoBottomY, barX, segmentTwoTopY, segment2Paint);

                float segmentThreeBottomY = segmentTwoTopY;
                float segmentThreeTopY = segmentThreeBottomY - effectiveHeight * segmentThreeRatio;
                canvas.drawLine(barX, segmentThreeBottomY, barX, segmentThreeTopY, segment3Paint);
            }
            // The 10px tick is only drawn when bars are wider than twice its 6px stroke.
            if (tickPaint.getStrokeWidth() * 2 < barSlotWidth) {
                float tickBaseY = baselineY - labelHeight - smallPadding;
                canvas.drawLine(barX, tickBaseY, barX, tickBaseY - 10, tickPaint);
            }

            // Labels appear at index 0, at the last index and at each multiple of labelInterval,
            // and a multiple is dropped when the next one would pass the end; with 10 columns and
            // interval 4 the labels are 0, 4 and 9, as 8 + 4 > 9.
            if (index == 0 || (index == count - 1) || (index % labelInterval == 0)) {

                if (index >= count - 1 || (labelInterval + index) <= (count - 1)) {
                    // Every label is the full text with '-' turned into '.'.
                    String dateStr = data.get(index).getText().replace("-", ".");
                    canvas.drawText(dateStr, barX, baselineY, columnLabelPaint);
                }
            }
        }
    }

    public final void drawBaseline(Canvas canvas) {
        if (maxValue <= 0) {
            return;
        }
        float lineY = baselineY - labelHeight - smallPadding;
        float lineEndX = viewWidth - rightMargin;
        canvas.drawLine(leftMargin, lineY, lineEndX, lineY, tickPaint);
    }

    @SuppressLint("DefaultLocale")
    public final void drawYLabels(Canvas canvas) {
        if (maxValue <= 0) {
            return;
        }
        String textTop = "";
        String textBottom = "";
        // From 60 upward the labels are whole hours: 150 gives 2h on top and 1h in the middle,
        // while 90 gives 1h and, since 90/120 floors to 0, a middle label in minutes, 45m.
        if (maxValue >= 60) {
            int topValue = (int) Math.floor(maxValue / 60f);
            int bottomValue = (int) Math.floor(maxValue / 120f);
            textTop = String.format(Locale.ENGLISH, "%d", topValue) + "h";
            textBottom = bottomValue > 0 ? String.format(Locale.ENGLISH, "%d", bottomValue) + "h"
                    : String.format(Locale.ENGLISH, "%d", (int) Math.floor(maxValue / 2f)) + "m";
        } else {
            // Below 60 both labels are minutes, the middle one half the maximum rounded down, so
            // 45 gives 45m and 22m.
            int topValue = maxValue;
            int bottomValue = (int) Math.floor(topValue / 2f);
            textTop = String.format(Locale.ENGLISH, "%d", topValue) + "m";
            textBottom = String.format(Locale.ENGLISH, "%d", bottomValue) + "m";
        }
        // The longer string's bounds set labelWidth and labelHeight, and leftMargin becomes
        // labelWidth so bars start right of the labels.
        String longerText = textTop.length() < textBottom.length() ? textBottom : textTop;
        Rect textBounds = new Rect();
        valueLabelPaint.getTextBounds(longerText, 0, longerText.length(), textBounds);
        labelWidth = textBounds.width();
        labelHeight = textBounds.height();
        leftMargin = labelWidth;
        // Runs on every draw so the bars use the margin just measured; drawBaseline and
        // drawStackedBars depend on it having run first.
        updateLayout();

        // The top line is where a value of maxValue ends; the middle line is at half that height,
        // rounded up.
        float effectiveHeight = viewHeight - verticalPadding * 2;
        effectiveHeight -= labelHeight;
        effectiveHeight -= smallPadding * 2;
        //上面
        float topLineY = baselineY - labelHeight - smallPadding * 2 - effectiveHeight;
        //下面(中间)
        float bottomLineY = baselineY - labelHeight - smallPadding * 2 - (float) Math.ceil(effectiveHeight / 2f);

        float textTopInt = 0;
        float textBottomInt = 0;
        // The labels are parsed back to minutes, each hour counting as 60, to compare them with
        // the values they stand for.
        if (textTop.contains("h")) {
            textTopInt = ValueUtils.parseIntSafe(textTop.replace("h", "")) * 60;
        } else {
            textTopInt = ValueUtils.parseIntSafe(textTop.replace("m", ""));
        }
        if (textBottom.contains("h")) {
            textBottomInt = ValueUtils.parseIntSafe(textBottom.replace("h", "")) * 60;
        } else {
            textBottomInt = ValueUtils.parseIntSafe(textBottom.replace("m", ""));
        }
        // A line whose label is below its true value moves 10px down, one above moves 10px up; for
        // 90 the 1h label (60) is below 90 so the top line drops, while 45m equals 45 and the
        // middle line stays.
        if (textTopInt < maxValue) {
            topLineY = topLineY + 10f;
        } else if (textTopInt > maxValue) {
            topLineY = topLineY - 10f;
        }
        if (textBottomInt < maxValue / 2f) {
            bottomLineY = bottomLineY + 10f;
        } else if (textBottomInt > maxValue / 2f) {
            bottomLineY = bottomLineY - 10f;
        }
        // Labels are drawn with columnLabelPaint, centred at labelWidth/2 and 5px above their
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
        // barSlotWidth is 0 at this point; updateLayout gives all four bar paints their real width
        // and shaders.
        barPaint.setStrokeWidth(barSlotWidth);

        segment1Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segment1Paint.setStrokeCap(Paint.Cap.BUTT);
        segment1Paint.setStrokeWidth(barSlotWidth);

        segment2Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segment2Paint.setStrokeCap(Paint.Cap.BUTT);
        segment2Paint.setStrokeWidth(barSlotWidth);

        segment3Paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        segment3Paint.setStrokeCap(Paint.Cap.BUTT);
        segment3Paint.setStrokeWidth(barSlotWidth);
    }

    public final void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Styleable index 1 supplies defaultColors' first (top) colour and index 0 its second,
        // each falling back to its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoreTimeColumnarChartView);
        defaultColors[0] = ta.getColor(1, Color.parseColor("#FFFFFFFF"));
        defaultColors[1] = ta.getColor(0, Color.parseColor("#22FFFFFF"));
        ta.recycle();
    }

    public final void updateLayout() {
        float count = data.size() * 1.0f;
        if (count <= 0) {
            return;
        }
        // Five units per column (a gap plus a four-unit bar) and one trailing gap: 610px of usable
        // width and 12 columns give a 10px gap and 40px bars.
        barWidth = (viewWidth - leftMargin - rightMargin) / (count * 5 + 1);
        barSlotWidth = barWidth * 4;
        baselineY = (int) (viewHeight - labelHeight);
        barPaint.setStrokeWidth(barSlotWidth);
        segment1Paint.setStrokeWidth(barSlotWidth);
        segment2Paint.setStrokeWidth(barSlotWidth);
        segment3Paint.setStrokeWidth(barSlotWidth);
        // The label step is how many bars the widest label spans, at least 1: a 60px label over
        // 25px bars gives ceil(2.4) = 3, so every third column is labelled.
        labelInterval = Math.max(1, (int) Math.ceil(measuredTextWidth / barSlotWidth));
        LinearGradient lg = new LinearGradient(0, 0, 0, baselineY, defaultColors, null, Shader.TileMode.MIRROR);
        barPaint.setShader(lg);

        LinearGradient lg1 = new LinearGradient(0, 0, 0, baselineY, segmentOneColors, null, Shader.TileMode.MIRROR);
        segment1Paint.setShader(lg1);
        LinearGradient lg2 = new LinearGradient(0, 0, 0, baselineY, segmentTwoColors, null, Shader.TileMode.MIRROR);
        segment2Paint.setShader(lg2);
        LinearGradient lg3 = new LinearGradient(0, 0, 0, baselineY, segmentThreeColors, null, Shader.TileMode.MIRROR);
        segment3Paint.setShader(lg3);
    }

    public void setData(List<MoreColumnarData> data) {
        this.data = data;
        // maxValue restarts at 0; an empty list or only non-positive values keep it there and the
        // chart stays blank.
        maxValue = 0;
        String longestStr = "";
        for (MoreColumnarData col : data) {
            if (maxValue < col.getValue()) {
                maxValue = col.getValue();
            }
            String text = col.getText();
            // The longest text by character count is measured; its width feeds labelInterval in
            // updateLayout, and half of it is how far a label centred on the last bar reaches past
            // it.
            if (text.length() > longestStr.length()) {
                longestStr = text;
            }
        }
        measuredTextWidth = columnLabelPaint.measureText(longestStr);
        float halfWidth = measuredTextWidth / 2f;
        // rightMargin only grows here, so a later list with shorter labels keeps the wider margin.
        if (rightMargin < halfWidth) {
            rightMargin = halfWidth;
        }
        // Safe to call from any thread; the layout itself is refreshed during the next draw.
        postInvalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawYLabels(canvas);
        drawBaseline(canvas);
        drawStackedBars(canvas);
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

    public MoreTimeStackColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.readAttributes(context, attrs);
        this.initPaints();
    }
}
