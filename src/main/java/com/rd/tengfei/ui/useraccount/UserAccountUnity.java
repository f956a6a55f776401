/*
 * Shared account helpers for the login, registration and password screens: they validate typed
 * accounts and passwords, map server result codes to toasts or navigation, and write the stored
 * UserBean for guest, signed-in and logged-out states. Most helpers come in pairs, one taking a
 * BaseActivity and one a BaseFragmentActivity, with nearly the same bodies. The platform string on
 * the stored user links them: loginAsGuest writes "-1", which isGuest and isLoggedIn read back;
 * saveLoginData copies the server's value; logoutUser writes "0". Logout reads that platform
 * string for the social sign-out step before it overwrites it.
 */
package com.rd.tengfei.ui.useraccount;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ble.service.BleServiceLauncher;
import analytics.AnalyticsTracker;
import app.ble4.BleConfig;
import app.data.AppPrefs;
import app.image.ImageLoader;
import app.language.LanguageUtils;
import app.login.FacebookLogin;
import app.login.GoogleLogin;
import toast.ToastUtils;
import app.util2.ValueUtils;
import country.loading.Country;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.main.MainActivity;
import com.rd.tengfei.ui.setting.PrivacyPolicyActivity;
import com.rd.tengfei.ui.setting.UserPolicyActivity;
import com.rd.tengfei.view.item.EditTextItem;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 登陆、注册、忘记密码公共操作
 */
public class UserAccountUnity {

    /**
     * Acts on the stored user's platform string: "3" builds a GoogleLogin with a string resource
     * id and calls signIn, and "5" calls logout on a FacebookLogin. An empty string or any other
     * value does nothing.
     */
    public static void checkPlatformAccount(BaseActivity activity) {
        String platform = activity.getDataManager().getUser().getPlatform();
        if (!ValueUtils.isEmptyString(platform)) {
            switch (platform) {
                case "3":
                    new GoogleLogin(activity, org.litepal.R.string.app_name).signIn();
                    break;

                case "5":
                    new FacebookLogin(activity).logout();
                    break;
            }
        }
    }

    /**
     * Same platform dispatch as the BaseActivity overload, for fragment-hosting activities.
     */
    public static void checkPlatformAccount(BaseFragmentActivity activity) {
        String platform = activity.getDataManager().getUser().getPlatform();
        if (!ValueUtils.isEmptyString(platform)) {
            switch (platform) {
                case "3":
                    new GoogleLogin(activity, org.litepal.R.string.app_name).signIn();
                    break;

                case "5":
                    new FacebookLogin(activity).logout();
                    break;
            }
        }
    }

    /**
     * Writes a guest profile over the stored user. The id and account are cleared, and the
     * caller's name and avatar are kept. The platform "-1" is the marker that isGuest tests, so it
     * lets isLoggedIn pass with no token. The main screen opens after the save, so it reads the
     * guest profile.
     */
    public static void loginAsGuest(BaseActivity activity, String defaultName, String defaultAvatar, boolean isActivityFinish) {
        UserBean userBean = activity.getDataManager().getUser();
        userBean.setUserId("");
        userBean.setAccount("");
        userBean.setNickName(defaultName);
        userBean.setAvatar(defaultAvatar);
        userBean.setPlatform("-1");

        activity.getDataManager().saveUser(userBean);
        // When analytics is enabled, clears its user id so later events are not tied to a previous
        // account.
        if (BleConfig.getInstance().isAnalyticsEnabled())
            AnalyticsTracker.getInstance().setUserId("");
        activity.startActivity(new Intent(activity, MainActivity.class));
        if (isActivityFinish) activity.finish();
    }

    /**
     * The caller's modelCode reaches AccountFunctionActivity as the int extra "MODEL_CODE_KEY",
     * and the receiving screen must read it under that same key.
     */
    public static void openAccountFunction(Activity activity, int modelCode, boolean isActivityFinish) {
        Intent intent = new Intent(activity, AccountFunctionActivity.class);
        intent.putExtra("MODEL_CODE_KEY", modelCode);
        activity.startActivity(intent);
        if (isActivityFinish) activity.finish();
    }

