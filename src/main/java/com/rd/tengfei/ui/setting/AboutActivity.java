package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.view2.VersionView;
import app.binding.AboutBinding;
import presenter.AboutPresenter;
import app.util2.ValueUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.PromptDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import java.util.Calendar;

public class AboutActivity extends BasePresenterActivity<AboutPresenter, AboutBinding>
        implements VersionView {


    //版本值
    public String hintVersion = "";
    public PromptDialog updateDialog;

    /**
     * Confirming the dialog shows the "(version)" text from the last result as the version item's
     * hint. After a forced upgrade this listener is replaced by onForceUpgradeResult.
     */
    private void setHintVersion(boolean sure) {
        if (sure) {
            binding.miVersion.setHint(hintVersion);
        }
    }

    private boolean handleLongClick(View v) {
        return false;
    }

    private void checkForUpdate(View v) {
        binding.miVersion.setPoint(false);
        binding.miVersion.setHint("");
        // The loading state started here is ended by setLoading(false) in onVersionResult.
        binding.miVersion.showLoadingDelayed(10_000L);
        requestVersionCheck();
    }

    public static void onForceUpgradeResult(boolean sure) {
        if (sure) {
            RDApplication.getInstance().startAppUpdate();
        }
    }

    public final void requestVersionCheck() {
        presenter.checkVersion();
    }

    @SuppressLint("SetTextI18n")
    public final void showCopyright() {

        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Because this is called from onResume, the year is read again each time the screen comes
        // back, giving prefix + year + suffix.
        binding.textAppCopyright.setText(getString(R.string.app_copyright) + year + getString(R.string.app_copyright_end));
    }

    @Override
    public AboutBinding createBinding() {
        return AboutBinding.inflate(LayoutInflater.from(this));
    }

    /**
     * 版本检查结果回调，更新版本信息
     *
     * @param appVersionResBean
     */
    @Override
    public void onVersionResult(AppVersionResBean appVersionResBean) {
        binding.miVersion.setLoading(false);
        // An empty version keeps the previous hintVersion, which starts as "", so the message may
        // have no version in brackets.
        if (!ValueUtils.isEmptyString(appVersionResBean.getVersion())) {
            hintVersion = "(" + appVersionResBean.getVersion() + ")";
        }
        String message;
        if (appVersionResBean.isUpdate()) {
            binding.miVersion.setPoint(true);
            // 显示新版本弹窗
            message = getContext2().getResources().getString(R.string.app_have_new_ver) + hintVersion;
            // forceUpgrade values 1 and 2 both use the update text. Only 2 makes the dialog
            // non-cancelable and swaps its listener, so confirming starts the app update instead
            // of setting the hint; that listener stays for later results.
            if (appVersionResBean.getForceUpgrade() == 1) {
                message = getContext2().getResources().getString(R.string.app_version_update);

            } else if (appVersionResBean.getForceUpgrade() == 2) {
                // 强制升级：弹窗不可取消
                message = getContext2().getResources().getString(R.string.app_version_update);
                updateDialog.setCancelable(false);
                updateDialog.setListener(AboutActivity::onForceUpgradeResult);
            }

        } else {
            binding.miVersion.setPoint(false);
            message = getContext2().getResources().getString(R.string.latest_version);
        }
        // The dialog is shown for every result, including when the app is already on the latest
        // version.
        updateDialog.setMessage(message);
        updateDialog.show();
    }

    /**
     * 版本信息检查失败
     *
     * @param fail
     */
    @Override
    public void onVersionFailed(FailBean fail) {

    }

    @Override
    public AboutPresenter createPresenter() {
        return new AboutPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.mi_privacy_policy) {
            startActivityAndFinish(PrivacyPolicyActivity.class, false);
        } else if (v.getId() == R.id.mi_user_agree) {
            startActivityAndFinish(UserPolicyActivity.class, false);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (updateDialog != null) {
            // Clearing the listener releases the method references that capture this activity.
            updateDialog.setListener(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        showCopyright();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBar(this, R.string.about, true);
        binding.miVersion.setPoint(false);
        // The version label is a fixed literal, not read from the installed package.
        binding.tvVersion.setText("2.0.9");

        // The dialog must exist before the version item becomes clickable, because onVersionResult
        // uses it without a null check.
        updateDialog = new PromptDialog(this, false);
        binding.ivIcon.setOnLongClickListener(AboutActivity.this::handleLongClick);
        updateDialog.setListener(this::setHintVersion);
        binding.miVersion.setOnClickListener(AboutActivity.this::checkForUpdate);

        binding.miPrivacyPolicy.setOnClickListener(this);
        binding.miUserAgree.setOnClickListener(this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public Context getContext2() {
        return this;
    }
}
