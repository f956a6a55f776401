/*
 * Attaches a SportAnalysisCallback view to the base presenter; it adds no behaviour, and its
 * onDestroy is empty.
 */
package app.sport.presenter;

import app.mvp.BasePresenter;
import app.sport.view.SportAnalysisCallback;

public class SportReportPresenter extends BasePresenter<SportAnalysisCallback, SportReportPresenter> {
    @Override
    public void onDestroy() {

    }

    public SportReportPresenter(SportAnalysisCallback view) {
        super(view);
    }
}
