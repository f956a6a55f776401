/*
 * Draws a compact GPS badge: a rounded background, the label "GPS", and three vertical signal bars
 * to its right that show a level from 0 to 3 in an active or inactive color. initPaints sets the
 * paints, gaps and the whole width once, in the constructor. onMeasure takes only the height from
 * layout. onDraw paints the background, then the label, then the bars, so the text and bars sit on
 * top. setSignal clamps the level and asks for a redraw.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;

import app.util2.DensityUtils;

public class GpsView extends View {
    //  横向内边距
    public float paddingStart;
    //   控件的高度
    public float viewHeight = 0;
    // 控件的宽度
    public float totalWidth = 0;
    //    圆角的半径值
    public float cornerRadius;
    //    文字与信号线、信号线之间的间距
    public float barSpacing;
    //    信号线高度的偏移量
    public float barOffsetY;
    //    信号线的宽度
    public float barStrokeWidth;
    //    标签的宽度
    public float textWidth;
    //  标签文字信息
    public String label;
    //    信号线画笔
    public Paint barPaint;
    //    文本画笔
    public Paint textPaint;
    //    文本的矩形大小
    public Rect textBounds;
    //    点亮颜色
    public int colorActive;
    //    灰色
    public int colorInactive;
    //   信号级别
    public int signalLevel = 0;

    public GpsView(Context context) {
        this(context, null);
    }

    public GpsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GpsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs);
    }

    public final void initPaints(Context context, AttributeSet attrs) {
        //        文本画笔
        textPaint = new Paint();
        textPaint.setColor(getResources().getColor(R.color.color_a1a1a1));
        textPaint.setTextSize(DensityUtils.dpToPx(getContext(), 14));
        textPaint.setAntiAlias(true);
        // The bar stroke width is set before the width sum below uses it, and the same value
        // becomes the bar paint's stroke.
        barStrokeWidth = DensityUtils.dpToPx(getContext(), 3);

//        信号线画笔
        barPaint = new Paint();
        barPaint.setColor(getResources().getColor(R.color.color_a1a1a1));
        barPaint.setStrokeWidth(barStrokeWidth);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

//        文本赋值
        label = "GPS";
        textBounds = new Rect();
        // These bounds of the label at the chosen text size drive both the width sum and the
        // vertical placement of the text and bars.
        textPaint.getTextBounds(label, 0, label.length(), textBounds);

//        记录标签的宽度
        textWidth = textBounds.width();
//        设置其他值和颜色信息
        cornerRadius = DensityUtils.dpToPx(context, 15);
        // paddingStart is counted twice in the width sum below: once left of the label and once
        // right of the last bar.
        paddingStart = DensityUtils.dpToPx(context, 15);
//        文字与信号线、信号线之间的间距
        barSpacing = DensityUtils.dpToPx(context, 4);
//        信号线高度的偏移量
        barOffsetY = DensityUtils.dpToPx(context, 3);
//        计算控件的宽度
        totalWidth = paddingStart * 2 + textWidth + barSpacing * 4 + barStrokeWidth * 2;

        colorActive = getResources().getColor(R.color.colorAccent);
        colorInactive = getResources().getColor(R.color.color_4da1a1a1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
//        画圆角矩形背景
        drawBackground(canvas);
//        绘制标签文字
        drawLabel(canvas);
//        绘制三条信号线
        drawSignalBars(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredHeight = getMeasuredHeight();
        if (measuredHeight > 0) {
            viewHeight = measuredHeight;
        }
        // The width ignores widthMeasureSpec and is always totalWidth. The height keeps the last
        // positive measured value, so a 0 from super leaves viewHeight unchanged (0 before the
        // first positive one). Both are truncated to whole pixels.
        setMeasuredDimension((int) totalWidth, (int) viewHeight);
    }

    /**
     * 绘制圆角矩形背景
     */
    public final void drawBackground(Canvas canvas) {
//        画笔，抗锯齿
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
//        画笔混合模式 SRC_IN
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // A new Paint and draw filter are built on every draw. The round rectangle spans the whole
        // totalWidth by viewHeight box, with cornerRadius on each corner.
        paint.setColor(Color.WHITE);
//        抗锯齿，FILTER_BITMAP_FLAG，这两个宏可以选择设置。
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
//        圆角矩形大小
        RectF roundRect = new RectF(0, 0, totalWidth, viewHeight);
//        画圆角矩形
        canvas.drawRoundRect(roundRect, cornerRadius, cornerRadius, paint);
    }

    /**
     * 绘制标签
     */
    public final void drawLabel(Canvas canvas) {
        // The baseline sits at half the view height plus half the text-bounds height, which puts
        // the text box's middle at the view's middle when its bounds end at the baseline.
        canvas.drawText(label, paddingStart, viewHeight / 2 + (Math.abs(textBounds.bottom - textBounds.top)) / 2.0F, textPaint);
    }

    /**
     * 根据信号强度绘制三条信号线
     */
    public final void drawSignalBars(Canvas canvas) {
        //        第一个线
        if (signalLevel > 0) {
            // Bar n is lit when signalLevel is at least n; for example, level 2 lights the first
            // two bars and leaves the third inactive.
            barPaint.setColor(colorActive);
        } else {
            barPaint.setColor(colorInactive);
        }
        // All three bars share the same bottom y, center + half text height − 4. Their tops start
        // at center − half text height − 6 and are lowered by 2, 1 and 0 times barOffsetY, so the
        // bars rise from left to right. The 6 and the 4 are raw pixels and are not scaled.
        canvas.drawLine(paddingStart + textWidth + barSpacing * 2, viewHeight / 2 - (Math.abs(textBounds.bottom - textBounds.top)) / 2.0F - 6 + barOffsetY * 2, paddingStart + textWidth + barSpacing * 2, viewHeight / 2 + (Math.abs(textBounds.bottom - textBounds.top)) / 2.0F - 4, barPaint);
        //        第二个线
        if (signalLevel > 1) {
            barPaint.setColor(colorActive);
        } else {
            barPaint.setColor(colorInactive);
        }
        canvas.drawLine(paddingStart + textWidth + barSpacing * 3 + barStrokeWidth, viewHeight / 2 - (Math.abs(textBounds.bottom - textBounds.top)) / 2.0F - 6 + barOffsetY, paddingStart + textWidth + barSpacing * 3 + barStrokeWidth, viewHeight / 2 + (Math.abs(textBounds.bottom - textBounds.top)) / 2.0F - 4, barPaint);
        //        第三个线
        if (signalLevel > 2) {
            barPaint.setColor(colorActive);
        } else {
            barPaint.setColor(colorInactive);
        }
        // Here x is paddingStart + textWidth + 4 gaps + 2 strokes, which equals totalWidth −
        // paddingStart, so the third bar's center line keeps the same padding on the right as the
        // label has on the left.
        canvas.drawLine(paddingStart + textWidth + barSpacing * 4 + barStrokeWidth * 2, viewHeight / 2 - (Math.abs(textBounds.bottom - textBounds.top)) / 2.0F - 6, paddingStart + textWidth + barSpacing * 4 + barStrokeWidth * 2, viewHeight / 2 + (Math.abs(textBounds.bottom - textBounds.top)) / 2.0F - 4, barPaint);
    }

    /**
     * 设置信号强度（限制在0~3之间）
     */
    public void setSignal(int level) {
        // Out-of-range levels are clamped: for example, −2 becomes 0 and 5 becomes 3.
        if (level < 0) {
            signalLevel = 0;
        } else {
            signalLevel = Math.min(level, 3);
        }
        invalidate(); // 触发重绘
    }
}
