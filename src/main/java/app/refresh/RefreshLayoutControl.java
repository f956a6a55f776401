/*
 * Controls a refresh layout: it gets the content holder, makes animators, and sets the header and
 * its offset. Setters return the controller, so calls can be chained.
 */
package app.refresh;

import android.animation.ValueAnimator;

import app.stage.TimeMode;

/**
 * 刷新控制器
 */
public interface RefreshLayoutControl {

    ContentHolder getContentHolder();

    ValueAnimator createAnimator(int expect);

    RefreshLayoutControl setSpinnerStyle(TimeMode style);

    RefreshLayoutControl resetState();

    RefreshLayoutControl setRefreshHeader(PullHeader header);

    RefreshLayoutControl setRefreshHeaderWithHeight(PullHeader header, int headerHeight);

    RefreshLayoutControl setHeaderOffset(int offset, boolean useAnim);
}
