/*
 * Sign-in screen with account/password login and Google or Facebook sign-in, feeding one shared
 * result path. A password login is checked by UserAccountUnity and then sent through
 * LoginPresenter. A Google or Facebook sign-in runs through a helper object made on first tap;
 * that helper calls onSuccess or onFailure on this activity. onSuccess then has the presenter log
 * in with the sign-in data and the code held in platform. Every presenter answer ends in onLoginOk
 * or onLoginFailure, and both hand the code to UserAccountUnity.handleLoginResult. Only an
 * accepted code saves the login and opens MainActivity.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import app.account.LoginPresenter;
import app.binding.AccountLoginBinding;
import app.login.FacebookLogin;
import app.login.GoogleLogin;
import app.login.LoginCallback;
import toast.ToastUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.other.OtherLoginBackData;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.ui.setting.UserPolicyActivity;

/**
 * Single-page sign-in screen (opened after a guest signs out), with the way to RegisterActivity.
 */
public class LoginActivity1 extends BasePresenterActivity<LoginPresenter, AccountLoginBinding>
        implements callback.LoginCallback, LoginCallback {

    /**
     * Made on the first Google tap and reused after that. googleLauncher's callback reads this
     * field. The only shown use of the launcher is passing it to googleLogin.login, which runs
     * after the field is set.
     */
    public GoogleLogin googleLogin;
    /**
     * Made on the first Facebook tap; onActivityResult forwards results to it only once it exists.
     */
    public FacebookLogin facebookLogin;
    /** "3" Google, "5" Facebook: the platform of the running third-party sign-in. */
    public String platform = "";
    /**
     * Registered as a field initializer because AndroidX requires result launchers to be
     * registered before the activity is started.
     */
    public final ActivityResultLauncher<Intent> googleLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> googleLogin.onActivityResult(result.getResultCode(), result.getData()));

    @Override
    public AccountLoginBinding createBinding() {
        return AccountLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Every listed view routes its click to this activity's onClick, which picks the action by
        // view id.
        binding.btLogin.setOnClickListener(this);
        binding.ivPwHide.setOnClickListener(this);
        binding.ivGoogle.setOnClickListener(this);
        binding.ivFacebook.setOnClickListener(this);
        binding.tvRegister.setOnClickListener(this);
        binding.tvForgetPassword.setOnClickListener(this);
        binding.tvSkip.setOnClickListener(this);
        binding.tvPrivacyPolicy.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.bt_login) {
            // Both values are trimmed. The && checks the password only after the account passes,
            // so at most one check fails per tap, and the progress shows only when both pass.
            String account = binding.etAccount.getText().toString().trim();
            String password = binding.etPassword.getText().toString().trim();
            if (UserAccountUnity.validateAccount(this, account) && UserAccountUnity.validatePassword(this, password)) {
                showProgress(R.string.logging_in);
                // The locale flag and the device's country region code go with the credentials.
                // The answer returns through onLoginOk, onLoginCode or onLoginFailure, and each of
                // them dismisses the progress.
                presenter.login(account, password, UserAccountUnity.isMainlandLocale(this), getDeviceManager().getCountryRegion().code);
            }
        } else if (id == R.id.iv_pw_hide) {
            // Toggles masking. A masked field (PasswordTransformationMethod) becomes plain text,
            // and any other state becomes masked again.
            boolean hidden = binding.etPassword.getTransformationMethod() instanceof PasswordTransformationMethod;
            binding.etPassword.setTransformationMethod(hidden ? HideReturnsTransformationMethod.getInstance()
                    : PasswordTransformationMethod.getInstance());
        } else if (id == R.id.iv_google) {
            // Set before the sign-in starts because onSuccess forwards this code to the presenter.
            // A later Facebook tap overwrites it with "5".
            platform = "3";
            if (googleLogin == null) {
                googleLogin = new GoogleLogin(this, R.string.app_name);
            }
            googleLogin.login(googleLauncher, this);
        } else if (id == R.id.iv_facebook) {
            platform = "5";
            if (facebookLogin == null) {
                facebookLogin = new FacebookLogin(this);
            }
            facebookLogin.login(this);
        } else if (id == R.id.tv_register) {
            startActivityAndFinish(RegisterActivity.class, false);
        } else if (id == R.id.tv_forget_password) {
            UserAccountUnity.openAccountFunction(this, 5, false);
        } else if (id == R.id.tv_skip) {
            startActivityAndFinish(MainActivity.class, true);
        } else if (id == R.id.tv_privacy_policy) {
            startActivityAndFinish(PrivacyPolicyActivity.class, false);
        } else if (id == R.id.tv_user_agreement) {
            startActivityAndFinish(UserPolicyActivity.class, false);
        }
    }

    /**
     * Facebook results still arrive through this legacy callback, while Google results come
     * through googleLauncher.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (facebookLogin != null) {
            facebookLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginOk(int code, UserLoginData data) {
        dismissLoading();
        // The code decides whether the login counts. The token is reported, the data saved and
        // MainActivity opened only when handleLoginResult accepts it; otherwise only the loading
        // dialog is closed.
        if (UserAccountUnity.handleLoginResult(this, true, code)) {
            getRdApplication().reportEvent("token", data.getToken());
            UserAccountUnity.saveLoginData(this, data);
            ToastUtils.showSuccess(R.string.login_successful);
            startActivityAndFinish(MainActivity.class, true);
        }
    }

    @Override
    public void onLoginFailure(FailBean failBean) {
        dismissLoading();
        // Failures go through the same handler as successes, so the message chosen depends only on
        // the error code.
        UserAccountUnity.handleLoginResult(this, true, failBean.getErrorCode().getCode());
    }

    @Override
    public void onLoginCode(int code, UserLoginData data) {
        // Takes the same path as onLoginOk, so handleLoginResult alone decides what the code
        // means.
        onLoginOk(code, data);
    }

    @Override
    public void onSuccess(OtherLoginBackData data) {
        // The third-party account is confirmed, and now the app's server login starts with the
        // platform code set in onClick.
        showProgress(R.string.logging_in);
        presenter.loginWithOtherAccount(data, platform);
    }

    @Override
    public void onFailure() {
        // The third-party sign-in failed or was cancelled, so no server login starts.
        dismissLoading();
        ToastUtils.showFailure(R.string.login_failed);
    }
}
