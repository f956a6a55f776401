/*
 * Routes a chosen dial to the connected watch. It first checks that a ChangesDeviceEvent exists
 * and its BLE status is authenticated. It then branches on the device kind reported by getBleBase,
 * and sets a check id and a replace flag on the WatchPushData from the GarveBexBean stored in
 * AppPrefs. Finally it opens WatchPushActivity or EditGarveBexActivity, passing DialData and
 * WatchPushData as Gson JSON under "EXTRA_DIAL_DATA" and "EXTRA_WATCH_DIAL_DATA". finalPush is
 * changed in place before it is serialized, so every setter has to run before the intent is built.
 * Helpers also save custom watch ids and image paths back to AppPrefs, load preview images and
 * size the preview view.
 */
package app.dial2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.CheckDialDialog;
import com.rd.tengfei.dialog.TextInputCallback;
import com.rd.tengfei.ui.base.BaseActivity;
import com.rd.tengfei.ui.garvebex.EditGarveBexActivity;
import com.rd.tengfei.ui.garvebex.WatchPushActivity;

import com.google.gson.Gson;

import app.data.AppPrefs;

import app.util2.ValueUtils;
import app.util2.Logger;

import java.util.Map;

import app.image.ImageLoader;

import toast.ToastUtils;

/**
 * 单例管理类，用于管理表盘推送操作.
 */
public class DialPushManager {
    /**
     * Created lazily on the first getInstance call and shared from then on.
     */
    public static DialPushManager instance;
    // JSON序列化器
    public Gson json = new Gson();

    /**
     * 获取 DialPushManager 的实例.
     *
     * @return DialPushManager 实例
     */
    public static DialPushManager getInstance() {
        if (instance == null) {
            instance = new DialPushManager();
        }
        return instance;
    }

    /**
     * 替换自定义表盘的位置.
     *
     * @param finalPush 最终推送表盘的数据
     * @param activity  当前活动的 Activity
     * @param data      自定义表盘的数据
     * @param idsIndex  要替换的表盘的索引
     */
    private void replace(WatchPushData finalPush, Activity activity, DialData data,
                                String idsIndex) {
        // Called from the check dialog callback with the chosen index as text. The parsed value
        // becomes the check id, and the push is marked as a replacement before WatchPushActivity
        // opens.
        finalPush.setCheckId(ValueUtils.parseIntSafe(idsIndex));
        finalPush.setReplaceGarveBex(true);
        Intent intent = new Intent(activity, WatchPushActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", json.toJson(data));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", json.toJson(finalPush));
        activity.startActivity(intent);
    }

    /**
     * 替换自定义表盘 ID.
     *
     * @param targetId  目标表盘 ID
     * @param ourWatchId 我们的表盘 ID
     */
    public void replaceCustomWatchId(int targetId, int ourWatchId) {
        // Ids of zero or below leave the stored bean unchanged.
        if (ourWatchId > 0) {
            AppPrefs appPrefs = AppPrefs.getInstance();
            GarveBexBean dialBean = appPrefs.getGarveBex();
            // The bean is read, changed and written back as a whole; without saveGarveBex the
            // change would stay in this copy only.
            dialBean.replaceCustomWatchId(targetId, ourWatchId);
            appPrefs.saveGarveBex(dialBean);
            Logger.info("oo- replaceCustomWatchId:" + dialBean.getInfo());
        }
    }

    /**
     * 设置自定义表盘图片路径.
     *
     * @param watchId 表盘的 ID
     * @param url    表盘图片的 URL
     */
    public void putCustomWatchImgPath(String watchId, String url) {
        // An empty or null url stores nothing. Otherwise the url is put in the map under watchId,
        // replacing any earlier entry for that id.
        if (!TextUtils.isEmpty(url)) {
            AppPrefs appPrefs = AppPrefs.getInstance();
            GarveBexBean dialBean = appPrefs.getGarveBex();
            Map<String, String> watchImgMap = dialBean.getCustomWatchImgPath();
            watchImgMap.put(watchId, url);
            dialBean.setCustomWatchImgPath(watchImgMap);
            appPrefs.saveGarveBex(dialBean);
            Logger.info("oo- replaceCustomWatchId:" + dialBean.getInfo());
        }
    }

