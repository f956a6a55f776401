/*
 * View callback for a user-login flow: preparation, resulting user data, cancellation or an error
 * code.
 */
package callback;

import com.rd.rdhttp.bean.other.UserLoginData;

import app.mvp.BaseView;

public interface UserLoginCallback extends BaseView{

    void onUserLogin(UserLoginData userLoginData);

    void onPrepare();

    void onCancel();

    void onError(int errorCode);
}
