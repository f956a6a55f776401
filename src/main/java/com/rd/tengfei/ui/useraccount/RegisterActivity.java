/*
 * Runs the registration screen: it collects an account, a verification code and the password typed
 * twice, checks them locally and passes them to RegisterPresenter, whose results come back through
 * the UserLoginCallback methods. Sending a code calls presenter.checkAccount. The onCancel
 * callback then starts a 60-second countdown: mHandler reposts countdownRunnable every second, and
 * while mCountDown is above zero a new code request is ignored. A CountHolder event from EventBus
 * updates the account hint and the region label. On first resume, location permission is requested
 * through a CellListener, and onDestroy stops the countdown, unregisters from the event bus and
 * clears that listener.
 */
package com.rd.tengfei.ui.useraccount;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.ui.setting.UserPolicyActivity;

import statusbar.StatusBarHelper;

import app.account.RegisterPresenter;
import app.binding.ActivityRegister1Binding;
import app.event.CountHolder;
import app.feature.UserSyncManager;
import app.location2.LocationCache;
import app.model.PermissionType;
import app.ui.CellListener;
import app.ui.CellSelectionListener;
import app.util2.ValueUtils;

import callback.UserLoginCallback;

import country.loading.Country;

import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import toast.ToastUtils;

/**
 * 注册页
 */
public class RegisterActivity extends BasePresenterActivity<RegisterPresenter, ActivityRegister1Binding> implements  UserLoginCallback, CellSelectionListener {

    /**
     * Built and configured in initViews and only kept afterwards.
     */
    public StatusBarHelper mImmersionBar;
    // 倒计时秒数
    public int mCountDown = 0;
    // 密码是否明文显示
    public boolean mIsHideOld = false;
    // 再次密码是否明文显示
    public boolean mIsHideNow = false;
    // 是否同意用户协议以及隐私政策
    public boolean mIsChecked;
    /**
     * Created lazily on the first onResume, passed to the location permission request, and its
     * callback is cleared in onDestroy.
     */
    public CellListener dataListener;
    /**
     * Keeps onResume from requesting location permission again each time the screen comes back to
     * the foreground.
     */
    public boolean listenersRegistered;

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public ActivityRegister1Binding createBinding() {
        return ActivityRegister1Binding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        // Needed for onUserLocation to receive CountHolder events; the matching unregister is in
        // onDestroy.
        EventUtils.register(this);

        mImmersionBar = StatusBarHelper.create(this);
        mImmersionBar.statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkFont(true, 0.2f)
                .init();

        // 设置文本内容及其背景颜色和点击监听器
        setAgreementText(this, R.string.register_agree_text, binding.tvPrivacyPolicy);

        // Starts from the checkbox's current state so the field matches the layout's default.
        mIsChecked = binding.cbUserAgreement.isChecked();

        // 设置点击监听器
        binding.tvSkip.setOnClickListener(this);// 跳过
        binding.tvBackLogin.setOnClickListener(this);// 返回登录
        binding.tvRegion.setOnClickListener(this);// 地区选择
        binding.tvAccountRegistration.setOnClickListener(this);// 账号注册
        binding.btSignUp.setOnClickListener(this);// 注册完毕
        binding.cbUserAgreement.setOnClickListener(this);// 同意协议
        binding.ivPwHide.setOnClickListener(this);// 隐藏密码
        binding.ivPwAgainHide.setOnClickListener(this);// 隐藏再次输入密码

        // Created with no argument, so it is bound to the looper of the thread running initViews;
        // startCountdown and postCountdown rely on it being non-null.
        mHandler = new Handler();
        bindSendCodeButton();
    }

    @Override
    public void initData2() {

    }

