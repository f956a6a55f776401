/*
 * Keeps the local user profile in step with the server for logged-in, non-guest accounts, and runs
 * app-version and location checks. loginAndSync fetches the server profile and copies it into
 * settings. While that request is outstanding, isSyncing makes syncUserData wait on lock until
 * finishSync wakes it, and isLoginSuccess then decides whether the server profile goes to the
 * watch or the watch's data is stored locally. Network calls go through UserRepository and
 * AppVersionRepository callbacks, and most paths end by calling finishStep, whose body is empty.
 */
package app.feature;

import android.app.Activity;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.ErrorCode;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.Response;
import com.rd.rdhttp.bean.http.app.AppVersionResBean;
import com.rd.rdhttp.bean.http.user.UserUpdateReq;
import com.rd.rdhttp.bean.other.UserLoginData;
import com.rd.rdmap.location.RDMapLocation;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.PromptDialog;
import com.rd.tengfei.ui.useraccount.UserAccountUnity;

import app.data.AppPrefs;

import app.ble.service.DeviceEventDispatcher;

import dialogqueue.DialogEntry;

import dialogqueue.DialogQueue;

import app.event.CountHolder;

import callback.ResponseCallback;

import app.location2.LocationArea;

import app.repository.AppVersionRepository;

import app.repository.UserRepository;

import app.util2.ValueUtils;

/**
 * 用户同步管理
 */
public class UserSyncManager {
    public static volatile UserSyncManager INSTANCE = null;

    /**
     * Monitor shared by syncUserData, which waits on it, and finishSync, which notifies it.
     */
    public Object lock = new Object();
    /**
     * True from the start of loginAndSync until its request returns; volatile so a change made in
     * a callback is seen by the waiting thread.
     */
    public volatile boolean isSyncing = false;
    public volatile boolean isLoginSuccess = false;

