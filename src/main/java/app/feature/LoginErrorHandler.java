/*
 * Implements TokenProvider by treating four login-related HTTP error codes as a session failure
 * while auto-connect is on: it shows a toast, logs the user out and opens the login screen. It
 * returns true when it handled the code this way and false otherwise, including when the login
 * screen is already in front.
 */
package app.feature;

import android.app.Activity;
import android.content.Intent;

import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.useraccount.LoginActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import app.ble4.BleConfig;

import auth.TokenProvider;

import toast.ToastUtils;

/**
 * 异常处理
 */
public class LoginErrorHandler implements TokenProvider {
    /**
     * Other codes, or any code while auto-connect is off, return false with no side effects.
     */
    @Override
    public boolean isTokenError(int code) {
        //登录相关的错误
        if (BleConfig.getInstance().isAutoConnect()
                && (code == ErrorCode.NOT_LOGIN_ERROR.getCode()
                || code == ErrorCode.NOT_USERNAME_ERROR.getCode()
                || code == ErrorCode.LOGIN_EXPPIRED.getCode()
                || code == ErrorCode.TOKEN_ERR.getCode())) {

            // An unknown user gets its own message; the other three codes share the
            // network-anomaly text.
            if (code == ErrorCode.NOT_USERNAME_ERROR.getCode()) {
                ToastUtils.showMessage(R.string.user_not_exist);
            } else {
                ToastUtils.showMessage(R.string.network_anomaly);
            }

            Activity currActivity = RDApplication.getInstance().getCurrentActivity();
            // The toast is already shown, but logout and a second login screen are skipped.
            if (currActivity instanceof LoginActivity) {
                return false;
            }

            if (currActivity instanceof BaseActivity) {
                UserAccountUnity.logoutUser((BaseActivity) currActivity);
            } else if (currActivity instanceof BaseFragmentActivity) {
                UserAccountUnity.logoutUser((BaseFragmentActivity) currActivity);
            }

            // Opens login from the current activity after logout; that activity is not finished
            // here.
            currActivity.startActivity(new Intent(currActivity, LoginActivity.class));
            return true;
        }
        return false;
    }
}
