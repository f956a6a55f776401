/*
 * Lists the watch's alarm clocks and lets the user open one for editing, add a new one, or delete
 * one by long press. The presenter loads the list on every resume and on each alarm-change event
 * from the event bus, and returns it through onClockUpdate, which stores it and pushes it to the
 * adapter. A delete removes the entry locally and asks the presenter to send the list. On success
 * the list is saved to preferences; on failure the previous list is restored. selectedPosition
 * carries the long-pressed row from the item listener to the confirm dialog.
 */
package com.rd.tengfei.ui.clock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.ClockBean;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdbluetooth.bean.event.EventBean;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.rdbluetooth.event.OtherEvent;
import com.rd.tengfei.dialog.SelectDialog;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.adapter.ClockAdapter;
import app.binding.AlarmClockBinding;
import app.view.ClockCallback;
import app.ui.decor.DrawableDividerItemDecoration;
import listener.ItemClickListener;
import app.presenter2.ClockPresenter;
import toast.ToastUtils;
import app.util2.DensityUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AlarmClockActivity extends BasePresenterActivity<ClockPresenter, AlarmClockBinding> implements ClockCallback {
    public SelectDialog selectDialog;

    /**
     * -1 means no row is selected. It is reset to -1 after every answer to the confirm dialog.
     */
    public int selectedPosition = -1;

    public ClockAdapter adapter;

    /**
     * The last list from the presenter; null until the first onClockUpdate.
     */
    public ClockBean clockBean;

    @Override
    public AlarmClockBinding createBinding() {
        return AlarmClockBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public ClockPresenter createPresenter() {
        return new ClockPresenter(this);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void onClockUpdate(ClockBean clockBean) {
        this.clockBean = clockBean;
        adapter.setClockBean(clockBean);
    }

    public final void showSelectDialog() {
        if (selectDialog == null) {
            selectDialog = new SelectDialog(this);
            selectDialog.setMessage(R.string.device_setting_alarm_clock_tips);
            // The dialog and its listener are built once, and later long presses reuse them.
            selectDialog.setListener(this::onDeleteConfirmed);
        }
        selectDialog.show();
    }

    private void onDeleteConfirmed(boolean confirmed) {
        if (confirmed) {
            if (selectedPosition > -1) {
                // The copy is a separate list taken before the removal, so it can restore all
                // entries if sending fails. For example, with three alarms and position 1, a
                // failure brings all three back.
                List<ClockBean.clock> oldClocks = new ArrayList<>(clockBean.getClocks());

                clockBean.getClocks().remove(selectedPosition);

                // Preferences are written only when the presenter reports that the send succeeded.
                if (presenter.saveClock(clockBean)) {
                    ToastUtils.showSuccess(R.string.delete_success);
                    getDataManager().saveWatchClock(clockBean);
                } else {
                    ToastUtils.showFailure(R.string.not_connected);
                    clockBean.setClocks(oldClocks);
                }

                // The adapter is refreshed in both outcomes, so it shows either the shortened list
                // or the restored one.
                adapter.setClockBean(clockBean);
            }
        }
        // Cleared even when the user declines, so a stale index is never reused.
        selectedPosition = -1;
    }

    public final void refreshData() {
        presenter.loadClock();
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    public final void init() {
        binding.titleBarItem.setupTitleBar(this,R.string.notify_alarm,true);

        adapter = new ClockAdapter(this);

        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Rows of view type 0 open the alarm at that index. Any other row passes the
                // current alarm count: with 3 alarms it passes 3, which the editor treats as past
                // the end and turns into a new alarm.
                if (adapter.getItemViewType(position) == 0) {
                    startActivityWithIntExtra("POSITION_KEY", position, EditAlarmClockActivity.class);
                } else {
                    // Falls back to 0 when no list has been loaded yet.
                    startActivityWithIntExtra("POSITION_KEY", clockBean != null && clockBean.getClocks() != null ? clockBean.getClocks().size() : 0, EditAlarmClockActivity.class);
                }
            }

            @Override
            public void onItemLongClick(int position) {
                selectedPosition = position;
                showSelectDialog();
            }
        });

        DrawableDividerItemDecoration itemDecoration = new DrawableDividerItemDecoration(this,
                RecyclerView.VERTICAL, R.drawable.divider_act_color, DensityUtils.dpToPx(this, 0f));
        binding.recyclerView.addItemDecoration(itemDecoration);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        if (eventBean instanceof OtherEvent) {
            // Only the alarm-change state triggers a reload; other events are ignored.
            if (((OtherEvent) eventBean).getState() == OtherEvent.STATE_ALARM_CLOCK_CHANGE) {
                refreshData();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume shows edits made in the editor screen once the user comes
        // back.
        refreshData();
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        // Subscribes to the event bus before building the list; onDestroy unsubscribes.
        EventUtils.register(this);
        init();
    }

    @Override
    public Context getContext2() {
        return this;
    }
}