    public static UserSyncManager getInstance() {
        if (INSTANCE == null) {
            synchronized (UserSyncManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new UserSyncManager();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 登录并同步
     */
    public void loginAndSync() {
        if (UserAccountUnity.isLoggedIn(RDApplication.getInstance()) && !UserAccountUnity.isGuest(RDApplication.getInstance())) {
            isSyncing = true;
            // Reset before the request so a success left from an earlier login is not used by
            // syncUserData.
            isLoginSuccess = false;
            UserRepository userRepository = new UserRepository();
            userRepository.getLoginInfo(new ResponseCallback<Response<UserLoginData>>() {
                @Override
                public void onSuccess(Response<UserLoginData> bean) {
                    if (bean != null) {
                        // A reply with a non-OK code still ends the sync, with isLoginSuccess left
                        // false.
                        if (bean.getCode() == ErrorCode.Ok.getCode()) {
                            isLoginSuccess = true;
                            UserLoginData userLoginData = bean.getData();
                            if (userLoginData != null) {
                                // Server fields overwrite the stored user, which is then saved
                                // back to settings.
                                UserBean user = RDApplication.getInstance().getSettings().getUser();
                                user.setNickName(userLoginData.getNickname());
                                user.setUserId(userLoginData.getUserId());
                                user.setAvatar(userLoginData.getAvatar());
                                user.setGradeId(userLoginData.getGradeId());
                                user.setAccount(userLoginData.getUserName());
                                user.setPlatform(userLoginData.getPlatform());
                                user.setAccount(userLoginData.getUserName());
                                user.setSex(userLoginData.getGender());
                                user.setHeight(userLoginData.getHeight());
                                user.setWeight(userLoginData.getWeight());
                                user.setStep_goal(userLoginData.getGoalNum());
                                RDApplication.getInstance().getSettings().saveUser(user);
                            }
                        }
                    }

                    // finishSync releases waiting threads before finishStep runs.
                    finishSync();
                    finishStep();
                }

                @Override
                public void onFailure(FailBean failBean) {
                    // A failed request releases waiters too, with isLoginSuccess false, so
                    // syncUserData falls back to saving the watch's data.
                    finishSync();
                }
            });
        } else {
            // Guests and logged-out users skip the server and end the step at once.
            finishStep();
        }
    }

    public void checkAppVersion() {
        AppVersionRepository appVersionRepository = new AppVersionRepository();
        appVersionRepository.checkAppVersion(new ResponseCallback<Response<AppVersionResBean>>() {
            @Override
            public void onSuccess(Response<AppVersionResBean> response) {
                // Null, non-OK or failed responses skip both prompts and go straight to
                // finishStep.
                if (response != null && response.getCode() == ErrorCode.Ok.getCode()) {
                    AppVersionResBean appVersionResBean = response.getData();

                    //检查版本升级
                    if (appVersionResBean != null && ValueUtils.isNewerVersion(appVersionResBean.getVersion())) {
                        //不强制更新 用户忽略不处理
                        if (appVersionResBean.getForceUpgrade() == 1) {
                            //提示最新版本
                            Activity activity = RDApplication.getInstance().getCurrentActivity();
                            // Force-upgrade value 1 shows an optional prompt whose listener does
                            // nothing, so the user can just dismiss it.
                            final PromptDialog dialog = new PromptDialog(activity, false);
                            dialog.setMessage(R.string.app_version_update);
                            dialog.setListener(confirm -> {
                            });
                            DialogEntry dialogTask = new DialogEntry(dialog, DialogEntry.MEDIUM_PRIORITY);
                            DialogQueue.getInstance().enqueue(dialogTask);
                        }

                        //强制更新
                        if (appVersionResBean.getForceUpgrade() == 2) {
                            Activity activity = RDApplication.getInstance().getCurrentActivity();
                            final PromptDialog dialog = new PromptDialog(activity, false);
                            // Force-upgrade value 2 shows a dialog that can't be cancelled, and
                            // confirming starts the app update; any other value shows no dialog.
                            dialog.setCancelable(false);
                            dialog.setMessage(R.string.app_version_update);
                            dialog.setListener(confirm -> {
                                if (confirm) {
                                    RDApplication.getInstance().startAppUpdate();
                                }
                            });
                            DialogEntry dialogTask = new DialogEntry(dialog, DialogEntry.MEDIUM_PRIORITY);
                            DialogQueue.getInstance().enqueue(dialogTask);
                        }
                    }
                }

                finishStep();
            }

            @Override
            public void onFailure(FailBean failBean) {
                finishStep();
            }
        });
    }

    public void requestLocation() {
        // The area result arrives later in onLocationResult.
        LocationArea.companion.getInstance().requestArea(RDApplication.getInstance(), this::onLocationResult);
    }

    private void onLocationResult(RDMapLocation mapLocation) {
        if (mapLocation != null) {
            // A CountHolder(1) is posted only when a location came back; either way the step
            // finishes.
            EventUtils.post(new CountHolder(1));
        }

        finishStep();
    }

    //同步用户信息
    public void syncUserData(UserBean userBean) {
        if (UserAccountUnity.isLoggedIn(RDApplication.getInstance()) && !UserAccountUnity.isGuest(RDApplication.getInstance())) {
            //等待登录同步完成
            synchronized (lock) {
                try {
                    // Waits while loginAndSync is in flight; if it already finished, isSyncing is
                    // false and the call goes on at once.
                    if (isSyncing) {
                        lock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            // After a successful login, the settings profile loaded from the server is sent to the
            // watch with RDApplication's device event; otherwise the watch's own data passed in is
            // saved.
            if (isLoginSuccess) {
                //通知手表
                DeviceEventDispatcher.sendUserProfile(RDApplication.getInstance(), RDApplication.getInstance().getChangesDeviceEvent(), RDApplication.getInstance().getSettings().getUser());
            } else {
                AppPrefs.getInstance().saveUser(userBean);
            }
        } else {
            // Guests and logged-out users end the step without saving the passed data.
            finishStep();
        }
    }

    //更新用户信息
    public void uploadUserInfo() {
        if (UserAccountUnity.isLoggedIn(RDApplication.getInstance()) && !UserAccountUnity.isGuest(RDApplication.getInstance())) {
            UserBean userBean = RDApplication.getInstance().getSettings().getUser();

            // Only gender, step goal, height, nickname and weight are sent to the server.
            UserUpdateReq userUpdateReq = new UserUpdateReq();
            userUpdateReq.setGender(userBean.getSex());
            userUpdateReq.setGoalNum(userBean.getStep_goal());
            userUpdateReq.setHeight(userBean.getHeight());
            userUpdateReq.setNickname(userBean.getNickName());
            userUpdateReq.setWeight(userBean.getWeight());

            UserRepository userRepository = new UserRepository();
            userRepository.updateUser(userUpdateReq, new ResponseCallback<Response<String>>() {
                @Override
                public void onSuccess(Response<String> bean) {
                    // Success and non-OK replies both end the step.
                    if (bean != null && bean.getCode() == ErrorCode.Ok.getCode()) {

                    }
                    finishStep();
                }

                @Override
                public void onFailure(FailBean failBean) {
                    // A failure ends the step only when it carries a non-empty message.
                    if (failBean != null && !ValueUtils.isEmptyString(failBean.getMessage())) {
                        finishStep();
                    }
                }
            });
        } else {
            finishStep();
        }
    }

    public final void finishSync() {
        // Cleared before taking the lock, so a thread entering syncUserData afterwards sees false
        // and never waits; threads already waiting are woken by notifyAll.
        isSyncing = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    // 步骤结束时的回调，暂无处理
    public final void finishStep() {

    }
}
