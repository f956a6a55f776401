/*
 * Lets the user pick the weekdays for a repeat setting, carried as an int bit mask. initData2
 * reads the mask from the intent extra repeat_setting_data and checks one day row per bit. Tapping
 * a row flips its check. The save text in the title bar packs the rows back into a mask, posts it
 * on the event bus as a PositionHolder, and closes the screen. Nothing is persisted here; the mask
 * leaves only through that event.
 */
package com.rd.tengfei.ui.setting;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.event.EventUtils;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.util2.ValueUtils;

import app.binding.RepeatSettingBinding;

import app.presenter.EmptyPresenter;

import app.device.view.ViewMarker;

import app.event.PositionHolder;

public class RepeatSettingActivity extends BasePresenterActivity<EmptyPresenter, RepeatSettingBinding> implements ViewMarker {

    @Override
    public RepeatSettingBinding createBinding() {
        return RepeatSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        // Each row only toggles its own checked state. Nothing is sent until save.
        if (id == R.id.week_sunday) {
            binding.weekSunday.setItemChecked(!binding.weekSunday.isItemChecked());
        } else if (id == R.id.week_monday) {
            binding.weekMonday.setItemChecked(!binding.weekMonday.isItemChecked());
        } else if (id == R.id.week_tue) {
            binding.weekTue.setItemChecked(!binding.weekTue.isItemChecked());
        } else if (id == R.id.week_wed) {
            binding.weekWed.setItemChecked(!binding.weekWed.isItemChecked());
        } else if (id == R.id.week_thu) {
            binding.weekThu.setItemChecked(!binding.weekThu.isItemChecked());
        } else if (id == R.id.week_fri) {
            binding.weekFri.setItemChecked(!binding.weekFri.isItemChecked());
        } else if (id == R.id.week_sat) {
            binding.weekSat.setItemChecked(!binding.weekSat.isItemChecked());
        }
    }

    @Override
    public void initViews() {
        binding.repeatSetting.setupTitleBar( RepeatSettingActivity.this,R.string.repeat_setting, true);
        binding.repeatSetting.setTextRight(R.string.button_save);
        binding.repeatSetting.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        // A click on the title bar's text triggers the save, passing the clicked view along.
        binding.repeatSetting.setOnTitleTextClickListener(v -> saveRepeatSetting(v));
        binding.weekSunday.setOnClickListener(this);
        binding.weekMonday.setOnClickListener(this);
        binding.weekTue.setOnClickListener(this);
        binding.weekWed.setOnClickListener(this);
        binding.weekThu.setOnClickListener(this);
        binding.weekFri.setOnClickListener(this);
        binding.weekSat.setOnClickListener(this);
    }

    private void saveRepeatSetting(View view) {
        // Arguments go Monday first and Sunday seventh, the same order as the bit positions read
        // in initData2. The eighth argument is always false.
        int repeatData = ValueUtils.packBits(binding.weekMonday.isItemChecked(), binding.weekTue.isItemChecked(), binding.weekWed.isItemChecked(), binding.weekThu.isItemChecked(), binding.weekFri.isItemChecked(), binding.weekSat.isItemChecked(), binding.weekSunday.isItemChecked(), false);
        // finish follows immediately, and no activity result is set, so the event is the only
        // output.
        EventUtils.post(new PositionHolder(repeatData));
        finish();
    }

    @Override
    public void initData2() {
        // With no intent or no extra, the mask stays 0 and every day starts unchecked.
        int repeatData = 0;
        Intent intent = getIntent();
        if (intent != null) {
            repeatData = intent.getIntExtra("repeat_setting_data", 0);
        }

        // Bit 0 is Monday through bit 6 for Sunday
        binding.weekSunday.setItemChecked(ValueUtils.isBitSet(repeatData, 6));
        // Example: a mask of 17 has bits 0 and 4 set, so only Monday and Friday start checked.
        // Bits 7 and above are never read.
        binding.weekMonday.setItemChecked(ValueUtils.isBitSet(repeatData, 0));
        binding.weekTue.setItemChecked(ValueUtils.isBitSet(repeatData, 1));
        binding.weekWed.setItemChecked(ValueUtils.isBitSet(repeatData, 2));
        binding.weekThu.setItemChecked(ValueUtils.isBitSet(repeatData, 3));
        binding.weekFri.setItemChecked(ValueUtils.isBitSet(repeatData, 4));
        binding.weekSat.setItemChecked(ValueUtils.isBitSet(repeatData, 5));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public Context getContext2() {
        return this;
    }

    @Override
    public ChangesDeviceEvent getChangesDeviceEvent() {
        return getRdApplication().getChangesDeviceEvent();
    }
}
