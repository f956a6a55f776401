/*
 * Draws a bold name at the top left and, right after it, a rounded pill holding a status string
 * whose bottom sits on the name's baseline. updateLayout does all the sizing: it measures the
 * pill, then steps the name size between 20 and 120 px to fit the view height and the room left
 * beside the pill, and stores the results in fields. onDraw only reads those fields. onSizeChanged
 * supplies the view size, and the text and status-size setters rerun updateLayout before
 * invalidate, while the colour setters only repaint.
 */
package com.rd.tengfei.view.text;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.rd.tengfei.bdnotification.R;

import app.util2.DensityUtils;

public class BLENameStatusView extends View {


    /**
     * Zero until the first non-empty onSizeChanged; until then maxNameWidth is 0 and the name is
     * drawn as an empty string.
     */
    public float viewWidth = 0f;
    public float viewHeight = 0f;

    public float maxNameWidth = 0f;
    /**
     * Height of the name font (descent minus ascent); because the name is drawn from y = 0, it is
     * also the y of the name's bottom.
     */
    public float nameBottom = 0f;

    public float nameWidth = 0f;

    public float statusWidth = 0f;
    public float statusHeight = 0f;
    public float bgWidth = 0f;
    public float bgHeight = 0f;
    /**
     * Kept between updateLayout calls, so each layout starts its search from the previous size;
     * held between 20 and 120 px.
     */
    public float nameTextSize = 0f;
    public float statusDescent;
    public float nameDescent;

    public int statusPaddingLeft = 0;
    public int statusPaddingTop = 0;
    public int statusPaddingRight = 0;

    public int statusPaddingBottom = 0;

    /**
     * Half a dp, subtracted twice from the view height as the top and bottom margins for the name.
     */
    public int smallMargin = 0;

    /**
     * 5 dp gap between the name and the pill.
     */
    public int padding = 0;

    public RectF bgRect;


    public TextPaint namePaint;
    public TextPaint statusPaint;


    public String nameText = "";

    public String statusText = "";


    public Paint bgPaint;

    public int statusTextSize = 16;

    public int nameTextColor = Color.BLACK;
    public int statusTextColor = Color.WHITE;
    public int statusBgColor = Color.GRAY;


