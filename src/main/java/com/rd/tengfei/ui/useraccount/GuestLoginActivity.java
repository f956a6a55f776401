/*
 * Logs a user in as a guest with a nickname and an optional avatar. initData2 creates the user
 * bean and attaches the listeners. The text watcher copies the trimmed nickname into the bean. The
 * avatar button asks for camera and storage permission before opening the photo dialog, whose path
 * is stored on the bean. Sign-in refuses an empty nickname and otherwise passes the nickname and
 * avatar to loginAsGuest.
 */
package com.rd.tengfei.ui.useraccount;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.account.SettingsPresenter;
import app.binding.ActivityGuestLoginBinding;
import app.dialog.PhotoPickDialog;
import app.model.PermissionType;
import app.picker.PictureHelper;
import app.util2.BitmapUtils;
import app.util2.UiUtils;
import app.util2.ValueUtils;

import callback.BaseCallback;

import toast.ToastUtils;

/**
 * 访客登录页（输入昵称并登录）
 * <p>
 * Guest login screen (enter a nickname and log in).
 */
public class GuestLoginActivity extends BasePresenterActivity<SettingsPresenter , ActivityGuestLoginBinding>
                    implements BaseCallback {

    /**
     * Created in initData2 before initListeners runs, so the text watcher always writes into an
     * existing bean.
     */
    public UserBean user;

    public PhotoPickDialog avatarDialog;


    @Override
    public SettingsPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    @Override
    public ActivityGuestLoginBinding createBinding() {
        return ActivityGuestLoginBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public boolean isSwipeBackAllowed(){
        return false;
    }

    @Override
    public void initViews() {
        binding.titleBar.setupTitleBar(this, R.string.guest_login,true);
        // Built once. Each picked path is delivered to onAvatarPathReceived.
        avatarDialog = new PhotoPickDialog(this,this::onAvatarPathReceived);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        if (viewId == R.id.iv_clear){
            binding.input.setText("");
        }else if (viewId == R.id.iv_avatar){
            getPermissionHelper().requestCameraAndStoragePermissions(this::onAvatarPickerResult);
        }else if (viewId == R.id.bt_sign_in){
            UiUtils.hideKeyboard(RDApplication.getInstance(),binding.input);
            // The nickname is stored trimmed, so input made only of spaces counts as empty.
            if (ValueUtils.isEmptyString(user.getNickName())) {
                ToastUtils.showText(getResources().getString(R.string.please_enter_nickname), 800);
                return;
            }
            UserAccountUnity.loginAsGuest(this, user.getNickName(), user.getAvatar(), true);
        }
    }

    @Override
    public void initData2() {
        user = new UserBean();
        initListeners();
    }

    /**
     * 初始化监听器
     * <p>
     * Initializes listeners.
     */
    public final void initListeners(){
        binding.clear.setOnClickListener(this);
        binding.avatar.setOnClickListener(this);
        binding.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                if (null != s) {
                    user.setNickName(s.toString().trim());
                }
            }
        });
    }

    /**
     * The dialog opens only when permission is granted. A refusal does nothing.
     */
    private void onAvatarPickerResult(PermissionType type, boolean granted){
        if (granted) {
            avatarDialog.show();
        }
    }

    public final void onAvatarPathReceived(String path){
        // A path whose file does not exist is ignored.
        if (!BitmapUtils.fileExists(path)) {
            return;
        }
        // The incoming path is replaced by the renamed cache file. The bean is saved only when
        // that name is non-empty, but the avatar view is reloaded either way.
        path = PictureHelper.getInstance().renameCachedImage(this);
        if (!ValueUtils.isEmptyString(path)) {
            user.setAvatar(path);
            getDataManager().saveUser(user);
        }
        UserAccountUnity.loadAvatar(this, binding.avatar);
    }
}
