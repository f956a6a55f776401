/*
 * A card item that shows a title and an HH:MM time. The title and the starting hour and minute
 * come from XML attributes at indexes 2, 0 and 1, and setTime later replaces the time from
 * strings. Both paths end in updateTimeText, which renders the stored hour and minute with two
 * digits each.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;

import app.util2.ValueUtils;

import java.util.Locale;

import app.binding.ReminderItemBinding;

public class BreatheTimeItem extends ConstraintLayout {
    /**
     * Both start at 0, so an item with no time attributes shows 00:00.
     */
    public int hour=0, minute=0;
    public ReminderItemBinding binding;

    public final void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.layout_breathe_card_item, this);
        binding = ReminderItemBinding.bind(view);
        TypedArray array = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.BreatheTimeItem);
        if (array.hasValue(2)) {
            binding.tvTitle.setText(array.getString(2));
        }
        if (array.hasValue(0)) {
            hour = array.getInteger(0, 0);
        }
        if (array.hasValue(1)) {
            minute = array.getInteger(1, 0);
        }
        // Recycled only after every read, because the array must not be used afterwards.
        array.recycle();
        updateTimeText();
    }

    public BreatheTimeItem(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initView(context, attrs);
    }

    public void setTime(String hour, String minute) {
        this.hour = ValueUtils.parseIntSafe(hour);
        // Both strings go through parseIntSafe, and only the parsed ints are stored before the
        // text is redrawn.
        this.minute = ValueUtils.parseIntSafe(minute);
        updateTimeText();
    }

    @SuppressLint("SetTextI18n")
    public final void updateTimeText() {
        binding.tvTime.setText(getHour() + ":" + getMinute());
    }

    public String getHour() {
        // Zero-padded to two digits with English digits whatever the device locale, e.g. 7 becomes
        // "07"; values of 100 or more print in full.
        return String.format(Locale.ENGLISH, "%02d", hour);
    }

    public String getMinute() {
        return String.format(Locale.ENGLISH, "%02d", minute);
    }

}
