/*
 * Shows one day of sleep detail. initViews picks the day, today if none was set, and loads it
 * through SleepDayPresenter, which replies via showSleepDay into the calendar sleep view. The day
 * changes from that view's title bar or from the parent pager through updateDate. It is reloaded
 * when a sleep-part database event arrives over EventBus, which is registered in initViews and
 * dropped in onDestroy.
 */
package app.statistics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.MySqlEvent;
import com.rd.rdlitepal.bean.history.SleepDayBean;

import presenter.SleepDayView;

import app.util2.ValueUtils;

import app.util2.DateUtils;

import app.binding.FragmentSleepDetailBinding;

import app.chart.SleepDayPresenter;

import app.ui.BaseLoadingFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SleepDayFragment extends BaseLoadingFragment<SleepDayPresenter, FragmentSleepDetailBinding> implements SleepDayView {

    /**
     * Day on display. It starts as today in initViews unless the parent already set one, and is reused when the database event asks
     * for a reload.
     */
    public String date;

    public static SleepDayFragment newInstance(String date) {
        // The day travels in the field, not in the arguments Bundle, which stays empty.
        SleepDayFragment fragment = new SleepDayFragment(date);
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    public SleepDayFragment() {
    }

    public SleepDayFragment(String date) {
        this.date = date;
    }

    @Override
    public SleepDayPresenter createPresenter() {
        return new SleepDayPresenter(this);
    }

    @SuppressLint("DefaultLocale")
    public final void applyDate(String date) {
        this.date = date;
        presenter.loadSleepOfDay(date);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initViews() {
        EventUtils.register(this);
        // Keeps a day set by the constructor or by updateDate; only a missing or empty one falls
        // back to today.
        if (ValueUtils.isEmptyString(date)) {
            date = DateUtils.getToday();
        }
        bindCalendar();
        // 初始化加载当前日期的睡眠数据
        applyDate(date);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    // 监听事件方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MySqlEvent mySqlEvent) {
        // Only sleep-part changes trigger a reload, and only once a day is known.
        if (mySqlEvent.getState() == MySqlEvent.STATE_SLEEP_PART && !ValueUtils.isEmptyString(date)) {
            applyDate(date);
        }
    }

    public final void bindCalendar() {
        // A day picked in the title bar goes through applyDate, so it is both recorded and loaded.
        binding.calendarSleepView.setOnCalendarTitleBarItemListener(this::applyDate);
    }

    @Override
    public FragmentSleepDetailBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentSleepDetailBinding.inflate(inflater, container, false);
    }

    @Override
    public void showSleepDay(SleepDayBean sleepDayBean) {
        // A null reply leaves whatever the view already shows.
        if (null == sleepDayBean) {
            return;
        }
        binding.calendarSleepView.setSleepData(sleepDayBean, date);
    }

    // 外部更新日期并刷新数据
    public void updateDate(String date) {
        this.date = date;
        // The parent can call this before the presenter exists. In that case only the date is
        // kept, and initViews later loads it.
        if (presenter != null) {
            presenter.loadSleepOfDay(date);
        }
    }
}
