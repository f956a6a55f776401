package com.rd.tengfei.ui.setting;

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

/**
 * Edits a weekday mask. The mask comes in through the "repeat_setting_data" extra and goes back as
 * a PositionHolder posted on the event bus, not as an activity result.
 */
public class RepeatSettingActivity extends BasePresenterActivity<EmptyPresenter, RepeatSettingBinding> implements ViewMarker {

    @Override
    public RepeatSettingBinding createBinding() {
        return RepeatSettingBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter(this);
    }

    /**
     * Each weekday row flips its own check state. Nothing is sent until the title's save text is
     * tapped.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        final int id = v.getId();
        if (id == R.id.week_sunday) {
            binding.sundayCheck.setItemChecked(!binding.sundayCheck.isItemChecked());
        } else if (id == R.id.week_monday) {
            binding.mondayCheck.setItemChecked(!binding.mondayCheck.isItemChecked());
        } else if (id == R.id.week_tue) {
            binding.tuesdayCheck.setItemChecked(!binding.tuesdayCheck.isItemChecked());
        } else if (id == R.id.week_wed) {
            binding.wednesdayCheck.setItemChecked(!binding.wednesdayCheck.isItemChecked());
        } else if (id == R.id.week_thu) {
            binding.thursdayCheck.setItemChecked(!binding.thursdayCheck.isItemChecked());
        } else if (id == R.id.week_fri) {
            binding.fridayCheck.setItemChecked(!binding.fridayCheck.isItemChecked());
        } else if (id == R.id.week_sat) {
            binding.saturdayCheck.setItemChecked(!binding.saturdayCheck.isItemChecked());
        }
    }

    @Override
    public void initViews() {
        binding.repeatSettingItem.setupTitleBar( RepeatSettingActivity.this,R.string.repeat_setting, true);
        binding.repeatSettingItem.setTextRight(R.string.button_save);
        binding.repeatSettingItem.setTitleRightTextColor(getResources().getColor(R.color.color_FF7B38F4));
        // Saving happens only from the title bar text. Back or swipe closes the screen without
        // posting.
        binding.repeatSettingItem.setOnTitleTextClickListener(v -> saveRepeatSetting(v));
        binding.sundayCheck.setOnClickListener(this);
        binding.mondayCheck.setOnClickListener(this);
        binding.tuesdayCheck.setOnClickListener(this);
        binding.wednesdayCheck.setOnClickListener(this);
        binding.thursdayCheck.setOnClickListener(this);
        binding.fridayCheck.setOnClickListener(this);
        binding.saturdayCheck.setOnClickListener(this);
    }

    private void saveRepeatSetting(View view) {
        // Arguments run Monday to Sunday, matching the bits read in initData2 (Monday bit 0 …
        // Sunday bit 6). The eighth bit is always false. With Monday and Sunday checked: 1 + 64 =
        // 65.
        int repeatData = ValueUtils.packBits(binding.mondayCheck.isItemChecked(), binding.tuesdayCheck.isItemChecked(), binding.wednesdayCheck.isItemChecked(), binding.thursdayCheck.isItemChecked(), binding.fridayCheck.isItemChecked(), binding.saturdayCheck.isItemChecked(), binding.sundayCheck.isItemChecked(), false);
        EventUtils.post(new PositionHolder(repeatData));
        // The event is posted before finishing, so only a subscriber already registered receives
        // the mask.
        finish();
    }

    @Override
    public void initData2() {
        // A missing intent or extra gives 0, so every day starts unchecked.
        int repeatData = 0;
        Intent intent = getIntent();
        if (intent != null) {
            repeatData = intent.getIntExtra("repeat_setting_data", 0);
        }

        // Bit 0 is Monday through bit 6 for Sunday
        binding.sundayCheck.setItemChecked(ValueUtils.isBitSet(repeatData, 6));
        binding.mondayCheck.setItemChecked(ValueUtils.isBitSet(repeatData, 0));
        binding.tuesdayCheck.setItemChecked(ValueUtils.isBitSet(repeatData, 1));
        binding.wednesdayCheck.setItemChecked(ValueUtils.isBitSet(repeatData, 2));
        binding.thursdayCheck.setItemChecked(ValueUtils.isBitSet(repeatData, 3));
        binding.fridayCheck.setItemChecked(ValueUtils.isBitSet(repeatData, 4));
        binding.saturdayCheck.setItemChecked(ValueUtils.isBitSet(repeatData, 5));
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

}
