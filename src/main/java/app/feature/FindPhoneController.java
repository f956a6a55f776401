/*
 * Rings the phone and shows a cancel prompt when the watch asks to find the phone, and stops both
 * on request. startFindPhone builds one reusable PromptDialog, queues it through DialogQueue at
 * high priority when overlays are allowed, then starts the ringtone through a lazily created
 * RingtonePlayer. Confirming the dialog or calling stopFindPhone silences the ringtone and syncs
 * the state back to the watch through DeviceEventDispatcher, using the cached device-change event
 * from EventHandler. setContext must be called first, because the player and dialog are built from
 * the stored Context.
 */
package app.feature;

import android.content.Context;
import android.os.Build;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.dialog.PromptDialog;

import app.audio3.RingtonePlayer;

import app.ble.service.DeviceEventDispatcher;

import dialogqueue.DialogEntry;

import dialogqueue.DialogQueue;

import app.permission.PermissionManager;

import app.util2.Logger;

/***
 * 查找手机控制
 */
public class FindPhoneController {
    /**
     * 单例变量
     */
    public static volatile FindPhoneController instance = null;

    /**
     * Created on first use by getFindPhoneService; read it through that getter so it is
     * initialised.
     */
    public RingtonePlayer findPhoneService;

    public PromptDialog dialog;
    public Context context;
    /**
     * Rebuilt on every showRingDialog call around the same dialog.
     */
    public DialogEntry dialogTask;

    /**
     * 获得单例
     *
     * @return FindPhoneController
     */
    public static FindPhoneController getInstance() {
        if (instance == null) {
            synchronized (FindPhoneController.class) {
                if (instance == null) {
                    instance = new FindPhoneController();
                }
            }
        }
        return instance;
    }

    /**
     * 对话框回调
     *
     * @param conform 是否确定
     */
    private void cancelRingFromDialog(Context context, boolean conform) {
        // A cancel does nothing here; a confirm stops ringing and tells the watch the search is
        // over.
        if (conform) {
            disableFindPhoneService();
            DeviceEventDispatcher.syncNordicData(context, EventHandler.getInstance().getChangesDeviceEvent());
        }
    }

    /**
     * 创建响铃对话框
     */
    public final void showRingDialog(final Context context, boolean dismiss) {
        // The dialog is created once, so the dismiss flag applies only to the first call; later
        // calls reuse it and just reset message and listener.
        if (dialog == null) {
            dialog = new PromptDialog(context, dismiss);
        }
        dialog.setMessage(R.string.cancel_the_bell_ring);
        dialog.setListener(conform -> FindPhoneController.this.cancelRingFromDialog(context, conform));
        dialogTask = new DialogEntry(dialog, DialogEntry.HIGH_PRIORITY);
    }

    /**
     * 取消响铃对话框
     */
    public void dismissRingDialog() {
        // dialog stays null when the overlay check in startFindPhone failed, yet the ringtone may
        // still be playing.
        if (dialog == null) {
            // Without the overlay permission no dialog was made, but the ring still has to stop.
            disableFindPhoneService();
            return;
        }
        try {
            // Ringing is stopped before touching the dialog, so an exception from cancel or
            // dismiss, which is caught, cannot leave the ringtone on.
            disableFindPhoneService();
            if (dialog.isShowing()) {
                dialog.cancel();
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始查找手机
     */
    public void startFindPhone() {
        try {
            // From Android 6.0 (API 23) the dialog needs overlay permission; without it no dialog
            // is queued but the phone still rings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionManager.canDrawOverlay(context)) {
                    Logger.debug("FindPhone isPermissionFloatingWindow");
                    showRingDialog(context, true);
                    if (dialogTask != null) {
                        DialogQueue.getInstance().enqueue(dialogTask);
                    }
                }
            } else {
                showRingDialog(context, true);
                if (dialogTask != null) {
                    DialogQueue.getInstance().enqueue(dialogTask);
                }
            }
            // Runs whether or not a dialog was queued.
            enableFindPhoneService();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取查找手机服务
     *
     * @return 查找手机服务
     */
    public final RingtonePlayer getFindPhoneService() {
        // Uses the Context set by setContext; a player created before that is initialised with
        // null.
        if (findPhoneService == null) {
            findPhoneService = RingtonePlayer.getInstance();
            findPhoneService.init(context);
        }
        return findPhoneService;
    }

    /**
     * 设置Context
     *
     * @param context context
     */
    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 启用查找手机服务
     */
    public final void enableFindPhoneService() {
        // Skips when already playing, so repeated find requests don't restart the ringtone.
        if (getFindPhoneService().isPlaying()) {
            return;
        }
        getFindPhoneService().setRinging(true);
    }

    /**
     * 停止查找手机
     *
     * @param context context
     */
    public void stopFindPhone(Context context) {
        disableFindPhoneService();
        //关闭查找手机
        DeviceEventDispatcher.syncNordicData(context, EventHandler.getInstance().getChangesDeviceEvent());
    }

    /**
     * 禁用查找手机服务
     */
    public final void disableFindPhoneService() {
        // Calls setRinging(false) only when the player reports it is playing.
        if (getFindPhoneService().isPlaying()) {
            getFindPhoneService().setRinging(false);
        }
    }
}
