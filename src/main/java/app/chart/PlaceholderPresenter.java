/*
 * Presenter for a StepDataView that only hands the view to BasePresenter and does nothing on
 * destroy.
 */
package app.chart;

import app.mvp.BasePresenter;
import presenter.StepDataView;

public class PlaceholderPresenter  extends BasePresenter<StepDataView, PlaceholderPresenter> {
    public PlaceholderPresenter(StepDataView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
