/*
 * Shrinks a text view's font until its single-line text fits the available width, measuring with a
 * private Paint copy rather than the view's own paint. Construction can load a typeface from
 * assets, then it records the paint and the starting text size. fitTextToWidth always restarts
 * from that recorded size, so text can grow back when more room appears. onMeasure, onSizeChanged
 * and onTextChanged each pass the current text and a width to fitTextToWidth.
 */
package com.rd.tengfei.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.rd.tengfei.bdnotification.R;

public class AutoFitTextView extends AppCompatTextView {


    /**
     * Measuring copy of the view's paint, taken after the typeface is set so that widths are
     * measured with the loaded font; changing its size does not change the drawn text.
     */
    public Paint paint;
    public float maxWidth = 0f;
    /**
     * Text size in pixels at construction time; every fit starts from here rather than from the
     * current, possibly shrunk, size.
     */
    public float originalTextSize;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        applyAttributes(context, attrs);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(context, attrs);
    }

    /**
     * 应用自定义属性值，负责为控件应用字体类别属性。
     *
     * @param context 控件引用的上下文对象。
     * @param attrs   应用于该控件的属性集。
     */

    public final void applyAttributes(Context context, AttributeSet attrs) {
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.TypefaceTextView);
        String fontName = "";
        if (attributeArray.hasValue(0)) {
            fontName = attributeArray.getString(0);
        }
        attributeArray.recycle();

        if (!fontName.equals("")) {
            //加载指定的字体类型
            Typeface customTypeface = null;
            try {
                customTypeface = Typeface.createFromAsset(
                        context.getAssets(),
                        "fonts/" + fontName + ".ttf");
            } catch (RuntimeException e) {
                //记录日志。
                e.printStackTrace();
            }

            if (customTypeface != null)
                setTypeface(customTypeface);
        }

        paint = new Paint();
        paint.set(this.getPaint());
        originalTextSize = getTextSize();

    }

    public void fitTextToWidth(String text, int suggestedWidth) {
        // Fitting runs whenever the view has a width, so new text or a new width is refitted.
        if (suggestedWidth > 0) {
            maxWidth = suggestedWidth;
            if (maxWidth > 0) {
                // Only the content area counts: for example, a width of 270 with 10 px padding on
                // each side leaves 250.
                int targetWidth = (int) (maxWidth - this.getPaddingLeft() - this.getPaddingRight());
                float hintSize = originalTextSize;
                paint.setTextSize(hintSize);
                float textWidth = paint.measureText(text);
                // Steps down 1 px at a time until measureText reports no more than targetWidth,
                // for example 250; text that already fits keeps the original size.
                while (textWidth > targetWidth) {
                    hintSize -= 1;
                    paint.setTextSize(hintSize);
                    textWidth = paint.measureText(text);
                }
                // The loop works in pixels, so the unit must be COMPLEX_UNIT_PX and not the
                // default sp.
                this.setTextSize(TypedValue.COMPLEX_UNIT_PX, hintSize);
                this.invalidate();
            }
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A wrap_content width follows the text, so the text is fitted to the width the parent
        // offers, not to the width of the previous text.
        if (getLayoutParams() != null && getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            // An UNSPECIFIED mode sets no limit, so Integer.MAX_VALUE lets the text keep its
            // original size.
            fitTextToWidth(getText().toString(), MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec));
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitTextToWidth(this.getText().toString(), this.getWidth());

    }


    @Override
    public void onTextChanged(final CharSequence text, final int start, final int before, final int after) {
        super.onTextChanged(text, start, before, after);
        // Uses the laid-out width; while getWidth() is still 0, fitTextToWidth does nothing.
        fitTextToWidth(text.toString(), this.getWidth());
    }

}
