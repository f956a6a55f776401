/*
 * Runs one indoor sport session. It starts the session through SportSettingManager, shows the live
 * data that arrives as SportEvent, and reports each state change on the bus and, for phone-sport
 * devices, through the presenter. SportEvent drives the flow: service start sets startTime and
 * begins, data updates refresh the display, check the target and send status, and time ticks save
 * every 300 and check auto-pause. The stop data triggers the final save. The start, pause and lock
 * controls and both dialogs end in changeStatus. The presenter answers a save in onStateChanged,
 * which closes the screen; sportSettingBean comes from onResume.
 */
package com.rd.tengfei.ui.sport;

import statusbar.StatusBarHelper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import app.binding.SportIndoorBinding;
import app.sport.model.SportState;
import app.sport.model.SportType;
import app.sport.model.TargetType;
import app.sport.presenter.SportSavePresenter;
import app.sport.view.SportStateCallback;
import app.util2.DateUtils;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import com.amap.api.maps.model.LatLng;
import com.gyf.barlibrary.BarHide;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdmap.sport.beans.SportSettingBean;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdmap.sport.event.SportStatusEvent;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.RoundAnimationView;

import sportsetting.SportSettingManager;
import toast.ToastUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportIndoorStartActivity extends BasePresenterActivity<SportSavePresenter, SportIndoorBinding> implements SportStateCallback {

    public StatusBarHelper immersionBar;
    public SportEvent sportEvent;
    /**
     * Current and previous state; changeStatus shifts status into befStatus so that both go out in
     * the SportStatusEvent.
     */
    public SportState status = SportState.start;
    public SportState befStatus = SportState.stop;

    /**
     * Returned by isRunning; onReset clears it and every save in saveSport sets it again.
     */
    public boolean active = true;
    /**
     * True after start and false after suspend; lock and stop leave it unchanged, so it remembers
     * whether the session was running before a lock.
     */
    public boolean isStarted = true;
    public boolean isLock = false;
    public boolean isAutoPause = false;
    public SportType sportType;
    /**
     * Starts as an empty event so the first updateSportDisplay in initData2 has values to show;
     * SPORT_DATA and SPORT_DATA_STOP events replace it.
     */
    public SportDataEvent sportData = new SportDataEvent();
    public List<LatLng> pointsList = new ArrayList<>();
    public UserBean user;
    public Vibrator vibrator;
    /**
     * Set when the service reports its start; used as the session date in saves and status sends.
     */
    public long startTime = 0L;
    public int sportDuration = 0;
    public UnitType unitType;

    public SportSettingBean sportSettingBean;
    /**
     * Latch, never cleared here, so the target toast and vibration fire at most once per screen.
     */
    public boolean isTarget = false;
    public SelectDialog endDialog;
    public SelectDialog saveDialog;

    @Override
    public void initData2() {
        // Both dialogs confirm by moving to stop and differ only in message, save or end, as
        // chosen by showEndDialog. Cancelling hides the navigation bar again.
        endDialog = new SelectDialog(this);
        endDialog.setMessage(R.string.endSaveRunData);
        endDialog.setListener(new com.rd.tengfei.dialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean confirm) {
                if (confirm) {
                    changeStatus(SportState.stop);
                } else {
                    immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
                }
            }
        });
        saveDialog = new SelectDialog(this);
        saveDialog.setMessage(R.string.saveRunData);
        saveDialog.setListener(new com.rd.tengfei.dialog.ConfirmListener() {
            @Override
            public void onConfirm(boolean confirm) {
                if (confirm) {
                    changeStatus(SportState.stop);
                } else {
                    immersionBar.hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
                }
            }
        });
        updateSportDisplay();
    }

    @Override
    public SportIndoorBinding createBinding() {
        return SportIndoorBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public void initViews() {
        unitType = getDataManager().getUnitMeasure();
        sportType = SportSettingManager.getSportType(this);
        user = getDataManager().getUser();
        // Registered before the session is started; onReset unregisters it.
        EventUtils.register(this);
        // Reads weight and height from user, so getUser must return a user here; onReset calls the
        // matching SportSettingManager.stop.
        SportSettingManager.start(getApplication(), sportType, user.getWeight(), user.getHeight());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        initImmersionBar();
        initRecordButtons();
    }

    @Override
    public SportSavePresenter createPresenter() {
        return new SportSavePresenter(this);
    }

    @Override
    public boolean isSwipeBackAllowed() {
        return false;
    }

    /**
     * 初始化沉浸式状态栏
     */
    public final void initImmersionBar() {
        immersionBar = StatusBarHelper.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true, 0.2f)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR);
        immersionBar.init();
    }

    /**
     * 初始化按钮的监听
     */
    public final void initRecordButtons() {
        // Both controls act only in onComplete and ignore onStart; the finish control opens a
        // dialog and the slider unlocks.
        binding.btSportFinish.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                showEndDialog();
            }
        });
        binding.slider.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                toggleLock();
            }
        });
    }

    /**
     * 显示结束训练的对话框
     */
    public final void showEndDialog() {
        // A distance that passes hasEnoughDistance gets the save message, otherwise the end
        // message; both confirm to the same stop.
        if (sportData == null) {
            endDialog.show();
        } else {
            if (hasEnoughDistance()) {
                saveDialog.show();
            } else {
                endDialog.show();
            }
        }
    }

    /**
     * 切换锁定状态
     */
    public final void toggleLock() {
        // isLock flips before the branches, so on unlock startSport and pauseSport see it false
        // and restore their own button rows.
        isLock = !isLock;
        if (isLock) {
            binding.lrSportStartStop.setVisibility(View.GONE);
            binding.llSuspend.setVisibility(View.GONE);
            binding.llSlider.setVisibility(View.VISIBLE);
            binding.btLock.setAlpha(0.5f);
            changeStatus(SportState.lock);
        } else {
            binding.btLock.setVisibility(View.VISIBLE);
            binding.btSetting.setVisibility(View.VISIBLE);
            binding.btLock.setAlpha(1);
            // isStarted decides whether unlocking resumes running or stays paused; either way the
            // state is sent again.
            if (isStarted) {
                startSport();
            } else {
                pauseSport();
            }
        }
    }

    /**
     * 开始运动
     */
    public final void startSport() {
        // While locked only the state changes and the locked layout stays, for example when
        // auto-pause pauses or resumes during a lock.
        if (!isLock) {
            binding.lrSportStartStop.setVisibility(View.GONE);
            binding.llSuspend.setVisibility(View.VISIBLE);
            binding.llSlider.setVisibility(View.GONE);
        }
        changeStatus(SportState.start);
    }

    /**
     * 暂停运动
     */
    public final void pauseSport() {
        if (!isLock) {
            binding.lrSportStartStop.setVisibility(View.VISIBLE);
            binding.llSuspend.setVisibility(View.GONE);
            binding.llSlider.setVisibility(View.GONE);
        }
        changeStatus(SportState.suspend);
    }

    public final void changeStatus(SportState sportState) {
        // Each change posts a SportStatusEvent with the old and new state, then calls
        // sendSportStatus, which returns early unless the connected device has a phone-sport
        // platform.
        befStatus = status;
        status = sportState;
        switch (status) {
            case start:
                isStarted = true;
                break;
            case suspend:
                isStarted = false;
                break;
            default:
                break;
        }
        SportStatusEvent event = new SportStatusEvent();
        event.setSportStatusEnum(status);
        event.setBefSportStatusEnum(befStatus);
        EventBus.getDefault().post(event);
        sendSportStatus();
    }

    /**
     * 更新运动数据显示
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void updateSportDisplay() {
        // Imperial units convert the pace text with formatMileTime and format distance with the
        // imperial flag; an empty pace then shows 0'00''.
        String pace = sportData.getCurrentSpeed();
        if (unitType == UnitType.Imperial) {
            pace = TimeFormatUtils.formatMileTime(pace);
            binding.homeDistanceNumber.setText(ValueUtils.formatUnit(sportData.getMile(), true));
            binding.homeDistanceNumberUp.setText(R.string.mi_str);
        } else {
            binding.homeDistanceNumber.setText(ValueUtils.formatUnit(sportData.getMile(), false));
            binding.homeDistanceNumberUp.setText(R.string.km_str);
        }
        if (ValueUtils.isEmptyString(pace)) {
            pace = "0'00''";
        }
        binding.homePaceTextTvUp.setText("(" + getString(R.string.realtime_pace) + ")");
        binding.homePaceTv.setText(pace);
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale; for
        // example, 3.456 shows as 3.46.
        binding.homeKalTv.setText(String.format(Locale.ENGLISH, "%.2f", sportData.getCalorie()));
    }

    /**
     * 更新GPS信号强度
     */
    public final void updateSignal(int signal) {
        binding.gpsView.setSignal(signal);
    }

    /**
     * 检测自动暂停功能
     */
    public final void checkAutoPause(int staticTime) {
        // Reads sportSettingBean loaded in onResume. A static time of 15 or more pauses a running
        // session once. Resume happens only while isAutoPause is set, so a user pause is left
        // alone, and a user start while still is not paused again.
        if (sportSettingBean.isAutoPause()) {
            if (staticTime >= 15) {
                if (!isAutoPause && isStarted) {
                    isAutoPause = true;
                    pauseSport();
                }
            } else {
                if (isAutoPause) {
                    isAutoPause = false;
                    startSport();
                }
            }
        }
    }

    /**
     * 检测是否达到目标
     */
    public final void checkTargetReached() {
        if (sportData == null) {
            return;
        }
        if (isTarget) {
            return;
        }
        int resultId = 0;
        // Only the target of the selected model is checked; any other model leaves resultId at 0
        // and does nothing.
        switch (sportSettingBean.getModel()) {
            case CalorieTarget:
                if (sportData.getCalorie() >= sportSettingBean.getTarget(TargetType.CalorieTarget)) {
                    resultId = R.string.target_calorie;
                }
                break;
            case TimeTarget:
                // The target is multiplied by 60 before comparing; for example, a target of 30
                // needs a sportDuration of 1800.
                if (sportDuration >= sportSettingBean.getTarget(TargetType.TimeTarget) * 60.0F) {
                    resultId = R.string.target_runtime;
                }
                break;
            case DistanceTarget:
                // The distance is converted with milliToUnitFloat using the imperial flag before
                // it is compared with the distance target.
                float distance = ValueUtils.milliToUnitFloat(sportData.getMile(),
                        unitType == UnitType.Imperial);
                if (distance >= sportSettingBean.getTarget(TargetType.DistanceTarget)) {
                    resultId = R.string.target_goal;
                }
                break;
            default:
                break;
        }
        if (resultId != 0) {
            isTarget = true;
            if (sportSettingBean.isVibrator()) {
                // Pattern {0, 500} with repeat -1 vibrates once for 500 ms with no delay.
                vibrator.vibrate(new long[]{0, 500}, -1);
            }
            ToastUtils.showLong(resultId);
        }
    }

    /**
     * 检测运动数据是否足够
     */
    public final boolean hasEnoughDistance() {
        if (sportData == null) {
            return false;
        }
        // getMile() is divided by 1000 and rounded to two decimals, and the result must reach
        // 0.02; for example, 10 gives 0.01 and fails, while 30 gives 0.03 and passes.
        return ValueUtils.roundFloat(sportData.getMile() / 1000f, 2) >= 0.02f;
    }

    /**
     * 获取运动数据并保存
     */
    public final void saveSport(boolean isEnd) {
        // Both end and periodic saves need enough distance. A short session that ends finishes the
        // screen without saving, and a short periodic save does nothing.
        if (hasEnoughDistance()) {
            if (isEnd) {
                showProgressOnly(R.string.progress_dialog_message, false);
            }
            active = true;
            presenter.saveSport(sportType.value(), startTime, sportDuration, sportData, pointsList, isEnd);
        } else {
            if (isEnd) {
                finish();
            }
        }
    }

    /***保存成功回调*/
    @Override
    public void onStateChanged(int id) {
        // Dismisses the progress shown for an end save, then closes the screen; the detail screen
        // opens only when openDetail's device checks pass.
        dismissLoading();
        openDetail(id);
        finish();
    }

    /**
     * 打开详情页面
     */
    public final void openDetail(int id) {
        ChangesDeviceEvent event = getRdApplication().getChangesDeviceEvent();
        if (event == null) {
            return;
        }
        // Only an authenticated phone-sport device gets the detail screen, and indoor running
        // returns without one; SPORT_IS_SEND_KEY is always true when it opens.
        if (isPhoneSportDevice(event) && event.getBleStatus().isAuthenticated()) {
            if (sportType == SportType.IndoorRunning) {
                return;
            }
            Intent intent = new Intent(this, SportDetailActivity.class);
            intent.putExtra("SPORT_MODEL_KEY", sportType.value());
            intent.putExtra("SPORT_IS_SEND_KEY", true);
            intent.putExtra("SPORT_ID_KEY", id);
            startActivity(intent);
        }
    }

    /**
     * 判断设备是否是原生运动
     */
    public final boolean isPhoneSportDevice(ChangesDeviceEvent event) {
        DevicePlatform devicePlatform = event.getDevicePlatform();
        // A device with no platform counts as not phone sport, so no status is sent and no detail
        // screen opens.
        if (devicePlatform == null) {
            return false;
        }
        return devicePlatform.isPhoneSport();
    }

    /***发送运动状态数据*/
    public final void sendSportStatus() {
        ChangesDeviceEvent event = getRdApplication().getChangesDeviceEvent();
        if (event == null) {
            return;
        }
        if (!isPhoneSportDevice(event)) {
            return;
        }
        if (sportData == null) {
            return;
        }

        PhoneSportBean phoneSportBean = new PhoneSportBean();
        phoneSportBean.setSportDate(startTime);
        phoneSportBean.setSportTime(sportDuration);
        phoneSportBean.setSportDistance(sportData.getMile());
        // Calories go out as an int of hundredths and the cast truncates; for example, 2.5 becomes
        // 250.
        phoneSportBean.setSportCalorie((int) (sportData.getCalorie() * 100));
        phoneSportBean.setSportPace(TimeFormatUtils.parseTime(sportData.getCurrentSpeed()));
        // Cycling sends zero steps and zero average bp whatever sportData holds.
        if (sportType == SportType.Cycling) {
            phoneSportBean.setSportStep(0);
            phoneSportBean.setAveBp(0);
        } else {
            phoneSportBean.setSportStep(sportData.getStep());
            phoneSportBean.setAveBp(sportData.getAveBp());
        }
        // The first argument is 1 for running and 0 for paused. Lock sends the flag of the state
        // before it through isStarted, and stop passes whether the session is long enough to save.
        switch (status) {
            case start:
                presenter.sendPhoneSport(1, sportType.value(), phoneSportBean);
                break;
            case suspend:
                presenter.sendPhoneSport(0, sportType.value(), phoneSportBean);
                break;
            case lock:
                presenter.sendPhoneSport(isStarted ? 1 : 0, sportType.value(), phoneSportBean);
                break;
            case stop:
                presenter.sendPhoneSportFlagged(hasEnoughDistance(), sportType.value(), phoneSportBean);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportEvent event) {
        // Kept for the map screen that onClick opens.
        this.sportEvent = event;
        switch (event.getState()) {
            case SportEvent.SPORT_SERVICE_STARTED:
                //START
                startTime = DateUtils.getCurrentSecondStartMillis();
                startSport();
                break;
            case SportEvent.SPORT_DATA:
                //UPDATE
                sportData = event.getSportEventData();
                updateSportDisplay();
                // The target check and the status send run on every data update, so each new value
                // is checked and sent.
                checkTargetReached();
                sendSportStatus();
                break;
            case SportEvent.SPORT_DATA_STOP:
                //END
                sportData = event.getSportEventData();
                updateSportDisplay();
                // With isEnd set, the screen closes either through onStateChanged after a save or
                // at once when the distance is too short.
                saveSport(true);
                break;
            case SportEvent.SPORT_TIME:
                //TIME
                sportDuration = event.getSportTime();
                binding.homeTimeTv.setText(DateUtils.formatDuration(sportDuration));
                if (sportDuration % 300 == 0) { //5分钟保存一次
                    // Also matches a duration of 0; saveSport saves nothing unless the distance
                    // check passes.
                    saveSport(false);
                }
                checkTargetReached();
                // Auto-pause uses the still time reported in the same time tick.
                checkAutoPause(event.getPhoneStaticTime());
                break;
            case SportEvent.SPORT_SING:
                //信号强度
                updateSignal(event.getGpsSignal());
                break;
            case SportEvent.SPORT_LOCATION_CHANGE:
                //轨迹点
                pointsList = event.getPointsList();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling the superclass, so its default back handling is
        // skipped; isSwipeBackAllowed also returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read again on every resume; checkAutoPause and checkTargetReached read it, and onReset
        // uses it to decide whether to clear keep-screen-on.
        sportSettingBean = SportSettingManager.getSportSetting();
        if (sportSettingBean.isScreenBright()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onReset() {
        // Clears active, stops event delivery and ends the session; keep-screen-on is cleared only
        // when the setting had turned it on.
        active = false;
        EventUtils.unregister(this);
        SportSettingManager.stop(this);
        if (sportSettingBean.isScreenBright()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public boolean isRunning() {
        return active;
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_setting:
                startActivityAndFinish(SportSettingActivity.class, false);
                break;
            case R.id.bt_sport_start:
                startSport();
                break;
            case R.id.bt_sport_suspend:
                pauseSport();
                break;
            case R.id.bt_lock:
                toggleLock();
                break;
            case R.id.in_door_run_map:
                Intent intent = new Intent(this, GdMapActivity1.class);
                // Passes the last SportEvent received, which is null before the first one arrives.
                intent.putExtra("SPORT_DATA_EVENT_KEY", sportEvent);
                intent.putExtra("SPORT_MODEL_KEY", sportType.value());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

}
