/*
 * Contract for the component that hosts refresh content. It is set up with the layout, content and
 * fixed views, then receives touch and measure calls and is given a kernel. It reports whether it
 * can scroll or is loading.
 */
package app.refresh;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import app.refresh.core.RefreshKernel;

public interface RefreshComponent {


    void onInitialize(RefreshLayoutControl layout,
                      View contentLayoutView,
                      View fixedLayoutView);

    void onTouch(MotionEvent event);

    void onMeasure(int widthMeasureSpec, int heightMeasureSpec, int RL);

    void setEnableRefresh(boolean enableRefresh);

    boolean canScrollContent();

    View getContentView();

    View getView();

    ValueAnimator.AnimatorUpdateListener createAnimator(int offset);

    boolean isLoading();

    void setKernel(RefreshKernel kernel);
}