    /**
     * Must call checkPlatformAccount before the platform is overwritten with "0", or the social
     * sign-out branch would never run. The token, id, nickname and avatar are cleared and the
     * grade is reset to 1. The account field is left as it is. Because the token is now empty and
     * the platform is not "-1", isLoggedIn returns false afterwards.
     */
    public static void logoutUser(BaseFragmentActivity activity) {
        checkPlatformAccount(activity);
        UserBean userBean = activity.getDataManager().getUser();
        userBean.setNickName("");
        userBean.setUserId("");
        userBean.setToken("");
        userBean.setAvatar("");
        userBean.setGradeId(1);
        userBean.setPlatform("0");
        activity.getDataManager().saveUser(userBean);
        // The server logout request is sent only when the cloud feature is on; the local state is
        // already reset either way.
        if (BleConfig.getInstance().isCloudEnabled()) {
            activity.getRdApplication().requestLogout();
        }
        activity.getRdApplication().logMessage("token");

        // Drops the watch connection so the next user does not inherit the bound device.
        disconnectBle();

        if (BleConfig.getInstance().isAnalyticsEnabled())
            AnalyticsTracker.getInstance().setUserId("");
    }

    /**
     * Same logout sequence as the fragment overload, in the same order.
     */
    public static void logoutUser(BaseActivity activity) {
        checkPlatformAccount(activity);
        UserBean userBean = activity.getDataManager().getUser();
        userBean.setNickName("");
        userBean.setUserId("");
        userBean.setToken("");
        userBean.setAvatar("");
        userBean.setGradeId(1);
        userBean.setPlatform("0");
        activity.getDataManager().saveUser(userBean);
        if (BleConfig.getInstance().isCloudEnabled()) {
            activity.getRdApplication().requestLogout();
        }
        activity.getRdApplication().logMessage("token");

        disconnectBle();

        if (BleConfig.getInstance().isAnalyticsEnabled())
            AnalyticsTracker.getInstance().setUserId("");
    }

    /**
     * Sends an unbind for the current device only when the application does not already report it
     * as disconnected, so calling this twice is harmless.
     */
    public static void disconnectBle() {
        if (!RDApplication.getInstance().isBleDisconnected())
            BleServiceLauncher.sendUnbind(RDApplication.getInstance(), RDApplication.getInstance().getChangesDeviceEvent().getBleBase());
    }

    /**
     * Sets the account field's email hint from isMainlandLocale, then shows the stored country's
     * name in the app language. "zh-CN" picks cn_name, "zh-TW" picks cn_tc_name, and any other
     * code falls back to en_name. Here editText may be null; textView and the stored country are
     * used directly.
     */
    public static void bindLocalizedName(BaseActivity activity, EditTextItem editText, TextView textView) {
        if (editText != null) editText.setEmailHint(isMainlandLocale(activity));

        Country country = activity.getDeviceManager().getCountryRegion();
        String localized = LanguageUtils.getLanguageCode();
        if (localized.equals("zh-CN"))
            textView.setText(country.cn_name);
        else if (localized.equals("zh-TW"))
            textView.setText(country.cn_tc_name);
        else textView.setText(country.en_name);
    }

    /**
     * Same as the BaseActivity overload, but editText is used without a null check, so it must be
     * non-null.
     */
    public static void bindLocalizedName(BaseFragmentActivity activity, EditTextItem editText, TextView textView) {
        boolean isMainlandLocale = isMainlandLocale(activity);
        editText.setEmailHint(isMainlandLocale);

        Country country = activity.getDeviceManager().getCountryRegion();
        String localized = LanguageUtils.getLanguageCode();
        if (localized.equals("zh-CN"))
            textView.setText(country.cn_name);
        else if (localized.equals("zh-TW"))
            textView.setText(country.cn_tc_name);
        else textView.setText(country.en_name);
    }

