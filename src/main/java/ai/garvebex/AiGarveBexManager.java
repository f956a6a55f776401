/*
 * Coordinates a watch-driven AI session: speech recognized on the watch becomes either a chat turn
 * or the name for an AI-generated watch face, depending on messageType. Chat replies come back
 * through sendFileData and sendFileInfo, while generated images come back through showImage, and
 * every result is funnelled as a JSON String through ChatHandler. ChatHandler saves each chat
 * record, forwards text to the watch, speech synthesis and the chat server, and notifies any
 * listener. In image mode the bitmap is kept in aiBitmap until an AIGarveBexEvent with value 2
 * runs pushGarveBex, which scales, clips and saves it, then hands it to the push presenter, whose
 * callbacks update the progress dialog and the local face list. The single instance must be set up
 * with init before events arrive, and release drops most collaborators afterwards.
 */
package ai.garvebex;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.AIGarveBexBean;
import com.rd.rdbluetooth.bean.SingleGarveBexBean;
import com.rd.rdbluetooth.bean.GarveBexBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.AIGarveBexEvent;
import com.rd.rdbluetooth.event.AIGarveBexStyleEvent;
import com.rd.rdbluetooth.event.DeviceRecordEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdhttp.bean.FailBean;
import com.rd.rdhttp.bean.http.device.AIImageStyleBean;
import com.rd.rdhttp.bean.http.device.GarveBexPageReq;
import com.rd.rdhttp.bean.http.device.GarveBexPageRes;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdlitepal.bean.table.AIChatBean;
import com.rd.rdlitepal.db.AIChatDB;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.tengfei.application.RDApplication;
import com.rd.tengfei.dialog.CustomViewDialog;

import app.util2.DensityUtils;
import app.util2.DateUtils;
import app.util2.FileUtils;
import app.util2.BitmapUtils;
import app.util2.Logger;
import aichat.AIChatPresenter;
import app.prilabex.AiGarveBexPresenter;
import app.audio2.MediaManager;
import app.data.AppPrefs;
import app.device.ScreenMetrics;
import app.dial.GarveBexView;
import app.dial2.DialPushManager;
import com.google.gson.Gson;
import app.mvp.PushDialPresenter;
import app.mvp.GarveBexPushView;
import app.permission.PermissionManager;
import app.storage.AppSettings;
import app.watchfile.api.WatchFileBridge;
import ai.image.view.AiImageView;
import nordic.command.NordicCommandSender;
import presenter.WatchDailOptionPresenter;
import speech.SpeechRecognizer;
import tts.TtsAudioManager;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * AI表盘管理
 */

