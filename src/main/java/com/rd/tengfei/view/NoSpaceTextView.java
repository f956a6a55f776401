/*
 * A TextView that removes the font's extra space above the first line and below the last. After
 * the normal measure, it compares the font metrics with the actual glyph bounds of those lines. It
 * then shifts the top padding by the difference and shortens the measured height. setText arranges
 * one extra measure pass.
 */
package com.rd.tengfei.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class NoSpaceTextView extends TextView {

    public boolean needsRemeasure = false;

    public NoSpaceTextView(Context context) {
        super(context);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @return 每行字符串
     */
    private String[] getLinesText() {
        // Splits the text at each layout line end; this needs a layout, which exists after
        // super.onMeasure.
        String[] linesText = new String[getLineCount()];
        String text = getText().toString();
        // 分析每行字符串
        Layout layout = getLayout();
        int start = 0, end;
        for (int i = 0; i < getLineCount(); i++) {
            end = layout.getLineEnd(i);
            String line = text.substring(start, end);
            start = end;
            linesText[i] = line;
        }

        return linesText;
    }

    public final void trimLineSpacing(int widthMeasureSpec, int heightMeasureSpec) {
        final String[] lines = getLinesText();

        TextPaint textPaint = getPaint();
        Rect bounds = new Rect();
        //去除行首空间
        textPaint.getTextBounds(lines[0], 0, lines[0].length(), bounds);
        Paint.FontMetricsInt fontMetricsInt = new Paint.FontMetricsInt();

        //计算offset
        textPaint.getFontMetricsInt(fontMetricsInt);
        // fontMetricsInt.top and bounds.top are both measured from the baseline, e.g. -30 and -22
        // give -8, moving the text 8 px up.
        int offsetY = fontMetricsInt.top - bounds.top;

        //设置paddingTop
        setPadding(getLeftPaddingOffset(), getTopPaddingOffset() + offsetY,
                getRightPaddingOffset(), getBottomPaddingOffset());
        //计算最后一行的offset，去除尾部空间
        textPaint.getTextBounds(lines[lines.length - 1], 0, lines[lines.length - 1].length(), bounds);
        // E.g. a metrics bottom of 8 and a glyph bottom of 6 trim 2 px from the height.
        int offsetBottom = fontMetricsInt.bottom - bounds.bottom;

        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() - offsetBottom);

        if (needsRemeasure) {
            // Cleared before measure so that the nested onMeasure, which calls this method again,
            // does not loop.
            needsRemeasure = false;
            //重新测量
            measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //调用super后setMeasuredDimension已经被调用过，可以获取宽和高了
        trimLineSpacing(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // New text can change the first and last lines, so the next measure runs twice.
        needsRemeasure = true;
    }
}