    public BLENameStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }


    public BLENameStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }


    /**
     * An empty status is ignored; otherwise the pill is measured again.
     */
    public void setBleStatusText(String statusText) {
        if (TextUtils.isEmpty(statusText)) {
            return;
        }
        this.statusText = statusText;
        updateLayout();
        invalidate();
    }

    /**
     * These helpers set the size on the given paint as a side effect, so the paint keeps the size
     * of its last measurement.
     */
    public final float measureDescent(float size, TextPaint textPaint) {
        textPaint.setTextSize(size);
        return textPaint.getFontMetrics().descent;
    }

    public final float measureTextHeight(float size, TextPaint textPaint) {
        textPaint.setTextSize(size);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        return fontMetrics.descent - fontMetrics.ascent;
    }

    /**
     * Uses getTextBounds, the tight ink box, not the advance width.
     */
    public final float measureTextWidth(String text, float size, TextPaint textPaint) {
        Rect rect = new Rect();
        textPaint.setTextSize(size);
        textPaint.getTextBounds(text, 0, text.length(), rect);
        return rect.width();
    }

    // Cuts the text and appends "..." so that it fits into the given width.
    public final String ellipsize(String text, float width, float size, TextPaint textPaint) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        //宽度小于等于0，不显示
        if (width <= 0f) {
            return "";
        }

        if (measureTextWidth(text, size, textPaint) <= width) {
            return text;
        }
        // Finds the first prefix that reaches width and keeps the characters before it. For
        // example, with width 50 and prefixes measuring 12, 30, 48 and 55, i = 3 gives the first
        // three characters plus "..."; the dots themselves are not measured.
        for (int i = 0; i < text.length(); i++) {
            if (measureTextWidth(text.substring(0, i + 1), size, textPaint) >= width) {
                return text.substring(0, i) + "...";
            }
        }
        // Reached only when no prefix measures up to width even though the whole text is wider;
        // the text is then returned unchanged.
        return text;

    }


    @SuppressLint("CustomViewStyleable")
    public final void initAttributes(final Context context, final AttributeSet attrs) {
        // Each index is read only when it is present, so the field initialisers act as the
        // defaults and the fallbacks passed to the getters are not used.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BLENameStatusView);
        if (array != null) {
            if (array.hasValue(0)) {
                nameText = array.getString(0);
            }
            if (array.hasValue(7)) {
                statusText = array.getString(7);
            }
            if (array.hasValue(1)) {
                nameTextColor = array.getColor(1, Color.BLACK);
            }
            if (array.hasValue(8)) {
                statusTextColor = array.getColor(8, Color.WHITE);
            }
            if (array.hasValue(2)) {
                statusBgColor = array.getColor(2, Color.GRAY);
            }
            if (array.hasValue(9)) {
                statusTextSize = array.getDimensionPixelSize(9, 16);
            }
            if (array.hasValue(4)) {
                statusPaddingLeft = array.getDimensionPixelSize(4, 1);
            }
            if (array.hasValue(6)) {
                statusPaddingTop = array.getDimensionPixelSize(6, 5);
            }
            if (array.hasValue(5)) {
                statusPaddingRight = array.getDimensionPixelSize(5, 1);
            }
            if (array.hasValue(3)) {
                statusPaddingBottom = array.getDimensionPixelSize(3, 5);
            }


            array.recycle();
        }

        smallMargin = DensityUtils.dp2px(context, 0.5f);
        padding = DensityUtils.dp2px(context, 5f);
        // The name size does not come from an attribute; it starts at the 20 px floor and
        // updateLayout resizes it.
        nameTextSize = 20;
        bgRect = new RectF();


        namePaint = new TextPaint();
        namePaint.setColor(nameTextColor);
        namePaint.setTextSize(nameTextSize);
        namePaint.setFakeBoldText(true);

        statusPaint = new TextPaint();
        statusPaint.setColor(statusTextColor);
        statusPaint.setTextSize(statusTextSize);

        bgPaint = new Paint();
        bgPaint.setColor(statusBgColor);

    }


    public final synchronized void updateLayout() {
        // The pill size is the status text's bounds plus the four status paddings.
        statusWidth = measureTextWidth(statusText, statusTextSize, statusPaint);
        statusHeight = measureTextHeight(statusTextSize, statusPaint);
        statusDescent = measureDescent(statusTextSize, statusPaint);

        bgWidth = statusWidth + statusPaddingLeft + statusPaddingRight;
        bgHeight = statusHeight + statusPaddingTop + statusPaddingBottom;

        // Room left for the name after the pill and the gap, never negative; for example, a 300 px
        // view with an 80 px pill and a 10 px gap leaves 210.
        maxNameWidth = Math.max(0, viewWidth - bgWidth - padding);
        float maxNameHeight = Math.max(0f, viewHeight - smallMargin * 2);


        // Grows by 2 px while the name height is below the limit, stopping at 120.
        while ((nameBottom = measureTextHeight(nameTextSize, namePaint)) < maxNameHeight) {
            nameTextSize += 2;
            if (nameTextSize >= 120) {
                nameTextSize = 120;
                break;
            }
        }

        // Then shrinks while the height reaches the limit, stopping at 20. For example, with a
        // limit of 42, growth stops at the first size whose height is at least 42, say 38, and
        // shrinking steps to 36 if that size measures below 42.
        while ((nameBottom = measureTextHeight(nameTextSize, namePaint)) >= maxNameHeight) {
            nameTextSize -= 2;
            if (nameTextSize <= 20) {
                nameTextSize = 20;
                break;
            }
        }
        // A name wider than its room shrinks further but never below 20, so a long name can still
        // overflow; onDraw cuts it with ellipsize.
        while ((nameWidth = measureTextWidth(nameText, nameTextSize, namePaint)) > maxNameWidth) {
            nameTextSize -= 2;
            if (nameTextSize <= 20) {
                nameTextSize = 20;
                break;
            }
        }

        // The measuring loops left other sizes on namePaint; this restores the final size before
        // drawing.
        namePaint.setTextSize(nameTextSize);
        nameBottom = measureTextHeight(nameTextSize, namePaint);


        // Keeps the pill inside the width budget when the name is still too wide at the 20 px
        // floor.
        if (nameWidth > maxNameWidth) {
            nameWidth = maxNameWidth;
        }


        nameDescent = measureDescent(nameTextSize, namePaint);


        // The pill sits right of the name and the gap, with its bottom on the name baseline; its
        // top is negative when the pill is taller than the name's ascent.
        float nameBaseline = nameBottom - nameDescent;

        bgRect.left = padding + nameWidth;
        bgRect.right = nameWidth + padding + bgWidth;
        bgRect.top = nameBaseline - bgHeight;
        bgRect.bottom = nameBaseline;


    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        //画名字
        String ellipsizeNameText = ellipsize(nameText, maxNameWidth, nameTextSize, namePaint);
        // A baseline of nameBottom - nameDescent puts the top of the ascent at y = 0.
        canvas.drawText(ellipsizeNameText, 0, nameBottom - nameDescent, namePaint);


        //画背景
        canvas.drawRoundRect(bgRect, bgHeight / 2, bgHeight / 2, bgPaint);

        //文本底部距离bg底部的一个statusPaddingBottom
        float statusBaseline = bgRect.bottom - statusPaddingBottom - statusDescent;

        // The corner radius is half the pill height, which gives round ends; the text starts
        // statusPaddingLeft inside the pill's left edge.
        canvas.drawText(statusText, bgRect.left + statusPaddingLeft, statusBaseline, statusPaint);


    }

    @Override
    public void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero and unchanged sizes are skipped, so a layout pass at the same size does not rerun
        // the size search.
        if (w <= 0 || h <= 0) {
            return;
        }
        if (w == viewWidth && h == viewHeight) {
            return;
        }
        viewWidth = w;
        viewHeight = h;
        updateLayout();

    }

    /**
     * Empty names are ignored, so this setter cannot clear the name.
     */
    public void setBleNameText(String nameText) {
        if (TextUtils.isEmpty(nameText)) {
            return;
        }
        this.nameText = nameText;
        updateLayout();
        invalidate();
    }

    /**
     * Colour changes only repaint, because they affect no measured size.
     */
    public void setBleNameTextColor(final int nameTextColor) {
        this.nameTextColor = nameTextColor;
        namePaint.setColor(nameTextColor);
        invalidate();
    }

    public void setBleStatusTextColor(final int statusTextColor) {
        this.statusTextColor = statusTextColor;
        statusPaint.setColor(statusTextColor);
        invalidate();
    }

    /**
     * Non-positive sizes are ignored; a new size changes the pill, so the layout is rebuilt.
     */
    public void setBelStatusTextSize(int textSize) {
        if (textSize <= 0) {
            return;
        }
        this.statusTextSize = textSize;

        updateLayout();
        invalidate();
    }

    public void setBleStatusBgColor(final int statusBgColor) {
        this.statusBgColor = statusBgColor;
        bgPaint.setColor(statusBgColor);
        invalidate();
    }
}
