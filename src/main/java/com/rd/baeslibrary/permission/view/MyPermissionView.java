/*
 * Builds the prompt in code: the constructor stacks title, message, grid and a button row
 * vertically in that order. The two buttons share the row equally. The owner fills the parts
 * through the setters and hears the buttons through one OnBtnClickListener, which
 * setBtnOnClickListener replaces. Clicks before a listener is set are dropped.
 */
package com.rd.baeslibrary.permission.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;

/**
 * The permission prompt's content: a title, a message, a grid of the permissions asked for (icon
 * and name each) and a cancel and a confirm button.
 */
public class MyPermissionView extends LinearLayout {
    private final TextView titleView;
    private final TextView msgView;
    private final GridView gridView;
    private final Button cancelButton;
    private final Button confirmButton;
    private OnBtnClickListener listener;

    public interface OnBtnClickListener {
        void onConfirmClick();

        void onCancelClick();
    }

    public MyPermissionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 20 dp on the sides and top, 12 dp at the bottom, converted to pixels by dp.
        int pad = dp(20);
        setPadding(pad, pad, pad, dp(12));

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setGravity(Gravity.CENTER);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        msgView = new TextView(context);
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        msgView.setPadding(0, dp(10), 0, dp(10));
        addView(msgView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        gridView = new GridView(context);
        gridView.setVerticalSpacing(dp(10));
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(HORIZONTAL);
        cancelButton = new Button(context);
        cancelButton.setText(android.R.string.cancel);
        cancelButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onCancelClick();
            }
        });
        confirmButton = new Button(context);
        confirmButton.setText(android.R.string.ok);
        confirmButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmClick();
            }
        });
        // Width 0 with weight 1 each splits the row in half, whatever the button texts.
        buttons.addView(cancelButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirmButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(buttons, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Converts dp to pixels for this screen's density and truncates: 20 dp at density 2.625 is
     * 52.5, giving 52.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMsg(String msg) {
        msgView.setText(msg);
    }

    public void setGridViewColumn(int columns) {
        // Zero or negative counts become one column, so an empty permission list still lays out.
        gridView.setNumColumns(Math.max(1, columns));
    }

    public void setGridViewAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    /** Takes the text colour and the accent (confirm button) colour of the given style. */
    public void setStyleId(int styleId) {
        // Zero or negative means no style; MyPermissionActivity passes -1 when its intent has
        // none, keeping default colours.
        if (styleId <= 0) {
            return;
        }
        // Index 0 is textColor and 1 colorAccent, in this array's order; an attribute the style
        // lacks leaves that colour unchanged.
        TypedArray a = getContext().obtainStyledAttributes(styleId, new int[]{android.R.attr.textColor, android.R.attr.colorAccent});
        if (a.hasValue(0)) {
            titleView.setTextColor(a.getColor(0, 0));
            msgView.setTextColor(a.getColor(0, 0));
        }
        if (a.hasValue(1)) {
            confirmButton.setTextColor(a.getColor(1, 0));
        }
        // The TypedArray must be recycled after use.
        a.recycle();
    }

    public void setBtnOnClickListener(OnBtnClickListener listener) {
        this.listener = listener;
    }

    /** Lays the grid out again after its items changed. */
    public void refreshView() {
        // invalidateViews rebuilds the grid cells from the adapter, and requestLayout lets the
        // prompt resize to a new row count.
        gridView.invalidateViews();
        requestLayout();
    }
}
