/*
 * A detail row of up to three text views, a title, a text and an end text, whose content,
 * visibility and sizes come from the SportStopDataItem styleable. applyAttributes shows each text
 * view only when its attribute is present and hides the whole row when none of the three is given.
 * The setters afterwards change text only.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.binding.TextRowBinding;

public class SportStopDataItem extends LinearLayout {
    public TextRowBinding binding;

    public SportStopDataItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_sport_detail_data_item, this);
        binding = TextRowBinding.bind(view);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.SportStopDataItem);
        applyAttributes(typedArray);
        typedArray.recycle();
    }

    /**
     * empty stays true only when indices 4, 0 and 1 are all absent; the size indices 3 and 2 do
     * not count, so a row given only sizes is hidden.
     */
    public final void applyAttributes(TypedArray a) {
        boolean empty = true;
        if (a.hasValue(4)) {
            binding.title.setVisibility(VISIBLE);
            String value = a.getString(4);
            binding.title.setText(value);
            empty = false;
        } else {
            binding.title.setVisibility(GONE);
        }

        if (a.hasValue(0)) {
            binding.text.setVisibility(VISIBLE);
            String value = a.getString(0);
            binding.text.setText(value);
            empty = false;
        } else {
            binding.text.setVisibility(GONE);
        }
        if (a.hasValue(1)) {
            binding.textEnd.setVisibility(VISIBLE);
            String value = a.getString(1);
            binding.textEnd.setText(value);
            empty = false;
        } else {
            binding.textEnd.setVisibility(GONE);
        }

        if (a.hasValue(3)) {
            // getDimension returns pixels, hence COMPLEX_UNIT_PX; the 24f fallback is never
            // reached because hasValue was checked first.
            float textSize = a.getDimension(3, 24f);
            binding.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (a.hasValue(2)) {
            float textSize = a.getDimension(2, 24f);
            binding.textEnd.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }
        if (empty) {
            binding.getRoot().setVisibility(GONE);
        } else {
            binding.getRoot().setVisibility(VISIBLE);
        }
    }

    /**
     * The setters leave visibility alone, so text set on a view hidden by applyAttributes stays
     * hidden.
     */
    public void setText(String text) {
        binding.text.setText(text);
    }

    public void setTextEnd(int resid) {
        binding.textEnd.setText(resid);
    }

    public void setTextTitle(String text) {
        binding.title.setText(text);
    }
}
