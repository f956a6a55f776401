/*
 * Draws a ring-shaped progress indicator with an optional icon near the top, a centered value text
 * and a unit label near the bottom. Styled attributes, plus fixed text and stroke sizes, are read
 * once during construction and turned into paints. onMeasure then sizes the arc bounds from the
 * view dimensions, and onDraw paints the ring, the icon and the text in that order. Progress is
 * stored as a sweep angle derived from a percentage, and each setter updates its stored value and
 * the matching paint, then invalidates so the view redraws.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.rd.maxtop.mtwear.R;

import app.util2.DensityUtils;
import app.util2.ValueUtils;

public class CircleProgressView extends View {

    public RectF arcRect;
    public String progressText;
    public Paint bgPaint;
    public Paint progressPaint;
    public Paint bitmapPaint;
    public Paint textPaint;
    public int bgColor;
    public int progressColor;
    public int progressBgColor;
    public float sweepAngle;
    public Drawable icon;
    public String unit;
    public float unitTextSize;
    public float textSize;
    public boolean showIcon;
    public boolean showUnit;

    public float initialProgress;

    public float viewWidth, viewHeight;

    public float strokeWidth;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Values are read by index within the styleable. Missing colors fall back to the app
            // colors: color_de7f26 for the background arc, and white for both the progress arc and
            // the text.
            TypedArray a = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.CircleProgressView);
            bgColor = a.getColor(0, getResources().getColor(R.color.color_de7f26));
            progressBgColor = a.getColor(1, getResources().getColor(R.color.white));
            progressColor = a.getColor(2, getResources().getColor(R.color.white));
            progressText = a.getString(7);
            showIcon = a.getBoolean(5, true);
            showUnit = a.getBoolean(6, true);
            initialProgress = a.getFloat(3, 0);

            icon = a.getDrawable(4);

            unit = a.getString(9);
            unitTextSize = a.getDimension(8, DensityUtils.sp2px(context, 20));

            a.recycle();
        }
        // These sizes apply whether or not attributes were given. Without attributes the colors
        // stay 0, which is transparent, showIcon and showUnit stay false, and the icon stays null.
        textSize = DensityUtils.sp2px(getContext(), 26);
        // This 16dp stroke also sets the arc inset, the icon's top offset (two strokes) and the
        // unit's distance from the bottom (three strokes).
        strokeWidth = DensityUtils.dp2px(getContext(), 16);

        bgPaint = new Paint();
        bgPaint.setColor(bgColor);
        bgPaint.setStrokeWidth(strokeWidth);
        bgPaint.setAntiAlias(true);
        bgPaint.setStyle(Paint.Style.STROKE);
        progressPaint = new Paint();
        progressPaint.setColor(progressBgColor);
        progressPaint.setStrokeWidth(strokeWidth);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        textPaint = new Paint();
        textPaint.setColor(progressColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);

        // The starting progress becomes the starting sweep, e.g. an initialProgress of 25 gives 90
        // degrees.
        updateSweepAngle(initialProgress);
    }

    // Converts a percentage (0-100) into an arc angle in degrees.
    public final void updateSweepAngle(float progress) {
        // The value is not clamped. For example, 75 gives 270 degrees and 50 gives 180.
        this.sweepAngle = progress / 100f * 360f;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The ring is drawn first so that the icon and text appear on top of it.
        super.onDraw(canvas);
        drawProgressArc(canvas);
        drawIcon(canvas);
        drawText(canvas);
    }

    public final void drawText(Canvas canvas) {
        // When the text is empty, nothing is drawn at all, and the unit is skipped with it.
        if (ValueUtils.isEmptyString(progressText)) return;
        Rect rect = new Rect();
        // The typeface and size are restored on every draw because the unit step below switches
        // this shared paint to the unit style.
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setTextSize(textSize);
        float textWidth = textPaint.measureText(progressText);
        textPaint.getTextBounds(progressText, 0, progressText.length() - 1, rect);
        // With an icon, the baseline sits two thirds of textSize below center instead of one
        // third. For example, with a height of 200 and a textSize of 78px, the baseline is at 152
        // rather than 126.
        if (showIcon) {
            canvas.drawText(
                    progressText,
                    (viewWidth - textWidth) / 2,
                    viewHeight / 2f + 2f * textSize / 3f,
                    textPaint
            );
        } else {
            canvas.drawText(
                    progressText,
                    (viewWidth - textWidth) / 2,
                    viewHeight / 2f + textSize / 3f,
                    textPaint
            );
        }
        // The unit is drawn only when it is enabled and non-empty.
        if (!showUnit || ValueUtils.isEmptyString(unit)) return;
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(unitTextSize);
        // The unit's glyph height lifts its baseline above the bottom by that height plus three
        // strokes. For example, height 200, stroke 48 and glyph 30 give a baseline of 200 - 144 -
        // 30 = 26.
        textPaint.getTextBounds(unit, 0, unit.length(), rect);
        float unitWidth = textPaint.measureText(unit);
        canvas.drawText(unit,
                (viewWidth - unitWidth) / 2,
                viewHeight - 3 * strokeWidth - (rect.bottom - rect.top),
                textPaint
        );

    }

    // Arcs start at the bottom (90 degrees): the progress part first, the remainder after it.
    public final void drawProgressArc(Canvas canvas) {
        // arcRect stays null until the first measure pass, so no ring is drawn before layout.
        if (arcRect == null) return;
        // At a sweep of 90, the background arc starts at 180 degrees and runs 270 degrees, and the
        // progress arc covers 90 to 180.
        canvas.drawArc(arcRect, sweepAngle + 90F, 360f - sweepAngle, false, bgPaint);
        canvas.drawArc(arcRect, 90F, sweepAngle, false, progressPaint);
    }


    public final void drawIcon(Canvas canvas) {
        // The icon is drawn only when it is enabled and present. Either way it is centered
        // horizontally with its top two stroke widths down.
        if (!showIcon) return;
        if (icon == null) return;
        // Drawables other than BitmapDrawable are drawn at their intrinsic size in the same place.
        if (!(icon instanceof BitmapDrawable)) {
            int left = (getWidth() - icon.getIntrinsicWidth()) / 2;
            int top = (int) (strokeWidth * 2);
            icon.setBounds(left, top, left + icon.getIntrinsicWidth(), top + icon.getIntrinsicHeight());
            icon.draw(canvas);
            return;
        }
        // Bitmaps are drawn at their pixel size, with the whole bitmap mapped to a same-sized
        // destination rectangle.
        Bitmap bitmap = ((BitmapDrawable) icon).getBitmap();

        RectF rect = new RectF();
        rect.top = strokeWidth * 2;
        rect.left = (getWidth() - bitmap.getWidth()) / 2f;
        rect.right = rect.left + bitmap.getWidth();
        rect.bottom = rect.top + bitmap.getHeight();

        Rect srcRect = new Rect();
        srcRect.left = 0;
        srcRect.top = 0;
        srcRect.right = bitmap.getWidth();
        srcRect.bottom = bitmap.getHeight();

        canvas.drawBitmap(bitmap, srcRect, rect, bitmapPaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The raw spec sizes are used, not the measured dimensions, and the arc is recomputed on
        // every measure pass.
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        arcRect = new RectF();
        // The inset is one full stroke width on each side, so the centered stroke's outer edge
        // sits half a stroke inside the view edge.
        arcRect.top = strokeWidth;
        arcRect.left = strokeWidth;
        arcRect.right = viewWidth - strokeWidth;
        arcRect.bottom = viewHeight - strokeWidth;
    }


    /**
     * The paints are built once, so each color setter must update its paint as well as the field.
     */
    public void setColorBg(int color) {
        this.bgColor = color;
        bgPaint.setColor(color);
        invalidate();
    }

    /**
     * The argument is a percentage, converted the same way as initialProgress.
     */
    public void setCurrentProgress(float progress) {
        updateSweepAngle(progress);
        invalidate();
    }

    /**
     * This text is the centered value string. Setting null or empty hides both the value and the
     * unit.
     */
    public void setProgress(String text) {
        progressText = text;
        invalidate();
    }

    /**
     * This color is applied to the progress arc's paint.
     */
    public void setProgressBg(int color) {
        this.progressBgColor = color;
        progressPaint.setColor(color);
        invalidate();
    }

    /**
     * This color goes to the text paint, so it colors both the value and the unit.
     */
    public void setProgressColor(int color) {
        this.progressColor = color;
        textPaint.setColor(color);
        invalidate();
    }


    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        invalidate();
    }

    public void setShowUnit(boolean showUnit) {
        this.showUnit = showUnit;
        invalidate();
    }


    public void setUnit(String unit) {
        this.unit = unit;
        invalidate();
    }
}
