/*
 * Drives the sign-in screen: account and password login through LoginPresenter, and Google or
 * Facebook login through helper objects given this fragment as callback, whose onSuccess sends the
 * provider data to the presenter with loginType. Presenter results come back through onLoginOk,
 * onLoginCode and onLoginFailure, which, when UserAccountUnity.handleLoginResult accepts the code,
 * save the login data and open MainActivity. loginType is shared state that each provider's start
 * method sets before its helper runs.
 */
package ui.account;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.useraccount.CountryRegionActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import app.account.LoginPresenter;
import app.binding.FragmentLoginBinding;
import app.login.FacebookLogin;
import app.login.GoogleLogin;
import app.login.LoginCallback;
import toast.ToastUtils;
import app.ui.BaseLoadingFragment;
import app.util2.Logger;

import java.util.Locale;

/**
 * 登录
 */
public class LoginFragment extends BaseLoadingFragment<LoginPresenter, FragmentLoginBinding>
        implements callback.LoginCallback, LoginCallback {

    public GoogleLogin googleLoginHelper;
    public FacebookLogin facebookLoginHelper;
    /**
     * Provider code sent with third-party login: "3" for Google, "5" for Facebook; empty until one
     * of them is started.
     */
    public String loginType = "";
    /**
     * Registered in a field initializer because AndroidX only allows registerForActivityResult
     * before the fragment is created; the launcher is handed to the Google helper and its results
     * arrive in onGoogleResult.
     */
    public final ActivityResultLauncher<Intent> googleLoginLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    this::onGoogleResult
            );

    /**
     * Passes the result code and data on to the Google helper, which was given this fragment as
     * its callback in startGoogleLogin.
     */
    private void onGoogleResult(ActivityResult result) {
        if (result != null) {
            int resultCode = result.getResultCode();
            Intent data = result.getData();

            Logger.e("RDGoogleLogin =====》 resultCode:" + resultCode);
            googleLoginHelper.onActivityResult(resultCode, data);
        } else {
            Logger.e("RDGoogleLogin =====》 result==null");
        }
    }


    public LoginFragment() {
    }


    public static LoginFragment newInstance() {
        // Creates the fragment with an empty argument bundle.
        LoginFragment fragment = new LoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        UserAccountUnity.setPrivacyAgreementText(getHostActivity(), R.string.account_login_read, binding.tvOtherLogin);

        //忘记密码
        binding.tvForgetPassword.setText(String.format(Locale.ENGLISH, "%s%s", getString(R.string.forget_the_password), "?"));

        binding.etAccount.setEnabled(true);
        // Each of these views routes to onClick, which dispatches on the view id.
        binding.btSignIn.setOnClickListener(this);
        binding.ivGoogle.setOnClickListener(this);
        binding.ivFacebook.setOnClickListener(this);
        binding.ivWechat.setOnClickListener(this);
        binding.tvForgetPassword.setOnClickListener(this);

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }


    /**
     * 提交登录
     */
    public final void submitLogin() {

        // Both fields are trimmed before validation, and a failed check returns before the
        // progress view is shown.
        String account = binding.etAccount.getText().trim();
        if (!UserAccountUnity.validateAccount(getHostActivity(), account)) {
            return;
        }

        String password = binding.etPassword.getText().trim();
        if (!UserAccountUnity.validatePassword(getHostActivity(), password)) {
            return;
        }

        setProgress(R.string.logging_in);
        // Besides the credentials, the request carries whether the host is in the mainland locale
        // and the code of the region held by the device manager.
        presenter.login(account, password, UserAccountUnity.isMainlandLocale(getHostActivity()), getHostActivity().getDeviceManager().getCountryRegion().code);
    }

    public final void submitOtherLogin(OtherLoginBackData data) {
        // Forwards the provider's data with the loginType recorded when that provider's login was
        // started.
        setProgress(R.string.logging_in);
        presenter.loginWithOtherAccount(data, loginType);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.tv_forget_password) {
            UserAccountUnity.openAccountFunction(getHostActivity(), 5, false);
        } else if (id == R.id.rl_select_cr) {

            getHostActivity().startActivityAndFinish(CountryRegionActivity.class, Boolean.FALSE);
        } else if (id == R.id.bt_sign_in) {

            submitLogin();
        } else if (id == R.id.iv_wechat) {


        } else if (id == R.id.iv_facebook) {

            startFacebookLogin();
        } else if (id == R.id.iv_google) {
            startGoogleLogin();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard tied to the account field each time the fragment pauses.
        hideKeyboard(getHostActivity(), binding.etAccount.getEdit());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public FragmentLoginBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return FragmentLoginBinding.inflate(inflater, parent, false);
    }


    @Override
    public void onLoginOk(int requestCode, UserLoginData data) {
        dismissLoading();
        // Only when handleLoginResult accepts the request code is the token reported, the session
        // stored and MainActivity opened; otherwise the fragment stays with progress dismissed.
        if (UserAccountUnity.handleLoginResult(getHostActivity(), true, requestCode)) {
            getHostActivity().getRdApplication().reportEvent("token", data.getToken());
            UserAccountUnity.saveLoginData(getHostActivity(), data);
            ToastUtils.showSuccess(R.string.login_successful);
            getHostActivity().startActivityAndFinish(MainActivity.class, Boolean.FALSE);
            getHostActivity().finish();
        }
    }

    @Override
    public void onLoginFailure(FailBean data) {

        // The failure's error code goes to the same handler, which gets true here as on the
        // success paths.
        UserAccountUnity.handleLoginResult(getHostActivity(), true, data.getErrorCode().getCode());
        dismissLoading();
    }

    @Override
    public void onLoginCode(int requestCode, UserLoginData data) {
        // Like onLoginOk but without reporting the token, and here progress is dismissed only when
        // the result is rejected.
        if (UserAccountUnity.handleLoginResult(getHostActivity(), true, requestCode)) {
            UserAccountUnity.saveLoginData(getHostActivity(), data);
            ToastUtils.showSuccess(R.string.login_successful);
            getHostActivity().startActivityAndFinish(MainActivity.class, Boolean.FALSE);
            getHostActivity().finish();
        } else {
            dismissLoading();
        }
    }


    /**
     * Asks the application-level InputMethodManager to hide the keyboard for the view's window;
     * context is only null-checked, and nothing happens if either argument is null.
     */
    public final void hideKeyboard(Context context, EditText focusedView) {

        if (focusedView != null && context != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) RDApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }


    /**
     * 开始Google登录
     */
    public final void startGoogleLogin() {
        // Set before the helper starts so onSuccess submits with the Google code; the helper is
        // created on first use and reused on later taps.
        loginType = "3";
        if (googleLoginHelper == null) {
            googleLoginHelper = new GoogleLogin(getHostActivity(), org.litepal.R.string.app_name);
        }
        googleLoginHelper.login(googleLoginLauncher, this);

    }


    /**
     * 开始Facebook登录
     */
    public final void startFacebookLogin() {
        // Same pattern as Google: the Facebook code first, then a lazily created helper that gets
        // this fragment as its callback.
        loginType = "5";
        if (facebookLoginHelper == null) {
            facebookLoginHelper = new FacebookLogin(getHostActivity());
        }
        facebookLoginHelper.login(this);
    }


    // Forwards an activity result to the Facebook login helper
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Nothing is forwarded until startFacebookLogin has created the helper.
        if (facebookLoginHelper != null) {
            facebookLoginHelper.onActivityResult(requestCode, resultCode, data);
        }


    }

    /**
     * 回调OK
     */
    @Override
    public void onSuccess(OtherLoginBackData backData) {
        // Third-party sign-in succeeded; its data goes to the presenter with the current
        // loginType.
        submitOtherLogin(backData);

    }

    /**
     * 回调失败
     */
    @Override
    public void onFailure() {
        // Third-party sign-in failed: show a toast and drop any progress view.
        ToastUtils.showFailure(R.string.login_failed);
        dismissLoading();

    }
}
