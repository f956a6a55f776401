/*
 * Shows the menstrual calendar as one scrolling grid of months. The presenter loads a
 * MenstrualBean and answers through onMenstrualData, which works out the cycle window around today
 * and then shifts it by the cycle length to get two windows before it and two after it. The
 * adapter's list is then replaced with months built from those five windows, and the header shows
 * a status text. When no window can be worked out, showEmptyCalendar shows today's months instead.
 * A cycle-change event on the bus loads the data again.
 */
package com.rd.tengfei.ui.history;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.FemaleHealthCalendarBinding;
import app.device.CycleCalendar;
import app.language.LanguageUtils;
import app.menstrual.MenstrualCallback;
import app.presenter.MenstrualPresenter;
import app.ui.decor.DividerItemDecoration;
import app.util2.DateUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.rdpresenter.bean.DateBean;
import com.rd.tengfei.adapter.FemaleHealthCalendarAdapter;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.ui.setting.FemaleHealthSettingActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FemaleHealthActivity extends BasePresenterActivity<MenstrualPresenter, FemaleHealthCalendarBinding> implements MenstrualCallback {


    /**
     * The adapter owns the list that is cleared and refilled on each load, and the span lookup
     * reads the item types from that same list by position.
     */
    public FemaleHealthCalendarAdapter calendarAdapter;

    /**
     * Split on "-" with part 1 taken as the month. While this is still empty, that index is out of
     * bounds, so initData2 must set it before any data callback.
     */
    public String today = "";

    public void initTitleBar() {
        binding.titleBarItem.setupTitleBar(this,R.string.menstrual_cycle, true);
        binding.titleBarItem.setImageRight(R.mipmap.sport_setting);
        binding.titleBarItem.setImageView1Visible(true);
        binding.titleBarItem.setOnImageView1ClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the settings screen and closes this one, so the calendar is built again
                // when the user comes back.
                startActivityAndFinish(FemaleHealthSettingActivity.class, Boolean.FALSE);
            }
        });
    }


    @Override
    public MenstrualPresenter createPresenter() {
        return new MenstrualPresenter(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initViews, so the bus stops delivering to a destroyed
        // activity.
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OtherEvent event) {
        // Only a cycle change reloads, and the result comes back through onMenstrualData.
        if (event.getState() == OtherEvent.STATE_MENSTRUAL_CYCLE_CHANGE) {
           presenter.loadMenstrualData();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public FemaleHealthCalendarBinding createBinding() {
        return FemaleHealthCalendarBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initData2() {

        // Set before the load because both result paths split this value for the header month.
        today = DateUtils.getToday();
        presenter.loadMenstrualData();
    }

    @Override
    public void initViews() {

        EventUtils.register(this);
        initTitleBar();
        calendarAdapter = new FemaleHealthCalendarAdapter(this);
        // The grid has seven columns. Day cells take one span each, and a month title takes all
        // seven so that it starts a row of its own.
        GridLayoutManager manager = new GridLayoutManager(this, 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // 月份标题占满一整行
                if (DateBean.item_type_month == calendarAdapter.getData().get(position).getItemType()) {
                    return 7;
                }
                return 1;
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(calendarAdapter);
        // Divider width is 15 dp turned into pixels, for example 30 px on a screen with density
        // 2.0.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,RecyclerView.HORIZONTAL,(int)(15 * getResources().getDisplayMetrics().density),getResources().getColor(R.color.act_color));
        binding.recyclerView.addItemDecoration(itemDecoration);
    }

    @Override
    public void onMenstrualData(MenstrualBean menstrualBean) {
        // A null bean leaves the grid as it is and does not fall back to the empty calendar.
        if (menstrualBean == null) {
            return;
        }


        String todayDate = DateUtils.getToday();
        // A null window means no cycle could be placed around today from this bean, so only plain
        // months are shown.
        CycleCalendar.CycleWindow currentCycle = CycleCalendar.computeCycleWindow(menstrualBean, todayDate);
        if (currentCycle == null) {
            showEmptyCalendar();
            return;
        }

        // Each neighbour is the previous window moved by the cycle length. With a cycle of 28, the
        // earlier windows are shifted by -28 and then by -28 again, and the later ones by +28
        // twice.
        CycleCalendar.CycleWindow lastCycle = CycleCalendar.shiftCycleWindow(currentCycle, -menstrualBean.getCycle());
        CycleCalendar.CycleWindow cycleBeforeLast = CycleCalendar.shiftCycleWindow(lastCycle, -menstrualBean.getCycle());
        CycleCalendar.CycleWindow nextCycle = CycleCalendar.shiftCycleWindow(currentCycle, menstrualBean.getCycle());
        CycleCalendar.CycleWindow cycleAfterNext = CycleCalendar.shiftCycleWindow(nextCycle, menstrualBean.getCycle());
        // If lastCycle, nextCycle or cycleAfterNext is missing, the plain calendar is shown
        // instead of a partly marked one.
        if (lastCycle == null || nextCycle == null || cycleAfterNext == null) {
            showEmptyCalendar();
            return;
        }

        String status = CycleCalendar.buildStatusText(this, menstrualBean, currentCycle, today, LanguageUtils.getLanguageCode());
        binding.femaleHealthCalendarView.setState(status);
        binding.femaleHealthCalendarView.setCurrentMonth(today.split("-")[1]);

        // The adapter's own list is changed in place, so notifyDataSetChanged is needed to redraw
        // every cell.
        calendarAdapter.getData().clear();
        calendarAdapter.getData().addAll(CycleCalendar.buildCalendarMonths(menstrualBean, cycleBeforeLast, lastCycle, currentCycle, nextCycle, cycleAfterNext));
        calendarAdapter.notifyDataSetChanged();
    }

    /**
     * Fallback grid: today's months from CycleCalendar, with the header month still taken from
     * today.
     */
    public final void showEmptyCalendar() {
        calendarAdapter.getData().clear();
        calendarAdapter.getData().addAll(CycleCalendar.buildMonthsForToday());
        calendarAdapter.notifyDataSetChanged();
        binding.femaleHealthCalendarView.setCurrentMonth(today.split("-")[1]);
    }

}
