/*
 * Vertical list container that also holds today's date. The constructor inflates and binds the
 * layout, reads year, month and day from a Calendar captured when the view is built, then gives
 * the RecyclerView a vertical LinearLayoutManager. The caller supplies the adapter through
 * setAdapter.
 */
package com.rd.tengfei.view.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;

import app.util2.DateUtils;

import java.util.Calendar;

import app.binding.DateSelectRecyclerBinding;

public class CalendarRecyclerViewItem extends LinearLayout {

    public DateSelectRecyclerBinding binding;
    /**
     * Created together with the view, so the date fields reflect the time of construction and are
     * not refreshed later.
     */
    public Calendar calendar = Calendar.getInstance();
    public int year;
    public int month;
    public int day;

    public CalendarRecyclerViewItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.layout_calendar_recyclerview_item, this);
        binding = DateSelectRecyclerBinding.bind(view);
        initToday();
        // initRecyclerView reads binding, so binding must be assigned before this call.
        initRecyclerView(context);
    }

    public final void initToday() {
        year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so 1 is added to store January as 1.
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DATE);
        DateUtils.toDateString(year, month, day);
    }

    public final void initRecyclerView(Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context, RecyclerView.VERTICAL,false);
        binding.recyclerView.setLayoutManager(manager);//设置方向
    }


    public void setAdapter(RecyclerView.Adapter adapter) {
        binding.recyclerView.setAdapter(adapter);
    }





    public void setOnCalendarTitleBarItemListener(RecyclerTitleBarListener listener) {
    }

    public void setCalendarSelectColor(int color) {
    }

    public interface RecyclerTitleBarListener {
    }
}
