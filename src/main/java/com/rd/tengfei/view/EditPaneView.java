/*
 * Compound text-entry row that inflates view_edit_pane into itself and exposes its EditText plus
 * an action image that clears the text. The image is shown only while the text field has focus.
 * Optional XML attributes set the hint, max ems and the action icon.
 */
package com.rd.tengfei.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;

import app.util2.ValueUtils;

public class EditPaneView extends LinearLayout {
    public EditText editText;
    public ImageView clearButton;
    public EditPaneView(Context context) {
        this(context, null);
    }

    public EditPaneView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditPaneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * GONE frees the row's space when focus leaves; until the first focus change the layout's own
     * visibility applies.
     */
    private void updateClearVisibility(View v, boolean hasFocus) {
        clearButton.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
    }

    private void clearText(View v) {
        // Focus stays on the field, so the button remains visible after clearing.
        editText.setText("");
    }

    public final void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_edit_pane, this);
        editText = findViewById(R.id.ed_name);
        clearButton = findViewById(R.id.iv_action);
        // Views built in code have no attrs, so hint, ems and icon stay as the layout defines
        // them.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, com.rd.tengfei.bdnotification.R.styleable.EditPaneView);
            // index 1: hint text, index 2: max ems, index 0: action icon
            String hint = a.getString(1);
            if (!ValueUtils.isEmptyString(hint)) {
                editText.setHint(hint);
            }
            // Missing attributes fall back to 16 ems and the image_clear icon.
            editText.setMaxEms(a.getInt(2, 16));
            clearButton.setImageResource(a.getResourceId(0, R.mipmap.image_clear));
            a.recycle();
        }
        editText.setOnFocusChangeListener((v, hasFocus) -> updateClearVisibility(v, hasFocus));
        clearButton.setOnClickListener(v -> clearText(v));
    }
    public EditText getEditText() {
        return editText;
    }
    public void setContent(String content) {
        editText.setText(content);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }
}
