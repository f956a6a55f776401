/*
 * Runs several account flows on one form, chosen by the integer MODEL_CODE_KEY extra: 2, 3, 4 or
 * 5. initViews shows, hides, prefills and titles the fields for that code. The verification-code
 * end button calls presenter.checkRegistered. The confirm button validates the input and calls the
 * presenter method that matches the code. Results come back through the OperationCallback methods,
 * each of which dismisses the progress indicator and then shows a toast and navigates according to
 * modelCode. For code 3 the screen also requests location permission and refreshes its country
 * selector on CountHolder events.
 */
package com.rd.tengfei.ui.useraccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.main.MainActivity;

import app.account.AccountPresenter;
import app.binding.AccountFunctionBinding;
import app.event.CountHolder;
import app.feature.UserSyncManager;
import app.location2.LocationCache;
import app.model.PermissionType;
import app.ble4.BleConfig;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import app.util2.ValueUtils;

import callback.OperationCallback;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import analytics.AnalyticsTracker;
import toast.ToastUtils;

/**
 * 账号管理功能页（验证码输入、密码设置等）
 * <p>
 * Screen for account management (e.g. OTP entry, password setting).
 */
public class AccountFunctionActivity extends BasePresenterActivity<AccountPresenter, AccountFunctionBinding>
        implements OperationCallback, CellSelectionListener {

    /**
     * Read from the MODEL_CODE_KEY extra. It is 0 when the extra is absent, and onClick and every
     * callback branch on it.
     */
    public int modelCode;
    /**
     * Created only for code 3. onDestroy clears its callback.
     */
    public CellListener listener;

    @Override
    public AccountPresenter createPresenter() {
        return new AccountPresenter(this);
    }

    @Override
    public AccountFunctionBinding createBinding() {
        return AccountFunctionBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Registered here and unregistered in onDestroy, so that onUserLocation receives
        // CountHolder events.
        EventUtils.register(this);
        modelCode = getIntent().getIntExtra("MODEL_CODE_KEY", 0);
        if (modelCode == 0) {
            finish();
        }
        if (modelCode == 5) {
            binding.etAccount.setEmailHint(true);
            binding.title.setupTitleBar(this, R.string.forget_the_password,true);
        } else if (modelCode == 3) {
            // Code 3 links the country selector to the account field and chooses the email hint
            // from isMainlandLocale. It requests location permission with a listener built on this
            // activity.
            binding.rlSelectCr.setEditTextItem(binding.etAccount);
            binding.etAccount.setEmailHint(UserAccountUnity.isMainlandLocale(this));
            if (listener == null){
                listener = new CellListener(this);
            }
            getPermissionHelper().requestLocationPermissions(listener);
            binding.rlSelectCr.setVisibility(View.VISIBLE);
            binding.title.setupTitleBar(this, R.string.bind_account,true);
            binding.etPw.setTextHint(R.string.input_password);
            UserAccountUnity.setPrivacyAgreementText(this,
                    R.string.account_login_read,
                    binding.tvPrivacyPolicy);
            binding.tvPrivacyPolicy.setVisibility(View.VISIBLE);
            binding.btSure.setText(R.string.text_bind_agress);
        } else if (modelCode == 2) {
            binding.title.setupTitleBar(this, R.string.change_the_password,true);
            // Codes 2 and 4 prefill the stored user's account and lock the field. Code 4 also
            // hides both password fields, because cancellation needs only the verification code.
            binding.etAccount.setText(getDataManager().getUser().getAccount());
            binding.etAccount.setEnabled(false);
        } else if (modelCode == 4) {
            binding.title.setupTitleBar(this, R.string.account_cancellation,true);
            binding.etPw.setVisibility(View.GONE);
            binding.etPwAgain.setVisibility(View.GONE);
            binding.etAccount.setText(getDataManager().getUser().getAccount());
            binding.etAccount.setEnabled(false);
        }
        binding.etVerCode.setTextColor(getResources().getColor(R.color.color_FF7B38F4));
        bindClickListeners();
    }

    /**
     * 绑定点击事件监听器
     * <p>
     * Binds click event listeners.
     */
    public final void bindClickListeners() {
        binding.etVerCode.setEndOnClickListener(this::sendVerifyCode);
        binding.btSure.setOnClickListener(this);
        binding.rlSelectCr.setOnClickListener(this);
    }

    private void sendVerifyCode(){
        // The account is validated before the progress indicator is shown. The second argument is
        // true only for code 3. onCancel later dismisses the progress indicator and starts the
        // countdown.
        if (!UserAccountUnity.validateAccount(this, binding.etAccount.getText())){
            return;
        }
        showProgress(R.string.text_loading);
        presenter.checkRegistered(binding.etAccount.getText(), modelCode == 3);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Checks run in order: account, then a non-empty code, then the password, then the
        // confirmation match. The last two are skipped for code 4. Any failure returns before the
        // progress indicator is shown.
        if (view.getId() == R.id.bt_sure) {
            if (!UserAccountUnity.validateAccount(this, binding.etAccount.getText())) {
                return;
            }
            if (ValueUtils.isEmptyString(binding.etVerCode.getText())) {
                ToastUtils.showWarning(R.string.input_verification_code);
                return;
            }
            if (modelCode != 4) {
                if (!UserAccountUnity.validatePassword(this , binding.etPw.getText())) {
                    return;
                }
            }
            if (modelCode != 4 && !binding.etPw.getText().equals(binding.etPwAgain.getText())) {
                ToastUtils.showWarning(R.string.password_not_match);
                return;
            }
            showProgress(R.string.text_loading);
            // Passes etPwAgain as the password, which the check above guarantees equals etPw. The
            // phone-or-email flag comes from isPhoneNumber, and the region code comes from the
            // device manager.
            if (modelCode == 5 || modelCode == 2) {//重置密码
                presenter.resetPassword(UserAccountUnity.isPhoneNumber(binding.etAccount.getText()),
                        getDeviceManager().getCountryRegion().code,
                        binding.etAccount.getText(),
                        binding.etPwAgain.getText(),
                        binding.etVerCode.getText());
            } else if (modelCode == 3) {
                // Code 3 sends the same arguments either way. A guest goes through
                // loginByPassword, and anyone else goes through authenticate.
                if (UserAccountUnity.isGuest(this)){
                    presenter.loginByPassword(UserAccountUnity.isPhoneNumber(binding.etAccount.getText()),
                            getDeviceManager().getCountryRegion().code,
                            binding.etAccount.getText(),
                            binding.etPwAgain.getText(),
                            binding.etVerCode.getText());
                }else {
                    presenter.authenticate(UserAccountUnity.isPhoneNumber(binding.etAccount.getText()),
                            getDeviceManager().getCountryRegion().code,
                            binding.etAccount.getText(),
                            binding.etPwAgain.getText(),
                            binding.etVerCode.getText());
                }
            } else if (modelCode == 4) {
                presenter.cancelAccount(binding.etVerCode.getText());
            }
        }
    }

    @Override
    public void onMessage(String msg) {
        // Stores the received text as the account of the user taken from getDialManager and saves
        // that user.
        UserBean bean = getDialManager().getUser();
        bean.setAccount(msg);
        getDialManager().saveUser(bean);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
        if (null != listener){
            listener.clearCallback();
        }
    }

    @Override
    public void onFinish() {
        // Always warns that the user does not exist. Only for code 4 does it also log out and
        // close. LoginActivity opens first only when autoConnect is set.
        dismissLoading();
        ToastUtils.showWarning(R.string.user_not_exist);
        if (modelCode == 4){
            UserAccountUnity.logoutUser(this);
            if (BleConfig.getInstance().isAutoConnect()) {
                startActivityAndFinish(LoginActivity.class, true);
            }
            finish();
        }
    }

    @Override
    public void onError(int errCode) {
        dismissLoading();
        // handleLoginResult shows the error. Its return value changes nothing here.
        if (UserAccountUnity.handleLoginResult(this, false, errCode)) {
            return;
        }
    }

    @Override
    public void onSuccess() {
        dismissLoading();
        // Per code: 5 only shows a toast. 3 marks platform "0", binds analytics when a userId
        // exists and opens MainActivity. 2 logs out, opens LoginActivity and refreshes the BLE
        // device. 4 refreshes, unbinds analytics, logs out and opens LoginActivity only under
        // autoConnect. All codes then finish.
        if (modelCode == 5) {
            ToastUtils.showSuccess(R.string.save_success);
        } else if (modelCode == 3){
            ToastUtils.showSuccess(R.string.bind_successfully);
            UserBean bean = getDialManager().getUser();
            if (null != bean && !ValueUtils.isEmptyString(bean.getUserId())) {
                bean.setPlatform("0");
                AnalyticsTracker.getInstance().bindUser(bean.getUserId());
            }
            startActivityAndFinish(MainActivity.class,true);
        }else if (modelCode == 2) {
            ToastUtils.showSuccess(R.string.update_pw_success);
            UserAccountUnity.logoutUser(this);
            startActivityAndFinish(LoginActivity.class,true);
            presenter.refreshBleDevice();
        }else if (modelCode == 4){
            ToastUtils.showSuccess(R.string.cancel_account_success);
            presenter.refreshBleDevice();
            UserBean bean = getDialManager().getUser();
            if (null != bean && !ValueUtils.isEmptyString(bean.getUserId())) {
                AnalyticsTracker.getInstance().unbindUser(bean.getUserId());
            }
            UserAccountUnity.logoutUser(this);
            if (BleConfig.getInstance().isAutoConnect()) {
                startActivityAndFinish(LoginActivity.class, true);
            }
        }
        finish();
    }

    @Override
    public void onCancel() {
        dismissLoading();
        ToastUtils.showSuccess(R.string.request_successful);
        // Called after a code request succeeds, and starts the resend countdown on the code field.
        binding.etVerCode.startCountdown();
    }

    @Override
    public void onUserExists() {
        dismissLoading();
        ToastUtils.showWarning(R.string.user_already_exists);
    }

    @Override
    public boolean isCancelled() {
        // Reports cancelled whenever the application says it is not active.
        return !getRdApplication().isActive();
    }

    @Override
    public void onSelectionChanged(PermissionType permissionType,
                                   boolean granted,
                                   int row,
                                   int column) {
        // A location is requested only when the permission was granted and no location is cached.
        // The selector shows a locating state meanwhile.
        if (granted && LocationCache.getInstance().getLocation().isNotData()){
            UserSyncManager.getInstance().requestLocation();
            binding.rlSelectCr.reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLocation(CountHolder holder) {
        if (null == holder){
            return;
        }
        // Only code 3 shows the selector, so only code 3 refreshes it. CountryRegionActivity posts
        // CountHolder after a country is picked.
        if (modelCode == 3) {
            binding.rlSelectCr.refreshCountry();
        }
    }

    @Override
    public void onWarning(String msg){
        // Warnings are reported under the same "token" event name as StartActivity uses.
        getRdApplication().reportEvent("token", msg);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent(){
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
