/*
 * Binds a ContactCallback view to the base presenter, adding no behaviour of its own; onDestroy
 * releases nothing.
 */
package app.presenter2;

import app.mvp.BasePresenter;
import app.view.ContactCallback;

public class ConfigPresenter extends BasePresenter<ContactCallback, ConfigPresenter> {

    public ConfigPresenter(ContactCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }

}
