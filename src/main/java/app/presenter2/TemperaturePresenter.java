/*
 * Binds a WeatherCallback view to the presenter base and adds no behaviour; teardown does nothing.
 */
package app.presenter2;

import app.mvp.BasePresenter;
import app.view.WeatherCallback;

public class TemperaturePresenter extends BasePresenter<WeatherCallback, TemperaturePresenter> {
    
    public TemperaturePresenter(WeatherCallback view) {
        super(view);
    }
    
    @Override
    public void onDestroy() {
    }
}
