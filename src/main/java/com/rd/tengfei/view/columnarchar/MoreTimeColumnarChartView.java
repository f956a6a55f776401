/*
 * Draws a column chart of MoreColumnarData entries with bars scaled against maxValue, two grid
 * lines with time labels, and a thick baseline. It adds a tick under each bar when bars are wide
 * enough, plus X labels from the entry text. dataList and maxValue are public fields, and nothing
 * here derives maxValue from the list, so whoever fills dataList sets maxValue too; while it stays
 * 0 nothing is drawn. The bar gradient colors can come from XML attributes. Each onDraw runs
 * drawYAxis first, which measures labels and reruns computeBarLayout before the baseline and bars
 * are drawn.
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

/**
 * Bar chart of minute values; Y labels are whole hours ("h") from 60 upward (a middle label under
 * one hour stays in minutes), otherwise minutes ("m").
 */
public class MoreTimeColumnarChartView extends View {

    public int viewHeight;//控件的高度
    public int viewWidth;//控件的宽度
    public final int labelGap = DensityUtils.dip2px(getContext(), 5);//标注和柱状数之间的位置间距
    public float barWidth = DensityUtils.dip2px(getContext(), 15);
    public float leftPadding = DensityUtils.dip2px(getContext(), 20);//左边的内边距空间,用于显示顶部的标注,防止遮挡
    public float rightPadding = DensityUtils.dip2px(getContext(), 10);//右边的内边距空间，用于绘制X轴的时间标注。
    public final float verticalPadding = DensityUtils.dip2px(getContext(), 10);//上下的内边距,这部分高度用于绘制顶部和底部的标注,防止部分遮挡
    public int baseY = 0;//基准线的Y坐标
    /**
     * barGap becomes barPaint's stroke width, so it is the drawn thickness of each bar, while
     * barWidth is the empty space between bars.
     */
    public float barGap = 0;

    //渐变颜色
    public static final int[] GRADIENT_COLORS = {Color.parseColor("#FFFFFFFF"), Color.parseColor("#22FFFFFF")};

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
    /**
     * An entry equal to maxValue fills the whole plot height; larger entries draw past the top
     * grid line.
     */
    public int maxValue = 0;//最大值

