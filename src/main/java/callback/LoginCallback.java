/*
 * View callback for login: the success and code outcomes carry a code with user data, and failure
 * carries a FailBean.
 */
package callback;

import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.UserLoginData;

import app.mvp.BaseView;

public interface LoginCallback extends BaseView{

    void onLoginOk(int code, UserLoginData userLoginData);

    void onLoginFailure(FailBean failBean);

    void onLoginCode(int code, UserLoginData userLoginData);
}
