/*
 * A dialog with one text field, a tip line, and cancel, close and confirm controls. The
 * constructor inflates and centers it and wires the three controls. Cancel and close only dismiss.
 * Confirm passes the field's current text to the listener, then dismisses. showWithText presets
 * the text and puts the cursor at the end before showing, and dismiss hides the soft keyboard
 * first.
 */
package com.rd.tengfei.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

import app.binding.DialogEditTextBinding;

/**
 * 带 输入框（仅一个）的 窗口弹窗
 */
public class EditTextDialog extends Dialog {

    public DialogEditTextBinding binding;//窗口内容
    public TextResultCallback confirmListener;

    public EditTextDialog(Context context) {
        // Uses an empty tip line.
        this(context, "");
    }

    public EditTextDialog(Context context, String tip) {
        super(context, R.style.MyDialog);
        //填充窗体内容
        binding = DialogEditTextBinding.inflate(LayoutInflater.from(context));
        setContentView(binding.getRoot());
        getWindow().setGravity(Gravity.CENTER);
        binding.textView.setText(tip);

        binding.tvCancel.setOnClickListener(this::onCancelClick);
        binding.ivClose.setOnClickListener(this::onCloseClick);
        binding.tvConfirm.setOnClickListener(this::onConfirmClick);
    }

    public void setHintRes(int hintRes) {
        binding.editText.setHint(hintRes);
    }

    public void addTextWatcher(TextWatcher watcher) {
        binding.editText.addTextChangedListener(watcher);
    }

    public void setConfirmListener(TextResultCallback listener) {
        this.confirmListener = listener;
    }

    /**
     * 点击按钮 取消
     */
    private void onCancelClick(View v) {
        dismiss();
    }

    /**
     * 点击按钮 关闭窗口
     */
    private void onCloseClick(View v) {
        dismiss();
    }

    /**
     * 点击按钮 确定
     */
    private void onConfirmClick(View v) {
        if (confirmListener != null) {
            confirmListener.onTextResult(binding.editText.getText().toString());
        }
        dismiss();
    }

    @Override
    public void dismiss() {
        //关闭窗口时关闭软键盘
        View focusView = getCurrentFocus();
        // The focused view is read before super.dismiss because it comes from the still-open
        // window; the EditText, being a TextView, passes the check.
        if (focusView instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
        }
        super.dismiss();

    }

    /**
     * 获取输入框
     */
    public EditText getEditText() {
        return binding.editText;
    }

    /**
     * 显示窗口
     *
     * @param text 默认输入内容
     */
    public void showWithText(String text) {
        // 处理空值
        if (text == null) {
            text = "";
        }
        binding.editText.setText(text);
        // Places the cursor at the shorter of the given and stored lengths. If an input filter
        // trims "abcdef" to 4 characters, 6 is not less than 4, so the cursor goes to 4 and stays
        // in bounds.
        if (text.length() < binding.editText.length()) {
            binding.editText.setSelection(text.length());
        } else {
            binding.editText.setSelection(binding.editText.length());
        }
        show();
    }
}
