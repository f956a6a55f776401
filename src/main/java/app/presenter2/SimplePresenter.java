/*
 * Binds a LocationCallback view to the base presenter, adding no behaviour of its own; onDestroy
 * releases nothing.
 */
package app.presenter2;

import app.mvp.BasePresenter;
import app.view.LocationCallback;

public class SimplePresenter extends BasePresenter<LocationCallback, SimplePresenter> {

    public SimplePresenter(LocationCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
