/*
 * Ties a SportMarkerCallback view to the base presenter; it has no operations and releases nothing
 * on destroy.
 */
package app.sport.presenter;

import app.mvp.BasePresenter;
import app.sport.view.SportMarkerCallback;

/**
 * 运动 标记setting
 */
public class SportSettingPresenter extends BasePresenter<SportMarkerCallback, SportSettingPresenter> {


    @Override
    public void onDestroy() {
    }

    public SportSettingPresenter(SportMarkerCallback view) {
        super(view);
    }
}
