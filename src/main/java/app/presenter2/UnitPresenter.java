/*
 * Binds a CameraCallback view to the presenter base with no added behaviour or teardown.
 */
package app.presenter2;

import app.mvp.BasePresenter;
import app.view.CameraCallback;

public class UnitPresenter extends BasePresenter<CameraCallback, UnitPresenter> {
    
    public UnitPresenter(CameraCallback view) {
        super(view);
    }
    
    @Override
    public void onDestroy() {
    }
}