public class AiGarveBexManager implements SpeechRecognizer.SpeechCallback, WatchFileBridge, AiImageView, GarveBexView,
        GarveBexPushView, TtsAudioManager.AudioCallback, MediaManager.CompleteListener {
    /**
     * Message.what codes that ChatHandler switches on; onRecognized also posts a literal 4 in
     * image mode, which the handler treats as the dial-name case.
     */
    public final int CHAT_CONTENT = 0;
    public final int FILE_DATA = 1;
    public final int FILE_INFO = 2;
    public final int RECORD_RECEIVED = 3;

    /**
     * Values of messageType, compared directly with the type carried by DeviceRecordEvent, which
     * showDeviceRecordEvent stores unchanged when it is non-zero.
     */
    public final int AI_CHAT = 1;
    public final int AI_IMAGE = 2;

    /**
     * Routes results: onRecognized drops text for any value other than AI_CHAT or AI_IMAGE, while
     * handleImageResult treats every value except AI_CHAT as image mode.
     */
    public int messageType = AI_CHAT;//语音消息类型
    /**
     * Character cap applied by pushChatGPTMessageToDevice and returned by getSyncState; a non-zero
     * DeviceRecordEvent replaces it with the watch's own limit.
     */
    public int maxLength = 504;//表盘支持的最大消息长度

    /**
     * Set by ChatHandler case 4 from recognized speech, then passed to createImage and stored as
     * the name of the local face entry in onPushStart.
     */
    public String dialName = "";
    /**
     * String form of the selected style's getStyle value passed to createImage; stays "default"
     * until refreshStyle or showStyles finds a style.
     */
    public String styleCode = "default";
    /**
     * Full-size unscaled image written by pushGarveBex, later recorded in the local face list by
     * onPushStart; dialImagePath is the scaled, possibly clipped copy sent to the watch.
     */
    public String sourceImagePath;
    public String dialImagePath;

    /**
     * These dialog views are looked up once, when showLoadingDialog first builds the dialog, and
     * are then reused; onPushProgress null-checks them because no dialog may exist yet.
     */
    public TextView confirmButton;//确认按钮、Loading文字
    public ProgressBar progressBar;//进度条
    public ImageView loadingImage;//加载图片
    public AnimationDrawable loadingAnimation;
    public TextView generatingText;//生成中提示

    /**
     * Notified from addLocalGarveBex once a pushed face has been added to the saved list.
     */
    public AIGarveBexPushListener pushListener;

    public ChatHandler messageHandler;
    public SpeechRecognizer watchService;
    public TtsAudioManager voiceManager;

    public AIChatListener aiChatListener;

    public WatchDailOptionPresenter garveBexPresenter;//表盘列表
    public WatchPushData watchPushData;
    public DialData dialData;
    public GarveBexPageReq dialPageReq;//表盘列表请求参数
    /**
     * Generated image held only in image mode; pushGarveBex returns early while it is null and
     * recycles and clears it after saving, so each image can be pushed once.
     */
    public Bitmap aiBitmap;

    public PushDialPresenter pushController;

    public RDApplication app;
    public CustomViewDialog loadingDialog;//Loading 弹窗
    public Context context;
    public FragmentActivity activity;

    public String deviceId = "";

    public AiGarveBexPresenter imageGenerator;//表盘AI接口
    /**
     * True from the moment pushGarveBex starts the transfer until onPushStart or onPushFinish;
     * repushGarveBex does nothing while it is false.
     */
    public boolean pushing = false;//是否正在推送AI表盘
    public List<AIImageStyleBean> styleList;

    /**
     * Double-checked locking: the volatile write ensures a thread that sees a non-null instance
     * also sees it fully constructed.
     */
    public static volatile AiGarveBexManager instance;

    /**
     * Lazily creates the shared manager; the same object survives release and is set up again by
     * the next init.
     */
    public static AiGarveBexManager getInstance() {
        if (instance == null) {
            synchronized (AiGarveBexManager.class) {
                if (instance == null) {
                    instance = new AiGarveBexManager();
                }
            }
        }
        return instance;
    }

    public AIChatPresenter aiChatController;

    /**
     * AI表盘推送完成回调接口
     */
    public interface AIGarveBexPushListener {

        void onPushComplete();
    }

    /**
     * 监听AIChat消息
     */
    public interface AIChatListener {

        void onChatReceived2(AIChatBean aiChatBean);
    }

    /**
     * 初始化方法（进入页面调用）
     */
    public void init(FragmentActivity activity, String deviceId, RDApplication app) {
        // Order matters here: the event bus registration and the handler must exist before the
        // recognizer callback is set, because onRecognized posts straight to messageHandler.
        this.deviceId = deviceId;
        Logger.d("WatchRecordManager_ init");
        this.activity = activity;
        this.context = activity.getApplicationContext();
        this.app = app;
        EventUtils.register(this);
        messageHandler = new ChatHandler(this);
        watchService = SpeechRecognizer.getInstance();
        watchService.start(context, deviceId);//创建对象并初始化
        watchService.setCallback(this); // 填入回调接口

        aiChatController = new AIChatPresenter(this);
        // Reads firmware and address from the current device event without a null check, so a
        // connected device's BLE info must be available when init runs.
        aiChatController.init(getChangesDeviceEvent().getBleBase().getFirmwareVersionInfo(),getChangesDeviceEvent().getBleBase().getAddress());

        imageGenerator = new AiGarveBexPresenter(this);
        // Styles load asynchronously; showStyles stores them and, only if none is saved yet,
        // adopts the first one.
        imageGenerator.loadGarveBexStyles();

        // garveBex must be loaded before requestDialPage, because onDialPageResult and
        // pushGarveBex read its size, shape and corner type.
        garveBex = getDialManager().getGarveBex();

        garveBexPresenter = new WatchDailOptionPresenter(this);
        // dialPageReq is whatever onDialPageRequest stored during an earlier run, or null on the
        // first init; the result arrives in showDialPageResult, which sets dialData and
        // watchPushData for pushing.
        garveBexPresenter.requestDialPage(dialPageReq, "-1", 1);

        pushController = new PushDialPresenter<>(this);
        pushController.initPushUtils(activity, false);
        // Applies a previously saved style at once, before the style list has loaded.
        refreshStyle();

        //语音合成管理类单例初始化
        voiceManager = TtsAudioManager.getInstance();
        // Synthesized audio returns through onAudioData, which queues it on MediaManager for
        // playback.
        voiceManager.prepareLongText();
        voiceManager.setToken(AppSettings.getInstance().getBaiduAsrToken());//更新voice token
        voiceManager.onAudioReady(deviceId);
        voiceManager.setLongCallback(this); // 给回调接口赋值
    }

    /**
     * 设置AI表盘接口监听
     */
    public void setOnAIGarveBexPushListener(AIGarveBexPushListener pushListener) {
        this.pushListener = pushListener;
    }

    /**
     * 设置AIChat接口监听
     */
    public void setOnAIChatListener(AIChatListener aiChatListener) {
        this.aiChatListener = aiChatListener;
    }


    /**
     * 释放资源
     */
    public void release() {
        // Unregisters first so no event can reach the cleared collaborators; context is kept,
        // which is why MediaManager can still be reached on the last line.
        EventUtils.unregister(this);
        if (watchService != null) {
            watchService.stop();
        }
        if (voiceManager != null) {
            voiceManager.releaseHandler();
        }
        messageHandler = null;
        watchService = null;
        aiChatController = null;
        imageGenerator = null;
        garveBexPresenter = null;
        pushController = null;
        activity = null;
        MediaManager.getInstance(context).clearAll();
    }

    /**
     * 获取表盘支持的最大消息长度
     */
    @Override
    public int getSyncState() {
        // Reports the watch's current message length limit, 504 until a DeviceRecordEvent changes
        // it.
        return maxLength;
    }

    /**
     * 显示loading弹窗
     */
    public final void showLoadingDialog(String btnText, boolean isShowText, int btnBgId, int textColorId, boolean isCancelable) {
        // The first call inflates and wires the dialog; later calls only restyle the same views,
        // so isCancelable takes effect only the first time. Text mode shows the generating hint
        // and a button background, while progress mode hides the background and shows the bar. The
        // dialog is not shown here; callers follow with showFreshView.
        if (null == loadingDialog) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_ai_garvebex, null);
            loadingDialog = new CustomViewDialog(context, isCancelable, contentView);

            loadingImage = contentView.findViewById(R.id.iv_ai);
            // The image's drawable must be an AnimationDrawable, or this cast throws.
            loadingAnimation = (AnimationDrawable) loadingImage.getDrawable();
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
            generatingText = contentView.findViewById(R.id.tv_garvebex_generating);
            generatingText.setVisibility(isShowText ? View.VISIBLE : View.INVISIBLE);

            confirmButton = contentView.findViewById(R.id.tv_confirm);
            if (!TextUtils.isEmpty(btnText)) {
                confirmButton.setText(btnText);
            }
            confirmButton.setTextColor(context.getResources().getColor(textColorId));
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancelling from the dialog dismisses it and tells the image presenter to
                    // move to state 3.
                    loadingDialog.dismiss();
                    if (imageGenerator != null) {
                        imageGenerator.setViewState(3);
                    }
                }
            });

            progressBar = contentView.findViewById(R.id.progress_bar);
            if (isShowText) {
                progressBar.setVisibility(View.GONE);
                confirmButton.setBackgroundResource(btnBgId);
            } else {
                confirmButton.setBackground(null);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_maincolor));
            }
        } else {
            if (loadingAnimation != null) {
                loadingAnimation.start();
            }
            generatingText.setVisibility(isShowText ? View.VISIBLE : View.INVISIBLE);
            if (!TextUtils.isEmpty(btnText)) {
                confirmButton.setText(btnText);
            }
            confirmButton.setTextColor(context.getResources().getColor(textColorId));

            if (isShowText) {
                progressBar.setVisibility(View.GONE);
                confirmButton.setBackgroundResource(btnBgId);
            } else {
                confirmButton.setBackground(null);
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgressDrawable(context.getResources().getDrawable(R.drawable.progress_bar_maincolor));
            }
        }

    }

    public final void dismissLoading() {
        // Does nothing when no dialog has been built yet or when it is already hidden.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 推送AI表盘到表盘
     */
    public final void pushGarveBex() {
        // Besides aiBitmap, this needs garveBex from init and dialData and watchPushData from
        // showDialPageResult; a missing one throws further down.
        if (null == aiBitmap) {
            Logger.e("WatchRecordManager_ pushAIGarveBex bitmapAIGarveBex = null");
            return;
        }
        // Each path takes its own timestamp; the "_src" suffix keeps the source file distinct even
        // if both land in the same millisecond.
        sourceImagePath = FileUtils.getBaseDir(getContext2()).getAbsolutePath() + File.separator + System.currentTimeMillis() + "_src.jpg";
        FileUtils.saveBitmap(aiBitmap, sourceImagePath, Bitmap.CompressFormat.JPEG);

        // Scaled to the face's pixel size, for example 466x466, before any preview or clipping.
        Bitmap bitmapAIGarveBex = BitmapUtils.scaleBitmap(aiBitmap, garveBex.getWidth(), garveBex.getHeight());
        imageGenerator.setViewState(4);
        showLoadingDialog(context.getResources().getString(R.string.ai_garvebex_pushing) + "0%", false, R.drawable.bg_red_4, R.color.white, true);
        // Shows progress mode starting at "0%"; onPushProgress then rewrites the same button text.
        loadingDialog.showFreshView();

        dialImagePath = FileUtils.getBaseDir(getContext2()).getAbsolutePath()
                + File.separator + System.currentTimeMillis() + ".jpg";

        Bitmap backgroundBitmap = BitmapUtils.resizeBitmap(loadBackgroundBitmap(), ScreenMetrics.getIconSize(garveBex.getWidth()), ScreenMetrics.getDialRadius(garveBex.getWidth()));
        // For shape 1 the background is centred horizontally, so a 466-wide face with a 100-wide
        // background gives x = (466 - 100) / 2 = 183; other shapes put it 20dp from the left. Both
        // use a top offset of 20dp.
        Bitmap iconBitmap = garveBex.getShape() == 1
                ? BitmapUtils.overlayBitmap(bitmapAIGarveBex, backgroundBitmap, ((garveBex.getWidth() - backgroundBitmap.getWidth()) / 2), DensityUtils.dp2px(context, 20.0F))
                : BitmapUtils.overlayBitmap(bitmapAIGarveBex, backgroundBitmap, DensityUtils.dp2px(context, 20.0F), DensityUtils.dp2px(context, 20.0F));
        String dialIconImagePath = BitmapUtils.getPreviewPath(dialImagePath);
        FileUtils.saveBitmap(iconBitmap, dialIconImagePath, Bitmap.CompressFormat.JPEG);
        watchPushData.setPreviewImgPath(dialIconImagePath);

        if (getChangesDeviceEvent().getBleBase().isJieLiDevice()) {
            int spacing;

            // Clip radius: screen type "0" uses the angle type when it is above 1 and a computed
            // spacing otherwise; any other screen type uses half the width, so 466 gives 233.
            // showDialPageResult stores the same value.
            if (TextUtils.equals(dialData.getScreenType(), "0")) {
                spacing = garveBex.getScreenAngleType() > 1
                        ? garveBex.getScreenAngleType()
                        : ScreenMetrics.getDialSpacing(getContext2(), garveBex.getWidth(), garveBex.getHeight());
            } else {
                spacing = garveBex.getWidth() / 2;
            }

            bitmapAIGarveBex = BitmapUtils.clipRound(bitmapAIGarveBex,
                    spacing, context.getResources().getColor(R.color.transparent));
        }

        FileUtils.saveBitmap(bitmapAIGarveBex, dialImagePath, Bitmap.CompressFormat.JPEG);
        Logger.i("WatchRecordManager_ pushAIGarveBex path:" + dialImagePath);

        // The radius stored in the push data follows only the angle-type rule and ignores the
        // screen type, unlike the clipping above.
        if (garveBex.getScreenAngleType() > 1) {
            watchPushData.setWatchRadius(garveBex.getScreenAngleType());//保存圆角半径
        } else {
            watchPushData.setWatchRadius(ScreenMetrics.getDialSpacing(getContext2(), garveBex.getWidth(), garveBex.getHeight()));
        }

        watchPushData.setWatchType(0);//保存表盘类型
        watchPushData.setWatchWidth(garveBex.getWidth());
        watchPushData.setWatchHeight(garveBex.getHeight());
        watchPushData.setUserTimePosition(true);
        watchPushData.setTimeColor(0);//表盘时间颜色固定

        watchPushData.setImageLocal(dialImagePath);
        DialPushManager.getInstance().updateWatchPushData(app, dialData, watchPushData);
        // Set before the transfer starts so repushGarveBex can act while it runs; onPushStart and
        // onPushFinish clear it.
        pushing = true;
        Logger.e("WatchRecordManager_ pushAIGarveBex downloadAndPush");
        bitmapAIGarveBex.recycle();
        iconBitmap.recycle();
        aiBitmap.recycle();
        // Clearing aiBitmap makes a repeated value-2 event return early until a new image arrives.
        aiBitmap = null;
        pushController.downloadAndPush(watchPushData);
        MediaManager.getInstance(context).setOnCompleteListener(this);
    }

    /**
     * 将AI回复交给语音合成播报
     */
    public final void sendChatMessage(String content) {
        // Does nothing only before init has ever run; release does not clear voiceManager.
        if (voiceManager != null) {
            voiceManager.synthesizeText(content, AppSettings.getInstance().getBaiduAsrToken(), deviceId);
        }
    }

    /**
     * 发送AI消息到表盘端
     */
    public void pushChatGPTMessageToDevice(int type, int deviceRecordType, String content) {
        // Truncates in UTF-16 units: with the default 504, a 600-character reply reaches the watch
        // as its first 504 characters. A null content throws here.
        int length = content.length();
        if (length > maxLength) {
            content = content.substring(0, maxLength);
        }
        Logger.i("WatchRecordManager_ pushChatGPTMessageToDevice content:" + content);
        NordicCommandSender.pushAIChatGPTMessage(type, deviceRecordType, content);
    }

    public Bitmap loadBackgroundBitmap() {
        // Decodes a new bitmap on every call, which pushGarveBex resizes for the preview overlay.
        return BitmapFactory.decodeResource(context.getResources(), R.mipmap.data_setting_1);
    }

    @Override
    public Context getContext2() {
        // Returns the activity, which release sets to null, so file paths built through it need
        // init to have run.
        return activity;
    }

    @Override
    public void showLoading() {
        // Only logs and closes any open loading dialog.
        Logger.i("WatchRecordManager_ onCreateImageFail");
        dismissLoading();
    }

    @Override
    public void onError2() {
        Logger.i("WatchRecordManager_ getImageFail");
        dismissLoading();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return app.getChangesDeviceEvent();
    }

    @Override
    public AppPrefs getDialManager() {
        return AppPrefs.getInstance();
    }

    @Override
    public void onDownloadComplete() {
        // Once the face resource has downloaded, the transfer is started again with the same push
        // data; this is skipped after release.
        if (pushController != null) {
            pushController.downloadAndPush(watchPushData);
        }
    }

    @Override
    public void onPushProgress(int totalLength, int progress) {
        // Example: 250 of 500 gives 0.5, then 50%. Results of 99 and above are held at 99, so 100%
        // is never shown, and the dialog is instead closed by onPushStart or onPushFinish. With a
        // total of 0, 0/0 is NaN and casts to 0.
        float percent = (float) progress / totalLength;
        float result = percent * 100;
        int downloadProcess = (int) result;
        if (downloadProcess >= 99) {
            downloadProcess = 99;
        }
        if (confirmButton != null) {
            confirmButton.setText(context.getResources().getString(R.string.ai_garvebex_pushing) + downloadProcess + "%");
        }
        if (progressBar != null) {
            progressBar.setProgress(downloadProcess);
        }
    }

    @Override
    public void onPushStart() {
        // The local face entry is added when the transfer starts, not when it finishes, using the
        // full-size source image and the recognized name.
        dismissLoading();
        addLocalGarveBex(sourceImagePath, dialName);
        pushing = false;
        if (imageGenerator != null) {
            imageGenerator.openImageSettings();
        }
    }

    @Override
    public void onPushFinish() {
        dismissLoading();
        // Unlike onPushStart, this does not null-check imageGenerator, so it expects init to have
        // run.
        imageGenerator.setViewState(5);
        pushing = false;
    }

    /**
     * 正在推送时，用当前表盘名重新推送
     */
    public void repushGarveBex() {
        // Acts only during an active transfer: it resends the same push data after setting the
        // check name to the saved single face's name.
        if (watchPushData != null && pushController != null && pushing) {
            SingleGarveBexBean singleGarveBexBean = getDialManager().getSingleGarveBex();
            watchPushData.setCheckWatchName(singleGarveBexBean.getGarveBexName());
            pushController.downloadAndPush(watchPushData);
        }
    }

    @Override
    public void onDownloadError() {

    }

    @Override
    public void showLoading2() {
    }

    @Override
    public void hideLoading() {
        Logger.i("WatchRecordManager_ onSendFileSuccess");
        dismissLoading();
    }

    @Override
    public void onFinish() {
        Logger.i("WatchRecordManager_ onSendFileFail");
        dismissLoading();
    }


    @Override
    public void onRecognizeEnd() {
        // Moves the image presenter to state 2 with an empty message once recognition stops.
        imageGenerator.setViewStateWithMessage(2, "");
    }

    @Override
    public void onRecognized(String content) {

        // Empty results are dropped here, so the handler's fallback reply text is never used for
        // recognized speech.
        if (TextUtils.isEmpty(content)) {
            Logger.e("WatchRecordManager_ content is Empty");
            return;
        }

        Logger.d("WatchRecordManager_ onWatchChatCallback content:" + content);

        if (messageType == AI_CHAT) {//非拍图模式
            Message message = new Message();//新建消息对象
            message.what = CHAT_CONTENT;//语音识别的结果
            message.obj = content;
            messageHandler.sendMessage(message);
        } else if (messageType == AI_IMAGE) {
            Message message = new Message();//新建消息对象
            // Literal code 4 routes the text to the dial-name case instead of the chat case.
            message.what = 4;
            message.obj = content;
            messageHandler.sendMessage(message);
        }
    }

    /**
     * 保存会话token
     */
    @Override
    public void requestFile(String fileToken) {
        Logger.i("WatchRecordManager_ token:" + fileToken);
        // Stores the token in app settings for later requests.
        AppSettings.getInstance().setChatGptToken(fileToken);
    }

    /**
     * 发送会话内容到AI服务器
     */
    public void sendChatContent(String content, String address, String id) {
        // Does nothing after release has cleared the chat presenter.
        if (aiChatController != null) {
            Logger.i("WatchRecordManager_ chat content:" + content + " mac:" + address + " sessionId:" + id);
            aiChatController.sendChat(content, address, id);
        }
    }

    /**
     * 更新会话状态
     */
    public void sendChatState(int user, int chatState, String message) {
        if (aiChatController != null) {
            Logger.i("WatchRecordManager_ chat user:" + user + " chatState:" + chatState + " message:" + message);
            // Logs the given user and state, then hands the message to the chat presenter.
            aiChatController.updateChatState(1, 0, message);
        }
    }

    /**
     * 生成文字回复消息并交给Handler处理
     */
    @Override
    public void sendFileData(String content, String sessionId) {
        // Wraps the server's text reply as a type-1 record. It is sent as a JSON String because
        // handleMessage casts every msg.obj to String, so any other object would throw there.
        AIChatBean aiChatBean = new AIChatBean();
        aiChatBean.setType(1);
        aiChatBean.setContent(content);
        aiChatBean.setDate(DateUtils.getToday());
        aiChatBean.setTime(DateUtils.getCurrentHourMinute());
        aiChatBean.setChatTime(System.currentTimeMillis());
        aiChatBean.setSessionId(sessionId);

        aiChatBean.setDeviceId(deviceId);

        Message message = new Message();
        message.what = FILE_DATA;
        message.obj = new Gson().toJson(aiChatBean);
        messageHandler.sendMessage(message);
    }

    @Override
    public void showDialPage(ArrayList<DialData> data, boolean cache) {
    }

    /**
     * 生成媒体消息并交给Handler处理
     */
    @Override
    public void sendFileInfo(String url, String title, String subText1, String subText2, String sessionId) {

        // Media reply stored as type 2 with the title doubling as content, marked playing so
        // showDeviceRecordEvent can later mark it stopped.
        AIChatBean aiChatBean = new AIChatBean();
        aiChatBean.setType(2);
        aiChatBean.setUrl(url);
        aiChatBean.setTitle(title);
        aiChatBean.setContent(title);
        aiChatBean.setSubText1(subText1);
        aiChatBean.setSubText2(subText2);
        aiChatBean.setPlaying(true);
        aiChatBean.setSessionId(sessionId);
        aiChatBean.setDate(DateUtils.getToday());
        aiChatBean.setTime(DateUtils.getCurrentHourMinute());
        aiChatBean.setChatTime(System.currentTimeMillis());
        aiChatBean.setDeviceId(deviceId);

        Message message = new Message();
        message.what = FILE_INFO;
        message.obj = new Gson().toJson(aiChatBean);
        messageHandler.sendMessage(message);
    }

    @Override
    public void onPushList(Object object) {
    }

    @Override
    public void onProgress(int progress, int sessionData) {
    }

    @Override
    public void onComplete() {

    }

    public final void addLocalGarveBex(String path, String name) {
        // Newest first: a saved list [A, B] becomes [new, A, B]; the list read from settings is
        // changed in place and written back before the listener is told.
        List<AIGarveBexBean> localDialList = app.getSettings().getAIGarveBexList();
        AIGarveBexBean aiGarveBexBean = new AIGarveBexBean();
        aiGarveBexBean.setPath(path);
        aiGarveBexBean.setName(name);
        localDialList.add(0, aiGarveBexBean);
        app.getSettings().saveAIGarveBexList(localDialList);
        if (pushListener != null) {
            pushListener.onPushComplete();
        }
    }

    @Override
    public void onFailure(FailBean failBean) {

    }

    /**
     * Runs on the looper of the thread that called init, so every message, chat record and
     * listener call below happens on that thread.
     */
    public class ChatHandler extends Handler {
        public WeakReference<AiGarveBexManager> mViewWeakReference;

        public ChatHandler(AiGarveBexManager object) {
            mViewWeakReference = new WeakReference<>(object);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);

            // Returns early if the manager has been collected.
            AiGarveBexManager object = mViewWeakReference.get();
            if (object == null) {
                return;
            }

            // Every sender puts a String in obj, either raw recognized text or a Gson-serialized
            // AIChatBean.
            String content = (String) msg.obj;
            AIChatBean aiChatBean;
            switch (msg.what) {

                // AI会话
                case CHAT_CONTENT:
                    // Each recognized utterance starts a new session; the server reply is expected
                    // to carry this id back so saveChatRecord can pair it.
                    String sessionId = UUID.randomUUID().toString();
                    AIChatBean chatBean = new AIChatBean();
                    chatBean.setType(0);
                    if (TextUtils.isEmpty(content)) {
                        chatBean.setContent(context.getResources().getString(R.string.sorry_cannot_provide_relevant_info));
                    } else {
                        chatBean.setContent(content);
                    }
                    chatBean.setDate(DateUtils.getToday());
                    chatBean.setTime(DateUtils.getCurrentHourMinute());
                    chatBean.setSessionId(sessionId);
                    chatBean.setChatTime(System.currentTimeMillis());
                    chatBean.setDeviceId(deviceId);
                    saveChatRecord(chatBean, deviceId);

                    // The watch gets the recognized text itself, truncated to maxLength, while the
                    // saved record may hold the fallback text.
                    pushChatGPTMessageToDevice(0, 0, content);//发送到表盘端
                    sendChatContent(content, getChangesDeviceEvent().getBleBase().getAddressWithoutSymbol(), sessionId);//发送会话到AI服务器
                    if (aiChatListener != null) {
                        aiChatListener.onChatReceived2(chatBean);//通知监听接口
                    }
                    break;

                // AI文字回复
                case FILE_DATA:
                    aiChatBean = new Gson().fromJson(content, AIChatBean.class);
                    saveChatRecord(aiChatBean, deviceId);

                    // The player state is reset before the reply is handed to speech synthesis;
                    // the audio then arrives through onAudioData.
                    MediaManager.getInstance(context).resetState();
                    sendChatMessage(aiChatBean.getContent());
                    sendChatState(1, 0, aiChatBean.getContent());

                    Logger.i("WatchRecordManager_ onAIChatListener != null " + (aiChatListener != null));
                    if (aiChatListener != null) {
                        aiChatListener.onChatReceived2(aiChatBean);
                    }
                    break;

                // 媒体消息
                case FILE_INFO:
                    aiChatBean = new Gson().fromJson(content, AIChatBean.class);
                    saveChatRecord(aiChatBean, deviceId);

                    sendChatState(1, 0, aiChatBean.getTitle());
                    // With a listener attached, playback is left to it; without one, the URL plays
                    // here and the session and record are registered with MediaManager.
                    if (aiChatListener != null) {
                        aiChatListener.onChatReceived2(aiChatBean);
                    } else {
                        MediaManager.getInstance(context).playUrl(aiChatBean.getUrl());
                        MediaManager.getInstance(context.getApplicationContext()).setSessionId(aiChatBean.getSessionId());
                        MediaManager.getInstance(context.getApplicationContext()).addChatBean(aiChatBean);
                    }
                    break;

                // 图片消息
                case RECORD_RECEIVED:
                    // Image record produced by handleImageResult in chat mode; it is only saved
                    // and passed on.
                    aiChatBean = new Gson().fromJson(content, AIChatBean.class);
                    saveChatRecord(aiChatBean, deviceId);

                    if (aiChatListener != null) {
                        aiChatListener.onChatReceived2(aiChatBean);
                    }
                    break;

                // AI表盘识别结果作为表盘名称
                case 4:
                    // In image mode the recognized text becomes the face name used by the next
                    // createImage and by the local list entry, and it is echoed to the watch with
                    // state 0.
                    dialName = content;
                    sendRecognizingState(0, content);
                    break;
            }
        }
    }

    /**
     * 保存一条聊天记录
     */
    public final AIChatBean saveChatRecord(AIChatBean aiChatBean, String deviceId) {
        // When a record with this session id already exists for the device, the new one is timed
        // one millisecond after it; for example, a stored 1000 becomes 1001, keeping it strictly
        // later. Otherwise it is saved through saveToDate. The passed bean is returned with its
        // changes.
        AIChatBean aiChatBeanTemp = AIChatDB.querySessionData(aiChatBean.getSessionId(), deviceId);
        if (aiChatBeanTemp != null) {
            aiChatBean.setChatTime(aiChatBeanTemp.getChatTime() + 1);
            aiChatBean.save();
        } else {
            aiChatBean.saveToDate();
        }
        return aiChatBean;
    }

    /**
     * 保存表盘列表请求参数
     */
    @Override
    public void onDialPageRequest(GarveBexPageReq garveBexPageReq) {
        // Kept so the next init's requestDialPage reuses these parameters.
        dialPageReq = garveBexPageReq;
    }

    /**
     * 表盘列表结果，取第一个表盘作为推送数据
     */
    @Override
    public void showDialPageResult(GarveBexPageRes garveBexPageRes) {
        // Only the first face is used; an empty list leaves the earlier dialData and watchPushData
        // unchanged, and a null first entry clears dialData but keeps the old watchPushData.
        ArrayList<DialData> data = garveBexPageRes.getData();
        if (!data.isEmpty()) {
            DialData firstDial = data.get(0);
            dialData = firstDial;
            if (firstDial != null) {
                watchPushData = new WatchPushData(firstDial, true);
            }
        }
        if (dialData != null && getChangesDeviceEvent().getBleBase().isJieLiDevice()) {
            // Same radius rule as the clipping in pushGarveBex. It reads garveBex and dialData,
            // so both must be set before this runs.
            int radius = TextUtils.equals(dialData.getScreenType(), "0")
                    ? garveBex.getScreenAngleType() > 1 ? garveBex.getScreenAngleType()
                    : ScreenMetrics.getDialSpacing(getContext2(), garveBex.getWidth(), garveBex.getHeight()) : garveBex.getWidth() / 2;
            AppPrefs.getInstance().saveDialRadius(radius);
        }
    }

    /**
     * Only shows the style name as a toast through the image presenter; the style code itself is
     * not changed here.
     */
    public void setStyleName(String styleName) {

        if (imageGenerator != null) {
            imageGenerator.showToast(styleName);
        }
    }

    @Override
    public void showStyles(List<AIImageStyleBean> styleList) {
        this.styleList = styleList;
        // Adopts the first style only when none is saved yet; for example, a style value of 3 sets
        // styleCode to "3" and saves that style as the default.
        if (AppPrefs.getInstance().getAIGarveBexStyle() == null && styleList != null && !styleList.isEmpty()) {
            AIImageStyleBean imageStyleBean = styleList.get(0);
            styleCode = String.valueOf(imageStyleBean.getStyle());
            setStyleName(imageStyleBean.getName());
            AppPrefs.getInstance().saveAIGarveBexStyle(imageStyleBean);
            Logger.i("WatchRecordManager_ onAIGarveBexStyle style:" + styleCode + " name:" + imageStyleBean.getName());
        }

    }

    @Override
    public void showImage(Bitmap bitmap, String bitmapPath, String imgUrl) {
        // Every generated image goes through handleImageResult, which picks chat or push handling
        // by messageType.
        handleImageResult(bitmap, bitmapPath);
    }

    public final void refreshStyle() {
        // Leaves styleCode unchanged when no style has been saved.
        AIImageStyleBean imageStyleBean = AppPrefs.getInstance().getAIGarveBexStyle();
        if (imageStyleBean == null) {
            return;
        }
        styleCode = String.valueOf(imageStyleBean.getStyle());
    }

    public final void handleImageResult(Bitmap bitmap, String bitmapPath) {
        // In chat mode the image is saved to a new file and posted as a type-3 record whose
        // session id is the given bitmapPath. Otherwise it is only held for pushGarveBex, and any
        // earlier unpushed bitmap is replaced without being recycled here.
        if (messageType == AI_CHAT) {//非拍图模式
            String path = FileUtils.getBaseDir(getContext2()).getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            FileUtils.saveBitmap(bitmap, path, Bitmap.CompressFormat.JPEG);

            AIChatBean aiChatBean = new AIChatBean();
            aiChatBean.setType(3);
            aiChatBean.setDate(DateUtils.getToday());
            aiChatBean.setTime(DateUtils.getCurrentHourMinute());
            aiChatBean.setChatTime(System.currentTimeMillis());
            aiChatBean.setSessionId(bitmapPath);
            aiChatBean.setImagePath(path);
            aiChatBean.setDeviceId(deviceId);

            Message message = new Message();//新建消息对象
            message.what = RECORD_RECEIVED;
            message.obj = new Gson().toJson(aiChatBean);
            messageHandler.sendMessage(message);
        } else {
            Logger.i("WatchRecordManager_ getImageSuccess");
            aiBitmap = bitmap;
        }
    }

    @Override
    public void showResult(String imgSign, List<String> imageUrls, String content) {
        Logger.i("WatchRecordManager_ getImageDetail imgSign:" + imgSign + " content:" + content);
        // Stores the image sign, then downloads only the first URL; an empty list throws, so at
        // least one URL is expected. The download ends in showImage.
        AppSettings.getInstance().setBdaigcImageSign(imgSign);

        //下载表盘图片
        imageGenerator.downloadImage(imageUrls.get(0), UUID.randomUUID().toString(), content);
    }

    public void sendRecognizingState(int viewState, String errorMsg) {
        Logger.i("WatchRecordManager_ sendAIGarveBexRecognizingState state:" + viewState + " content:" + errorMsg);
        // Reports a view state and message to the watch over the command sender.
        NordicCommandSender.sendPrilaBexState(viewState, errorMsg);
    }


    public final void applyDefaultStyle() {
        // Shows the saved style's name, or the first loaded style's name when nothing is saved;
        // styleCode is left as it is.
        AIImageStyleBean defaultStyle = AppPrefs.getInstance().getAIGarveBexStyle();
        if (defaultStyle == null) {
            if (styleList != null && !styleList.isEmpty()) {
                AIImageStyleBean imageStyleBean = styleList.get(0);
                setStyleName(imageStyleBean.getName());
            }
            return;
        }

        setStyleName(defaultStyle.getName());
    }

    @Override
    public void onAudioData(byte[] data, long timestamp) {
        // Empty or null chunks are dropped; the rest are queued in arrival order for playback.
        if (data == null || data.length == 0) {
            Logger.e("WatchRecordManager_ onTTSCallback data == null || data.length == 0");
            return;
        }
        Logger.i("WatchRecordManager_ onTTSCallback data length:" + data.length);
        MediaManager.getInstance(context).enqueueAudioData(data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAIGarveBexEvent(AIGarveBexEvent aiGarveBexEvent) {
        Logger.i("WatchRecordManager_ AIGarveBexEvent value:" + aiGarveBexEvent.getValue());
        // Value 0 closes the dialog, 1 starts generation and 2 pushes the held image; any other
        // value is ignored.
        if (aiGarveBexEvent.getValue() == 0) {
            dismissLoading();
        } else if (aiGarveBexEvent.getValue() == 1) {
            // Without overlay permission the request is dropped entirely: no dialog and no
            // generation.
            if (!PermissionManager.canDrawOverlay(context)) {
                return;
            }
            showLoadingDialog(context.getResources().getString(R.string.cancel), true, R.drawable.bg_gray_e,
                    R.color.color_333333, true);
            loadingDialog.showFreshView();
            // Generation uses the device address without separators plus the current dialName and
            // styleCode, so the name must already have been recognized.
            imageGenerator.createImage(getChangesDeviceEvent().getBleBase().getAddressWithoutSymbol(), dialName, styleCode);
        } else if (aiGarveBexEvent.getValue() == 2) {
            pushGarveBex();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showAIGarveBexStyleEvent(AIGarveBexStyleEvent aiGarveBexStyleEvent) {
        Logger.i("WatchRecordManager_ AIGarveBexStyleEvent");
        // On a change, the saved style's code is applied first and its name is then shown.
        if (aiGarveBexStyleEvent.isChanged()) {
            refreshStyle();
            applyDefaultStyle();
        }
    }

    /**
     * 记录类型相关的事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showDeviceRecordEvent(DeviceRecordEvent deviceRecordEvent) {
        // A non-zero type switches the mode and limit for later messages. Type 0 ends the session,
        // so playback is cleared and the latest record still marked playing is marked stopped.
        // After a type-0 event, the log shows the unchanged earlier values.
        if (deviceRecordEvent.getType() != 0) {//不是结束就记录类型和最大长度
            messageType = deviceRecordEvent.getType();
            maxLength = deviceRecordEvent.getMaxLength();
        } else {
            MediaManager.getInstance(context).clearAll();
            //结束时将最近一条记录的播放状态置为停止
            AIChatBean aiChatBean = AIChatDB.getLatestAIChatBean(getChangesDeviceEvent().getBleBase().getAddressWithoutSymbol(),
                    "2023-01-01", DateUtils.getToday());
            if (aiChatBean != null && aiChatBean.isPlaying()) {
                Logger.i("WatchRecordManager_ showDeviceRecordEvent isPlaying:" + aiChatBean.isPlaying());
                aiChatBean.setPlaying(false);
                aiChatBean.saveToDate();
            }
        }
        Logger.i("WatchRecordManager_ deviceRecordType:" + messageType + " deviceRecordEvent maxLength:" + maxLength);
        // Entering image mode shows the current style name, after messageType has already been
        // updated above.
        if (deviceRecordEvent.getType() == 2) {
            applyDefaultStyle();
        }
    }

    /**
     * Face size, shape, corner type and angle type come from here; init loads it before any reader
     * runs.
     */
    public GarveBexBean garveBex;
}
