/*
 * Draws an image that can carry a small text mark in its lower-right corner and can keep a fixed
 * width-to-height ratio. The parent constructor builds the image processor first, then this
 * class's init reads the mark settings from the NightMode styleable. onDraw paints the drawable
 * for the current mode, then sizes the mark with resetMarkBounds and draws its background and text
 * in the current mode's colors.
 */
package com.amap.api.navi.view.nightmode;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.amap.api.navi.R;

public class NightModeRadioImageView extends NightModeImageView {

    /*mark的文字*/
    private CharSequence markText;
    /*白天模式下mark的背景*/
    public Drawable dayModeMarkBackGround;
    /*黑夜模式下mark的背景*/
    public Drawable nightModeMarkBackGround;
    /*mark的区域*/
    private Rect markRect;
    /*用来绘制mark的笔*/
    private Paint mTextPaint;
    /*mark的字体大小*/
    private float textSize = 15;
    /*mark字体黑夜模式下颜色*/
    private ColorStateList nightModeTextColor;
    /*mark字体白天模式下颜色*/
    private ColorStateList dayModeTextColor;

    /**
     * Ratio terms used by onMeasure. They apply only when both are above zero, so the 0 defaults
     * leave measuring unchanged.
     */
    public float wScale = 0f;
    public float hScale = 0f;

    public NightModeRadioImageView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public NightModeRadioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public NightModeRadioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Without XML attributes nothing is parsed, so markText and mTextPaint stay null and
        // onDraw skips the mark.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs,
                    R.styleable.NightMode, defStyle, 0);
            parseAttrs(a);
            a.recycle();
        }
    }

    /**
     * Places the mark in the bottom-right corner, padded by textSize. For a 200x100 view with
     * textSize 36 and text 40 wide, the rect is left 124, top 46, right 200, bottom 100.
     */
    private void resetMarkBounds() {
        //mark绘制的宽度
        float markWidth = mTextPaint.measureText(markText, 0, markText.length());
        //生成一个非null的rect
        if (markRect == null) {
            markRect = new Rect();
        }
        //确定mark的左边
        markRect.left = (int) (getWidth() - markWidth - textSize);
        //确定mark的上边
        markRect.top = (int) (getHeight() - textSize - textSize / 2);
        //确定mark的右边
        markRect.right = getWidth();
        //确定mark的下边
        markRect.bottom = getHeight();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (attrProcessor == null) {
            return;
        }

        // After super has drawn, the processor's drawable for the current mode is drawn on top,
        // using whatever bounds it already has, placed with the same padding and image matrix.
        Drawable currentDrawable;
        if (attrProcessor.isNightMode()) {
            currentDrawable = attrProcessor.getNightModeDrawable();
        } else {
            currentDrawable = attrProcessor.getDayModeDrawable();
        }

        if (currentDrawable != null) {
            // restoreToCount undoes the translate and the matrix, so the mark below is drawn in
            // plain view coordinates.
            int saveCount = canvas.save();
            canvas.translate(getScrollX() + getPaddingLeft(), getScrollY() + getPaddingTop());
            canvas.concat(getImageMatrix());
            currentDrawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }

        if (markText != null && mTextPaint != null) {
            resetMarkBounds();
            int[] stateSet = getDrawableState();

            // The background is drawn only while the view is selected. In night mode with no night
            // background, the day background is used instead.
            if (isSelected()) {
                //重新绘制选中状态下图片的背景
                if (attrProcessor.isNightMode() && nightModeMarkBackGround != null) {
                    nightModeMarkBackGround.setBounds(markRect);
                    nightModeMarkBackGround.setState(stateSet);
                    nightModeMarkBackGround.draw(canvas);
                } else if (dayModeMarkBackGround != null) {
                    dayModeMarkBackGround.setBounds(markRect);
                    dayModeMarkBackGround.setState(stateSet);
                    dayModeMarkBackGround.draw(canvas);
                }
            }

            // Text color falls back the same way. If neither color is set, the paint keeps its
            // current color.
            if (attrProcessor.isNightMode() && nightModeTextColor != null) {
                int color = nightModeTextColor.getColorForState(stateSet, 0);
                mTextPaint.setColor(color);
            } else if (dayModeTextColor != null) {
                int color = dayModeTextColor.getColorForState(stateSet, 0);
                mTextPaint.setColor(color);
            }

            Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();

            float fontTotalHeight = fontMetrics.bottom - fontMetrics.top;
            // This centers the text vertically. With top -38 and bottom 10, the total is 48 and
            // offY is 24 - 10 = 14, so a centerY of 73 gives baseline 87.
            float offY = fontTotalHeight / 2 - fontMetrics.bottom;
            float baseline = markRect.centerY() + offY;

            //绘制文字
            canvas.drawText(markText.toString(), markRect.left + textSize / 2, baseline, mTextPaint);
        }
    }

    /**
     * 设置宽高比例
     */
    public void setScale(float wScale, float hScale) {
        this.wScale = wScale;
        this.hScale = hScale;
        requestLayout();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (wScale > 0f && hScale > 0f) {
            int widthSize = MeasureSpec.getSize(widthMeasureSpec);
            // Height follows width. A width of 300 with wScale 4 and hScale 3 gives a height of
            // 225, and both sizes are forced to EXACTLY.
            int heightSize = (int) (widthSize * hScale / wScale);
            super.onMeasure(MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * 解析各个attribute
     */
    public void parseAttrs(TypedArray a) {
        nightModeTextColor = a.getColorStateList(2);
        dayModeTextColor = a.getColorStateList(3);

        markText = a.getText(6);

        // Without mark text, the backgrounds and the paint are left unset; onDraw checks the paint
        // before drawing any mark.
        if (markText == null) {
            return;
        }

        dayModeMarkBackGround = a.getDrawable(8);
        nightModeMarkBackGround = a.getDrawable(7);

        // Replaces the default 15 with 12sp in pixels, for example 24 at a scaled density of 2.
        // This value also sets the mark padding.
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics());

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void processNightMode(boolean isNight) {
        attrProcessor.processNightMode(isNight);
    }

    public void setSelect(boolean selected) {
        // The selected state decides whether onDraw paints the mark background, and it is part of
        // the state set used to pick the mark colors.
        setSelected(selected);
        setFocusable(selected);
    }
}
