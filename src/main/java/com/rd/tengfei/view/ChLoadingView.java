package com.rd.tengfei.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning indicator shown while a menu row, title bar or list footer waits for the watch or
 * the server.
 */
public class ChLoadingView extends ProgressBar {

    public ChLoadingView(Context context) {
        super(context);
    }

    public ChLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
