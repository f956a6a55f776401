/*
 * Asks AppVersionRepository for the newest app version and passes the result to the VersionView:
 * the version data when the answer is usable, otherwise a FailBean with an error code and message.
 */
package presenter;

import app.mvp.BasePresenter;
import app.repository.AppVersionRepository;
import app.view2.VersionView;
import callback.ResponseCallback;

import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;

/**
 * About screen: asks the server for the newest app version.
 */
public class AboutPresenter extends BasePresenter<VersionView, AboutPresenter> {

    public AboutPresenter(VersionView view) {
        super(view);
    }

    public void checkVersion() {
        new AppVersionRepository().checkAppVersion(new ResponseCallback<Response<AppVersionResBean>>() {
            @Override
            public void onSuccess(Response<AppVersionResBean> response) {
                // The answer can arrive after the screen has gone, so it is dropped once the view
                // is detached.
                if (isViewDetached()) return;
                if (response != null && response.getCode() == ErrorCode.Ok.getCode() && response.getData() != null) {
                    view.onVersionResult(response.getData());
                } else {
                    FailBean failBean = new FailBean();
                    // A null response is reported as a network error; otherwise the server's own
                    // code is mapped, so an Ok code with null data still comes out as a failure
                    // carrying the Ok code.
                    failBean.setErrorCode(ErrorCode.getErrorCode(response == null ? ErrorCode.NetworkError.getCode() : response.getCode()));
                    failBean.setMessage(response == null ? null : response.getMessage());
                    view.onVersionFailed(failBean);
                }
            }

            @Override
            public void onFailure(FailBean failBean) {
                if (isViewDetached()) return;
                view.onVersionFailed(failBean);
            }
        });
    }

    /**
     * checkVersion keeps no Disposable, so there is nothing to release here.
     */
    @Override
    public void onDestroy() {
    }
}
