/*
 * One calendar month page. The month comes from the "date" argument or from setDate. It first
 * shows plain days at once, then asks MenstrualPresenter for the stored cycle settings.
 * onMenstrualData builds five cycle windows around the month and rebuilds the days with them, or
 * falls back to plain days when a window can't be computed. showMonth keeps only rows of this
 * page's month and replaces the adapter's list. The adapter fills a 7-column grid with month
 * header rows spanning the full width.
 */
package fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdpresenter.bean.DateBean;
import com.rd.tengfei.adapter.FemaleHealthCalendarAdapter;

import app.binding.FemaleHealthCalendarBinding2;
import app.device.CycleCalendar;
import app.menstrual.MenstrualCallback;
import app.presenter.MenstrualPresenter;
import app.ui.BaseLoadingFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One month page of FemaleHealthActivity1's pager: the month's days marked with the period and
 * fertile windows predicted from the stored cycle settings, or plain days without settings.
 */
public class MonthCalendarFragment extends BaseLoadingFragment<MenstrualPresenter, FemaleHealthCalendarBinding2> implements MenstrualCallback {
    /** Any day of the month shown, yyyy-MM-dd. */
    public String date;
    /**
     * Its data list is changed in place by showMonth, so the span lookup and the adapter always
     * read the same rows.
     */
    public FemaleHealthCalendarAdapter calendarAdapter;

    /**
     * The date travels in the arguments so a re-created fragment can still read it in initViews.
     */
    public static MonthCalendarFragment newInstance(String date) {
        MonthCalendarFragment fragment = new MonthCalendarFragment();
        Bundle args = new Bundle();
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    /** Shows another month on this page (the pager recycles its four pages). */
    public void setDate(String date) {
        // Before the views exist the presenter is null. The new date is then only stored, and
        // initViews uses it instead of the argument.
        this.date = date;
        if (presenter != null) {
            presenter.loadMenstrualData();
        }
    }

    @Override
    public MenstrualPresenter createPresenter() {
        return new MenstrualPresenter(this);
    }

    @Override
    public FemaleHealthCalendarBinding2 createBinding(LayoutInflater inflater, ViewGroup container) {
        return FemaleHealthCalendarBinding2.inflate(inflater, container, false);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // A date set through setDate before creation wins over the argument.
        if (date == null && getArguments() != null) {
            date = getArguments().getString("date");
        }
        calendarAdapter = new FemaleHealthCalendarAdapter(getContext2());
        // Seven columns, one per weekday.
        GridLayoutManager manager = new GridLayoutManager(getContext2(), 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Month header rows take all 7 spans, so they stand on their own row, while day
                // cells take one span each.
                return DateBean.item_type_month == calendarAdapter.getData().get(position).getItemType() ? 7 : 1;
            }
        });
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(calendarAdapter);
        // Plain days show at once, so the page isn't empty while the cycle data loads.
        showMonth(CycleCalendar.buildPlainMonths(date));
        presenter.loadMenstrualData();
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void onMenstrualData(MenstrualBean bean) {
        // The window holding this page's date is shifted by the cycle length, twice back and twice
        // forward. With a 28-day cycle, last starts 28 days before current and afterNext starts 56
        // days after it.
        CycleCalendar.CycleWindow current = CycleCalendar.computeCycleWindow(bean, date);
        CycleCalendar.CycleWindow last = CycleCalendar.shiftCycleWindow(current, -bean.getCycle());
        CycleCalendar.CycleWindow beforeLast = CycleCalendar.shiftCycleWindow(last, -bean.getCycle());
        CycleCalendar.CycleWindow next = CycleCalendar.shiftCycleWindow(current, bean.getCycle());
        CycleCalendar.CycleWindow afterNext = CycleCalendar.shiftCycleWindow(next, bean.getCycle());
        // If current, last, next or afterNext can't be computed, the page falls back to plain
        // days.
        if (current == null || last == null || next == null || afterNext == null) {
            showMonth(CycleCalendar.buildPlainMonths(date));
            return;
        }
        showMonth(CycleCalendar.buildCalendarMonths(bean, beforeLast, last, current, next, afterNext));
    }

    /** Keeps the rows of this page's month only. */
    private void showMonth(List<DateBean> rows) {
        // The first seven characters of a yyyy-MM-dd date are yyyy-MM, which is matched against
        // each row's month.
        String month = date.substring(0, 7);
        List<DateBean> list = new ArrayList<>();
        for (DateBean row : rows) {
            if (month.equals(row.getMonthStr())) {
                list.add(row);
            }
        }
        // If the built rows hold nothing for this month, plain days of the month are shown
        // instead.
        if (list.isEmpty()) {
            for (DateBean row : CycleCalendar.buildPlainMonths(date)) {
                if (month.equals(row.getMonthStr())) {
                    list.add(row);
                }
            }
        }
        // The list is replaced in place and the whole grid is redrawn.
        calendarAdapter.getData().clear();
        calendarAdapter.getData().addAll(list);
        calendarAdapter.notifyDataSetChanged();
    }
}