    /**
     * Builds a line from the resId sentence followed by two tappable titles in 《》 brackets: the
     * user agreement first, then a space, then the privacy policy.
     */
    public static void setPrivacyAgreementText(BaseActivity activity, int resId, TextView textView) {
        // Returning true consumes long presses, so the view's default long-press handling does not
        // run on this text.
        textView.setOnLongClickListener(v -> true);

        Resources resources = activity.getResources();
        String privacyText = "《" + resources.getString(R.string.rd_privacy_policy) + "》";
        SpannableStringBuilder privacyBuilder = new SpannableStringBuilder(privacyText);
        // The span covers the whole bracketed title, offsets 0 to its length, so a tap anywhere in
        // it opens the privacy policy screen.
        privacyBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivityAndFinish(PrivacyPolicyActivity.class, false);
            }
        }, 0, privacyBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Subclassing UnderlineSpan only to override the paint: the title takes the orange color
        // resource, and setUnderlineText(false) removes the underline that the span would draw.
        privacyBuilder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(resources.getColor(R.color.color_ffa643));
                ds.setUnderlineText(false);
            }
        }, 0, privacyBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String userAgreementText = "《" + resources.getString(R.string.rd_user_agreement) + "》";
        SpannableStringBuilder userAgreementBuilder = new SpannableStringBuilder(userAgreementText);
        userAgreementBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivityAndFinish(UserPolicyActivity.class, false);
            }
        }, 0, userAgreementBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementBuilder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(resources.getColor(R.color.color_ffa643));
                ds.setUnderlineText(false);
            }
        }, 0, userAgreementBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String agreementDescription = resources.getString(resId);
        // Without LinkMovementMethod the TextView does not pass touches to ClickableSpans, and the
        // titles would not react. The transparent highlight hides the background flash on tap.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        // setText must come before the appends, because it replaces any previous content; each
        // append adds to the end and keeps its spans.
        textView.setText(agreementDescription);
        textView.append(userAgreementBuilder);
        textView.append(" ");
        textView.append(privacyBuilder);
    }

    /**
     * Fragment-activity copy of the agreement builder. It has the same spans, order and spacing.
     */
    public static void setPrivacyAgreementText(BaseFragmentActivity activity, int resId, TextView textView) {
        textView.setOnLongClickListener(v -> true);

        Resources resources = activity.getResources();
        String privacyText = "《" + resources.getString(R.string.rd_privacy_policy) + "》";
        SpannableStringBuilder privacyBuilder = new SpannableStringBuilder(privacyText);
        privacyBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivityAndFinish(PrivacyPolicyActivity.class, false);
            }
        }, 0, privacyBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacyBuilder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(resources.getColor(R.color.color_ffa643));
                ds.setUnderlineText(false);
            }
        }, 0, privacyBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String userAgreementText = "《" + resources.getString(R.string.rd_user_agreement) + "》";
        SpannableStringBuilder userAgreementBuilder = new SpannableStringBuilder(userAgreementText);
        userAgreementBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                activity.startActivityAndFinish(UserPolicyActivity.class, false);
            }
        }, 0, userAgreementBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementBuilder.setSpan(new UnderlineSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                ds.setColor(resources.getColor(R.color.color_ffa643));
                ds.setUnderlineText(false);
            }
        }, 0, userAgreementBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        String agreementDescription = resources.getString(resId);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(agreementDescription);
        textView.append(userAgreementBuilder);
        textView.append(" ");
        textView.append(privacyBuilder);
    }

    public static boolean validateAccount(BaseActivity activity, String account) {
        Resources resources = activity.getResources();

        if (isPhoneNumber(account)) {
            if (ValueUtils.isEmptyString(account)) {
                ToastUtils.showText(resources.getString(R.string.account_not_null));
                return false;
            }
            if (!ValueUtils.isPhoneNumber(account)) {
                ToastUtils.showText(resources.getString(R.string.account_alert_wrong_account));
                return false;
            }
        } else {
            if (ValueUtils.isEmptyString(account)) {
                ToastUtils.showText(resources.getString(R.string.account_not_null));
                return false;
            }
            if (!ValueUtils.isEmailValid(account)) {
                ToastUtils.showText(resources.getString(R.string.account_alert_wrong_account));
                return false;
            }
        }
        return true;
    }

    /**
     * Same branching as the BaseActivity overload, but an empty value gets a branch-specific
     * message, phone_number_not_null or email_not_null, instead of account_not_null.
     */
    public static boolean validateAccount(BaseFragmentActivity activity, String account) {
        Resources resources = activity.getResources();

        if (isPhoneNumber(account)) {
            if (ValueUtils.isEmptyString(account)) {
                ToastUtils.showText(resources.getString(R.string.phone_number_not_null));
                return false;
            }
            if (!ValueUtils.isPhoneNumber(account)) {
                ToastUtils.showText(resources.getString(R.string.account_alert_wrong_account));
                return false;
            }
        } else {
            if (ValueUtils.isEmptyString(account)) {
                ToastUtils.showText(resources.getString(R.string.email_not_null));
                return false;
            }
            if (!ValueUtils.isEmailValid(account)) {
                ToastUtils.showText(resources.getString(R.string.account_alert_wrong_account));
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only when both the account and cloud features are on and code equals
     * ErrorCode.Ok. Every other path returns false, including when either feature is off; with
     * cloud off no message is shown. Expired-login and token errors log the user out before
     * opening LoginActivity, so the stale token is not reused. NOT_LOGIN_ERROR opens LoginActivity
     * but keeps the stored data. NO_ROLE_ERROR and any unlisted code fall through to the generic
     * failure toast.
     */
    public static boolean handleLoginResult(BaseActivity activity, boolean isLoging, int code) {
        if (BleConfig.getInstance().isAccountEnabled()) {
            if (BleConfig.getInstance().isCloudEnabled()) {
                if (code == ErrorCode.Ok.getCode())
                    return true;
                else if (code == ErrorCode.NetworkError.getCode()) {
                    ToastUtils.showWarning(R.string.network_anomaly);
                } else if (code == ErrorCode.NOT_LOGIN_ERROR.getCode()) {
                    activity.startActivityAndFinish(LoginActivity.class, false);
                } else if (code == ErrorCode.NOT_USERNAME_ERROR.getCode()) {
                    ToastUtils.showWarning(R.string.user_not_exist);
                } else if (code == ErrorCode.LOGIN_EXPPIRED.getCode()) {
                    logoutUser(activity);
                    activity.startActivityAndFinish(LoginActivity.class, false);
                } else if (code == ErrorCode.USERNAME_ERROR.getCode()) {
                    ToastUtils.showWarning(R.string.user_already_exists);
                } else if (code == ErrorCode.USERNAME_PWD_ERROR.getCode()) {
                    ToastUtils.showWarning(R.string.wrong_account_password);
                } else if (code == ErrorCode.VALID_CODE_ERROR.getCode()) {
                    ToastUtils.showWarning(R.string.verification_error);
                } else if (code == ErrorCode.TOKEN_ERR.getCode()) {
                    logoutUser(activity);
                    activity.startActivityAndFinish(LoginActivity.class, false);
                } else if (code == ErrorCode.NO_ROLE_ERROR.getCode()) {
                    showLoginError(isLoging);
                } else {
                    showLoginError(isLoging);
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Same code-to-action table as the BaseActivity overload, and it calls the fragment overload
     * of logoutUser.
     */
    public static boolean handleLoginResult(BaseFragmentActivity activity, boolean isLoging, int code) {
        if (BleConfig.getInstance().isAccountEnabled()) {
            if (BleConfig.getInstance().isCloudEnabled()) {
                if (code == ErrorCode.Ok.getCode())
                    return true;
                else if (code == ErrorCode.NetworkError.getCode()) {
                    ToastUtils.showWarning(R.string.network_anomaly);
                } else if (code == ErrorCode.NOT_LOGIN_ERROR.getCode()) {
                    activity.startActivityAndFinish(LoginActivity.class, false);
                } else if (code == ErrorCode.NOT_USERNAME_ERROR.getCode()) {
                    ToastUtils.showWarning(R.string.user_not_exist);
                } else if (code == ErrorCode.LOGIN_EXPPIRED.getCode()) {
                    logoutUser(activity);
                    activity.startActivityAndFinish(LoginActivity.class, false);
                } else if (code == ErrorCode.USERNAME_ERROR.getCode()) {
                    ToastUtils.showWarning(R.string.user_already_exists);
                } else if (code == ErrorCode.USERNAME_PWD_ERROR.getCode()) {
                    ToastUtils.showWarning(R.string.wrong_account_password);
                } else if (code == ErrorCode.VALID_CODE_ERROR.getCode()) {
                    ToastUtils.showWarning(R.string.verification_error);
                } else if (code == ErrorCode.TOKEN_ERR.getCode()) {
                    logoutUser(activity);
                    activity.startActivityAndFinish(LoginActivity.class, false);
                } else if (code == ErrorCode.NO_ROLE_ERROR.getCode()) {
                    showLoginError(isLoging);
                } else {
                    showLoginError(isLoging);
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * isLoging chooses the wording: login_failed during a login attempt, and request_failed for
     * other account requests.
     */
    public static void showLoginError(boolean isLoging) {
        if (isLoging)
            ToastUtils.showToast(R.string.login_failed);
        else ToastUtils.showToast(R.string.request_failed);
    }

    /**
     * An empty password shows password_not_null. Otherwise it must be 8 to 18 characters, each an
     * ASCII letter or digit, and the leading lookahead rejects a password made only of digits. For
     * example, "abc12345" passes, "12345678" fails as digits only, "abc123" fails as too short,
     * and "abc_12345" fails on the underscore.
     */
    public static boolean validatePassword(Activity activity, String password) {
        Resources resources = activity.getResources();

        if (ValueUtils.isEmptyString(password)) {
            ToastUtils.showText(resources.getString(R.string.password_not_null));
            return false;
        }
        if (!Pattern.matches("^(?![0-9]+$)(?!a-zA-Z)[0-9A-Za-z]{8,18}$", password)) {
            ToastUtils.showText(resources.getString(R.string.password_not_digits_tips));
            return false;
        }
        return true;
    }

    /**
     * Matches exactly 11 digits: a listed three-digit prefix followed by any 8 digits. For
     * example, "13812345678" splits into "138" and "12345678" and matches, while "12812345678"
     * fails on the prefix. The pattern is compiled again on each call.
     */
    public static boolean isPhoneNumber(String account) {
        Pattern p = Pattern.compile("^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(16[5,6])|(17[0-8])|(18[0-9])|(19[1、5、8、9]))\\d{8}$");
        Matcher m = p.matcher(account);
        return m.matches();
    }

    /**
     * A missing country counts as mainland, so the mainland-style hint is used by default;
     * otherwise the country's locale code must equal "CN".
     */
    public static boolean isMainlandLocale(BaseActivity activity) {
        Country country = activity.getDeviceManager().getCountryRegion();
        if (country == null) {
            return true;
        }
        return country.locale.equals("CN");
    }

    /**
     * Same check as the BaseActivity overload.
     */
    public static boolean isMainlandLocale(BaseFragmentActivity activity) {
        Country country = activity.getDeviceManager().getCountryRegion();
        if (country == null) {
            return true;
        }
        return country.locale.equals("CN");
    }

    /**
     * Because && binds tighter than ||, the check reads: account feature on AND (token, nickname
     * and user id all non-empty, OR the user is a guest). A guest therefore counts as logged in
     * with no token, but nobody does while the account feature is off. The user comes from
     * AppPrefs, not from an activity's data manager.
     */
    public static boolean isLoggedIn(Context context) {
        UserBean userInfo = AppPrefs.getInstance().getUser();
        return BleConfig.getInstance().isAccountEnabled() && (!userInfo.getToken().equals("") && !userInfo.getNickName().equals("")
                && !userInfo.getUserId().equals("") || isGuest(context));
    }

    /**
     * Calling equals on the literal "-1" makes a null platform give false instead of throwing.
     */
    public static boolean isGuest(Context context) {
        String platform = AppPrefs.getInstance().getUser().getPlatform();
        return "-1".equals(platform);
    }

    /**
     * Copies the server login result field by field onto the stored UserBean, including the
     * platform, profile and step goal. Stored fields not listed here keep their old values. The
     * user is saved before the token event is reported and the analytics id is set from the saved
     * bean.
     */
    public static void saveLoginData(BaseActivity activity, UserLoginData userLoginData) {
        UserBean userBean = activity.getDataManager().getUser();
        userBean.setNickName(userLoginData.getNickname());
        userBean.setUserId(userLoginData.getUserId());
        userBean.setToken(userLoginData.getToken());
        userBean.setAvatar(userLoginData.getAvatar());
        userBean.setGradeId(userLoginData.getGradeId());
        userBean.setAccount(userLoginData.getUserName());
        userBean.setPlatform(userLoginData.getPlatform());
        userBean.setSex(userLoginData.getGender());
        userBean.setHeight(userLoginData.getHeight());
        userBean.setWeight(userLoginData.getWeight());
        userBean.setStep_goal(userLoginData.getGoalNum());

        activity.getDataManager().saveUser(userBean);
        RDApplication.getInstance().reportEvent("token", userLoginData.getToken());

        if (BleConfig.getInstance().isAnalyticsEnabled())
            AnalyticsTracker.getInstance().setUserId(userBean.getUserId());
    }

    /**
     * Same copy-save-report sequence as the BaseActivity overload.
     */
    public static void saveLoginData(BaseFragmentActivity activity, UserLoginData userLoginData) {
        UserBean userBean = activity.getDataManager().getUser();
        userBean.setNickName(userLoginData.getNickname());
        userBean.setUserId(userLoginData.getUserId());
        userBean.setToken(userLoginData.getToken());
        userBean.setAvatar(userLoginData.getAvatar());
        userBean.setGradeId(userLoginData.getGradeId());
        userBean.setAccount(userLoginData.getUserName());
        userBean.setPlatform(userLoginData.getPlatform());
        userBean.setSex(userLoginData.getGender());
        userBean.setHeight(userLoginData.getHeight());
        userBean.setWeight(userLoginData.getWeight());
        userBean.setStep_goal(userLoginData.getGoalNum());

        activity.getDataManager().saveUser(userBean);
        RDApplication.getInstance().reportEvent("token", userLoginData.getToken());

        if (BleConfig.getInstance().isAnalyticsEnabled())
            AnalyticsTracker.getInstance().setUserId(userBean.getUserId());
    }

    /**
     * An empty stored avatar shows the bundled default head image and skips the loader. Otherwise
     * the avatar string is passed to ImageLoader together with the same default resource id.
     */
    public static void loadAvatar(Context context, ImageView imageView) {
        AppPrefs appPrefs = AppPrefs.getInstance();
        UserBean userBean = appPrefs.getUser();

        String avatar = userBean.getAvatar();
        if (ValueUtils.isEmptyString(avatar)) {
            imageView.setImageResource(R.mipmap.my_head_def);
            return;
        }

        ImageLoader.loadWithResId(context, avatar, R.mipmap.my_head_def, imageView);
    }
}
