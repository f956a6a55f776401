/*
 * Four-bar signal strength icon. setSignal turns a raw value into a level from 0 to 4 and redraws,
 * and drawBars paints bar k in the active color when the level exceeds k, otherwise in grey. The
 * bars share one baseline 4 px above the bottom, and each is stepHeight taller than the one
 * before. The width is fixed by totalWidth from init, while the height comes from the parent's
 * measurement.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;

import app.util2.DensityUtils;

public class SignalView extends View {
    public float barWidth;    //线条宽度
    public float barSpacing;   //间距
    public float stepHeight;   //每条线的高度增加
    public float viewHeight = 0;  //控件高度
    public float startOffset;   // 起始偏移
    public float totalWidth = 0; //控件总宽度
    /**
     * One paint is shared by all bars, so each bar's color is set just before its line is drawn.
     */
    public Paint barPaint;
    public int level = 0;
    public int activeColor, inactiveColor;


    public SignalView(Context context) {
        this(context, null);
    }

    public SignalView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void drawBars(Canvas canvas) {

        if (level > 0) {
            barPaint.setColor(activeColor);
        } else barPaint.setColor(inactiveColor);
        // Bar k runs from the baseline up to viewHeight/2 + 6 - k*stepHeight, e.g. height 40 and
        // step 6 give tops at 26, 20, 14 and 8 above a baseline at 36.
        float startY = viewHeight / 2f + 6;
        float startX = startOffset;
        // Bar k sits at x = startOffset + barSpacing*(k+2) + barWidth*k, so neighbouring bar
        // centers are barSpacing + barWidth apart.
        canvas.drawLine(startX + barSpacing * 2, startY, startX + barSpacing * 2, viewHeight - 4, barPaint);

        if (level > 1) {
            barPaint.setColor(activeColor);
        } else barPaint.setColor(inactiveColor);
        canvas.drawLine(startX + barSpacing * 3 + barWidth, startY - stepHeight, startX + barSpacing * 3 + barWidth, viewHeight - 4, barPaint);

        if (level > 2) {
            barPaint.setColor(activeColor);
        } else barPaint.setColor(inactiveColor);
        canvas.drawLine(startX + barSpacing * 4 + barWidth * 2, startY - stepHeight * 2, startX + barSpacing * 4 + barWidth * 2, viewHeight - 4, barPaint);

        if (level > 3) {
            barPaint.setColor(activeColor);
        } else barPaint.setColor(inactiveColor);
        canvas.drawLine(startX + barSpacing * 5 + barWidth * 3, startY - stepHeight * 3, startX + barSpacing * 5 + barWidth * 3, viewHeight - 4, barPaint);

    }

    public final void init(Context context, @Nullable AttributeSet attrs) {

        barWidth = DensityUtils.dp2px(getContext(), 2f);
        barPaint = new Paint();
        barPaint.setColor(getResources().getColor(R.color.colorAccent));
        barPaint.setStrokeWidth(barWidth);
        barPaint.setAntiAlias(true);
        barPaint.setStrokeCap(Paint.Cap.ROUND);

        DensityUtils.dp2px(context, 15f);
        startOffset = DensityUtils.dp2px(context, 0f);
        barSpacing = DensityUtils.dp2px(context, 3f);
        stepHeight = DensityUtils.dp2px(context, 3f);
        // Matches the rightmost bar: with 4 px bars, 6 px spacing and zero offset, the last bar
        // center is at 42 and the width is 46, which leaves room for the round cap.
        totalWidth = startOffset * 2 + barSpacing * 5 + barWidth * 4;

        activeColor = getResources().getColor(R.color.colorAccent);
        inactiveColor = getResources().getColor(R.color.color_d1d1d1);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawBars(canvas);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = getMeasuredHeight();
        // A zero measured height keeps the previous value instead of collapsing the bars.
        if (height > 0) viewHeight = height;

        // The width spec is ignored, and the view always reports totalWidth.
        setMeasuredDimension((int) totalWidth, (int) viewHeight);
    }

    public void setSignal(int signal) {
        // Example: 20 falls in 11..28 and gives level 2, lighting the two shortest bars; 0 still
        // counts as level 1, and only negative values give 0.
        if (signal < 0) {
            this.level = 0;
        } else if (signal <= 10) {
            this.level = 1;
        } else if (signal <= 28) {
            this.level = 2;
        } else if (signal <= 45) {
            this.level = 3;
        } else {
            this.level = 4;
        }
        invalidate();
    }
}
