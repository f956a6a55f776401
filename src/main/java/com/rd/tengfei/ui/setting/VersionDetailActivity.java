/*
 * Shows the app's version details, shares zipped log files and switches which of three backend
 * server types the app uses. initData2 first sets up the share button through updateZipButton,
 * then marks the stored server type through initTabs, then wires the confirmation dialog that
 * initViews created. A server row click only records selectedIndex and opens the dialog.
 * Confirming saves the index through updateTabs, logs out a signed-in user and restarts at
 * StartActivity. Zipping runs in ZipTask, which hands the zip's path back through the static
 * zipPath accessors.
 */
package com.rd.tengfei.ui.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import bluetooth.manager.BluetoothHelper;

import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.start.StartActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import app.async.RxAsyncHelper;
import app.binding.VersionDetailBinding;
import app.storage.AppSettings;
import app.util2.FileUtils;
import app.util2.PathConfig;
import app.util2.ValueUtils;
import view.VersionDetailView;

import com.google.gson.Gson;

import java.io.File;
import java.util.Objects;

import org.litepal.R;

import presenter.VersionDetailPresenter;

public class VersionDetailActivity extends BasePresenterActivity<VersionDetailPresenter, VersionDetailBinding>
        implements VersionDetailView {

    /**
     * Stays empty until a ZipTask stores the zip it is about to write here, and that task's
     * onComplete reads it back to share the file.
     */
    public String zipPath = "";

    /**
     * 0, 1 and 2 stand for miServer, miPre and miOnline. A click sets it before the dialog opens,
     * and the dialog's OK handler reads it, so it holds the pending choice until it is confirmed.
     */
    public int selectedIndex = 0;
    public SelectDialog selectDialog;

    public VersionDetailActivity() {
        new Gson();
    }

    /**
     * Static accessors used by ZipTask to read the zip path it wrote into this activity.
     */
    public static String getZipPath(VersionDetailActivity activity) {
        return activity.zipPath;
    }

    /**
     * Returns the value it stored, so a caller can assign and use the path in one expression.
     */
    public static String setZipPath(VersionDetailActivity activity, String zipPath) {
        activity.zipPath = zipPath;
        return zipPath;
    }

    /**
     * Shows the share button only when the log directory has entries, removes old zips and makes
     * each click start a new ZipTask. If either path is empty it returns early, leaving the
     * button's visibility and click listener unchanged.
     */
    public final void updateZipButton() {
        // 压缩包路径
        String zipDirPath = FileUtils.getLogDir(getContext2()).getAbsolutePath();
        String path = PathConfig.getInstance().getLogPath();

        if (ValueUtils.isEmptyString(path) || ValueUtils.isEmptyString(zipDirPath)) {
            return;
        }

        File logDir = new File(path);
        // The button is shown only when the log path is an existing directory whose listing is
        // non-null and has at least one entry; any other case hides it.
        if (!logDir.exists() || !logDir.isDirectory() || logDir.list() == null
                || Objects.requireNonNull(logDir.list()).length <= 0) {
            binding.txtShareLog.setVisibility(View.GONE);
        } else {
            binding.txtShareLog.setVisibility(View.VISIBLE);
        }
        // 删除之前生成的压缩包
        File zipDir = new File(zipDirPath);
        // Zips left by earlier runs are deleted every time this runs. Only names ending in ".zip"
        // are removed, and other files in that directory stay.
        File[] zipFiles = zipDir.listFiles();
        if (zipFiles != null && zipFiles.length > 0) {
            for (File file : zipFiles) {
                if (file != null && file.getName().endsWith(".zip")) {
                    file.delete();
                }
            }
        }
        binding.txtShareLog.setOnClickListener(v->{
            // zipDirPath is where the new zip is written, and path and logDir are the source that
            // is compressed and then emptied.
            ZipTask zipTask = new ZipTask(this,zipDirPath,path,logDir);
            RxAsyncHelper.run(zipTask);
        });
    }

    @Override
    public VersionDetailBinding createBinding() {
        return VersionDetailBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public VersionDetailPresenter createPresenter() {
        return new VersionDetailPresenter(this);
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBar(this, R.string.app_name, true);
        binding.versionCodeText.setText("209");
        binding.versionNameText.setText("2.0.9");
        binding.versionDetailText.setText("2.0.9-20240102");

        BluetoothHelper.getInstance().getConnectedDeviceInfos();
        selectDialog = new SelectDialog(this);
        selectDialog.setMessage("确定切换后台测试环境？此操作将会重启App。");
    }

    @Override
    public void initData2() {
        // initTabs runs before the listener is set, and it calls updateTabs with apply false, so
        // opening the screen never changes the stored setting.
        updateZipButton();
        initTabs();

        // When ok is false nothing is saved and the ticks still show the stored type. The next
        // click overwrites selectedIndex. On true the index is saved before logout and restart, so
        // the restarted app uses the new server type.
        selectDialog.setListener(ok -> {
            if (ok) {
                updateTabs(selectedIndex, true);
                if (UserAccountUnity.isLoggedIn(this)) {
                    UserAccountUnity.logoutUser(this);
                }
                getRdApplication().restartApp(StartActivity.class);
            }
        });
    }

    private void onFirstTabClick(View v) {
        selectedIndex = 0;
        selectDialog.show();
    }

    private void onSecondTabClick(View v) {
        selectedIndex = 1;
        selectDialog.show();
    }

    private void onThirdTabClick(View v) {
        selectedIndex = 2;
        selectDialog.show();
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void initTabs() {
        // Starts from the stored type. A stored value outside 0 to 2 leaves all three ticks
        // hidden.
        selectedIndex = AppSettings.getInstance().getTestServerPathType();
        updateTabs(selectedIndex, false);

        binding.miServer.setOnClickListener(this::onFirstTabClick);

        binding.miPre.setOnClickListener(this::onSecondTabClick);

        binding.miOnline.setOnClickListener(this::onThirdTabClick);
    }

    /**
     * All three ticks are hidden first and then at most one is shown. For example, index 1 shows
     * only miPre's tick, and with apply true it also stores 1 as the test server path type.
     */
    public final void updateTabs(int index, boolean apply) {
        binding.miServer.getImageViewEnd().setVisibility(View.GONE);
        binding.miPre.getImageViewEnd().setVisibility(View.GONE);
        binding.miOnline.getImageViewEnd().setVisibility(View.GONE);
        switch (index) {
            case 0:
                binding.miServer.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.miPre.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.miOnline.getImageViewEnd().setVisibility(View.VISIBLE);
                break;
        }
        if (apply) {
            AppSettings.getInstance().setTestServerPathType(index);
        }
    }

}
