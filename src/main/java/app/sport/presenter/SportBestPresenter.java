/*
 * Loads the best phone-recorded sport for one sport mode from WatchSportDB and shows it on a
 * SportDetailCallback view; onDestroy does nothing.
 */
package app.sport.presenter;

import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;

import app.async.RxAsyncHelper;
import app.async.TransformCallback;
import app.mvp.BasePresenter;
import app.sport.view.SportDetailCallback;

public class SportBestPresenter extends BasePresenter<SportDetailCallback, SportBestPresenter> {
    @Override
    public void onDestroy() {

    }

    public SportBestPresenter(SportDetailCallback view) {
        super(view);
    }

    public void loadBestSport(int sportModel) {
        RxAsyncHelper.getData(new TransformCallback<SportBean, Integer>() {
            @Override
            public SportBean transform(Integer integer) {
                // The int mode is boxed to Integer to fit the callback's input type.
                return WatchSportDB.getPhoneSportBestByModel(integer);
            }

            @Override
            public void onComplete(SportBean result) {
                // A missing record or a detached view leaves the screen unchanged, so
                // showSportDetail never receives null.
                if (result != null && view != null) {
                    view.showSportDetail(result);
                }
            }
        }, sportModel);
    }
}
