/*
 * Builds a bar of four function slots, each made of a text, an icon and a container, all inflated
 * from one layout. A tap on a slot's text or container goes to onClick, which turns the view id
 * into a slot index from 0 to 3 and passes it to a single OnFunctionClickListener, if one is set.
 * setItemsEnabled dims and disables slots, and setFunctions writes item names into the texts in
 * list order. The public view fields stay null until initView has run, and every constructor runs
 * it.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;

import java.util.List;

/**
 * 包含4个功能按钮的组合控件
 */
public class FunctionView extends ConstraintLayout implements View.OnClickListener {

    // 四个功能按钮的文字TextView
    public TextView functionText1, functionText2, functionText3, functionText4;
    // 四个功能按钮的图标ImageView
    public ImageView functionIcon1, functionIcon2, functionIcon3, functionIcon4;
    // 四个功能按钮的主容器
    public ConstraintLayout functionContainer1, functionContainer2, functionContainer3, functionContainer4;

    /**
     * 定义功能点击事件的接口
     */
    public interface OnFunctionClickListener {
        /**
         * Receives 0 to 3 for the first to fourth slot; a slot's text and its container both give
         * the same index.
         */
        void onFunctionClick(int position);
    }

    // 点击监听器实例
    public OnFunctionClickListener onFunctionClickListener;

    public FunctionView(Context context) {
        this(context, null);
    }

    public FunctionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FunctionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initView runs last in the constructor chain, so the view fields are filled before any
        // caller can reach them. It inflates with this as root, which attaches the layout's views
        // here so findViewById on this finds them.
        initView(context, attrs);
    }

    /**
     * 初始化视图
     */
    public final void initView(Context context, AttributeSet attrs) {
        // 加载布局文件
        LayoutInflater.from(context).inflate(R.layout.view_function, this);

        // 查找布局中的各个控件
        functionText1 = findViewById(R.id.fun_tv_1);
        functionText2 = findViewById(R.id.fun_tv_2);
        functionText3 = findViewById(R.id.fun_tv_3);
        functionText4 = findViewById(R.id.fun_tv_4);

        functionIcon1 = findViewById(R.id.fun_iv_1);
        functionIcon2 = findViewById(R.id.fun_iv_2);
        functionIcon3 = findViewById(R.id.fun_iv_3);
        functionIcon4 = findViewById(R.id.fun_iv_4);

        functionContainer1 = findViewById(R.id.fun_cl_1);
        functionContainer2 = findViewById(R.id.fun_cl_2);
        functionContainer3 = findViewById(R.id.fun_cl_3);
        functionContainer4 = findViewById(R.id.fun_cl_4);

        // 为文字按钮设置点击事件
        functionText1.setOnClickListener(this);
        functionText2.setOnClickListener(this);
        functionText3.setOnClickListener(this);
        // The text views share this listener and onClick maps each text id to its item's position.
        functionText4.setOnClickListener(this);

        // 为布局容器设置点击事件
        functionContainer1.setOnClickListener(this);
        // The containers share the same listener, so a tap inside a slot's box but outside its
        // text also reports that slot. The icons get no listener of their own.
        functionContainer2.setOnClickListener(this);
        functionContainer3.setOnClickListener(this);
        functionContainer4.setOnClickListener(this);
    }

    /**
     * 设置各功能按钮的可用状态
     */
    public void setItemsEnabled(boolean enabled1, boolean enabled2, boolean enabled3, boolean enabled4) {
        // 设置第一个按钮
        if (enabled1) {
            // Enabled slots are drawn fully opaque and disabled ones at half alpha; for example,
            // enabled2 false leaves slot 2's text and icon at 0.5.
            functionText1.setAlpha(1.0f);
            functionIcon1.setAlpha(1.0f);
        } else {
            functionText1.setAlpha(0.5f);
            functionIcon1.setAlpha(0.5f);
        }

        // 设置第二个按钮
        if (enabled2) {
            functionText2.setAlpha(1.0f);
            functionIcon2.setAlpha(1.0f);
        } else {
            functionText2.setAlpha(0.5f);
            functionIcon2.setAlpha(0.5f);
        }

        // 设置第三个按钮
        if (enabled3) {
            functionText3.setAlpha(1.0f);
            functionIcon3.setAlpha(1.0f);
        } else {
            functionText3.setAlpha(0.5f);
            functionIcon3.setAlpha(0.5f);
        }

        // 设置第四个按钮
        if (enabled4) {
            functionText4.setAlpha(1.0f);
            functionIcon4.setAlpha(1.0f);
        } else {
            functionText4.setAlpha(0.5f);
            functionIcon4.setAlpha(0.5f);
        }

        // 设置各文字控件的实际可点击状态
        functionText1.setEnabled(enabled1);
        // The text views and containers get setEnabled; icons change only alpha.
        functionText2.setEnabled(enabled2);
        functionText3.setEnabled(enabled3);
        functionText4.setEnabled(enabled4);
        // A disabled view does not perform its click, so onClick is not called for a disabled
        // slot's text or container, and no index reaches the listener.
        functionContainer1.setEnabled(enabled1);
        functionContainer2.setEnabled(enabled2);
        functionContainer3.setEnabled(enabled3);
        functionContainer4.setEnabled(enabled4);
    }

    @Override
    public void onClick(View v) {
        // Stays -1 for any view that is not one of the four containers or texts; the listener is
        // still called with that value.
        int position = -1;

        // 判断是哪个按钮被点击
        if (v.getId() == R.id.fun_cl_1 || v.getId() == R.id.fun_tv_1) {
            position = 0;
        } else if (v.getId() == R.id.fun_cl_2 || v.getId() == R.id.fun_tv_2) {
            // A slot matches on either of its two ids; for example, a tap on fun_tv_2 or on
            // fun_cl_2 both give 1.
            position = 1;
        } else if (v.getId() == R.id.fun_cl_3 || v.getId() == R.id.fun_tv_3) {
            position = 2;
        } else if (v.getId() == R.id.fun_cl_4 || v.getId() == R.id.fun_tv_4) {
            position = 3;
        }

        // 通知监听器
        if (onFunctionClickListener != null) {
            // With no listener the tap is dropped, so passing null to setOnFunctionClickListener
            // stops reporting.
            onFunctionClickListener.onFunctionClick(position);
        }
    }

    /**
     * 设置功能点击事件监听器
     */
    public void setOnFunctionClickListener(OnFunctionClickListener listener) {
        // Replaces any earlier listener, because only one is kept.
        this.onFunctionClickListener = listener;
    }

    public void setFunctions(List<model.FunctionItem> functions) {
        // A null or empty list returns early and leaves all four texts as they were. A list
        // shorter than four changes only the first slots.
        if(functions == null || functions.isEmpty()) {
            return;
        }
        for (int i = 0; i < functions.size(); i++) {
            model.FunctionItem function = functions.get(i);
            if (i == 0) {
                functionText1.setText(function.getName());
            } else if (i == 1) {
                functionText2.setText(function.getName());
            } else if (i == 2) {
                functionText3.setText(function.getName());
            } else {
                // Every index from 3 upward lands here, so with more than four items each later
                // name overwrites functionText4 and the last one stays.
                functionText4.setText(function.getName());
            }
        }
    }
}
