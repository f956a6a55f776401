package app.presenter;

import app.device.view.ViewMarker;
import app.mvp.BasePresenter;

/**
 * Presenter without any work of its own.
 */
public class EmptyPresenter extends BasePresenter<ViewMarker, EmptyPresenter> {


    public EmptyPresenter(ViewMarker view) {
        super(view);
    }

    /**
     * Nothing to release; this presenter starts no scans or requests.
     */
    @Override
    public void onDestroy() {

    }
}