    /**
     * 显示检查表盘对话框.
     *
     * @param context  上下文对象
     * @param listener 检查表盘对话框的监听器
     */
    public void showCheckDialog(Context context, TextInputCallback listener) {
        // The listener receives the text from the dialog; pushDialWithDevice passes a callback
        // that goes on to replace.
        CheckDialDialog dial = new CheckDialDialog(context);
        dial.setCheckDialListener(listener);
        dial.show();
    }

    /**
     * 加载表盘图片.
     *
     * @param ctx        上下文对象
     * @param url        图片的 URL
     * @param isRection  是否是圆角矩形
     * @param isRound    是否是圆形
     * @param ivWatchBg  ImageView 控件
     */
    public void loadDialImage(Context ctx, String url, boolean isRection,
                                     boolean isRound, ImageView ivWatchBg) {
        // Round images always use loadCircleImage. A rectangular, non-round image is loaded
        // plainly when the stored bean reports isSquare, and otherwise with the 8.0F value.
        if (isRection) {
            if (isRound) {
                ImageLoader.loadCircleImage(ctx, url, ivWatchBg);
            } else {
                if (AppPrefs.getInstance().getGarveBex().isSquare()) {
                    ImageLoader.loadImage(ctx, url, ivWatchBg);
                } else {
                    ImageLoader.loadImageWithListener(ctx, url, 8.0F, ivWatchBg);
                }
            }
        } else {
            if (isRound) {
                ImageLoader.loadCircleImage(ctx, url, ivWatchBg);
            } else {
                ImageLoader.loadImage(ctx, url, ivWatchBg);
            }
        }
    }

    /**
     * 推送表盘.
     *
     * @param activity   当前活动的 Activity
     * @param deviceEvent 设备事件
     * @param data       表盘数据
     * @param finalPush  最终推送表盘的数据
     */
    public void pushDial(Activity activity, ChangesDeviceEvent deviceEvent,
                                DialData data, WatchPushData finalPush) {
        // A missing event and an unauthenticated link give the same not_connected toast, and
        // nothing is pushed.
        if (deviceEvent == null) {
            ToastUtils.show(R.string.not_connected);
            return;
        }

        if (!deviceEvent.getBleStatus().isAuthenticated()) {
            ToastUtils.show(R.string.not_connected);
            return;
        }

        // When isMtkDevice is true, a dial format of "2" goes straight to launchWatchPush, which
        // also sets all positions to 5. Format "1" with dial type "1" opens EditGarveBexActivity
        // first. Any other type goes to launchWatchPush.
        if (deviceEvent.getBleBase().isMtkDevice()) {
            if (data.getDialFormat().equals("2")) {
                launchWatchPush(activity, data, finalPush);
            } else {
                if (data.getDialType().equals("1")) {
                    Intent intent = new Intent(activity, EditGarveBexActivity.class);
                    intent.putExtra("EXTRA_DIAL_DATA", json.toJson(data));
                    intent.putExtra("EXTRA_WATCH_DIAL_DATA", json.toJson(finalPush));
                    activity.startActivity(intent);
                } else {
                    launchWatchPush(activity,  data, finalPush);
                }
            }
        } else if (deviceEvent.getBleBase().isRtkDevice() || deviceEvent.getBleBase().isJieLiDevice()) {
            // isRtkDevice and isJieLiDevice share one path; the JieLi flag only turns on the extra
            // single-custom-dial check in pushDialWithDevice. Other device kinds get no action.
            pushDialWithDevice(activity, data, finalPush,
                    deviceEvent.getBleBase().isJieLiDevice());
        }
    }

    // activity 调用的方法
    public void pushDialFromActivity(BaseActivity activity, DialData data,
                                     WatchPushData finalPush) {
        // Same connection checks as pushDial, but the event comes from the activity's application.
        ChangesDeviceEvent deviceEvent = activity.getRdApplication().getChangesDeviceEvent();
        if (deviceEvent == null) {
            ToastUtils.show(R.string.not_connected);
            return;
        }
        if (!deviceEvent.getBleStatus().isAuthenticated()) {
            ToastUtils.show(R.string.not_connected);
            return;
        }

        if (deviceEvent.getBleBase().isMtkDevice()) {
            // Unlike pushDial, there is no dial format or type check here. An isRtkDevice device
            // opens the push screen without launchWatchPush's position change, and other device
            // kinds get no action.
            launchWatchPush(activity, data, finalPush);
        } else if (deviceEvent.getBleBase().isRtkDevice()) {
            launchWatchPushDirect(activity, data, finalPush);
        }
    }

