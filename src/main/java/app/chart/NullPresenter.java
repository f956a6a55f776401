package app.chart;

import app.mvp.BasePresenter;

public class NullPresenter extends BasePresenter<Object, NullPresenter> {

    /**
     * Protected, so only subclasses and this package can build it; it passes null as the view.
     */
    protected NullPresenter() {
        super(null);
    }
}
