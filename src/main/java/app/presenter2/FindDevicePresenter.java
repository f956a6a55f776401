/*
 * Binds a SportCallback view to the presenter base and adds no behaviour; teardown does nothing.
 */
package app.presenter2;

import app.mvp.BasePresenter;
import app.view.SportCallback;

public class FindDevicePresenter extends BasePresenter<SportCallback, FindDevicePresenter> {
    
    public FindDevicePresenter(SportCallback view) {
        super(view);
    }
    
    @Override
    public void onDestroy() {
    }
}
