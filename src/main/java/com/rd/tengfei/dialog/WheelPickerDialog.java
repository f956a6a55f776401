/*
 * Bottom dialog with a scroll wheel over a list of strings, optionally followed by a unit label.
 * The chosen position is tracked in selectedIndex and selectedItem as the wheel reports changes,
 * and only the confirm button passes them to the listeners; cancel just closes. The view binding
 * exists only after onCreate, which runs on the first show, so the show methods call super.show()
 * before touching the wheel.
 */
package com.rd.tengfei.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.base.BaseBottomDialog;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;
import app.binding.NumSelectDialogBinding;

/**
 * 滚轮选择对话框
 */
public class WheelPickerDialog extends BaseBottomDialog {
    public NumSelectDialogBinding binding;

    // 选项列表
    public ArrayList<String> items;
    /* 选中项 */
    public String selectedItem = "";
    /** 选中项下标 */
    public int selectedIndex = 0;

    // 事件监听器
    public OnItemPickedListener itemListener;
    public OnIndexPickedListener indexListener;

    // 对话框标题
    public String title;
    public String unit;
    public Context context;


    /**
     * 构造函数
     *
     * @param context      上下文
     * @param items        选项列表
     * @param title        对话框标题
     * @param unit         单位
     * @param itemListener 选项选择监听器
     */
    public WheelPickerDialog(Context context, ArrayList<String> items, String title, String unit, final OnItemPickedListener itemListener) {
        super(context);
        this.context = context;
        this.items = items;
        this.title = title;
        this.unit = unit;
        this.itemListener = itemListener;
        // With an empty list, selectedItem stays the empty string and selectedIndex stays 0.
        if (!items.isEmpty()) {
            this.selectedItem = items.get(0);
        }
    }


    public WheelPickerDialog(Context context, ArrayList<String> items, String title, String unit, final OnItemPickedListener itemListener, final OnIndexPickedListener indexListener) {
        super(context);
        this.context = context;
        this.items = items;
        this.title = title;
        this.unit = unit;
        this.itemListener = itemListener;
        if (!items.isEmpty()) {
            this.selectedItem = items.get(0);
        }
        this.indexListener = indexListener;
    }

    private void selectIndex(int index) {
        // Out-of-range positions from the wheel are ignored, keeping the previous selection.
        if (index < 0 || index >= items.size()) {
            return;
        }
        selectedIndex = index;
        selectedItem = items.get(index);
    }

    /**
     * 取消按钮点击
     *
     * @param v View
     */
    private void onCancelClick(View v) {
        cancel();
    }

    /**
     * 确定按钮按钮点击
     *
     * @param v View
     */
    private void onConfirmClick(View v) {
        // Reports the item first and then the index; either listener may be null, since the
        // five-argument constructor leaves indexListener unset.
        if (itemListener != null) {
            itemListener.onItemPicked(selectedItem);
        }
        if (indexListener != null) {
            indexListener.onIndexPicked(selectedIndex);
        }
        // cancel() closes the dialog after confirm as well; unlike dismiss, it also fires any
        // cancel listener.
        cancel();
    }

    public final void setupWheel() {
        binding.npTarget.setItems(items);
        binding.npTarget.setCentreTextEnd(unit);
        // 选中线不设置颜色
        binding.npTarget.setIndicatorTextColor(0);
        // 选中文字颜色
        binding.npTarget.setCenterTextColor(ContextCompat.getColor(context, R.color.color_FF333333));
        // 未选中文字颜色
        binding.npTarget.setOuterTextColor(ContextCompat.getColor(context, R.color.color_FFE5E5E5));
        binding.npTarget.setTextSize(14.0F);
        // Each wheel move updates the selection fields; nothing reaches the listeners until
        // confirm.
        binding.npTarget.setListener(this::selectIndex);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = NumSelectDialogBinding.inflate(LayoutInflater.from(getContext()));
        setContentView(binding.getRoot());
        setupWheel();
        binding.titleItem.setTitleBar(title, this::onCancelClick, this::onConfirmClick);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Runs on every dismiss, since dismiss calls onStop, so the wheel is stopped whenever the
        // dialog closes.
        binding.npTarget.stop();
    }


    /**
     * 展示
     */
    public void showAtIndex(int index) {
        super.show();
        // Indexes past the end fall back to the first item; for example, with five items,
        // showAtIndex(7) selects index 0.
        if (index >= items.size()) index = 0;
        selectedIndex = index;
        selectedItem = items.get(index);
        binding.npTarget.setInitPosition(index);
    }

    public void showWithSelection(String selected) {
        super.show();
        int index = 0;
        // An unknown value selects index 0; for duplicate values, indexOf picks the first match.
        if (items.contains(selected)) {
            index = items.indexOf(selected);
        }
        selectedIndex = index;
        selectedItem = items.get(index);
        binding.npTarget.setInitPosition(index);
    }


    /**
     * 选项改变监听器
     */
    public interface OnItemPickedListener {
        void onItemPicked(String item);
    }

    /**
     * 下标改变监听器
     */
    public interface OnIndexPickedListener {
        void onIndexPicked(int index);
    }
}