    public MoreTimeColumnarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        loadAttributes(context, attrs);
        initPaints();
    }


    public MoreTimeColumnarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        loadAttributes(context, attrs);
        initPaints();
    }

    /**
     * 加载自定义属性
     */
    public final void loadAttributes(Context context, AttributeSet attrs) {
        // GRADIENT_COLORS is static, so colors read here apply to every instance of this class. A
        // view built with null attrs keeps whatever colors were last loaded.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MoreTimeColumnarChartView);
            // Attribute index 1 sets the gradient color at y 0 and index 0 the color at baseY,
            // with the given defaults when an attribute is unset.
            GRADIENT_COLORS[0] = ta.getColor(1, Color.parseColor("#FFFFFFFF"));
            GRADIENT_COLORS[1] = ta.getColor(0, Color.parseColor("#22FFFFFF"));
            ta.recycle();
        }
    }

    //初始化固定数值
    public final void initPaints() {
        gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        gridPaint.setStrokeCap(Paint.Cap.BUTT);
        gridPaint.setColor(Color.parseColor("#ffebebeb"));
        gridPaint.setStrokeWidth(2);

        baselinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        baselinePaint.setColor(Color.parseColor("#ffebebeb"));
        // The baseline is three times as thick as the grid lines, and drawBars also uses this
        // paint for the per-bar ticks.
        baselinePaint.setStrokeWidth(6);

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
        // barGap is still 0 here; computeBarLayout sets the real width and the shader.
        barPaint.setStrokeWidth(barGap);

    }


    /**
     * 根据数据源和控件大小计算相对应的柱状图的布局参数，同时更新了柱状的画笔
     */
    public final void computeBarLayout() {
        float barNum = dataList.size() * 1.0f;
        if (barNum <= 0) return;
        // The drawable width is split into 5n+1 units, 4 per bar and 1 per space. With 20 bars
        // over 330 px, barWidth is 330/101 ≈ 3.3 and barGap ≈ 13.1.
        barWidth = (viewWidth - leftPadding - rightPadding) / (5 * barNum + 1);
        barGap = barWidth * 4;
        baseY = (int) (viewHeight - labelHeight);
        barPaint.setStrokeWidth(barGap);
        // Above 15 bars only every third label is drawn; otherwise every label is drawn.
        if (barNum > 15) {
            labelStep = 3;
        } else {
            labelStep = 1;
        }
        LinearGradient rectShader = new LinearGradient(0, 0, 0, baseY, GRADIENT_COLORS, null, Shader.TileMode.MIRROR);
        barPaint.setShader(rectShader);
    }


    /**
     * 画Y轴
     */
    @SuppressLint("DefaultLocale")
    public final void drawYAxis(Canvas canvas) {
        //如果没有数据则不绘制
        if (maxValue <= 0) return;

        String top = "", middle = "";
        //最大值不少于60分钟时以小时为单位
        if (maxValue >= 60) {
            int topValue = (int) Math.floor(maxValue / 60f);
            int midValue = (int) Math.floor(maxValue / 120f);
            top = String.format(Locale.ENGLISH, "%d", topValue) + "h";
            if (midValue > 0) {
                middle = String.format(Locale.ENGLISH, "%d", midValue) + "h";
            } else {
                middle = String.format(Locale.ENGLISH, "%d", (int) Math.floor(maxValue / 2f)) + "m";
            }
        } else {
            int minValue = maxValue;
            int midValue = (int) Math.floor(maxValue / 2f);
            // Below 3 minutes the labels are fixed at "2m" and "1m", so a maximum of 1 still gets
            // two distinct labels; both lines then move 10 px up because their values exceed the
            // maximum and its half.
            if (maxValue <= 2) {
                minValue = 2;
                midValue = 1;
            }

            top = String.format(Locale.ENGLISH, "%d", minValue) + "m";
            middle = String.format(Locale.ENGLISH, "%d", midValue) + "m";
        }


        //取高度最长的作为标注的最大长度
        String maxText = top.length() < middle.length() ? middle : top;

        //计算标注的高度和长度
        Rect rect = new Rect();
        labelMeasurePaint.getTextBounds(maxText, 0, maxText.length(), rect);
        labelWidth = rect.width();
        labelHeight = rect.height();
        // Y labels are centered at labelWidth / 2, so the plot begins at labelWidth, replacing the
        // initial padding on every draw with data.
        leftPadding = labelWidth;
        //左边的内边距随着label的内边距而调整


        computeBarLayout();


        //计算Y轴的高度
        float h = viewHeight - 2f * verticalPadding - labelHeight - (2 * labelGap);
        float halfHeight = (float) Math.ceil(h / 2f);
        // topY works out to 2 * verticalPadding - labelHeight. With viewHeight 200,
        // verticalPadding 30, labelHeight 20 and labelGap 15, h is 90, baseY 180, topY 40 and
        // middleY 85.
        float topY = baseY - labelHeight - (2 * labelGap) - h;
        float middleY = baseY - labelHeight - (2 * labelGap) - halfHeight;
        float topV = 0;
        float midV = 0;
        // Labels are parsed back to minutes, so "2h" becomes 120 and "45m" stays 45.
        if (top.contains("h")) {
            topV = ValueUtils.parseIntSafe(top.replace("h", "")) * 60;
        } else {
            topV = ValueUtils.parseIntSafe(top.replace("m", ""));
        }

        if (middle.contains("h")) {
            midV = ValueUtils.parseIntSafe(middle.replace("h", "")) * 60;
        } else {
            midV = ValueUtils.parseIntSafe(middle.replace("m", ""));
        }
        // A line moves 10 px down when its label is below the exact value and 10 px up when above.
        // For 150, the 120-minute top and the 60-minute middle both move down.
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
        canvas.drawText(top, labelWidth / 2f, topY - 5, valuePaint);
        canvas.drawText(middle, labelWidth / 2f, middleY - 5, valuePaint);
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

        // This puts the baseline labelGap below the point where bars start.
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
            float scale = datum.getValue() * 1.0f / maxValue;
            float plotHeight = viewHeight - 2f * verticalPadding - labelHeight - (2 * labelGap);
            // Bars start at baseY - labelHeight - 2 * labelGap, so a bar equal to maxValue ends
            // exactly at topY before its 10 px adjustment.
            float barHeight = scale * plotHeight;


            // startX is the bar's center: one space, half a bar, then one bar plus one space per
            // index.
            float startX = leftPadding + barWidth + barGap / 2 + (barGap + barWidth) * i;
            float startY = baseY - labelHeight - (2 * labelGap);
            float endX = startX;
            float endY = startY - barHeight;
            canvas.drawLine(startX, startY, endX, endY, barPaint);

            // Ticks are drawn only when the bar is wider than twice the baseline stroke, that is
            // when barGap exceeds 12 px. Each tick rises 10 px from the baseline under the bar's
            // center.
            if (baselinePaint.getStrokeWidth() * 2 < barGap) {
                startY = baseY - labelHeight - labelGap;
                endY = startY - 10;
                canvas.drawLine(startX, startY, endX, endY, baselinePaint);
            }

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
        computeBarLayout();


    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Order matters: drawYAxis sets leftPadding, labelHeight and the bar layout used by the
        // next two calls.
        drawYAxis(canvas);
        drawBaseline(canvas);
        drawBars(canvas);
    }

}