    @Override
    public RegisterPresenter createPresenter() {
        return new RegisterPresenter(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_back_login:
                RegisterActivity.this.finish();
                break;
            case R.id.tv_region:
                startActivityAndFinish(CountryRegionActivity.class, false);
                break;
            case R.id.tv_skip:
                startActivityAndFinish(MainActivity.class, true);
                break;
            case R.id.cb_user_agreement:
                // Re-reads the checkbox instead of flipping the flag, so the field always follows
                // what the box actually shows.
                mIsChecked = binding.cbUserAgreement.isChecked();
                break;
            case R.id.bt_sign_up:
                // Registration is refused until the agreement box is checked, whatever the fields
                // contain.
                if (!mIsChecked) {
                    ToastUtils.showWarning(R.string.please_agree_agreement);
                    return;
                }
                submitRegistration();
                break;
            case R.id.iv_pw_hide:
                // When the flag is true the text is visible, so this branch masks it again with
                // the password variation; otherwise a non-password variation makes the characters
                // readable. The flag flips afterwards so the next tap reverses it.
                if (mIsHideOld) {
                    binding.ivPwHide.setImageResource(R.mipmap.ic_pw_off_gred);
                    binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    binding.ivPwHide.setImageResource(R.mipmap.ic_pw_on_gred);
                    binding.etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                mIsHideOld = !mIsHideOld;
                break;
            case R.id.iv_pw_again_hide:
                // Same toggle as above, applied to the repeated password field with its own flag.
                if (mIsHideNow) {
                    binding.ivPwAgainHide.setImageResource(R.mipmap.ic_pw_off_gred);
                    binding.etPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD);
                } else {
                    binding.ivPwAgainHide.setImageResource(R.mipmap.ic_pw_on_gred);
                    binding.etPasswordAgain.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS |
                            InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                }
                mIsHideNow = !mIsHideNow;
                break;
        }
    }
    /**
     * 绑定发送验证码按钮
     */
    public final void bindSendCodeButton() {
        binding.tvVerificationCode.setOnClickListener(v -> {
            // 检查是否已经有验证码倒计时
            if (mCountDown > 0) {
                return; // 如果有倒计时，不执行任何操作
            }

            // The account is validated before any progress dialog is shown, so a rejected account
            // leaves no loading state to dismiss.
            String account = binding.etAccount.getText().toString();
            if (!UserAccountUnity.validateAccount(this, account)) {
                return;
            }

            // The dialog is dismissed in onCancel, onPrepare or onError, depending on which one
            // the presenter calls.
            showProgress(R.string.text_loading);
            presenter.checkAccount(account);
        });
    }

