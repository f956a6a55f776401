// Stand-in for com.gyf.barlibrary.BarHide of the ImmersionBar 2.x library (not served under this
// package): the bar-hiding choices that statusbar.StatusBarHelper takes.
package com.gyf.barlibrary;

public enum BarHide {
    FLAG_HIDE_STATUS_BAR,
    FLAG_HIDE_NAVIGATION_BAR,
    FLAG_HIDE_BAR,
    FLAG_SHOW_BAR
}
