package presenter;

import app.mvp.BasePresenter;

import view.VersionDetailView;

/**
 * The developer page keeps its work (test server choice, log zip) in the activity.
 */
public class VersionDetailPresenter extends BasePresenter<VersionDetailView, VersionDetailPresenter> {

    public VersionDetailPresenter(VersionDetailView view) {
        super(view);
    }

    @Override
    public void onDestroy() {
    }
}
