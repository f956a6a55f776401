/*
 * Setters only record choices in fields, several names per setter, and return this for chaining;
 * nothing reaches the window until init() or apply() runs. init() then writes them in one pass:
 * whether the decor fits system windows, the status colour or transparency with title padding, the
 * icon appearance of both bars, and which bars are hidden. destroy() drops the activity, so a
 * later init() returns without touching any window.
 */
package statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import com.gyf.barlibrary.BarHide;

/**
 * Styles an activity's status and navigation bars: colour, dark or light icons, drawing behind a
 * transparent status bar, hiding bars. The settings are collected and applied by init()/apply().
 */
public class StatusBarHelper {
    private Activity activity;
    /**
     * Null means init() leaves the window's status colour as it is; statusBarColor and
     * transparentStatusBar clear each other, so the last call wins.
     */
    private Integer statusBarColorRes;
    private boolean transparentStatusBar;
    private boolean darkStatusBarIcons;
    private boolean darkNavigationBarIcons;
    /**
     * Shows every bar; init's switch sends this value, and any other unmatched one, to
     * show(systemBars).
     */
    private BarHide barHide = BarHide.FLAG_SHOW_BAR;
    private View titleBar;

    private StatusBarHelper(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarHelper with(Activity activity) { return new StatusBarHelper(activity); }
    public static StatusBarHelper of(Activity activity) { return with(activity); }
    public static StatusBarHelper create(Activity activity) { return with(activity); }

    /**
     * Cancels a pending transparent bar: transparentStatusBar() followed by statusBarColor(r) ends
     * opaque in colour r.
     */
    public StatusBarHelper statusBarColor(int colorRes) {
        statusBarColorRes = colorRes;
        transparentStatusBar = false;
        return this;
    }

    public StatusBarHelper setBarColor(int colorRes) { return statusBarColor(colorRes); }
    public StatusBarHelper setStatusBarColor(int colorRes) { return statusBarColor(colorRes); }

    public StatusBarHelper transparentStatusBar() {
        transparentStatusBar = true;
        statusBarColorRes = null;
        return this;
    }

    public StatusBarHelper transparentBar() { return transparentStatusBar(); }

    /** Dark status bar icons; the alpha of the original library's fallback tint is not needed here. */
    public StatusBarHelper statusBarDarkFont(boolean dark, float alpha) {
        darkStatusBarIcons = dark;
        return this;
    }

    public StatusBarHelper setStatusBarDarkFont(boolean dark, float alpha) { return statusBarDarkFont(dark, alpha); }
    public StatusBarHelper setStatusBarDark(boolean dark, float alpha) { return statusBarDarkFont(dark, alpha); }

    /**
     * Only the flag is kept; alpha is ignored, as in the status bar setter.
     */
    public StatusBarHelper navigationBarDarkIcon(boolean dark, float alpha) {
        darkNavigationBarIcons = dark;
        return this;
    }

    public StatusBarHelper navigationBarDarkFont(boolean dark, float alpha) { return navigationBarDarkIcon(dark, alpha); }
    public StatusBarHelper setNavigationBarDarkFont(boolean dark, float alpha) { return navigationBarDarkIcon(dark, alpha); }
    public StatusBarHelper setNavigationBarDark(boolean dark, float alpha) { return navigationBarDarkIcon(dark, alpha); }

    public StatusBarHelper hideBar(BarHide barHide) {
        this.barHide = barHide;
        return this;
    }

    /** A title view that gets the status bar's height as top padding when drawn behind it. */
    public StatusBarHelper titleBar(View view) {
        titleBar = view;
        return this;
    }

    public void init() {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Content is laid out under the status bar only in the transparent case, which is why only
        // that branch pads the title view.
        WindowCompat.setDecorFitsSystemWindows(window, !transparentStatusBar);
        if (transparentStatusBar) {
            window.setStatusBarColor(Color.TRANSPARENT);
            if (titleBar != null) {
                // The height comes from the platform's status_bar_height dimen; when it is not
                // found (id 0) the top padding becomes 0.
                int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
                int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
                // The top padding is replaced rather than added to, so running init() twice does
                // not double it.
                titleBar.setPadding(titleBar.getPaddingLeft(), height, titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        } else if (statusBarColorRes != null) {
            window.setStatusBarColor(ContextCompat.getColor(activity, statusBarColorRes));
        }
        WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, decor);
        // A light appearance means dark icons, so the "dark" flag is passed through as is.
        controller.setAppearanceLightStatusBars(darkStatusBarIcons);
        controller.setAppearanceLightNavigationBars(darkNavigationBarIcons);
        // Hidden bars come back for a moment when the user swipes from the screen edge.
        controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
        switch (barHide) {
            case FLAG_HIDE_STATUS_BAR:
                controller.hide(WindowInsetsCompat.Type.statusBars());
                break;
            case FLAG_HIDE_NAVIGATION_BAR:
                controller.hide(WindowInsetsCompat.Type.navigationBars());
                break;
            case FLAG_HIDE_BAR:
                controller.hide(WindowInsetsCompat.Type.systemBars());
                break;
            default:
                controller.show(WindowInsetsCompat.Type.systemBars());
                break;
        }
    }

    public void apply() { init(); }

    public void destroy() {
        // Clearing the activity makes any later init() return at its first check.
        activity = null;
        titleBar = null;
    }

    public void release() { destroy(); }
}
