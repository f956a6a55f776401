/*
 * A tab item that pairs a checkbox icon with a label. initView reads the icon, label and initial
 * checked state from XML and applies the state through setCk. setCk keeps the checkbox's checked
 * state and the label's selected state in step.
 */
package com.rd.tengfei.view.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.binding.CheckBoxTextBinding;

public class MainTabItem extends LinearLayout {


    public CheckBoxTextBinding binding;

    // ====================================================================
    // 初始化
    // ====================================================================

    /**
     * 初始化布局与属性
     */
    @SuppressLint({"Recycle", "CustomViewStyleable"})
    public final void initView(Context context, AttributeSet attrs) {
        View root = View.inflate(context, R.layout.item_main_tab, this);
        binding = CheckBoxTextBinding.bind(root);
        TypedArray array = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.MainTab);
        // Attributes are read without hasValue checks. A missing icon falls back to the home tab
        // drawable, a missing label gives null text, and a missing checked flag gives false.
        int resId = array.getResourceId(1, R.drawable.main_tab_home);
        String text = array.getString(2);
        binding.text.setText(text);
        // The icon is set as the checkbox background rather than its button image.
        binding.checkBox.setBackgroundResource(resId);
        setCk(array.getBoolean(0, false));
        array.recycle();
    }








    // ====================================================================
    // 构造
    // ====================================================================

    public MainTabItem(Context context) {
        // The constructors chain down to the three-argument one, which alone runs initView.
        this(context, null);
    }
    public MainTabItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public MainTabItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public void setCk(boolean checked) {
        // The label's selected state mirrors the check, so selectors on both views change
        // together.
        binding.checkBox.setChecked(checked);
        binding.text.setSelected(checked);
    }



}
