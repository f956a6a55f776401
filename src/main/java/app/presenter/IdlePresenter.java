package app.presenter;

import app.device.view.ViewTag;
import app.mvp.BasePresenter;

/**
 * Presenter without any work of its own.
 */
public class IdlePresenter extends BasePresenter<ViewTag, IdlePresenter> {

    public IdlePresenter(ViewTag view) {
        super(view);
    }


    /**
     * Nothing to release; this presenter starts no scans or requests.
     */
    @Override
    public void onDestroy() {

    }

}
