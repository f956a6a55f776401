/*
 * Text view that, when the first attribute of the TypefaceTextView styleable names a font, loads
 * that file from the assets' fonts folder and applies it as the typeface.
 */
package com.rd.tengfei.view.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.rd.tengfei.bdnotification.R;

public class TypefaceTextView extends AppCompatTextView {
    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }


    public TypefaceTextView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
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
        // Stays empty when the attribute is absent, which leaves the theme's typeface in place.
        String fontName = "";
        if(attributeArray.hasValue(0)) {
            fontName = attributeArray.getString(0);
        }
        attributeArray.recycle();
        // The name is used as given, with no ".ttf" appended as AutoFitTextView does, and a failed
        // load is not caught here, so it propagates out of the constructor.
        if(fontName.equals(""))
            return;
        //加载指定的字体类型
        Typeface customTypeface = Typeface.createFromAsset(
                context.getAssets(),
                "fonts/" + fontName);
        if(customTypeface != null)
            setTypeface(customTypeface);
    }
}
