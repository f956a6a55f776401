/*
 * Drives the screen shown while the phone records a sport session. initViews registers the screen
 * through EventUtils and starts SportSettingManager with the user's weight and height; onEvent
 * then handles SportEvent updates on the main thread, refreshing the distance, pace, time and
 * calorie labels. Start, pause, lock and end actions all pass through setStatus, which posts a
 * SportStatusEvent with the new and previous state and sends a PhoneSportBean snapshot through the
 * presenter when the device platform reports phone sport. On SPORT_DATA_STOP the session is saved
 * behind a wait dialog, and onStateChanged opens the detail screen and finishes.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.amap.api.maps.model.LatLng;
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
import com.rd.tengfei.dialog.WaitDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.RoundAnimationView;

import app.sport.view.SportStateCallback;

import app.util2.ValueUtils;
import app.util2.TimeFormatUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.binding.ActivitySportStart1Binding;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.sport.model.SportType;
import app.sport.model.SportState;
import app.sport.model.TargetType;

import app.sport.presenter.SportSavePresenter;

import sportsetting.SportSettingManager;
import toast.ToastUtils;
import org.greenrobot.eventbus.EventBus;

public class SportStartActivity1 extends BasePresenterActivity<SportSavePresenter, ActivitySportStart1Binding> implements SportStateCallback {
    public UnitType unitSystem;
    /**
     * Starts as an empty event so that updateDisplay in initData2 can fill the labels before the
     * first SPORT_DATA event arrives.
     */
    public SportDataEvent sportData = new SportDataEvent();
    /**
     * Replaced as a whole by each SPORT_LOCATION_CHANGE event and passed to the presenter on save.
     */
    public List<LatLng> pathPoints = new ArrayList<>();
    /**
     * Seconds of sport time taken from SPORT_TIME events; checkTargetReached compares it against a
     * target in minutes times 60.
     */
    public int sportTime = 0;
    /**
     * Stays 0 until SPORT_SERVICE_STARTED sets it, and is sent with every record and save.
     */
    public long sportDate = 0;
    /**
     * Returned by isRunning; set true before each save and false in onReset.
     */
    public boolean active = true;
    public SportEvent sportEvent;
    public Vibrator vibrator;
    public SportType sportType;
    public SportState status = SportState.start;
    public SportState prevStatus = SportState.stop;
    /**
     * Records whether the last start or suspend was a start; lock and stop leave it unchanged, so
     * unlocking and lock-state records can restore the right state.
     */
    public boolean wasStarted = true;
    public boolean locked = false;
    /**
     * Loaded in onResume; checkTargetReached, checkAutoPause and onReset dereference it, so they
     * depend on onResume having run first.
     */
    public SportSettingBean sportSetting;
    public UserBean user;
    public SelectDialog endDialog;
    public SelectDialog saveDialog;
    public WaitDialog uploadWaitDialog;
    public boolean autoPaused = false;
    /**
     * One-shot flag, so the target vibration and toast fire once per session.
     */
    public boolean targetReached = false;

    @Override
    public ActivitySportStart1Binding createBinding() {
        return ActivitySportStart1Binding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public boolean isSwipeBackAllowed() {
        return false;
    }

    @Override
    public void initViews() {
        unitSystem = getDataManager().getUnitMeasure();
        sportType = SportSettingManager.getSportType(this);
        // The user must be loaded here, before start reads its weight and height on the next
        // lines.
        user = getDataManager().getUser();
        EventUtils.register(this);
        SportSettingManager.start(getApplication(), sportType, user.getWeight(), user.getHeight());
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        initTitleBar();
        bindRecordListeners();
    }

    @Override
    public void initData2() {
        // Indoor running records no path, so the map entry is hidden.
        if (sportType == SportType.IndoorRunning) {
            binding.mapButton.setVisibility(View.GONE);
        }
        setSportTypeTitle(sportType);
        endDialog = new SelectDialog(this);
        endDialog.setMessage(R.string.endSaveRunData);
        endDialog.setListener(this::handleEndChoice);
        saveDialog = new SelectDialog(this);
        saveDialog.setMessage(R.string.saveRunData);
        saveDialog.setListener(this::handleSaveChoice);
        uploadWaitDialog = new WaitDialog(this);
        uploadWaitDialog.setTouchOutsideCancelable(false);
        updateDisplay();
    }

    public final void initTitleBar() {
        binding.titleBarItem.setupTitleBarWithColor(this, 0, false, false, R.color.sport_start_nav_bar_color);
        binding.titleBarItem.setLeftImage(R.mipmap.white_left);
        binding.titleBarItem.setTitleNameTextColor(R.color.white);
        binding.settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The settings screen cannot be opened while the screen is locked.
                if (locked) {
                    return;
                }
                startActivityAndFinish(SportSettingActivity.class, false);
            }
        });
    }

    /**
     * Completing the finish button's round animation opens the end dialog. Completing the slider
     * toggles the lock; the slider layout is shown only while locked, so completing it is the
     * unlock gesture.
     */
    public final void bindRecordListeners() {
        binding.finishButton.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStart() {
                // NOP
            }

            @Override
            public void onComplete() {
                showEndDialog();
            }
        });
        binding.slider.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStart() {
                // NOP
            }

            @Override
            public void onComplete() {
                toggleLock();
            }
        });
    }

    public final boolean isPhoneSport(ChangesDeviceEvent deviceEvent) {
        DevicePlatform devicePlatform = deviceEvent.getDevicePlatform();
        // A missing platform counts as not phone sport, which disables both the detail screen and
        // the record sends.
        if (devicePlatform == null) {
            return false;
        }
        return devicePlatform.isPhoneSport();
    }

    public final boolean hasValidDistance() {
        if (sportData == null) {
            return false;
        }
        // Divides getMile by 1000 and rounds to two decimals. For example, 50 gives 0.05 and
        // counts as valid, while 10 gives 0.01 and does not.
        return ValueUtils.roundFloat(sportData.getMile() / 1000f, 2) >= 0.02f;
    }

    /**
     * Locking hides both control layouts, shows the slider, and dims and disables the lock and map
     * buttons. Unlocking re-enables them and then calls startSport or pauseSport according to
     * wasStarted; because locked is already false, those calls show the matching layout.
     */
    public final void toggleLock() {
        locked = !locked;
        if (locked) {
            binding.coreLayout.setVisibility(View.GONE);
            binding.suspendLayout.setVisibility(View.GONE);
            binding.sliderLayout.setVisibility(View.VISIBLE);
            binding.titleBarItem.setImageView1Alpha(0.5f);
            binding.lockScreenButton.setAlpha(0.5f);
            binding.mapButton.setAlpha(0.5f);
            binding.lockScreenButton.setClickable(false);
            binding.mapButton.setClickable(false);
            setStatus(SportState.lock);
        } else {
            binding.titleBarItem.setImageView1Alpha(1f);
            binding.lockScreenButton.setAlpha(1f);
            binding.mapButton.setAlpha(1f);
            binding.lockScreenButton.setClickable(true);
            binding.mapButton.setClickable(true);
            if (wasStarted) {
                startSport();
            } else {
                pauseSport();
            }
        }
    }

    @Override
    public boolean isRunning() {
        return active;
    }

    @Override
    public void onStateChanged(int stateCode) {
        // Called with the save result. The wait dialog is closed, stateCode is used as the sport
        // id for the detail screen, and this screen always finishes, whether or not the detail
        // screen opens.
        if (uploadWaitDialog != null) {
            uploadWaitDialog.dismiss();
        }
        openSportDetail(stateCode);
        finish();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.outdoorrun_map:
                Intent intent = new Intent(this, GdMapActivity1.class);
                // sportEvent is null until the first SportEvent arrives.
                intent.putExtra("SPORT_DATA_EVENT_KEY", sportEvent);
                intent.putExtra("SPORT_MODEL_KEY", sportType.value());
                startActivity(intent);
                break;

            case R.id.outdoorrun_start_ib:
                startSport();
                break;

            case R.id.outdoorrun_suspend_ib:
                pauseSport();
                break;

            case R.id.outdoorrun_lockscreen_ib:
                toggleLock();
                break;
        }
    }

    @Override
    public SportSavePresenter createPresenter() {
        return new SportSavePresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("SetTextI18n")
    public void onEvent(SportEvent sportEvent) {
        this.sportEvent = sportEvent;
        switch (sportEvent.getState()) {
            case SportEvent.SPORT_SERVICE_STARTED:
                // 开始
                sportDate = DateUtils.getCurrentSecondStartMillis();
                startSport();
                break;
            case SportEvent.SPORT_DATA:
                // Each data update refreshes the labels, checks the target, and sends a snapshot
                // using the current status.
                this.sportData = sportEvent.getSportEventData();
                updateDisplay();
                checkTargetReached();
                saveSportRecord();
                break;
            case SportEvent.SPORT_DATA_STOP:
                this.sportData = sportEvent.getSportEventData();
                updateDisplay();
                // The final save: uploadSport(true) either finishes at once when the distance is
                // too short, or shows the wait dialog until onStateChanged runs.
                uploadSport(true);
                break;
            case SportEvent.SPORT_TIME:
                sportTime = sportEvent.getSportTime();
                binding.homeTime.setText(DateUtils.formatDuration(sportTime));
                // Save in the background every 300 seconds of sport time
                if (sportTime % 300 == 0) {
                    // For example, 600 triggers a save and 601 does not. At 0 it also fires, but
                    // hasValidDistance stops the save while the distance is below the threshold.
                    uploadSport(false);
                }
                checkTargetReached();
                // The phone's still time drives auto pause on every time tick.
                checkAutoPause(sportEvent.getPhoneStaticTime());
                break;
            case SportEvent.SPORT_SING:
                setGpsSignal(sportEvent.getGpsSignal());
                break;
            case SportEvent.SPORT_LOCATION_CHANGE:
                pathPoints = sportEvent.getPointsList();
                break;
        }
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void updateDisplay() {
        // Holds the current speed string, which is shown as a pace. For Imperial units it is
        // reformatted per mile; an empty value falls back to 0'00''.
        String avgPace = sportData.getCurrentSpeed();
        if (unitSystem == UnitType.Imperial) {
            avgPace = TimeFormatUtils.formatMileTime(avgPace);
            binding.homeDistanceNumber.setText(ValueUtils.formatUnit(sportData.getMile(), true));
            binding.homeDistanceNumberUp.setText(R.string.mi_str);
            binding.homePaceTextUp.setText("(" + this.getString(R.string.realtime_pace) + ")");
        } else {
            binding.homeDistanceNumber.setText(ValueUtils.formatUnit(sportData.getMile(), false));
            binding.homeDistanceNumberUp.setText(R.string.km_str);
            binding.homePaceTextUp.setText("(" + this.getString(R.string.realtime_pace) + ")");
        }
        if (ValueUtils.isEmptyString(avgPace)) {
            avgPace = "0'00''";
        }
        binding.homePace.setText(avgPace);

        binding.homeTimeText.setText("(" + this.getString(R.string.realtime_time) + ")");

        // Locale.ENGLISH keeps a dot as the decimal separator in every locale; for example, 12.345
        // is shown as 12.35.
        binding.homeKal.setText(String.format(Locale.ENGLISH, "%.2f", sportData.getCalorie()));
        binding.homeKalTextUp.setText("(" + this.getString(R.string.realtime_calorie_no) + ")");
    }

    public final void openSportDetail(int sportId) {
        ChangesDeviceEvent changedDeviceEvent = getRdApplication().getChangesDeviceEvent();
        if (changedDeviceEvent == null) {
            return;
        }
        if (!isPhoneSport(changedDeviceEvent)) {
            return;
        }
        // The detail screen opens only for a phone-sport platform with an authenticated BLE
        // status, and never for indoor running.
        if (changedDeviceEvent.getBleStatus().isAuthenticated() && sportType != SportType.IndoorRunning) {
            Intent intent = new Intent(this, SportDetailActivity.class);
            intent.putExtra("SPORT_MODEL_KEY", sportType.value());
            intent.putExtra("SPORT_IS_SEND_KEY", true);
            intent.putExtra("SPORT_ID_KEY", sportId);
            startActivity(intent);
        }
    }

    public final void setGpsSignal(int signal) {
        binding.gpsView.setSignal(signal);
    }

    public final void checkTargetReached() {
        if (sportData == null) {
            return;
        }
        if (targetReached) {
            return;
        }
        // A value of 0 means no target has been reached; any other value is the toast message to
        // show.
        int message = 0;
        switch (sportSetting.getModel()) {
            case TimeTarget:
                // The target is in minutes. For example, a target of 30 is reached once sportTime
                // is 1800 or more.
                if (sportTime >= sportSetting.getTarget(TargetType.TimeTarget) * 60) {
                    message = R.string.target_runtime;
                }
                break;
            case CalorieTarget:
                if (sportData.getCalorie() >= sportSetting.getTarget(TargetType.CalorieTarget)) {
                    message = R.string.target_calorie;
                }
                break;
            case DistanceTarget:
                // Converts the distance into the user's unit so it matches the units of the
                // distance target.
                float distance = (unitSystem == UnitType.Imperial) ? ValueUtils.milliToUnitFloat(sportData.getMile(), true) : ValueUtils.milliToUnitFloat(sportData.getMile(), false);
                if (distance >= sportSetting.getTarget(TargetType.DistanceTarget)) {
                    message = R.string.target_goal;
                }
                break;
        }
        if (message != 0) {
            targetReached = true;
            if (sportSetting.isVibrator()) {
                long[] pattern = {0, 500};
                // The pattern is a delay of 0 followed by 500 ms of vibration; a repeat index of
                // -1 plays it once.
                vibrator.vibrate(pattern, -1);
            }
            ToastUtils.show(message);
        }
    }

    /**
     * Auto pause, once, after 15 seconds of phone stillness. It only resumes a pause it caused
     * itself, so a manual pause is left alone.
     */
    public final void checkAutoPause(int elapsedTime) {
        if (sportSetting.isAutoPause()) {
            // With a stillness of 15 or more, a session is paused only if it was running; a manual
            // pause leaves wasStarted false, so it is not touched. For example, readings of 15 and
            // then 3 pause the session and then resume it.
            if (elapsedTime >= 15) {
                if (!autoPaused && wasStarted) {
                    autoPaused = true;
                    pauseSport();
                }
            } else if (autoPaused) {
                autoPaused = false;
                startSport();
            }
        }
    }

    private void handleEndChoice(boolean confirmed) {
        // Declining the dialog leaves the session as it was; only confirming posts the stop
        // status.
        if (confirmed) {
            setStatus(SportState.stop);
        }
    }

    private void handleSaveChoice(boolean upload) {
        if (upload) {
            setStatus(SportState.stop);
        }
    }

    public final void startSport() {
        // While locked, the lock layout stays visible, but the status still changes to start.
        if (!locked) {
            binding.coreLayout.setVisibility(View.GONE);
            binding.sliderLayout.setVisibility(View.GONE);
            binding.suspendLayout.setVisibility(View.VISIBLE);
        }
        setStatus(SportState.start);
    }

    public final void uploadSport(boolean waitTag) {
        if (!hasValidDistance()) {
            // With waitTag true this is the final save, and a session that is too short finishes
            // without saving. Periodic saves (waitTag false) just skip.
            if (waitTag) {
                finish();
            }
            return;
        }
        if (waitTag) {
            uploadWaitDialog.showMessage(R.string.progress_dialog_message);
        }
        // isRunning reports true while a save is in progress; waitTag is passed on to the
        // presenter.
        active = true;
        presenter.saveSport(sportType.value(), sportDate, sportTime, sportData, pathPoints, waitTag);
    }

    public final void showEndDialog() {
        // The end-without-saving dialog is used when there is no data or the distance is too
        // short; otherwise the save dialog is shown.
        if (sportData == null) {
            endDialog.show();
        } else if (!hasValidDistance()) {
            endDialog.show();
        } else {
            saveDialog.show();
        }
    }

    public final void pauseSport() {
        // Shows the core layout, holding the start control, unless the screen is locked.
        if (!locked) {
            binding.coreLayout.setVisibility(View.VISIBLE);
            binding.suspendLayout.setVisibility(View.GONE);
            binding.sliderLayout.setVisibility(View.GONE);
        }
        setStatus(SportState.suspend);
    }

    public final void setStatus(SportState newStatus) {
        // Lock and stop keep wasStarted, so a later unlock returns to the state that was active
        // before locking.
        prevStatus = status;
        status = newStatus;
        if (newStatus == SportState.start) {
            wasStarted = true;
        } else if (newStatus == SportState.suspend) {
            wasStarted = false;
        }
        SportStatusEvent statusEvent = new SportStatusEvent();
        statusEvent.setSportStatusEnum(status);
        statusEvent.setBefSportStatusEnum(prevStatus);
        // The status event is posted before the snapshot is sent, so the snapshot reflects the new
        // status.
        EventBus.getDefault().post(statusEvent);
        saveSportRecord();
    }

    public final void saveSportRecord() {
        ChangesDeviceEvent changedDeviceEvent = getRdApplication().getChangesDeviceEvent();
        // Snapshots are sent only for a phone-sport platform that has data.
        if (changedDeviceEvent == null) {
            return;
        }
        if (!isPhoneSport(changedDeviceEvent)) {
            return;
        }
        if (sportData == null) {
            return;
        }
        PhoneSportBean sportRecord = new PhoneSportBean();
        sportRecord.setSportDate(sportDate);
        sportRecord.setSportTime(sportTime);
        sportRecord.setSportDistance(sportData.getMile());
        // Calories are sent as hundredths in an int; for example, 12.34 becomes 1234.
        sportRecord.setSportCalorie((int) (sportData.getCalorie() * 100));
        sportRecord.setSportPace(TimeFormatUtils.parseTime(sportData.getCurrentSpeed()));
        // Cycling sends 0 for steps and average bp.
        if (sportType == SportType.Cycling) {
            sportRecord.setSportStep(0);
            sportRecord.setAveBp(0);
        } else {
            sportRecord.setSportStep(sportData.getStep());
            sportRecord.setAveBp(sportData.getAveBp());
        }
        // Flag 1 means running and 0 means paused; lock reports whichever state it interrupted.
        // Stop sends whether the distance is valid instead.
        switch (status) {
            case start:
                presenter.sendPhoneSport(1, sportType.value(), sportRecord);
                break;
            case suspend:
                presenter.sendPhoneSport(0, sportType.value(), sportRecord);
                break;
            case lock:
                presenter.sendPhoneSport(wasStarted ? 1 : 0, sportType.value(), sportRecord);
                break;
            case stop:
                presenter.sendPhoneSportFlagged(hasValidDistance(), sportType.value(), sportRecord);
                break;
        }
    }

    public final void setSportTypeTitle(SportType sportType) {
        switch (sportType) {
            case Run:
                binding.sportName.setText(getResources().getString(R.string.sport_outdoor_running));
                break;
            case Go:
                binding.sportName.setText(getResources().getString(R.string.walking));
                break;
            case Cycling:
                binding.sportName.setText(getResources().getString(R.string.riding));
                break;
            case Mountaineering:
                binding.sportName.setText(getResources().getString(R.string.cilmbing));
                break;
            case IndoorRunning:
                binding.sportName.setText(getResources().getString(R.string.sportshistory_shineipao));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is ignored while a sport is recorded
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyDown is skipped for the back key, so the default back handling does not
            // run.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, so changes made on the settings screen apply when the user
        // returns.
        sportSetting = SportSettingManager.getSportSetting();
        if (sportSetting.isScreenBright()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onReset() {
        // Unregisters before forcing the stop status, so no further sport events reach this screen
        // during teardown.
        active = false;
        EventUtils.unregister(this);
        SportSettingManager.stop(this);
        if (status != SportState.stop) {
            setStatus(SportState.stop);
        }
        if (sportSetting.isScreenBright()) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
