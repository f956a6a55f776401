/*
 * Explains Bluetooth calling with a carousel of three guide images and a line of guide text that
 * changes as the user swipes, plus buttons that open the system Bluetooth settings or go back.
 * initViews fills the image list before handing it to the carousel and then attaches the page
 * listener. That listener reads and sets currentPage, the only state it keeps. The presenter
 * callbacks are answered with this activity and the application's current device event.
 */
package com.rd.tengfei.ui.setting;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.util2.UiUtils;

import java.util.ArrayList;

import app.binding.BluetoothCallBinding;

import app.presenter2.TemperaturePresenter;

import app.view.WeatherCallback;

/**
 * 蓝牙通话功能说明
 */
public class BluetoothCallActivity extends BasePresenterActivity<TemperaturePresenter, BluetoothCallBinding>
        implements WeatherCallback {

    /**
     * Filled in initViews with three image resources, in page order, before it is passed to
     * setImages.
     */
    public ArrayList<Integer> pageImages = new ArrayList<>();

    /**
     * -1 means no page has been selected yet; the first onPageSelected stores its position here,
     * and nothing changes it afterwards.
     */
    public int currentPage = -1;

    @Override
    public BluetoothCallBinding createBinding() {
        return BluetoothCallBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public TemperaturePresenter createPresenter() {
        return new TemperaturePresenter(this);
    }

    @Override
    public void initData2() {

    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBar(this, R.string.bluetooth_call, true);
        pageImages.add(R.mipmap.btcall_page_1);
        pageImages.add(R.mipmap.btcall_page_2);
        pageImages.add(R.mipmap.btcall_page_3);
        binding.carouselView.setImages(pageImages);
        binding.carouselView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The guide text follows the distance from the first selected page
                if (currentPage >= 0) {
                    // Moving below the first page counts backwards through the three texts. With
                    // currentPage 3, position 2 (distance 1) shows guide3 and position 1 (distance
                    // 2) shows guide2, so one step back from guide1 reaches guide3.
                    if (currentPage > position) {
                        switch (Math.abs(position - currentPage) % 3) {
                            case 0:
                                binding.tvText.setText(R.string.bluetooth_call_guide1);
                                break;
                            case 1:
                                binding.tvText.setText(R.string.bluetooth_call_guide3);
                                break;
                            case 2:
                                binding.tvText.setText(R.string.bluetooth_call_guide2);
                                break;
                        }
                    } else {
                        // Forward moves, and a return to the first page itself, count upwards.
                        // With currentPage 0, position 1 shows guide2, position 2 shows guide3 and
                        // position 3 wraps back to guide1.
                        switch (Math.abs(position - currentPage) % 3) {
                            case 0:
                                binding.tvText.setText(R.string.bluetooth_call_guide1);
                                break;
                            case 1:
                                binding.tvText.setText(R.string.bluetooth_call_guide2);
                                break;
                            case 2:
                                binding.tvText.setText(R.string.bluetooth_call_guide3);
                                break;
                        }
                    }
                } else {
                    // The first selection only records the reference page and leaves the text as
                    // it is.
                    currentPage = position;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Go-setting opens the Bluetooth settings through UiUtils; return acts like the system
        // back button.
        binding.tvGoSetting.setOnClickListener(this::openCallSettings);
        binding.tvReturn.setOnClickListener(this::onBackClick);
    }

    private void openCallSettings(View v) {
        UiUtils.openBluetoothSettings(this);
    }

    private void onBackClick(View v) {
        onBackPressed();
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
