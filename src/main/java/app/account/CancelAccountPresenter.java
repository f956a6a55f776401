/*
 * Deletes the current account for a FailCallback view and offers a logout hook. deleteAccount
 * reads the user from the view's AppPrefs and sends a cancellation request that carries only the
 * user id. A transport failure goes to onFailure, and any non-null response goes to onCodeError
 * with its code. Missing prefs, a missing user or a null response all become a NetworkError
 * FailBean.
 */
package app.account;

import app.data.AppPrefs;
import app.mvp.BasePresenter;
import callback.ResponseCallback;
import app.repository.UserRepository;

import callback.FailCallback;

import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.user.AccountCancellationReq;

public class CancelAccountPresenter extends BasePresenter<FailCallback, CancelAccountPresenter> {

    public CancelAccountPresenter(FailCallback view) {
        super(view);
    }

    public void deleteAccount() {
        AppPrefs appPrefs = view.getDialManager();
        if (appPrefs != null) {
            UserBean user = appPrefs.getUser();
            if (user != null) {
                AccountCancellationReq req = new AccountCancellationReq();
                req.setUserId(user.getUserId());

                // A new repository is created for each call, not kept as a field.
                UserRepository api = new UserRepository();
                api.cancelAccount(req, new ResponseCallback<Response<String>>() {
                    @Override
                    public void onFailure(FailBean fb) {
                        if (isViewDetached()) return;
                        view.onFailure(fb);
                    }

                    @Override
                    public void onSuccess(Response<String> t) {
                        if (isViewDetached()) return;
                        if (t != null) {
                            // An Ok code is also sent through onCodeError, so the view itself
                            // decides whether the code means success.
                            view.onCodeError(t.getCode());
                        } else {
                            FailBean fb = new FailBean();
                            fb.setErrorCode(ErrorCode.NetworkError);
                            view.onFailure(fb);
                        }
                    }
                });
            } else {
                // With no stored user no request is sent and the view gets the same NetworkError
                // failure.
                FailBean fb = new FailBean();
                fb.setErrorCode(ErrorCode.NetworkError);

                view.onFailure(fb);
            }
        } else {
            FailBean fb = new FailBean();
            fb.setErrorCode(ErrorCode.NetworkError);

            view.onFailure(fb);
        }
    }

    public void logout() {
        // Only tells the view through onNoData; no request is sent and nothing is cleared here.
        view.onNoData();
    }

    @Override
    public void onDestroy() {

    }
}
