/*
 * Stand-in for XTabLayout (com.androidkun:XTabLayout, not served): not the real library. The
 * app only lays it out and calls setupWithViewPager, which the served material TabLayout does.
 */
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;
import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
