/*
 * Draws a column chart from a list of MoreColumnarData, with one bar per entry scaled against the
 * largest value. It adds two grid lines labelled with the maximum and half of it, a baseline, and
 * X labels taken from each entry's text. setData stores the list, finds maxValue and the longest
 * text, then requests a redraw, and onSizeChanged records the size. Each onDraw runs drawYAxis
 * first; it measures the Y labels, resets leftPadding and labelHeight and reruns computeBarLayout,
 * so the baseline and bars drawn afterwards use geometry from the same pass.
 */
package com.rd.tengfei.view.columnarchar;

import android.annotation.SuppressLint;
import android.content.Context;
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

import app.util2.DensityUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MoreNumberColumnarChartView extends View {

    public int viewHeight;//控件的高度
    public int viewWidth;//控件的宽度
    public final int labelGap = DensityUtils.dip2px(getContext(), 5);//标注和柱状数之间的位置间距
    public float barWidth = DensityUtils.dip2px(getContext(), 15);
    public float leftPadding = DensityUtils.dip2px(getContext(), 20);//左边的内边距空间,用于显示顶部的标注,防止遮挡
    public float rightPadding = DensityUtils.dip2px(getContext(), 10);//右边的内边距空间，用于绘制X轴的时间标注。
    public final float verticalPadding = DensityUtils.dip2px(getContext(), 10);//上下的内边距,这部分高度用于绘制顶部和底部的标注,防止部分遮挡
    /**
     * Y of the X-label text row, viewHeight minus labelHeight; the baseline and the foot of each
     * bar sit labelHeight plus labelGap above it.
     */
    public int baseY = 0;//基准线的Y坐标
    /**
     * barGap becomes barPaint's stroke width, so it is the drawn thickness of each bar, while
     * barWidth is the empty space between bars.
     */
    public float barGap = 0;

    //渐变颜色
    public static final int[] GRADIENT_COLORS = {Color.parseColor("#FF7B38F4"), Color.parseColor("#FF7B38F4")};

    public Paint gridPaint;//画网格线的画笔
    public Paint baselinePaint;//画基线的画笔
    public TextPaint valuePaint;//画标注的画笔
    public TextPaint labelMeasurePaint;
    public Paint barPaint;//画柱状的画笔
    public float labelWidth = 0;//标注的大小
    public float labelHeight = 0;//标注的大小
    public Context context;
    public int labelStep = 1;
    public List<MoreColumnarData> dataList = new ArrayList<>();//数据源
    public int maxValue = 0;//最大值
    public float maxTextWidth = 0;

    public MoreNumberColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public MoreNumberColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initPaints();
    }


    //初始化固定数值
    public final void initPaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);
        gridPaint.setColor(Color.parseColor("#ffebebeb"));
        gridPaint.setStrokeWidth(2);

        baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baselinePaint.setColor(Color.parseColor("#ffebebeb"));
        baselinePaint.setStrokeWidth(2);

        valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        valuePaint.setColor(Color.parseColor("#ff737373"));
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextSize(DensityUtils.dip2px(context, 8));

        labelMeasurePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        labelMeasurePaint.setColor(Color.parseColor("#ff737373"));
        labelMeasurePaint.setTextAlign(Paint.Align.CENTER);
        labelMeasurePaint.setTextSize(DensityUtils.dip2px(context, 10));

        barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        barPaint.setStrokeCap(Paint.Cap.BUTT);
        // barGap is still 0 here; the real stroke width and the gradient shader are set by
        // computeBarLayout once there is data and a size.
        barPaint.setStrokeWidth(barGap);

    }


    /**
     * 根据数据源和控件大小计算相对应的柱状图的布局参数，同时更新了柱状的画笔
     */
    public final void computeBarLayout() {
        float barNum = dataList.size() * 1.0f;
        if (barNum <= 0) return;
        // The drawable width is split into 5n+1 equal units: each of the n bars takes 4 and n+1
        // one-unit spaces surround them. With a 300 px view, paddings of 20 and 10 and 5 bars,
        // barWidth is 270/26 ≈ 10.4 and barGap ≈ 41.5.
        barWidth = (viewWidth - leftPadding - rightPadding) / (5f * barNum + 1);
        barGap = barWidth * 4;
        baseY = (int) (viewHeight - labelHeight);
        barPaint.setStrokeWidth(barGap);
        // The label step is the widest text divided by barGap, rounded up and at least 1:
        // maxTextWidth 60 with barGap 25 gives ceil(2.4) = 3.
        this.labelStep = Math.max(1, (int) Math.ceil(maxTextWidth / barGap));
        // The gradient spans y 0 to baseY and mirrors beyond it, so a bar's color depends on its
        // height on screen, not on its value.
        LinearGradient rectShader = new LinearGradient(0, 0, 0, baseY, GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        barPaint.setShader(rectShader);
    }

    public void setData(List<MoreColumnarData> dataList) {
        this.dataList = dataList;
        // maxValue restarts at 0, so an empty list leaves it at 0 and every draw method returns
        // without drawing.
        maxValue = 0;
        String longestText = "";
        for (MoreColumnarData data : dataList) {
            if (maxValue < data.getValue()) {
                maxValue = data.getValue();
            }
            String text = data.getText();
            // Longest is judged by character count, not measured width; on a tie the earlier text
            // is kept.
            if (text.length() > longestText.length()) {
                longestText = text;
            }
        }
        maxTextWidth = valuePaint.measureText(longestText);
        float halfTextWidth = maxTextWidth / 2;
        // rightPadding only grows, to half the widest label, leaving room for a centered label at
        // the right end; a later list with shorter text keeps the larger padding.
        if (rightPadding < halfTextWidth) {
            rightPadding = halfTextWidth;
        }
        // Bar layout is not recomputed here; drawYAxis reruns computeBarLayout on the next draw.
        postInvalidate();
    }

    /**
     * 画Y轴
     */
    @SuppressLint("DefaultLocale")
    public final void drawYAxis(Canvas canvas) {
        //如果没有数据则不绘制
        if (maxValue <= 0) return;

        String top, middle;
        //如果最大值大于1000,并且小于10000
        if (maxValue >= 1000 && maxValue < 10000) {
            float topValue = maxValue / 1000f;
            top = String.format(Locale.ENGLISH, "%.1f", topValue) + "k";
            middle = String.format(Locale.ENGLISH, "%.1f", topValue / 2f) + "k";
        } else if (maxValue >= 10000) {
            int topValue = (int) (maxValue / 1000f);
            top = topValue + "k";
            int middleValue = (int) (topValue / 2f);
            middle = middleValue + "k";
        } else {
            top = String.valueOf(maxValue);
            middle = (int) Math.floor(maxValue / 2f) + "";

        }


        //取高度最长的作为标注的最大长度
        String maxText = top.length() < middle.length() ? middle : top;

        //计算标注的高度和长度
        Rect rect = new Rect();
        labelMeasurePaint.getTextBounds(maxText, 0, maxText.length(), rect);
        labelWidth = rect.width();
        labelHeight = rect.height();
        // Y labels are centered at labelWidth / 2, so the plot starts at labelWidth. The text is
        // measured with the larger labelMeasurePaint but drawn with valuePaint.
        leftPadding = labelWidth;
        //左边的内边距随着label的内边距而调整


        computeBarLayout();
        //计算Y轴的高度
        float h = viewHeight - 2f * verticalPadding - labelHeight - (2 * labelGap);
        float halfHeight = (float) Math.ceil(h / 2f);
        // Because baseY is viewHeight - labelHeight, topY works out to 2 * verticalPadding -
        // labelHeight. For example, viewHeight 200, verticalPadding 30, labelHeight 20 and
        // labelGap 15 give h 90, baseY 180 and topY 40.
        float topY = baseY - labelHeight - (2 * labelGap) - h;
        float middleY = baseY - labelHeight - (2 * labelGap) - halfHeight;
        float topV = 0;
        float midV = 0;
        if (top.contains("k")) {
            topV = ValueUtils.parseFloatSafe(top.replace("k", "")) * 1000;
        } else {
            topV = ValueUtils.parseFloatSafe(top);
        }
        if (middle.contains("k")) {
            midV = ValueUtils.parseFloatSafe(middle.replace("k", "")) * 1000;
        } else {
            midV = ValueUtils.parseFloatSafe(middle);
        }
        // The abbreviated labels are parsed back and compared with the exact values. A line whose
        // label understates its value moves 10 px down and one that overstates moves 10 px up. For
        // 12345, the 12000 top and the 6000 middle both move down.
        if (topV < maxValue) {
            topY += 10;
        } else if (topV > maxValue) {
            topY -= 10;
        }

        if (midV < maxValue / 2f) {
            middleY += 10;
        } else if (midV > maxValue / 2f) {
            middleY -= 10;
        }
        //绘制文字
        canvas.drawText(top, labelWidth / 2f, topY, valuePaint);
        canvas.drawText(middle, labelWidth / 2f, middleY, valuePaint);
        //绘制线
        canvas.drawLine(leftPadding, topY, viewWidth - rightPadding, topY, gridPaint);
        canvas.drawLine(leftPadding, middleY, viewWidth - rightPadding, middleY, gridPaint);
    }

    /**
     * 画底部的基线
     */
    public final void drawBaseline(Canvas canvas) {
        //如果没有数据则不绘制
        if (maxValue <= 0) return;

        // Bars start 1 px above this line, which sits labelGap above the label row.
        float top = baseY - labelHeight - labelGap;
        float end = viewWidth - rightPadding;
        canvas.drawLine(leftPadding, top, end, top, baselinePaint);


    }

    /**
     * 画出所有的柱状
     */
    public final void drawBars(Canvas canvas) {
        //没有数据或者数据为空
        if (maxValue <= 0 || dataList.isEmpty()) return;


        int count = dataList.size();

        for (int i = 0; i < count; i++) {
            MoreColumnarData datum = dataList.get(i);
            // Heights scale linearly against maxValue over the plot height, so the largest entry
            // spans all of h; with h 90, half the maximum draws 45 px.
            float scale = datum.getValue() * 1.0f / maxValue;
            float h = viewHeight - 2f * verticalPadding - labelHeight - (2 * labelGap);
            float barHeight = scale * h;

            // startX is the bar's center, since the bar is a line stroked barGap wide: one space,
            // half a bar, then one bar plus one space per index.
            float startX = leftPadding + barWidth + barGap / 2 + (barGap + barWidth) * i;
            float startY = baseY - labelHeight - labelGap - 1;
            float endX = startX;
            float endY = startY - barHeight;
            canvas.drawLine(startX, startY, endX, endY, barPaint);


            if (i == 0 || i == count - 1 || i % labelStep == 0) {
                //绘制文本
                if (i < count - 1 && labelStep + i > count - 1) continue;
                canvas.drawText(datum.getText().replace("-", "."), startX, baseY, valuePaint);
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        // Before the first draw, this uses the initial labelHeight and leftPadding; drawYAxis
        // later replaces them.
        computeBarLayout();


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: drawYAxis sets leftPadding, labelHeight and the bar layout that the next
        // two calls read.
        drawYAxis(canvas);
        drawBaseline(canvas);
        drawBars(canvas);
    }

}
