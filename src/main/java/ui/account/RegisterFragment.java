/*
 * Drives the registration screen: the verify-code field's end button asks RegisterPresenter to
 * check the account, and the sign-in button validates all fields and submits the registration.
 * Presenter outcomes arrive as onPrepare (account already exists), onCancel (code request
 * accepted, start the countdown), onUserLogin (registered, save data and open MainActivity) or
 * onError. On the first visible resume it requests location permission through a CellListener, and
 * location updates come back over the event bus to refresh the country selector, so the fragment
 * stays registered on the bus from initViews until onDestroy.
 */
package ui.account;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import app.account.RegisterPresenter;
import app.binding.RegisterBinding;
import callback.UserLoginCallback;
import app.event.CountHolder;
import app.feature.UserSyncManager;
import app.location2.LocationCache;
import app.model.PermissionType;
import toast.ToastUtils;
import app.ui.BaseLoadingFragment;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import app.util2.ValueUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册
 */
public class RegisterFragment extends BaseLoadingFragment<RegisterPresenter, RegisterBinding> implements UserLoginCallback, CellSelectionListener {

    /**
     * Set once the location permission request has been made, so later resumes of the same
     * instance do not ask again.
     */
    public boolean hasRegisteredListener;
    public CellListener locationListener;

    public RegisterFragment() {

    }

    public static RegisterFragment newInstance() {
        RegisterFragment fragment = new RegisterFragment();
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
        // Registers on the event bus so onUserLocation receives CountHolder events; onDestroy
        // unregisters.
        EventUtils.register(this);
        Context context = getHostActivity();
        UserAccountUnity.setPrivacyAgreementText(getHostActivity(), R.string.account_login_read, binding.privacyPolicyText);

        binding.countrySelector.setEditTextItem(binding.accountInput);
        // The button at the end of the verify-code field requests a code rather than submitting
        // the form.
        binding.verifyCodeInput.setEndOnClickListener(this::submitVerification);
        binding.signInButton.setOnClickListener(this);
        binding.countrySelector.setOnClickListener(this);


    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }


    /**
     * 请求验证码
     */
    private void submitVerification() {

        // Only the account is validated here; the password fields are not needed to request a
        // code.
        if (!UserAccountUnity.validateAccount(getHostActivity(), binding.accountInput.getText())) {
            return;
        }

        setProgress(R.string.text_loading);
        // The reply comes back as onPrepare when the account already exists, or onCancel when the
        // code request succeeded.
        presenter.checkAccount(binding.accountInput.getText());
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first; the registration submit follows only for the
        // sign-in button.
        super.onClick(v);
        int id = v.getId();
        // Checks run in order: account, non-empty code, password rules, matching passwords; the
        // first failure shows its message and returns without calling the presenter.
        if (id == R.id.bt_sign_in) {

            if (!UserAccountUnity.validateAccount(getHostActivity(), binding.accountInput.getText())) {
                return;
            }

            if (ValueUtils.isEmptyString(binding.verifyCodeInput.getText())) {
                ToastUtils.showFailure(R.string.input_verification_code);
                return;
            }

            if (!UserAccountUnity.validatePassword(getHostActivity(), binding.passwordInput.getText())) {
                return;
            }

            if (!binding.passwordInput.getText().equals(binding.passwordAgainInput.getText())) {
                ToastUtils.showFailure(R.string.password_not_match);
                return;
            }


            setProgress(R.string.text_loading);
            // passwordAgainInput is sent as the password, equal to passwordInput by the check
            // above; the first argument tells whether the account is a phone number.
            presenter.login(
                    UserAccountUnity.isPhoneNumber(binding.accountInput.getText()),
                    getHostActivity().getDeviceManager().getCountryRegion().code,
                    binding.accountInput.getText(),
                    binding.passwordAgainInput.getText(),
                    binding.verifyCodeInput.getText());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
        // Clears the listener's callback, if a listener was ever created.
        if (locationListener != null) locationListener.clearCallback();
    }

    @Override
    public void onError(int code) {
        dismissLoading();
        // Passes false where the login fragment passes true, leaving the handling of the code to
        // UserAccountUnity.
        UserAccountUnity.handleLoginResult(getHostActivity(), false, code);

    }

    @Override
    public void onPrepare() {
        dismissLoading();
        ToastUtils.showFailure(R.string.user_already_exists);
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard(getHostActivity(), binding.accountInput.getEdit());
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs once per instance and only while the fragment is marked visible to the user; an
        // existing listener is reused.
        if (getUserVisibleHint() && !hasRegisteredListener) {
            if (locationListener == null) {
                locationListener = new CellListener(this);
            }
            getHostActivity().getPermissionHelper().requestLocationPermissions(locationListener);
            hasRegisteredListener = true;
        }
    }

    @Override
    public RegisterBinding createBinding(LayoutInflater inflater, ViewGroup parent) {
        return RegisterBinding.inflate(inflater, parent, false);
    }

    @Override
    public void onCancel() {
        dismissLoading();
        ToastUtils.showSuccess(R.string.request_successful);
        // Starts the countdown on the code field once the code request has succeeded.
        binding.verifyCodeInput.startCountdown();
    }

    @Override
    public void onUserLogin(UserLoginData data) {
        dismissLoading();
        UserAccountUnity.saveLoginData(getHostActivity(), data);
        ToastUtils.showSuccess(R.string.registration_success);
        getHostActivity().startActivityAndFinish(MainActivity.class, Boolean.TRUE);
    }

    public final void hideKeyboard(Context context, EditText focusedView) {

        if (focusedView != null && context != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) RDApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onSelectionChanged(PermissionType type, boolean selected, int row, int column) {
        // When the cell is selected but the location cache is empty, a fresh location is requested
        // and the selector reset; the result later arrives as a CountHolder event.
        if (selected && LocationCache.getInstance().getLocation().isNotData()) {
            UserSyncManager.getInstance().requestLocation();
            binding.countrySelector.reset();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLocation(CountHolder event) {
        if (event != null) {
            binding.countrySelector.refreshCountry();
        }
    }
}