    /**
     * 注册
     */
    public final void submitRegistration() {
        // Checks run in a fixed order (account, code present, password, both passwords equal), and
        // the first failure returns with its own message before anything is sent.
        String account = binding.etAccount.getText().toString();

        // 验证输入的账号是否正确
        if (!UserAccountUnity.validateAccount(this, account)) {
            return;
        }

        // 验证是否输入了验证码
        if (ValueUtils.isEmptyString(binding.etVerificationCode.getText().toString())) {
            ToastUtils.showError(R.string.input_verification_code);
            return;
        }

        // 验证输入的密码是否正确
        String oldPassword = binding.etPassword.getText().toString();
        if (!UserAccountUnity.validatePassword(this, oldPassword)) {
            return;
        }

        // Only the first password was validated; this equality check is what makes the second
        // field valid as well.
        if (!binding.etPassword.getText().toString().equals(binding.etPasswordAgain.getText().toString())) {
            ToastUtils.showError(R.string.password_not_match);
            return;

        }

        // 显示进度

        showProgress(R.string.text_loading);

        // 发送注册请求
        String areaCode = getDeviceManager().getCountryRegion().code;
        // Passes whether the account looks like a phone number, the area code of the selected
        // region, the account, the second password field (equal to the first at this point) and
        // the code.
        presenter.login(UserAccountUnity.isPhoneNumber(binding.etAccount.getText().toString()),areaCode,account,binding.etPasswordAgain.getText().toString(), binding.etVerificationCode.getText().toString());

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserLocation(CountHolder event) {
        if (event != null) {
            Country currentCountry = getDeviceManager().getCountryRegion();
            // A missing region counts as mainland. For example, null or locale "CN" gives the
            // combined email/phone hint, and any other locale gives the email-only hint.
            boolean isMainland = (currentCountry == null || "CN".equals(currentCountry.locale));
            updateHintForRegion(isMainland);
            // 更新区域名称
            UserAccountUnity.bindLocalizedName(RegisterActivity.this, null, binding.tvRegion);
        }
    }

    /**
     * 更新提示信息
     *
     * @param isMainland 是否是中国大陆地区
     */
    public void updateHintForRegion(boolean isMainland) {
        if (isMainland) {
            // Joins the two resource strings with a slash, giving a hint of the form
            // "<email>/<phone>"; Locale.ENGLISH fixes the formatting locale.
            binding.etAccount.setHint(String.format(Locale.ENGLISH, "%s/%s", getResources().getString(R.string.user_e_mail), getResources().getString(R.string.user_phone_number)));
        } else {
            binding.etAccount.setHint(R.string.user_e_mail);
            // Outside the mainland the keyboard is also switched to email input, not just the
            // hint.
            binding.etAccount.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        }
    }
    /**
     * Set to null in onDestroy after its pending callbacks are removed.
     */
    public Handler mHandler;
    /**
     * 发送验证码成功回调
     */
    @Override
    public void onCancel() {
        // Called after a successful code request; it starts the countdown that blocks repeated
        // sends.
        dismissLoading();
        ToastUtils.showSuccess(R.string.request_successful);
        startCountdown(); // 开始倒计时
    }

    /**
     * 账号已存在回调
     */
    @Override
    public void onPrepare() {
        // No countdown starts here, so the send-code button stays usable after this error.
        dismissLoading();
        ToastUtils.showError(R.string.user_already_exists);
    }

    /**
     * 用户登录成功回调
     */
    @Override
    public void onUserLogin(UserLoginData data) {
        dismissLoading();
        // Login data is saved before MainActivity is opened and this screen finishes.
        UserAccountUnity.saveLoginData(RegisterActivity.this, data);
        ToastUtils.showSuccess(R.string.registration_success);
        startActivityAndFinish(MainActivity.class,true);
    }
    /**
     * 用户登录失败回调
     */
    @Override
    public void onError(int errorResId) {
        dismissLoading();
        // The false flag and the error resource decide what handleLoginResult shows.
        UserAccountUnity.handleLoginResult(this, false, errorResId);
    }

    /**
     * 设置点击了不做操作
     *
     * @param view view
     * @return true不做操作
     */
    public static boolean onAgreementLongClick(View view) {
        // Returning true consumes the long press, so the agreement text gets no default long-click
        // behaviour.
        return true;
    }

    /**
     * 设置用户协议文本
     */
    public void setAgreementText(Context context, int text, TextView textView) {
        // 设置文本内容及其背景颜色和点击监听器
        textView.setOnLongClickListener((view) -> onAgreementLongClick(view));
        // Builds the text as the base string, then the bracketed user agreement, the "and" text
        // and the bracketed privacy policy. Each bracketed part has a ClickableSpan that opens its
        // policy screen and an UnderlineSpan that colours and underlines it.
        Resources resources = context.getResources();
        SpannableStringBuilder builderPrivacyText = new SpannableStringBuilder("《" + resources.getString(R.string.rd_privacy_policy) + "》");
        builderPrivacyText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivityAndFinish(PrivacyPolicyActivity.class, false);
            }
        }, 0, builderPrivacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderPrivacyText.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                // Setting the colour here draws the span in the theme purple instead of the
                // default link colour.
                ds.setColor(resources.getColor(R.color.color_FF7B38F4));
                ds.setUnderlineText(true);
            }
        }, 0, builderPrivacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String andText = resources.getString(R.string.and_text);
        SpannableStringBuilder borderAndText = new SpannableStringBuilder(andText);
        SpannableStringBuilder builderDeclareText = new SpannableStringBuilder("《" + resources.getString(R.string.rd_user_agreement) + "》");
        builderDeclareText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                startActivityAndFinish(UserPolicyActivity.class, false);
            }
        }, 0, builderDeclareText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builderDeclareText.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(resources.getColor(R.color.color_FF7B38F4));
                ds.setUnderlineText(true);
            }
        }, 0, builderDeclareText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        String resourcesString = resources.getString(text);
        // Without LinkMovementMethod the ClickableSpans would not receive taps, and the
        // transparent highlight hides the press background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        // Text is set first and the spanned parts are appended after it, which gives the order
        // agreement, "and", policy.
        textView.setText(resourcesString);
        textView.append(builderDeclareText);
        textView.append(borderAndText);
        textView.append(builderPrivacyText);
    }

    // 开始倒计时
    @SuppressLint("SetTextI18n")
    public void startCountdown() {
        // Does nothing if a countdown is already running. Trace: it starts at 60 and shows "60s";
        // each tick lowers the value, and tick 60 reaches 0 and shows "0s". Tick 61 finds 0 and
        // restores the send text, so resending is possible after 60 s and the label resets at 61
        // s.
        if (mCountDown <= 0) {
            mCountDown = 60; // 设置倒计时时间为60秒
            binding.tvVerificationCode.setText(60 + "s");
            postCountdown();
        }
    }
    public final void postCountdown() {
        // Each tick schedules the next one 1000 ms later, until countdownRunnable sees zero and
        // stops reposting.
        mHandler.postDelayed(countdownRunnable, 1000);
    }


    @SuppressLint("SetTextI18n")
    public final Runnable countdownRunnable = () -> {
        if (mCountDown <= 0) {
            binding.tvVerificationCode.setText(getResources().getString(R.string.send_verification_code)); // 重置按钮文本为初始状态
        } else {
            mCountDown--;
            binding.tvVerificationCode.setText(mCountDown + "s"); // 更新按钮文本为倒计时状态
            postCountdown();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
        // Zeroing the count and removing pending callbacks stop countdownRunnable from touching
        // views after the screen is destroyed.
        mCountDown = 0;

        if (mHandler != null && countdownRunnable != null) {
            mHandler.removeCallbacks(countdownRunnable);
            mHandler = null;
        }
        if (dataListener != null){
            // Clears the listener's callback to this screen.
            dataListener.clearCallback();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        if (!listenersRegistered) {
            // The listener is reused if it already exists, so only one instance is passed to the
            // permission request.
            if (dataListener == null) dataListener = new CellListener(this);
            getPermissionHelper().requestLocationPermissions(dataListener);
            listenersRegistered = true;
        }

    }
    @Override
    public void onSelectionChanged(PermissionType type, boolean permissionGranted, int row, int column) {
        // A location request is made only when permission was granted and the cached location has
        // no data.
        if (permissionGranted && LocationCache.getInstance().getLocation().isNotData()) {
            UserSyncManager.getInstance().requestLocation();
        }
    }
}
