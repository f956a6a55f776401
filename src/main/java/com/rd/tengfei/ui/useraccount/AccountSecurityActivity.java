/*
 * Shows account and security options for the stored user. init loads the user and builds the
 * cancellation dialog. onResume derives accountEmpty from the user's account, which sets the
 * account row's labels and decides whether tapping it opens the bind flow (code 3) or the password
 * change flow (code 2). Confirming cancellation either deletes the account directly when there is
 * no account, or opens the code-4 flow. Sign-out logs a guest out at once; anyone else must
 * confirm before presenter.logout runs. The presenter reports back through onNoData, onFailure and
 * onCodeError.
 */
package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.FailBean;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.account.CancelAccountPresenter;
import app.binding.AccountSecurityBinding;
import app.ble4.BleConfig;
import app.util2.ValueUtils;

import callback.FailCallback;

import toast.ToastUtils;

/**
 * 账号安全设置页
 * <p>
 * Account security settings screen.
 */
public class AccountSecurityActivity extends BasePresenterActivity<CancelAccountPresenter, AccountSecurityBinding> implements FailCallback {
    /**
     * Recomputed in every onResume. onClick and onCancelConfirmed read it to choose their flow.
     */
    public boolean accountEmpty = true;
    public SelectDialog cancelDialog;
    public SelectDialog signOutDialog;
    /**
     * Loaded once in init. onResume reads its account on each resume.
     */
    public UserBean userBean;

    @Override
    public CancelAccountPresenter createPresenter() {
        return new CancelAccountPresenter(this);
    }

    @Override
    public AccountSecurityBinding createBinding() {
        return AccountSecurityBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        initTitleAndButton();
        init();
    }

    /**
     * 初始化标题栏，并设置退出按钮的文字
     * <p>
     * Initializes the title bar and sets the sign-out button text.
     */
    public final void initTitleAndButton(){
        binding.titleBarItem.setupTitleBar(this,R.string.account_and_security,true);
        // A guest sees "go to login" in place of "sign out", and onClick treats the guest case the
        // same way.
        if (UserAccountUnity.isGuest(this)){
            binding.btSingOut.setText(R.string.go_to_login);
        }else {
            binding.btSingOut.setText(R.string.sign_out);
        }
    }

    @Override
    public void initData2() {}

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.mi_account){
            // 根据账号是否为空判断是否已绑定账号
            if (accountEmpty){
                // 绑定账号
                UserAccountUnity.openAccountFunction(this,3, false);
            }else {
                // 修改密码
                UserAccountUnity.openAccountFunction(this,2, false);
            }
        }else if (viewId == R.id.mi_account_cancellation){
            // Built in init, which initViews runs, so the dialog exists before any click.
            cancelDialog.show();
        } else if (viewId == R.id.bt_sing_out) {
            if (UserAccountUnity.isGuest(this)){
                UserAccountUnity.logoutUser(this);
                startActivityAndFinish(LoginActivity1.class,true);
            }else {
                // Built on first use and then reused, so repeated taps keep a single dialog.
                if (null == signOutDialog) {
                    signOutDialog = new SelectDialog(this);
                    signOutDialog.setMessage(getResources().getString(R.string.sign_out) + "?");
                    signOutDialog.setListener(this::onSignOutConfirmed);
                }
                signOutDialog.show();
            }
        }
    }

    @Override
    public void onNoData() {
        // Logs out and always finishes. LoginActivity opens first only when autoConnect is set.
        UserAccountUnity.logoutUser(this);
        if (BleConfig.getInstance().isAutoConnect()) {
            startActivityAndFinish(LoginActivity.class, false);
        }
        finish();
    }

    @Override
    public void onFailure(FailBean failBean) {
        // 数据请求错误
        UserAccountUnity.handleLoginResult(this, false, failBean.getErrorCode().getCode());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshed here so that returning from the bind flow updates both the labels and the
        // click target.
        accountEmpty = ValueUtils.isEmptyString(userBean.getAccount());
        if (accountEmpty){
            binding.miAccount.setName(R.string.account_main_sync);
            binding.miAccount.setHint(R.string.bind_account);
        }else {
            binding.miAccount.setName(R.string.account_msg);
            binding.miAccount.setHint(R.string.change_the_password);
        }

        // Cancellation is hidden for guests only while retryOnFail is set.
        if (BleConfig.getInstance().isRetryOnFail() && UserAccountUnity.isGuest(this)){
            binding.miAccountCancellation.setVisibility(View.GONE);
        }
    }

    public final void init(){
        userBean = getDataManager().getUser();
        cancelDialog = new SelectDialog(this);
        cancelDialog.setMessage(R.string.account_cancellation_tip);
        cancelDialog.setTextColor(R.color.red);
        cancelDialog.setListener(this::onCancelConfirmed);
    }

    private void onCancelConfirmed(boolean result) {
        if (result) {
            // With no account there is no verification code to send, so deletion goes straight to
            // the presenter. Otherwise the code-4 flow asks for a code.
            if (accountEmpty){
                verifyAndProceed();
            }else {
                // 走注销账号流程
                UserAccountUnity.openAccountFunction(AccountSecurityActivity.this,4, false);
            }
        }
    }


    private void onSignOutConfirmed(boolean result) {
        if (result) {
            presenter.logout();
        }
    }

    /**
     * 验证用户身份后执行下一步操作
     * <p>
     * Verifies user identity before proceeding to next action.
     */
    public final void verifyAndProceed() {
        final boolean loggedIn = UserAccountUnity.isLoggedIn(this);
        // When the user is not logged in, the screen closes with a warning and no request is made.
        if (!loggedIn) {
            ToastUtils.showWarning(R.string.request_failed);
            finish();
            return;
        }
        presenter.deleteAccount();
    }

    @Override
    public void onCodeError(int errCode) {
        // 错误代码
        if (UserAccountUnity.handleLoginResult(this, false, errCode)) {
            UserAccountUnity.logoutUser(this);
            if (BleConfig.getInstance().isAutoConnect()) {
                startActivityAndFinish(LoginActivity.class, true);
            }
            finish();
        }
    }
}
