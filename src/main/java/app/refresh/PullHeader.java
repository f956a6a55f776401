/*
 * Contract for a pull-to-refresh header. It supplies its view and spinner style, then receives
 * callbacks as the header is set up, pulled and moved, released and animated, and when refreshing
 * finishes. onRefreshDone returns an int.
 */
package app.refresh;

import android.view.View;

import app.stage.TimeMode;

import app.refresh.core.ComponentBase;

public interface PullHeader extends ComponentBase {

    View getView();

    boolean supportsHorizontalDrag();

    TimeMode getSpinnerStyle();

    void onHeaderInit(ContentHolder offsetLayout, int height, int offset);

    void onMove(boolean lastHeaderMoving, float percent, int offset, int height, int offsetMax);

    void onRelease(ContentHolder layout, int height, int extendHeight);

    void onAnimateStart(RefreshLayoutControl layout, int height, int extendHeight);

    void onPull(float percent, int offset, int offsetMax);

    int onRefreshDone(ContentHolder layout, boolean success);

    void setPrimaryColors(int... colors);
}
