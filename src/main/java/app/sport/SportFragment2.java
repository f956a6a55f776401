/*
 * Runs the screen for a workout in progress. Sport events arriving on the main thread (service
 * started, live data, final data, elapsed seconds, location) update the distance, pace, time and
 * calorie views, check the configured target, apply auto pause and trigger periodic saves through
 * the presenter. Button taps, the hold-to-finish button, slide to unlock and auto pause all lead
 * to changeStatus. changeStatus records the old and new state, posts a SportStatusEvent and
 * reports the state to a connected device whose platform supports phone sport. A final-data event
 * starts a finished save, and the presenter callback onStateChanged then closes the host.
 * initListeners has to run before any event handling, because it loads the sport type, unit
 * system, user and sport settings those handlers read.
 */
package app.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.PhoneSportBean;
import com.rd.rdbluetooth.bean.UserBean;
import com.rd.rdbluetooth.bean.ble.DevicePlatform;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;
import com.rd.rdmap.sport.event.SportStatusEvent;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.sport.SportDetailActivity;
import com.rd.tengfei.ui.sport.SportSettingActivity;
import com.rd.tengfei.view.MapLinearLayout;
import com.rd.tengfei.view.RoundAnimationView;
import com.rd.tengfei.view.SlideUnlock;

import app.binding.SportFragmentBinding;
import org.greenrobot.eventbus.EventBus;
import app.sport.model.SportState;
import app.sport.model.SportType;
import app.sport.model.TargetType;
import app.sport.presenter.SportSavePresenter;
import sportsetting.SportSettingManager;
import app.sport.view.SportStateCallback;
import app.ui.BaseLoadingFragment;
import toast.ToastUtils;
import app.util2.DateUtils;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SportFragment2 extends BaseLoadingFragment<SportSavePresenter, SportFragmentBinding> implements SportStateCallback {
    public UserBean user;
    public SportType sportModel;
    public SelectDialog endDialog;
    public SelectDialog saveDialog;
    public UnitType unitSystem;
    /**
     * Starts non-null so refreshDisplay in initViews can fill the views before any data event
     * arrives. Each SPORT_DATA or SPORT_DATA_STOP event replaces it.
     */
    public SportDataEvent sportData = new SportDataEvent();
    public List<LatLng> pathPoints = new ArrayList<>();
    /**
     * Elapsed seconds from the latest SPORT_TIME event. It drives the 300-second save interval and
     * the time target, which is given in minutes times 60.
     */
    public int sportTime = 0;
    /**
     * Set once, when the service-started event arrives, to the current time truncated to the start
     * of its second. It is saved and reported as the sport date.
     */
    public long startTime = 0l;
    /**
     * Returned by isRunning. onReset clears it, and each save that actually reaches the presenter
     * sets it again.
     */
    public boolean active = true;
    /**
     * prevStatus always holds the state that was replaced by the last changeStatus call.
     */
    public SportState status = SportState.start,
            prevStatus = SportState.stop;
    /**
     * True after the last start and false after the last suspend. Lock and stop leave it
     * unchanged, so after unlocking, the screen and the device can return to the state from before
     * the lock.
     */
    public boolean started = true;
    public boolean locked = false;
    /**
     * Set only by autoPause, so only a pause it made itself is resumed automatically.
     */
    public boolean autoPaused = false;
    /**
     * Latches after the first target hit, so the toast and vibration happen at most once for this
     * fragment.
     */
    public boolean targetReached = false;
    public Vibrator vibrator;
    public BottomSheetBehavior<MapLinearLayout> bottomSheet;

    @Override
    public SportSavePresenter createPresenter() {
        return new SportSavePresenter(this);
    }

    @Override
    public void initViews() {
        //end dialog
        endDialog = new SelectDialog(getHostActivity());
        endDialog.setMessage(R.string.endSaveRunData);
        // endDialog is the one offered when too little distance has been covered to save.
        endDialog.setListener(this::onEndConfirmed);
        //save dialog
        saveDialog = new SelectDialog(getHostActivity());
        saveDialog.setMessage(R.string.saveRunData);
        saveDialog.setListener(this::onSaveConfirmed);
        //display
        refreshDisplay();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getHostActivity().getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void initListeners() {
        // The sport type passed in the arguments selects the settings, the saved value and the
        // detail screen shown later.
        sportModel = (SportType) getArguments().getSerializable("KEY_VALUE_SPORT_MODEL");
        if (sportModel == null) {
            getHostActivity().finish();
        }
        unitSystem = getHostActivity().getDataManager().getUnitMeasure();
        user = getHostActivity().getDataManager().getUser();
        // Registers for the SportEvent handler in onEvent. onReset unregisters it.
        EventUtils.register(this);
        //sport config init
        SportSettingManager.init(getContext(), sportModel, user.getWeight(), user.getHeight());
        //vibrator
        vibrator = (Vibrator) getHostActivity().getSystemService(Context.VIBRATOR_SERVICE);
        initControlListeners();
    }

    /**
     * other initialization
     */
    public final void initControlListeners() {
        binding.btLock.setOnClickListener(this);
        binding.btSetting.setOnClickListener(this);
        binding.btSportStart.setOnClickListener(this);
        binding.btSportSuspend.setOnClickListener(this);
        binding.lrTopView.setOnClickListener(this);
        //finish record listener
        binding.btSportFinish.setOnRecordListener(new RoundAnimationView.OnRecordListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onComplete() {
                SportFragment2.this.showEndDialog();
            }
        });
        //slide unlock listener
        binding.slideUnlock.setOnLockListener(this::onUnlock);
    }

    /**
     * save sport data through the presenter
     *
     * @param finished boolean
     */
    public final void uploadSportData(boolean finished) {
        // Below the distance threshold nothing is stored. A finished session then just closes the
        // host, and an interim save is silently skipped.
        if (hasEnoughDistance()) {
            if (finished) {
                // A finished save shows a non-cancelable progress dialog, which onStateChanged
                // dismisses once the presenter reports back. Interim saves run with no dialog.
                setProgressCancelable(R.string.progress_dialog_message, false);
            }
            active = true;
            presenter.saveSport(sportModel.value(), startTime, sportTime, sportData, pathPoints, finished);
        } else {
            if (finished) {
                getHostActivity().finish();
            }
        }
    }

    @Override
    public void onReset() {
        // Stops event delivery and releases the settings first. If the session is not already
        // stopped, it then posts a stop status so listeners and the device still see the end.
        active = false;
        EventUtils.unregister(this);
        SportSettingManager.release(getContext());
        if (status != SportState.stop) {
            //set stop state
            changeStatus(SportState.stop);
        }
    }

    @Override
    public void onStateChanged(int sportId) {
        //finish view
        dismissLoading();
        // openSportDetail may return without opening anything, but the host is closed in every
        // case.
        openSportDetail(sportId);
        getHostActivity().finish();

    }

    /**
     * report sport status to the phone sport device
     */
    public final void reportSportStatus() {
        // Sends nothing when there is no device event, when the platform lacks phone sport
        // support, or when there is no data.
        ChangesDeviceEvent currentDeviceEvent = getHostActivity().getRdApplication().getChangesDeviceEvent();
        if (currentDeviceEvent == null) {
            return;
        }
        if (!isPhoneSportDevice(currentDeviceEvent)) {
            return;
        }
        if (sportData == null) {
            return;
        }
        PhoneSportBean phoneSportBean = new PhoneSportBean();
        phoneSportBean.setSportDate(startTime);
        phoneSportBean.setSportTime(sportTime);
        phoneSportBean.setSportDistance(sportData.getMile());
        // Calories are sent as hundredths, truncated by the int cast; for example 12.345 becomes
        // 1234.
        phoneSportBean.setSportCalorie((int) (sportData.getCalorie() * 100));
        phoneSportBean.setSportPace(TimeFormatUtils.parseTime(sportData.getCurrentSpeed()));
        //判断如果是骑行 步数就传输0
        if (sportModel == SportType.Cycling) {
            phoneSportBean.setSportStep(0);
            phoneSportBean.setAveBp(0);
        } else {
            phoneSportBean.setSportStep(sportData.getStep());
            phoneSportBean.setAveBp(sportData.getAveBp());
        }
        // The flag sent is 1 for start and 0 for suspend. Lock sends the flag from before the lock
        // through started. Stop sends whether the distance was enough to save.
        switch (status) {
            case start: {
                //sport start
                presenter.sendPhoneSport(1, sportModel.value(), phoneSportBean);
                break;
            }
            case suspend: {
                //sport suspend
                presenter.sendPhoneSport(0, sportModel.value(), phoneSportBean);
                break;
            }
            case lock: {
                //sport lock suspend or start
                presenter.sendPhoneSport(started ? 1 : 0, sportModel.value(), phoneSportBean);
                break;
            }
            case stop: {
                //sport stop
                presenter.sendPhoneSportFlagged(hasEnoughDistance(), sportModel.value(), phoneSportBean);
                break;
            }
        }
    }

    /**
     * check current device is phone sport device
     *
     * @param currentDeviceEvent ChangesDeviceEvent
     * @return boolean
     */
    public final boolean isPhoneSportDevice(ChangesDeviceEvent currentDeviceEvent) {
        DevicePlatform devicePlatform = currentDeviceEvent.getDevicePlatform();
        if (devicePlatform == null) {
            return false;
        }
        return devicePlatform.isPhoneSport();
    }

    @Override
    public Context getContext2() {
        return getContext();
    }

    @Override
    public boolean isRunning() {
        return active;
    }

    /**
     * change sport status and post the status event
     */
    public final void changeStatus(SportState status) {
        // The old state must be captured before it is overwritten, because the posted event
        // carries both.
        prevStatus = this.status;
        this.status = status;
        // Only start and suspend change started; lock and stop keep it.
        switch (status) {
            case start: {
                started = true;
                break;
            }
            case suspend: {
                started = false;
                break;
            }
        }
        SportStatusEvent statusEvent = new SportStatusEvent();
        statusEvent.setSportStatusEnum(this.status);
        statusEvent.setBefSportStatusEnum(prevStatus);
        // Posted before the device report, which reads the already updated this.status.
        EventBus.getDefault().post(statusEvent);
        //report sport status
        reportSportStatus();
    }

    /**
     * show finish dialog
     */
    public final void showEndDialog() {
        // The save prompt appears only once the distance threshold is met; with no data, or too
        // little distance, the end prompt is shown. Confirming either one only sets the stop
        // state.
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
     * end sport
     *
     * @param doOk boolean
     */
    private void onEndConfirmed(boolean doOk) {
        if (!doOk) {
            return;
        }
        changeStatus(SportState.stop);
    }

    /**
     * save sport
     *
     * @param doOk boolean
     */
    private void onSaveConfirmed(boolean doOk) {
        if (!doOk) {
            return;
        }
        changeStatus(SportState.stop);
    }

    /**
     * start sport
     */
    public final void startSport() {
        // While locked, the slide-to-unlock overlay stays and the buttons are left alone, but the
        // state still changes. This lets auto pause resume or suspend behind the lock.
        if (!locked) {
            //UI
            binding.lrSportStartStop.setVisibility(View.GONE);
            binding.btSportSuspend.setVisibility(View.VISIBLE);
            binding.slideUnlock.setVisibility(View.GONE);
        }
        //set sport start state
        changeStatus(SportState.start);
    }

    /**
     * suspend sport
     */
    public final void suspendSport() {
        if (!locked) {
            //UI
            binding.lrSportStartStop.setVisibility(View.VISIBLE);
            binding.btSportSuspend.setVisibility(View.GONE);
            binding.slideUnlock.setVisibility(View.GONE);
        }
        //set sport suspend state
        changeStatus(SportState.suspend);
    }

    /**
     * toggle bottom bar sheet
     */
    public final void toggleBottomSheet() {
        if (bottomSheet != null) {
            if (bottomSheet.getState() != BottomSheetBehavior.STATE_EXPANDED) {
                bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
            } else {
                bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
            }
        }
    }

    /**
     * toggle lock mode
     */
    public final void toggleLock() {
        // locked is flipped before anything else, so on unlocking, startSport and suspendSport see
        // false and restore their buttons.
        this.locked = !locked;
        if (locked) {
            //hide widget
            binding.lrSportStartStop.setVisibility(View.GONE);
            binding.btSportSuspend.setVisibility(View.GONE);
            binding.slideUnlock.setVisibility(View.VISIBLE);
            //hide extra button
            binding.btLock.setVisibility(View.GONE);
            binding.btSetting.setVisibility(View.GONE);

            //set sport lock status
            changeStatus(SportState.lock);
        } else {
            //display extra button
            binding.btLock.setVisibility(View.VISIBLE);
            binding.btSetting.setVisibility(View.VISIBLE);

            //restore the state from before the lock
            if (started) {
                startSport();
            } else {
                suspendSport();
            }
        }
    }

    /**
     * unlock
     *
     * @param sendView SlideUnlock
     */
    private void onUnlock(SlideUnlock sendView) {
        //toggle lock
        toggleLock();
    }

    /**
     * 打开跑步详情
     *
     * @param sportId
     */
    public final void openSportDetail(int sportId) {
        // The detail screen opens only for an authenticated device with phone sport support, and
        // never for indoor running; otherwise the method returns quietly.
        ChangesDeviceEvent currentDeviceEvent = getHostActivity().getRdApplication().getChangesDeviceEvent();
        if (currentDeviceEvent == null) {
            return;
        }
        if (!isPhoneSportDevice(currentDeviceEvent)) {
            return;
        }
        if (!currentDeviceEvent.getBleStatus().isAuthenticated()) {
            return;
        }
        if (sportModel == SportType.IndoorRunning) {
            return;
        }
        //go to sport detail activity
        Intent intent = new Intent(getContext(), SportDetailActivity.class);
        // The extras carry the sport type, a true flag and the id of the saved record from the
        // presenter.
        intent.putExtra("SPORT_MODEL_KEY", sportModel.value());
        intent.putExtra("SPORT_IS_SEND_KEY", true);
        intent.putExtra("SPORT_ID_KEY", sportId);
        startActivity(intent);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // The lock button only locks here, because toggleLock hides it; unlocking comes through
        // the slide control.
        switch (v.getId()) {
            //lock
            case R.id.bt_lock: {
                this.toggleLock();
                break;
            }
            //setting
            case R.id.bt_setting:
                //go to setting activity
                getHostActivity().startActivityAndFinish(SportSettingActivity.class, false);
                break;
            //start
            case R.id.bt_sport_start:
                startSport();
                break;
            //suspend
            case R.id.bt_sport_suspend:
                suspendSport();
                break;
            case R.id.lr_top_view:
                //toggle bottom sheet
                this.toggleBottomSheet();
                break;
        }
    }

    /**
     * sport event
     *
     * @param event SportEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportEvent event) {
        switch (event.getState()) {
            case SportEvent.SPORT_SERVICE_STARTED: {
                //save sport start time
                startTime = DateUtils.getCurrentSecondStartMillis();
                //set sport start state
                startSport();
                break;
            }
            case SportEvent.SPORT_DATA: {
                // Each data event refreshes the views, checks the target and re-reports to the
                // device with the new values.
                this.sportData = event.getSportEventData();
                //refresh display data
                refreshDisplay();
                //check has reached the target ?
                checkTargetReached();
                //report sport status
                reportSportStatus();
                break;
            }
            case SportEvent.SPORT_DATA_STOP: {
                // The final data is shown and then saved as a finished session, which leads to
                // onStateChanged or to the host closing.
                this.sportData = event.getSportEventData();
                //refresh display data
                refreshDisplay();
                //save sport data
                uploadSportData(true);
                break;
            }
            case SportEvent.SPORT_TIME: {
                //save data every 5 minutes
                sportTime = event.getSportTime();
                binding.homeTimeTv.setText(DateUtils.formatDuration(sportTime));
                // Interim saves happen at multiples of 300 seconds, such as 300 and 600. A value
                // of 0 also matches, but it saves only if the distance threshold is already met.
                if ((sportTime % 300) == 0) {
                    uploadSportData(false);
                }
                //check has reached the target ?
                checkTargetReached();
                //check sport statics time
                autoPause(event.getPhoneStaticTime());
                break;
            }
            case SportEvent.SPORT_LOCATION_CHANGE: {
                //get path points
                this.pathPoints = event.getPointsList();
                break;
            }
        }
    }

    public void setBottomSheet(BottomSheetBehavior<MapLinearLayout> bottomSheet) {
        this.bottomSheet = bottomSheet;
    }

    @Override
    public SportFragmentBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return SportFragmentBinding.inflate(inflater, container, false);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    /**
     * is auto pause
     */
    public final void autoPause(int sportStaticTime) {
        ///open auto pause mode
        if (SportSettingManager.getSetting().isAutoPause()) {
            // At 15 or more, a running sport is suspended once. Only a pause made here is resumed
            // automatically; a manual pause stays.
            if (sportStaticTime >= 15) {
                // Requiring started means a manual pause is never marked as automatic and so is
                // never resumed here.
                if (!autoPaused && started) {
                    autoPaused = true;
                    //app auto pause sport
                    suspendSport();
                }
            } else {
                if (autoPaused) {
                    autoPaused = false;
                    //app auto start sport
                    startSport();
                }
            }
        }
    }

    @SuppressLint("DefaultLocale")
    public final void refreshDisplay() {
        // The pace comes from the data as text. For imperial units it is converted to a per-mile
        // pace before being shown.
        String time = sportData.getCurrentSpeed();
        //imperial system
        if (unitSystem == UnitType.Imperial) {
            time = TimeFormatUtils.formatMileTime(time);

            binding.homeDistanceNumber.setText(ValueUtils.formatUnit(sportData.getMile(), true));
            binding.homeDistanceNumberUp.setText(R.string.mi_str);
            binding.homePaceTextTvUp.setText(R.string.unit_min_mi);
        } else {
            //metric system
            binding.homeDistanceNumber.setText(ValueUtils.formatUnit(sportData.getMile(), false));
            binding.homeDistanceNumberUp.setText(R.string.km_str);
            binding.homePaceTextTvUp.setText(R.string.realtime_minutes_km);
        }

        // An empty pace string is shown as a zero pace rather than as blank.
        if (ValueUtils.isEmptyString(time)) {
            time = "0'00''";
        }
        binding.homePaceTv.setText(time);
        // The English locale keeps a period as the decimal mark on every device; for example 3.5
        // shows as 3.50.
        binding.homeKalTv.setText(String.format(Locale.ENGLISH, "%.2f", sportData.getCalorie()));
    }

    /**
     * check sport target has been reached
     */
    public final void checkTargetReached() {
        if (sportData == null) {
            return;
        }
        if (targetReached) {
            return;
        }
        // A value of 0 means no target has been reached. Any other value is the string resource
        // for the toast.
        int msgId = 0;
        switch (SportSettingManager.getSetting().getModel()) {
            case CalorieTarget: {
                //has reached calorie target ?
                if (sportData.getCalorie() >= SportSettingManager.getSetting().getTarget(TargetType.CalorieTarget)) {
                    msgId = R.string.target_calorie;
                }
                break;
            }
            case TimeTarget: {
                //has reached time target ?
                if (sportTime >= SportSettingManager.getSetting().getTarget(TargetType.TimeTarget) * 60) {
                    msgId = R.string.target_runtime;
                }
                break;
            }
            case DistanceTarget: {
                //has reached distance target ?
                float curDis = ValueUtils.milliToUnitFloat(sportData.getMile(), unitSystem == UnitType.Imperial);
                if (curDis >= SportSettingManager.getSetting().getTarget(TargetType.DistanceTarget)) {
                    msgId = R.string.target_goal;
                }
                break;
            }
        }
        if (msgId != 0) {
            targetReached = true;
            //open vibrator mode
            if (SportSettingManager.getSetting().isVibrator()) {
                // With the Android pattern, there is no delay and then 500 ms of vibration; the -1
                // repeat index plays it once.
                long[] pattern = {0, 500};
                vibrator.vibrate(pattern, -1);
            }
            //display target toast
            ToastUtils.showToast(msgId);
        }
    }

    public final boolean hasEnoughDistance() {
        if (sportData == null) {
            return false;
        }
        // The raw distance divided by 1000, rounded to two places, must reach 0.02. For example,
        // 25 gives 0.025, which passes whichever way it rounds, while 10 gives 0.01 and fails.
        // Without data the answer is false.
        float dis = sportData.getMile() / 1000f;
        if (ValueUtils.roundFloat(dis, 2) >= 0.02f) {
            return true;
        }
        return false;
    }
}
