/*
 * Shows the user profile tab: the nickname and avatar, the logged-in or logged-out layout, and
 * links to the settings pages. Setup runs in order: initViews registers for bus events, then
 * initListeners applies the stored device event, fills the user info and binds clicks, which also
 * creates the picker dialog that onSelectionChanged needs. Nickname edits go from the picker
 * dialog through saveNickname to AvatarUploadPresenter. The presenter reports back through the
 * SyncView callbacks. The user info is reloaded on every resume and on watch setting change
 * events.
 */
package app.main.device;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.ui.setting.AboutActivity;
import com.rd.tengfei.ui.setting.MyQrCodeActivity;
import com.rd.tengfei.ui.setting.PersonalDataActivity;
import com.rd.tengfei.ui.setting.SettingActivity;
import com.rd.tengfei.ui.setting.UserHelpActivity;
import com.rd.tengfei.ui.useraccount.LoginActivity;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import app.ble4.BleConfig;
import app.binding.MeBinding;
import app.device.view.SyncView;
import app.dialog.PhotoPickDialog;
import app.model.PermissionType;
import app.picker.PictureHelper;
import app.presenter.AvatarUploadPresenter;
import toast.ToastUtils;
import app.ui.BaseLoadingFragment;
import app.ui.CellListener;
import app.ui.CellSelectionListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseLoadingFragment<AvatarUploadPresenter, MeBinding> implements SyncView, CellSelectionListener {

    /**
     * Created in bindClicks and shown by onSelectionChanged, so it stays null until initListeners
     * has run.
     */
    public PhotoPickDialog pickerDialog;

    public CellListener helper;

    /**
     * Reloaded from the data manager by each refreshUserInfo call, then passed to the presenter
     * when a nickname is saved.
     */
    public UserBean user;

    @Override
    public AvatarUploadPresenter createPresenter() {
        return new AvatarUploadPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public MeBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return MeBinding.inflate(inflater, container, false);
    }

    @Override
    public void clearImageCache() {
        PictureHelper.getInstance().clearImageCache(getHostActivity());
    }

    /**
     * Image path from the picture helper
     *
     */
    @Override
    public String getImagePath() {
        // Renames the cached picked image and returns its path.
        return PictureHelper.getInstance().renameCachedImage(getHostActivity());
    }

    /**
     * Shows the request failure toast
     *
     */
    @Override
    public void onSuccess() {
        ToastUtils.showMessage(R.string.request_fail);
    }

    /**
     * Shows the progress dialog
     */
    @Override
    public void onFailure() {
        // Passes the message resource and 15000L to the base class showProgress.
        showProgress(R.string.progress_dialog_message, 15000L);
    }

    /**
     * Loads the avatar
     *
     */
    @Override
    public void onProgress() {
        // Reloads the avatar into the avatar view; refreshUserInfo calls this as well, so every
        // refresh redraws it.
        UserAccountUnity.loadAvatar(getHostActivity(), binding.avatar);
    }

    /**
     * Opens the page of the clicked item
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Every listed id opens its page through startActivityAndFinish with Boolean.FALSE; any
        // other id only gets the base class onClick.
        switch (v.getId()) {
            // Personal Data
            case R.id.iv_avatar:
                getHostActivity().startActivityAndFinish(PersonalDataActivity.class, Boolean.FALSE);
                break;
            // QRCode
            case R.id.me_qr_code:
                getHostActivity().startActivityAndFinish(MyQrCodeActivity.class, Boolean.FALSE);
                break;
            // Setting
            case R.id.mi_setting:
                getHostActivity().startActivityAndFinish(SettingActivity.class, Boolean.FALSE);
                break;
            // Help
            case R.id.mi_user_help:
                getHostActivity().startActivityAndFinish(UserHelpActivity.class, Boolean.FALSE);
                break;
            // About
            case R.id.mi_about:
                getHostActivity().startActivityAndFinish(AboutActivity.class, Boolean.FALSE);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
    }

    @Override
    public void initListeners() {
        // Runs the device event the application already holds through the same handler the bus
        // uses, so state set before registration is applied once.
        handleOtherEvent(getHostActivity().getRdApplication().getChangesDeviceEvent());
        refreshUserInfo();
        bindClicks();
    }

    /**
     * Public Processing Events
     *
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean event) {
        handleOtherEvent(event);
    }

    /**
     * 其它事件处理
     *
     * @param event
     */
    public final void handleOtherEvent(EventBean event) {
        if (event == null) {
            return;
        }
        if (event instanceof OtherEvent) {
            OtherEvent otherEvent = (OtherEvent) event;
            // Only the watch setting change state is acted on; every other OtherEvent state is
            // ignored.
            switch (otherEvent.getState()) {
                case OtherEvent.STATE_WATCH_SETTING_CHANGE:
                    refreshUserInfo();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventUtils.unregister(this);
        if (helper != null) {
            helper.clearCallback();
        }

    }

    /**
     * 刷新个人信息
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    /**
     * 保存昵称
     *
     * @param text 获取名字
     */
    private void saveNickname(String text) {
        // The guest flag is read fresh on each save and passed with the text and current user.
        boolean isGuest = UserAccountUnity.isGuest(getHostActivity());
        presenter.uploadAvatar(text, user, isGuest);
    }

    /**
     * Configure listener key events
     *
     */
    public final void bindClicks() {
        binding.userInfoLayout.setOnClickListener(this);
        binding.rankingListItem.setOnClickListener(this);
        binding.settingItem.setOnClickListener(this);
        binding.userHelpItem.setOnClickListener(this);
        binding.aboutItem.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        // The dialog's text callback is routed into saveNickname, so entered text ends up in the
        // upload presenter.
        pickerDialog = new PhotoPickDialog(getHostActivity(), text -> saveNickname(text));
        binding.qrCode.setOnClickListener(this);
    }

    /**
     * 更新用户信息
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void refreshUserInfo() {
        user = getHostActivity().getDataManager().getUser();
        // When isRetryOnFail is true the layout follows the login state: logged in shows the
        // nickname layout, otherwise the logged-out layout. When it is false the nickname layout
        // is always shown. Both nickname paths dereference user, so getUser is expected to return
        // non-null.
        if (BleConfig.getInstance().isRetryOnFail()) {
            binding.userInfoLayout.setVisibility(View.VISIBLE);
            if (UserAccountUnity.isLoggedIn(getHostActivity())) {
                binding.loginOnLayout.setVisibility(View.VISIBLE);
                binding.loginOffLayout.setVisibility(View.GONE);
                binding.nickName.setText(user.getNickName());
            } else {
                binding.loginOnLayout.setVisibility(View.GONE);
                binding.loginOffLayout.setVisibility(View.VISIBLE);
            }
        } else {
            binding.loginOnLayout.setVisibility(View.VISIBLE);
            binding.loginOffLayout.setVisibility(View.GONE);
            binding.nickName.setText(user.getNickName());
        }
        onProgress();
    }


    @Override
    public void onSelectionChanged(PermissionType which, boolean isSuccess, int result, int reason) {
        // A failed result does nothing, and which, result and reason are not read. On success, a
        // logged-out user under isRetryOnFail goes to the login screen instead of the dialog.
        if (isSuccess) {
            if (BleConfig.getInstance().isRetryOnFail()) {
                if (UserAccountUnity.isLoggedIn(getHostActivity())) {
                    pickerDialog.show();
                } else {
                    getHostActivity().startActivityAndFinish(LoginActivity.class, Boolean.FALSE);
                }
            } else {
                pickerDialog.show();
            }
        }
    }

}
