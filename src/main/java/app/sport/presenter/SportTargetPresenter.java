/*
 * Attaches a SportBaseCallback view to the base presenter and adds no behaviour; onDestroy is
 * empty.
 */
package app.sport.presenter;

import app.mvp.BasePresenter;
import app.sport.view.SportBaseCallback;

public class SportTargetPresenter extends BasePresenter<SportBaseCallback, SportTargetPresenter> {
    @Override
    public void onDestroy() {

    }

    public SportTargetPresenter(SportBaseCallback view) {
        super(view);
    }

}
