/*
 * Binds a SleepView to the base presenter without loading any data; onDestroy does nothing.
 */
package app.chart;

import app.mvp.BasePresenter;
import presenter.SleepView;

public class PresenterStub extends BasePresenter<SleepView, PresenterStub> {
    public PresenterStub(SleepView view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
