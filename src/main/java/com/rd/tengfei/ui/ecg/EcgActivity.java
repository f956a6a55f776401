/*
 * Runs one ECG measurement screen. Tapping start enables the presenter, and EcgEvent bus events
 * then move the screen through parameter update, syncing, streamed samples and a final save. Heart
 * rates and waveform samples build up in two lists. showSyncing clears them, and saveEcgRecord
 * writes them to WatchEcgDB under a timestamp that the finish button later passes to
 * EcgReportActivity. The activity registers on the event bus in initViews and unregisters in
 * onDestroy, and it closes itself when a device event reports the connection is no longer
 * authenticated.
 */
package com.rd.tengfei.ui.ecg;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.event.EcgEvent;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdlitepal.db.WatchEcgDB;
import com.rd.tengfei.dialog.MsgDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.ActivityEcgBinding;
import app.chart.SwitchPresenter;
import app.image.ImageLoader;
import toast.ToastUtils;
import app.util2.DateUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import presenter.MenstrualView;

import java.util.ArrayList;
import java.util.Locale;

public class EcgActivity extends BasePresenterActivity<SwitchPresenter, ActivityEcgBinding>
    implements MenstrualView {

    /**
     * One heart-rate value per appended data packet; the last entry drives the progress display.
     */
    public ArrayList<Integer> heartRates = new ArrayList<>();
    /**
     * All waveform samples from every packet, concatenated in arrival order and saved as one
     * record.
     */
    public ArrayList<Integer> ecgValues = new ArrayList<>();
    /**
     * Stays zero until saveEcgRecord runs, so onClick can tell whether there is a saved record to
     * open.
     */
    public long checkTime = 0;
    /**
     * These four parameters come from a state-0 event and are stored with the record on save.
     */
    public int ecgSpeed =0;
    public int ecgGain =0;
    public int ecgRate =0;
    public int ecgDimension =0;


    @Override
    public ActivityEcgBinding createBinding() {
        return ActivityEcgBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public void initViews() {
        ImageLoader.loadRoundedImage(this, R.mipmap.bg_ecg_sync, 7, binding.bg);
        // Keeps the screen awake for the whole measurement; onDestroy clears the flag.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        EventUtils.register(this);
        initTitleBar();
        // Puts the screen in its idle state: waveform hidden and only the start button visible.
        resetView();
        binding.tvStartCheck.setOnClickListener(this);
        binding.tvRepeatCheck.setOnClickListener(this);
        binding.tvFinish.setOnClickListener(this);
    }

    /**
     * 打开测量历史
     *
     */
    private void openHistory(View v) {
        startActivityAndFinish(EcgHistoryActivity.class, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangesDeviceEvent event) {
        if (event == null) {
            return;
        }
        if (!event.getBleStatus().isAuthenticated()){
            ToastUtils.showToast(R.string.disconnected_msg);
            finish();
        }
    }
    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }
    @Override
    public SwitchPresenter createPresenter() {
        return new SwitchPresenter(this);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        binding.ecgView.stop();
        EventUtils.unregister(this);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void initData2() {
        new MsgDialog(EcgActivity.this).show();
    }
    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id =v.getId();
        if (id==R.id.tv_repeat_check){
            resetView();
        }else if (id==R.id.tv_finish){
            // Before any save, checkTime is 0 and the tap is ignored; after a save, its string
            // form is the key the report screen loads.
            if (checkTime<=0){
                return;
            }
            startActivityWithStringExtra("KEY_DATA",String.valueOf(checkTime),EcgReportActivity.class);
        } else if (id==R.id.tv_start_check){
            // This only enables the presenter; the screen changes when EcgEvent states arrive in
            // onEvent.
            presenter.setEnabled(true);
        }
    }




    /**
     * 在主线程接受事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EcgEvent event) {
        // The lists are cleared only by state 1, so a state 2 stores whatever the lists hold at
        // that moment.
        switch (event.getState()) {
            //同步参数
            case 0:
                updateEcgParams(event);
                break;
            //开始同步
            case 1:
                showSyncing();
                break;
            //结束，换数据库同步数据，设置一些默认信息
            case 2:
                saveEcgRecord();
                break;
            //添加数据
            case 3:
                appendEcgData(event);
                break;
            default:
                break;
        }
    }

    /**
     * 保存测试记录
     */
    public final void saveEcgRecord() {
        // The same timestamp becomes the record's key in the database and the value handed to the
        // report screen.
        checkTime = DateUtils.getCurrentSecondStartMillis();
        WatchEcgDB.saveEcgData(getDataManager().getCacheDeviceMac(), heartRates,
            ecgValues, checkTime, ecgSpeed, ecgGain, ecgRate, ecgDimension);
        // Stops the live drawing but keeps the finished waveform visible, offering repeat and
        // finish instead of start.
        binding.ecgView.stop();
        binding.ecgView.setVisibility(View.VISIBLE);
        binding.tvStartCheck.setVisibility(View.GONE);
        binding.tvRepeatCheck.setVisibility(View.VISIBLE);
        binding.tvFinish.setVisibility(View.VISIBLE);
        // Undoes the syncing text and disabled state that showSyncing set on the start button.
        binding.tvStartCheck.setText(R.string.start_check);
        binding.tvStartCheck.setEnabled(true);
    }

    /**
     * 重置界面
     */
    public final void resetView() {
        binding.ecgView.setVisibility(View.GONE);
        binding.tvStartCheck.setVisibility(View.VISIBLE);
        binding.tvRepeatCheck.setVisibility(View.GONE);
        binding.tvFinish.setVisibility(View.GONE);
        // The formatted date has its dashes turned into slashes for display.
        binding.tvTime.setText(DateUtils.formatDate(System.currentTimeMillis()).replace("-", "/"));
        // Vertical range -400 to 600, the same range the report screen uses for its rows.
        binding.ecgView.setMax(600);
        binding.ecgView.setMin(-400);
        binding.ecgView.clearData();
    }

    /**
     * 初始化顶部标题栏
     */
    public final void initTitleBar() {
        binding.titleBarItem.setupTitleBar(this, R.string.ecg_title, true);
        binding.titleBarItem.setImageRight(R.mipmap.image_history);
        binding.titleBarItem.
            setOnImageView1ClickListener(this::openHistory);
    }

    /**
     * 更新波形参数信息
     * @param event 心电事件
     */
    public final void updateEcgParams(EcgEvent event) {
        ecgSpeed = event.getEcgSpeed();
        ecgGain = event.getEcgGain();
        ecgRate = event.getEcgRate();
        ecgDimension = event.getEcgDimension();
        // Raw speed is in hundredths, so a raw 2500 is drawn at 25.0f.
        float speed = ecgSpeed / 100f;
        binding.ecgView.setHeartSpeed(speed);
    }

    /**
     * 正在同步中
     */
    public final void showSyncing() {
        // Empties both accumulators so a new sync never mixes in samples from an earlier run.
        heartRates.clear();
        ecgValues.clear();
        binding.ecgView.clearData();
        binding.ecgView.setVisibility(View.VISIBLE);
        binding.tvStartCheck.setVisibility(View.VISIBLE);
        binding.tvRepeatCheck.setVisibility(View.GONE);
        binding.tvFinish.setVisibility(View.GONE);
        binding.tvStartCheck.setText(R.string.syncing);
        // The start button stays disabled until saveEcgRecord re-enables it.
        binding.tvStartCheck.setEnabled(false);
    }

    /**
     * 追加心电数据并刷新显示
     */
    public final void appendEcgData(EcgEvent event) {
        heartRates.add(event.getEcgHeartRate());
        ecgValues.addAll(event.getEcgList());
        ArrayList<Integer> values = event.getEcgList();
        binding.ecgView.addData(values);
        binding.tvSpeed.setText(String.format(Locale.ENGLISH, "%d", ecgSpeed));
        binding.tvGain.setText(String.format(Locale.ENGLISH, "%d", ecgGain));
        // The float cast avoids integer division, so a rate of 110 gives 110/220*100 = 50 rather
        // than 0.
        binding.ecgData.setCurrentProgress(
            ((float) heartRates.get(heartRates.size() - 1) / 220) * 100);
        // A latest heart rate of zero shows "--" instead of a number.
        binding.ecgData.setProgress(heartRates.get(heartRates.size() - 1) == 0 ? "--"
            : String.valueOf(heartRates.get(heartRates.size() - 1)));
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }
}
