/*
 * A dialog title bar whose layout is inflated at construction. setTitleBar sets the title text and
 * the left and right click listeners in one call.
 */
package com.rd.tengfei.view.item;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.binding.TitleBarBinding;

public class DialogTitlebarItem extends LinearLayout {
    public TitleBarBinding binding;

    public final void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(context, R.layout.item_dialog_titlebar, this);
        binding = TitleBarBinding.bind(view);
    }

    public DialogTitlebarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public void setTitleBar(String name, OnClickListener left, OnClickListener right) {
        binding.titleName.setText(name);
        binding.titleLeft.setOnClickListener(left);
        // Calling setTitleBar again replaces both listeners, and passing null for one side clears
        // that side's listener.
        binding.titleRight.setOnClickListener(right);
    }
}
