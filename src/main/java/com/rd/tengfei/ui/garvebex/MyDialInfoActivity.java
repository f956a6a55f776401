/*
 * Lists the user's saved dials in a three-column grid and lets them push or delete one. onResume
 * asks the presenter for the list each time the screen shows, and showDialList replaces the
 * adapter contents. A normal tap pushes the dial through DialPushManager. In edit mode a child
 * click deletes it by dial id, and showMessage removes it from the grid. The title's right text
 * toggles edit mode and is hidden whenever the list is empty.
 */
package com.rd.tengfei.ui.garvebex;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import app.adapter.DialListAdapter;
import app.binding.MyDialBinding;
import app.dial.DialDataView;
import app.dial2.DialPushManager;
import watchpresenter.MyDialInfoPresenter;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.tengfei.ui.base.BasePresenterActivity;
import com.rd.tengfei.view.item.TitleBarItem;

import java.util.ArrayList;
import java.util.List;

public class MyDialInfoActivity extends BasePresenterActivity<MyDialInfoPresenter, MyDialBinding> implements DialDataView {
    public DialListAdapter dialAdapter;

    @NonNull
    @Override
    public MyDialInfoPresenter createPresenter() {
        return new MyDialInfoPresenter( this);
    }

    @NonNull
    @Override
    public MyDialBinding createBinding() {
        return MyDialBinding.inflate((LayoutInflater.from(this)));
    }

    @NonNull
    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.titleBar.setupTitleBar(this, R.string.me_bottom_title, true);
        // The adapter is given 3, matching the span count of the grid below.
        dialAdapter = new DialListAdapter(this, 3, this::onDialItemClick);
        dialAdapter.setOnChildrenClickListener(this::onDialChildClick);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.dialList.setLayoutManager(layoutManager);
        binding.dialList.setAdapter(dialAdapter);
        binding.dialList.setItemAnimator(null);
        binding.titleBar.setTextRight(R.string.common_edit);
        binding.titleBar.setOnTitleTextClickListener(this::onEditToggle);
    }

    private void onDialItemClick(int index) {
        // Ignores taps on an empty list or an index outside it.
        if (dialAdapter.getDialList().isEmpty() || index < 0 || index >= dialAdapter.getDialList().size()) {
            return;
        }
        DialData data = dialAdapter.getDialList().get(index);
        // The push data is built from the dial with a false flag.
        WatchPushData watchPushData = new WatchPushData(data, false);
        DialPushManager.getInstance().pushDial(this, getChangesDeviceEvent(), data, watchPushData);
    }

    private void onDialChildClick(int index, DialData data) {
        presenter.deleteDial(data.getDialId());
    }

    private void onEditToggle(View view) {
        // Flips edit mode and sets the title text to done or edit to match.
        dialAdapter.setEditMode(!dialAdapter.isEditMode());
        binding.titleBar.setTextRight(dialAdapter.isEditMode() ? R.string.common_done : R.string.common_edit);
    }

    @Override
    public void initData2() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the grid reflects dials added or removed elsewhere.
        presenter.loadDials();
    }

    @Override
    public void showDialList(List<DialData> dialData) {
        // Clears first so the new list replaces the old rather than adding to it.
        dialAdapter.clearDials();
        dialAdapter.addDials((ArrayList<DialData>) dialData);
        binding.titleBar.setVisibilityRight(dialData.isEmpty() ? TitleBarItem.RightType.GONE : TitleBarItem.RightType.TextView);
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }

    @Override
    public void showMessage(String message) {
        // The message is passed to removeDial. Once the grid is empty, edit mode is reset and the
        // edit text hidden.
        dialAdapter.removeDial(message);
        if (dialAdapter.getItemCount() <= 0) {
            binding.titleBar.setTextRight(R.string.common_edit);
            binding.titleBar.setVisibilityRight(TitleBarItem.RightType.GONE);
            dialAdapter.setEditMode(false);
        }
    }

    @NonNull
    @Override
    public Context getContext2() {
        return this;
    }
}
