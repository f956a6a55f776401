/*
 * Shows one stored workout's figures without a map and lets the user delete it. initViews reads
 * the id and mode extras and builds the delete dialog, initData2 asks the presenter for the
 * record, and showSportRecord fills the views. Confirming deletion removes the record from
 * storage, posts a MySqlEvent so listeners such as the history list reload, returns RESULT_OK and
 * closes the screen. The map and sync callbacks are empty because this screen draws no route and
 * pushes nothing.
 */
package com.rd.tengfei.ui.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.maps.model.PolylineOptions;
import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.SportBean;
import com.rd.rdlitepal.db.WatchSportDB;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.sport.view.SportRecordCallback;
import app.sport.presenter.DialSyncPresenter;
import app.binding.SportDetailsBinding;

import app.util2.DateUtils;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * 运动详情
 */

public class SportDetailsActivity extends BasePresenterActivity<DialSyncPresenter, SportDetailsBinding> implements SportRecordCallback {
    /**
     * Created once in initViews and opened from the title bar's right-hand text.
     */
    public SelectDialog deleteDialog;
    public SportBean sportBean;
    public UnitType unitType;
    public int sportId = 0;
    public int sportModel;

    @Override
    public SportDetailsBinding createBinding() {
        return SportDetailsBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public DialSyncPresenter createPresenter() {
        return new DialSyncPresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {
        presenter.loadSportBeanById(sportId);
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        sportModel = intent.getIntExtra("SPORT_MODEL_KEY", -1);
        sportId = intent.getIntExtra("SPORT_ID_KEY", -1);
        // Missing extras default to -1, and either one closes the screen.
        if (sportId == -1 || sportModel == -1) {
            finish();
            return;
        }

        initTitleBar();

        deleteDialog = new SelectDialog(getContext2());
        deleteDialog.setMessage(R.string.delete_history_data);
        deleteDialog.setListener(result -> {
            // Runs only on confirmation and only once the record has loaded; before that,
            // confirming does nothing.
            if (result && sportBean != null) {
                // Removes the LitePal row by id, then the watch sport history for the same record,
                // then announces the change.
                LitePal.delete(SportBean.class, sportBean.getId());
                WatchSportDB.deleteSportHistory(sportBean);
                // SportHistoryActivity reloads its list when it receives this state.
                EventUtils.post(new MySqlEvent(MySqlEvent.STATE_SPORT_PART));
                // Returns the original intent with RESULT_OK so the caller can see a deletion
                // happened.
                setResult(RESULT_OK, getIntent());
                finish();
            }
        });
    }

    public final void initTitleBar() {
        binding.titleBar.setupTitleBar(this, R.string.sport_history, true);
        binding.titleBar.setTextRight(R.string.delete_data);
        binding.titleBar.setTitleRightTextColor(R.color.color_FF7B38F4);
        binding.titleBar.setOnTitleTextClickListener(v -> deleteDialog.showSafely());
    }


    @Override
    public void showSportRecord(SportBean sportBean) {
        this.sportBean = sportBean;
        // A null record or negative mode closes the screen; the field is assigned first either
        // way.
        if (sportBean == null || sportModel < 0) {
            finish();
            return;
        }
        // 显示运动数据
        unitType = getDataManager().getUnitMeasure();
        // Depends on unitType from the line above.
        showSportData();
    }


    /**
     * Empty here, like release, onPause2 and onFinish, since this screen starts no dial sync.
     */
    @Override
    public void updateProgress(int totalIndex, int index) {
    }

    @Override
    public void release() {
    }

    // 同步成功
    @Override
    public void onPause2() {

    }

    // 同步失败
    @Override
    public void onFinish() {

    }

    @SuppressLint("DefaultLocale")
    public final void showSportData() {
        String speed = sportBean.getmCurrentSpeed();
        // 设置公式单位
        if (unitType == UnitType.Imperial) {
            speed = TimeFormatUtils.formatMileTime(speed);
            binding.distance.setText(ValueUtils.formatUnit(sportBean.getDistance(), true));
            binding.symbol.setText(R.string.mi_str);
        } else {
            binding.distance.setText(ValueUtils.formatUnit(sportBean.getDistance(), false));
            binding.symbol.setText(R.string.km_str);
        }

        // An empty pace string shows as zero minutes and zero seconds.
        if (ValueUtils.isEmptyString(speed)) {
            speed = "0'00''";
        }

        binding.paceItem.setText(speed);                    // 配速
        // Locale.ENGLISH keeps a dot as the decimal mark, e.g. 3.456 becomes "3.46".
        binding.calorieItem.setText(String.format(Locale.ENGLISH, "%.2f", sportBean.getCalorie()));
        binding.calorieItem.setTextTitle(getString(R.string.realtime_consume) + "(" + getString(R.string.realtime_calorie_no) + ")");

        // Uses the slash date format, unlike SportDetailActivity.
        binding.dateYmd.setText(DateUtils.formatSlashDate(sportBean.getWatchDate()));
        binding.dateHms.setText(DateUtils.formatHourMinuteSecond(sportBean.getWatchDate()));

        binding.timeItem.setText(DateUtils.formatDuration(sportBean.getSportTime())); // 时长

        binding.bpItem.setText(String.valueOf(sportBean.getAveBp()));
        binding.bpItem.setTextTitle(getString(R.string.sport_bp) + "(" + getString(R.string.step_freq_unit) + ")");
        binding.heartItem.setText(String.valueOf(sportBean.getAveHeartRate()));
        binding.heartItem.setTextTitle(getString(R.string.heart_jx) + "(" + getString(R.string.times_minute) + ")");
    }

    /**
     * No map on this screen, so route lines are ignored.
     */
    @Override
    public void showRouteLines(List<PolylineOptions> lineList) {

    }

    @Override
    public Context getContext2() {
        return this;
    }
}