    /**
     * 调整预览图片的尺寸.
     *
     * @param ctx        上下文对象
     * @param flPivewBg  预览布局的 FrameLayout
     * @param ivWatchBg  预览图片的 ImageView
     * @param pushFlag   是否使用圆形背景
     */
    public void adjustPreviewSize(Context ctx, FrameLayout flPivewBg, ImageView ivWatchBg,
                                         boolean pushFlag) {
        GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        float density = dm.density;
        int size;
        float aspect;
        if (pushFlag) { // 圆形预览背景
            // aspect is height divided by width of the stored watch size. Both branches compute it
            // the same way and differ only in background and base size in dp.
            aspect = (garveBexBean.getHeight() * 1.0f / garveBexBean.getWidth());
            flPivewBg.setBackgroundResource(R.mipmap.push_watch_bg_round);
            size = 180;
        } else {  // 普通预览背景
            aspect = (garveBexBean.getHeight() * 1.0f / garveBexBean.getWidth());
            flPivewBg.setBackgroundResource(R.mipmap.push_watch_bg);
            size = 150;
        }

        // 高宽比较大时缩小尺寸
        if (garveBexBean.getHeight() >= garveBexBean.getWidth()*1.5) {
            // Tall screens shrink to 100 dp. For example, a 240×400 watch meets 400 ≥ 360, so size
            // is 100. At density 2.0 the view becomes 200 px wide and 333 px high (200 × 1.667,
            // truncated).
            size = 100;
        }

        ViewGroup.LayoutParams params = ivWatchBg.getLayoutParams();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) params;
        // Width is size converted from dp to pixels, and height follows the watch's aspect. For
        // example, 240×280 with pushFlag at density 2.0 gives 360 × 420 px.
        layoutParams.width = (int) (size * density);
        layoutParams.height = (int) (size * density * aspect);
        ivWatchBg.setLayoutParams(layoutParams);
    }

    /**
     * 更新设备对应的表盘数据为推送的表盘数据.
     *
     * @param app      RDApplication 对象
     * @param data     表盘数据
     * @param finalPush 最终推送的表盘数据
     */
    public void updateWatchPushData(RDApplication app, DialData data, WatchPushData finalPush) {
        // Only sets the check id and replace flag on finalPush; it opens no screen.
        ChangesDeviceEvent event = app.getChangesDeviceEvent();
        if (event == null) {
            ToastUtils.show(R.string.not_connected);
            return;
        }

        if (!event.getBleStatus().isAuthenticated()) {
            ToastUtils.show(R.string.not_connected);
            return;
        }

        // Devices that are neither isRtkDevice nor isJieLiDevice leave finalPush unchanged.
        if (!event.getBleBase().isRtkDevice() && !event.getBleBase().isJieLiDevice()) {
            return;
        }

        // The support flag is read from app.getSettings(), while the bean used below comes from
        // AppPrefs. This branch uses the "1"-suffixed bean queries, and the else branch the plain
        // ones.
        boolean isSupport = app.getSettings().getGarveBex().isSupportDeleteSort();
        if (isSupport) {  // 支持删除排序
            int checkId;
            boolean isReplaceWatch = false;
            GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
            // Default target: the id returned by getNullCheckDialId1. It is kept unless a case
            // below overrides it or returns early.
            checkId = garveBexBean.getNullCheckDialId1();
            // Pushing a dial whose id matches a stored custom id is allowed only for a custom
            // push, which reuses that id as a replacement. A non-custom push is refused with
            // watch_already_exists.
            if (garveBexBean.isSameCustomWatchId(data.getDialId())) {
                if (finalPush.isCustom()) {
                    checkId = ValueUtils.parseIntSafe(data.getDialId());
                    isReplaceWatch = true;
                } else {
                    ToastUtils.show(R.string.watch_already_exists);
                    return;
                }
            } else {
                if (garveBexBean.haveCustomDialIds1()) {  //要替换的watchId的索引
                    String nordicCustomWatchId = garveBexBean.getNordicCustomWatchId();
                    String[] dialIds = nordicCustomWatchId.replace("|", "-")
                            .split("-");
                    // The stored id string is split on "|" or "-" and the first part is taken. For
                    // example, "7|9" becomes "7-9", then ["7","9"], giving check id 7 with
                    // replacement on.
                    finalPush.setCheckId(ValueUtils.parseIntSafe(dialIds[0]));
                    finalPush.setReplaceGarveBex(true);
                    return;
                }

                if (event.getBleBase().isJieLiDevice()) {
                    if (garveBexBean.haveNoGarveBex()) { // 没有表盘
                        finalPush.setCheckId(GarveBexBean.DIAL_ID_NOT);
                    } else {
                        int customWatchNum = garveBexBean.getCustomGarveBexNum();
                        // With isJieLiDevice true, exactly one custom dial and a matching custom
                        // id, that first stored id is replaced. The return skips the default
                        // assignment at the end.
                        if (customWatchNum == 1 && garveBexBean.haveJieLiCustomDialIds1()) {
                            String nordicCustomWatchId = garveBexBean.getNordicCustomWatchId();
                            String[] dialIds = nordicCustomWatchId.replace("|", "-")
                                    .split("-");
                            finalPush.setCheckId(ValueUtils.parseIntSafe(dialIds[0]));
                            finalPush.setReplaceGarveBex(true);
                            return;
                        }
                    }
                }
            }

            // The replace flag comes only from the same-id custom case above.
            if (isReplaceWatch) {
                finalPush.setReplaceGarveBex(true);
            }
            // Every path that reaches here ends with checkId as the check id.
            finalPush.setCheckId(checkId);
        } else { // 不支持删除排序
            int checkId;
            boolean isReplace = false;
            GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
            // Same decision as the supported branch, but using the queries without the "1" suffix.
            checkId = garveBexBean.getNullCheckDialId();
            if (garveBexBean.isSameCustomWatchId(data.getDialId())) {
                if (finalPush.isCustom()) { // 勾上的是自定义表盘
                    checkId = ValueUtils.parseIntSafe(data.getDialId());
                    isReplace = true;
                } else {
                    ToastUtils.show(R.string.watch_already_exists);
                    return;
                }
            } else {
                // Any stored custom dial id means the first one is replaced, as in the "7|9"
                // example above.
                if (garveBexBean.haveCustomDialIds()) {  //要替换的watchId的索引
                    String nordicCustomWatchId = garveBexBean.getNordicCustomWatchId();
                    String[] dialIds = nordicCustomWatchId.replace("|", "-")
                            .split("-");
                    finalPush.setCheckId(ValueUtils.parseIntSafe(dialIds[0]));
                    finalPush.setReplaceGarveBex(true);
                    return;
                }

                if (event.getBleBase().isJieLiDevice()) {
                    if (garveBexBean.haveNoGarveBex()) { // 没有表盘
                        Logger.debug("updateWatchPushData haveNoGarveBex");
                        finalPush.setCheckId(GarveBexBean.DIAL_ID_NOT);
                    } else {
                        int customWatchNum = garveBexBean.getCustomGarveBexNum();
                        if (customWatchNum == 1 && garveBexBean.haveJieLiCustomDialIds()) {
                            String nordicCustomWatchId = garveBexBean.getNordicCustomWatchId();
                            Logger.debug("dialIds:" + nordicCustomWatchId);
                            String[] dialIds = nordicCustomWatchId.replace("|", "-")
                                    .split("-");
                            Logger.debug("dialIds checkId:" + dialIds[0]);
                            finalPush.setCheckId(ValueUtils.parseIntSafe(dialIds[0]));
                            finalPush.setReplaceGarveBex(true);
                            return;
                        }
                    }
                }
            }
            // Here the check id is set before the replace flag; the order does not matter because
            // both are written before returning.
            finalPush.setCheckId(checkId);
            if (isReplace) {
                finalPush.setReplaceGarveBex(true);
            }
        }
    }

    /**
     * 启动 Watch 推送活动.
     *
     * @param activity   当前活动的 Activity
     * @param data       表盘数据
     * @param finalPush  最终推送的表盘数据
     */
    public final void launchWatchPush(Activity activity, DialData data, WatchPushData finalPush) {
        // A dial format that parses to 2 sets all positions to 5 before finalPush is serialized;
        // other formats leave it unchanged.
        if (ValueUtils.parseIntSafe(data.getDialFormat()) == 2) {
            finalPush.setAllPosition(5);
        }
        Intent intent = new Intent(activity, WatchPushActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", json.toJson(data));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", json.toJson(finalPush));
        activity.startActivity(intent);
    }

    // 直接启动推送页面
    public final void launchWatchPushDirect(Activity activity, DialData data, WatchPushData finalPush) {
        // Same extras as launchWatchPush, without the format check.
        Intent intent = new Intent(activity, WatchPushActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", json.toJson(data));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", json.toJson(finalPush));
        activity.startActivity(intent);
    }

    /**
     * 根据设备类型推送不同类型的表盘.
     *
     * @param activity   当前活动的 Activity
     * @param data       表盘数据
     * @param finalPush  最终推送的表盘数据
     * @param isJIli     是否是杰理设备
     */
    public final void pushDialWithDevice(Activity activity, DialData data,
                                           WatchPushData finalPush, boolean isJIli) {
        int checkId;
        boolean isCustom = false;
        GarveBexBean garveBexBean = AppPrefs.getInstance().getGarveBex();
        // Like updateWatchPushData, this starts from getNullCheckDialId. Here a matching id with a
        // non-custom push is not refused: checkId stays at that default and the push screen still
        // opens.
        checkId = garveBexBean.getNullCheckDialId();
        if (garveBexBean.isSameCustomWatchId(data.getDialId())) {
            if (finalPush.isCustom()) {
                checkId = ValueUtils.parseIntSafe(data.getDialId());
                isCustom = true;
            }
        } else {
            // When custom dial ids exist, the user picks which one to replace in CheckDialDialog,
            // and replace opens the push screen from its callback. The return keeps this method
            // from opening a second screen.
            if (garveBexBean.haveCustomDialIds()) {
                showCheckDialog(activity, idsIndex -> replace(finalPush, activity, data, idsIndex));
                return;
            }

            if (isJIli) {
                if (garveBexBean.haveNoGarveBex()) { // 没有表盘
                    finalPush.setCheckId(GarveBexBean.DIAL_ID_NOT);
                    Logger.debug("DialUtils no garveBex");
                } else {
                    int customWatchNum = garveBexBean.getCustomGarveBexNum();
                    // With isJIli true and exactly one custom dial, the first part of the stored
                    // id, split on "|" or "-", is replaced directly without asking.
                    if (customWatchNum == 1 && garveBexBean.haveJieLiCustomDialIds()) {
                        Logger.debug("DialUtils customGarveBexNum() = 1");
                        String nordicCustomWatchId = garveBexBean.getNordicCustomWatchId();
                        Logger.debug("dialIds:" + nordicCustomWatchId);
                        String[] dialIds = nordicCustomWatchId.replace("|", "-")
                                .split("-");
                        Logger.debug("dialIds checkId:" + dialIds[0]);
                        finalPush.setCheckId(ValueUtils.parseIntSafe(dialIds[0]));
                        finalPush.setReplaceGarveBex(true);
                        Intent intent = new Intent(activity, WatchPushActivity.class);
                        intent.putExtra("EXTRA_DIAL_DATA", json.toJson(data));
                        intent.putExtra("EXTRA_WATCH_DIAL_DATA", json.toJson(finalPush));
                        activity.startActivity(intent);
                        return;
                    }
                }
            }
        }


        // Reached by the default and same-id paths. The check id is set, the replace flag is added
        // only for a custom push onto its own id, and then the push screen opens.
        finalPush.setCheckId(checkId);
        if (isCustom) {
            finalPush.setReplaceGarveBex(true);

        }
        Intent intent = new Intent(activity, WatchPushActivity.class);
        intent.putExtra("EXTRA_DIAL_DATA", json.toJson(data));
        intent.putExtra("EXTRA_WATCH_DIAL_DATA", json.toJson(finalPush));
        activity.startActivity(intent);
    }
}
