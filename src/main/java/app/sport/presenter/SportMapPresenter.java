/*
 * Binds a SportCompleteCallback view and does no work of its own, apart from calling the view's
 * onComplete when destroyed.
 */
package app.sport.presenter;

import app.mvp.BasePresenter;
import app.sport.view.SportCompleteCallback;

/**
 * 运动记录
 */
public class SportMapPresenter extends BasePresenter<SportCompleteCallback, SportMapPresenter> {

    @Override
    public void onDestroy() {
        view.onComplete();
    }

    public SportMapPresenter(SportCompleteCallback view) {
        super(view);
    }


}
