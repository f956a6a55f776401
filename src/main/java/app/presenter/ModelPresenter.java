/*
 * Binds a BaseDetailView to BasePresenter and adds no behaviour of its own.
 */
package app.presenter;

import app.device.view.BaseDetailView;
import app.mvp.BasePresenter;

public class ModelPresenter extends BasePresenter<BaseDetailView, ModelPresenter> {

    public ModelPresenter(BaseDetailView viewCallback) {
        super(viewCallback);
    }



    @Override
    public void onDestroy() {
    }

}
