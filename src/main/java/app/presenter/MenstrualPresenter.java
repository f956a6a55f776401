/*
 * Loads the MenstrualBean through RxAsyncHelper. lookup reads it from the view's dial manager, and
 * onComplete passes it to the view only when it is non-null.
 */
package app.presenter;

import com.rd.rdbluetooth.bean.MenstrualBean;

import app.async.LookupCallback;
import app.async.RxAsyncHelper;
import app.menstrual.MenstrualCallback;
import app.mvp.BasePresenter;

public class MenstrualPresenter extends BasePresenter<MenstrualCallback, MenstrualPresenter> {

    public MenstrualPresenter(MenstrualCallback viewCallback) {
        super(viewCallback);
    }

    public void loadMenstrualData() {
        LookupCallback<MenstrualBean> callback = new LookupCallback<MenstrualBean>() {
            @Override
            public MenstrualBean lookup(String context) {
                return MenstrualPresenter.this.view.getDialManager().getMenstrualBean();
            }

            @Override
            public void onComplete(MenstrualBean germMachine) {
                if (null != germMachine) {
                    MenstrualPresenter.this.view.onMenstrualData(germMachine);
                }
            }
        };
        // The null context is never read, because lookup ignores its argument.
        RxAsyncHelper.getLookupData(callback, null);
    }

    @Override
    public void onDestroy() {

    }
}
