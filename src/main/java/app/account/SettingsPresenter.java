/*
 * Minimal presenter that binds a BaseCallback view and has no actions; onDestroy does nothing.
 */
package app.account;

import app.mvp.BasePresenter;

import callback.BaseCallback;

public class SettingsPresenter extends BasePresenter<BaseCallback, SettingsPresenter> {

    public SettingsPresenter(BaseCallback view) {
        super(view);
    }

    @Override
    public void onDestroy() {

    }
}
