/*
 * Presenter with no view: its protected constructor passes null to the base presenter, and
 * onDestroy does nothing.
 */
package app.chart;

import app.mvp.BasePresenter;
import app.mvp.BaseView;

public class NullPresenter extends BasePresenter<BaseView, NullPresenter> {

    protected NullPresenter() {
        super(null);
    }

    @Override
    public void onDestroy() {
    }
}
