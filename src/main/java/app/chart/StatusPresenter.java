/*
 * Binds a BodyDataView to the presenter base, with no added behaviour and an empty onDestroy.
 */
package app.chart;

import app.mvp.BasePresenter;
import presenter.BodyDataView;

public class StatusPresenter extends BasePresenter<BodyDataView, StatusPresenter> {

    public StatusPresenter(BodyDataView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
