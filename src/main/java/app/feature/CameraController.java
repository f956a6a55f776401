/*
 * Singleton that opens and closes the camera screen when the watch asks for it, gated by the
 * watch's camera switch in AppPrefs. init must run first to build the StartActivityUtils launcher,
 * and until then the open calls return silently. openCameraIfNeeded differs from openCamera by
 * skipping the launch when CameraActivity is already the current activity. closeCameraActivity
 * finishes that activity and then stops the launcher.
 */
package app.feature;

import android.content.Context;

import com.rd.maxtop.mtwear.R;
import com.rd.rdutils.StartActivityUtils;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.ui.setting.CameraActivity;

import app.data.AppPrefs;

import toast.ToastUtils;

/***
 * 相机控制
 */
public class CameraController {
    /**
     * 单例变量
     */
    public static volatile CameraController instance = null;

    /**
     * Null until init is called; the open methods and closeCamera check it before use.
     */
    public StartActivityUtils startActivityUtils;

    /**
     * 获得单例
     *
     * @return CameraController
     */
    public static CameraController getInstance() {
        // Double-checked locking on the volatile field, so concurrent first calls share one
        // instance.
        if (instance == null) {
            synchronized (CameraController.class) {
                if (instance == null) {
                    instance = new CameraController();
                }
            }
        }
        return instance;
    }

    /**
     * 初始化Context
     *
     * @param context context
     */
    public void init(Context context) {
        startActivityUtils = new StartActivityUtils(context);
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // When the watch's camera switch is off, a toast is shown and nothing is launched.
        if (AppPrefs.getInstance().getWatch().isCamera()) {
            if (startActivityUtils == null) {
                return;
            }
            startActivityUtils.start(CameraActivity.class);
        } else {
            //提示您的手表，未打开 相机开关
            ToastUtils.show(R.string.camera_is_close);
        }
    }

    /**
     * 关闭相机
     */
    public void closeCamera() {
        if (startActivityUtils != null) {
            startActivityUtils.stop();
        }
    }

    /**
     * 关闭相机界面
     */
    public void closeCameraActivity() {
        //退出相机界面
        RDApplication.getInstance().finishActivity(CameraActivity.class);
        // Finishes the activity first, then stops the launcher through closeCamera's null check.
        closeCamera();
    }

    /**
     * 相机界面未打开时打开相机
     */
    public void openCameraIfNeeded() {
        if (!AppPrefs.getInstance().getWatch().isCamera()) {
            //提示您的手表，未打开拍照功能
            ToastUtils.show(R.string.camera_is_close);
            return;
        }
        // A take-photo request from the watch must not stack a second camera screen on the one
        // already in front.
        if (RDApplication.getInstance().getCurrentActivity() instanceof CameraActivity) {
            return;
        }
        if (startActivityUtils == null) {
            return;
        }
        startActivityUtils.start(CameraActivity.class);
    }
}
