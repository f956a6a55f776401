/*
 * Binds a HeartRateDataView to the presenter base and adds no behaviour; onDestroy is empty.
 */
package app.chart;

import app.mvp.BasePresenter;
import presenter.HeartRateDataView;

public class StatePresenter extends BasePresenter<HeartRateDataView, StatePresenter> {

    public StatePresenter(HeartRateDataView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
