/*
 * A button-like bar that fills from left to right with progress. onDraw paints a rounded
 * background, then the progress width clipped to the same rounded shape, then centered text: the
 * percentage while loading, otherwise centerText. start() disables clicks and resets to 0, and
 * complete() re-enables them and sets 100. Text sizes are measured whenever the text changes and
 * cached for onDraw, and the view size is captured in onMeasure.
 */
package com.rd.tengfei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rd.tengfei.bdnotification.R;

public class ProgressButton extends View {
    /**
     * Scratch rect shared by every text measurement; the results are copied into the width and
     * height fields.
     */
    public Rect textBounds;
    public Paint backgroundPaint, progressPaint, textPaint;
    public RectF bounds;
    public int backgroundColor = Color.GRAY;
    public int progressColor = Color.GREEN;
    public int textColor = Color.WHITE;
    public String progressText = "0%";
    public String centerText = "";
    public int cornerRadius = 0;

    public int maxProgress = 100;

    public int progress = 0;
    /**
     * Pixels; stays 0 unless the attributes set it.
     */
    public int textSize = 0;

    /**
     * Updated in onMeasure and used as the drawing area.
     */
    public float viewWidth = 0;
    public float viewHeight = 0;
    public float centerTextWidth = 0;
    public float centerTextHeight = 0;
    public float progressTextWidth = 0;
    public float progressTextHeight = 0;
    //是否加载
    public boolean isLoading = false;

    public ProgressButton(Context context) {
        this(context, null, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Indices: 0 background, 1 progress color, 2 max, 3 progress, 4 corner radius, 5
            // center text, 6 text color, 7 text size with a 20 px default.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);
            backgroundColor = typedArray.getColor(0, Color.GRAY);
            progressColor = typedArray.getColor(1, Color.GREEN);
            textColor = typedArray.getColor(6, Color.WHITE);
            textSize = typedArray.getDimensionPixelSize(7, 20);

            cornerRadius = typedArray.getDimensionPixelSize(4, 0);

            maxProgress = typedArray.getInt(2, 100);
            progress = typedArray.getInt(3, 0);

            // Keeps the empty default when the attribute is absent.
            if (typedArray.hasValue(5)) {
                centerText = typedArray.getString(5);
            }
            typedArray.recycle();
        }
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(backgroundColor);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(progressColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textBounds = new Rect();
        // 预处理定义时必须的参数，如：文字长宽
        if (!TextUtils.isEmpty(centerText)) {
            textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
            centerTextWidth = textBounds.width();
            centerTextHeight = textBounds.height();
        }
    }

    /**
     * 完成回调
     */
    public void complete() {
        setClickable(true);

        isLoading = false;
        // setProgress clamps to maxProgress, so with a max of 50 this shows 50%.
        setProgress(100);
    }

    /**
     * 开始回调
     */
    public void start() {
        setClickable(false);
        isLoading = true;
        progress = 0;
        setProgress(0);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);
        // 绘制背景
        bounds = new RectF(0, 0, viewWidth, viewHeight);
        // Drawn before the progress so the fill sits on top.
        canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, backgroundPaint);

        // 创建一个剪切矩形
        Path clipPath = new Path();
        clipPath.reset();
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);

        // 绘制进度
        Path progressPath = new Path();
        progressPath.reset();
        // The fill width grows with progress / maxProgress, e.g. a 300 px view at 40 of 100 gives
        // 120 px.
        float progressWidth = viewWidth * ((progress * 1.0f) / maxProgress);
        bounds = new RectF(0, 0, progressWidth, viewHeight);
        progressPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CCW);
        // Intersecting with the full rounded shape keeps the fill inside the background's rounded
        // outline.
        progressPath.op(clipPath, Path.Op.INTERSECT);
        canvas.drawPath(progressPath, progressPaint);

        // x starts half the cached text width left of center, and the baseline sits half the text
        // height below center, roughly centering the glyphs.
        if (isLoading) {
            // 绘制文字（在中心位置）
            canvas.drawText(progressText, viewWidth / 2 - progressTextWidth / 2, viewHeight / 2 + progressTextHeight / 2, textPaint);
        } else {
            // 绘制文字（在中心位置）
            canvas.drawText(centerText, viewWidth / 2 - centerTextWidth / 2, viewHeight / 2 + centerTextHeight / 2, textPaint);
        }
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Zero specs, meaning UNSPECIFIED with no size, leave the previous size in place.
        if (widthMeasureSpec != 0 && heightMeasureSpec != 0) {
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
        }
    }

    /**
     * Empty or null text skips measuring and keeps the previously cached width and height.
     */
    public void setCenterText(String text) {
        centerText = text;
        // 预处理定义时必须的参数，如：文字长宽
        if (!TextUtils.isEmpty(centerText)) {
            textPaint.getTextBounds(centerText, 0, centerText.length(), textBounds);
            centerTextWidth = textBounds.width();
            centerTextHeight = textBounds.height();
        }
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps to 0..maxProgress, e.g. -5 gives 0 and 150 gives 100 with the default max.
        this.progress = Math.max(progress, 0);
        this.progress = progress > maxProgress ? maxProgress : this.progress;

        // The label is the clamped value with a percent sign, not a share of maxProgress; with max
        // 200 and progress 50 it reads 50% while the bar is a quarter full.
        progressText = this.progress + "%";
        // 预处理定义时必须的参数，如：文字长宽
        if (!TextUtils.isEmpty(progressText)) {
            textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
            progressTextWidth = textBounds.width();
            progressTextHeight = textBounds.height();
        }

        // 重新绘制视图
        invalidate();
    }

}
