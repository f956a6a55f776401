/*
 * Finds the status bar height in pixels and sets a view's layout height to it. Each apply method
 * tries the public android dimen resource first, then the internal dimen class through reflection,
 * and finally 20 density-independent pixels rounded up. It moves to the next source whenever the
 * current one yields 0. The post variants queue the same work on the view's UI thread to run
 * later, and return nothing that could cancel it.
 */
package app.statusbar;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

public class StatusBarUtils {

    public static double getDefaultBarHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // At density 2.75 this gives ceil(55.0) = 55.
        return Math.ceil(displayMetrics.density * 20.0F);
    }

    /**
     * Reads the status bar height through the hidden internal dimen class; 0 on failure.
     */
    public static int getStatusBarHeightInternal(Context activity) {
        int result = 0;
        try {
            // If the class or field is absent or access is refused, the exception is caught and
            // result stays 0, which sends callers on to the default.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds a resource id; its string form is parsed back to an int before the
            // id is resolved to pixels.
            int x = Integer.parseInt(field.get(obj).toString());
            result = activity.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int getStatusBarHeightResource(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier() returns 0 when no such resource exists.
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Sets the view's height to the status bar height; the view's layout params must be LinearLayout ones.
     */
    public static void applyStatusBarPaddingLinear(Context context, View anyView){

        int height = getStatusBarHeightResource(context);
        if (height == 0) {
            height = getStatusBarHeightInternal(context);
            if (height == 0) {
                height = (int) getDefaultBarHeight(context);
            }
        }

        // Throws ClassCastException when the params are of any other type.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) anyView.getLayoutParams();
        params.height = height;
        anyView.setLayoutParams(params);
    }

    /**
     * Sets the view's height to the status bar height.
     */
    public static void applyStatusBarHeight(Context context, View anyView){
        int height = getStatusBarHeightResource(context);
        if (height == 0) {
            height = getStatusBarHeightInternal(context);
            if (height == 0) {
                height = (int) getDefaultBarHeight(context);
            }
        }

        // Accepts any layout params type. getLayoutParams() is null before the view has a parent
        // or has been given params.
        ViewGroup.LayoutParams params =anyView.getLayoutParams();
        params.height =  height;
        anyView.setLayoutParams(params);
    }

    /**
     * Posts {@link #applyStatusBarPaddingLinear(Context, View)} to the view.
     */
    public static void postApplyHeightLinear(final Context context,final  View anyView){
        // The Runnable holds the context and view until it runs.
        anyView.post(new Runnable() {
            @Override
            public void run() {
                applyStatusBarPaddingLinear(context,anyView);
            }
        });
    }

    /**
     * Posts {@link #applyStatusBarHeight(Context, View)} to the view.
     */
    public static void postApplyHeight(final Context context,final  View anyView){
        anyView.post(new Runnable() {
            @Override
            public void run() {
                applyStatusBarHeight(context,anyView);
            }
        });
    }
}
