/*
 * Lets the user move the date on an existing dial to one of four positions and then push the
 * edited dial. init reads a DialData and a WatchPushData as JSON from the launching intent, and
 * closes the screen if either is missing or empty. A position tap updates the check mark, the
 * preview and pushData together, so all three hold the same index. The save icon hands both
 * objects to DialPushManager and leaves.
 */
package com.rd.tengfei.ui.garvebex;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import app.binding.EditGarveBex;
import app.dial2.DialPushManager;
import app.presenter2.UnitPresenter;
import app.util2.ValueUtils;
import app.view.CameraCallback;

import com.rd.maxtop.mtwear.R;
import com.rd.rdhttp.bean.other.DialData;
import com.rd.rdpresenter.bean.WatchPushData;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import com.google.gson.Gson;

public class EditGarveBexActivity extends BasePresenterActivity<UnitPresenter, EditGarveBex> implements CameraCallback {
    public Gson jsonHelper = new Gson();
    public DialData dialData;
    public WatchPushData pushData;
    @NonNull
    @Override
    public UnitPresenter createPresenter() {
        return new UnitPresenter(this);
    }

    @NonNull
    @Override
    public EditGarveBex createBinding() {
        return EditGarveBex.inflate(LayoutInflater.from(this));
    }

    @NonNull
    @Override
    public View getContentView() {
        return binding.getRootView();
    }

    @Override
    public void initViews() {
        binding.titleBarItem.setupTitleBar(this, R.string.edit_watch, true);
        binding.titleBarItem.setImageRight(R.mipmap.image_save);
        binding.titleBarItem.setOnImageView1ClickListener(this::onSaveClick);
        init();
    }

    @Override
    public void initData2() {
    }

    /**
     * Both extras are required; finish plus return stops setup so no listener is attached to a
     * screen without data.
     */
    public final void init() {
        Intent intent = getIntent();
        String dialDataJson = intent.getStringExtra("EXTRA_DIAL_DATA");
        if (!ValueUtils.isEmptyString(dialDataJson)) {
            dialData = jsonHelper.fromJson(dialDataJson, DialData.class);
        }
        if (dialData == null) {
            finish();
            return;
        }
        String garveBexDataJson = intent.getStringExtra("EXTRA_WATCH_DIAL_DATA");
        if (!ValueUtils.isEmptyString(garveBexDataJson)) {
            pushData = jsonHelper.fromJson(garveBexDataJson, WatchPushData.class);
        }
        if (pushData == null) {
            finish();
            return;
        }
        binding.editGarveBexView.setDialFormat(dialData.getDialFormat());
        // Starts with the check mark on the position already stored in pushData.
        showTimePosition(pushData.getTimePosition());
        binding.lrDate1.setOnClickListener(this);
        binding.lrDate2.setOnClickListener(this);
        binding.lrDate3.setOnClickListener(this);
        binding.lrDate4.setOnClickListener(this);
        // The screen type arrives as a string and is parsed with parseIntSafe.
        binding.editGarveBexView.loadDial(dialData.getImagePath(), ValueUtils.parseIntSafe(dialData.getScreenType()), false);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Each row maps to a fixed index, lr_date1 to 0 through lr_date4 to 3. The same index goes
        // to the check mark, the preview and pushData.
        switch (v.getId()) {
            case R.id.lr_date1:
                showTimePosition(0);
                binding.editGarveBexView.setDateNum(0);
                pushData.setAllPosition(0);
                break;
            case R.id.lr_date2:
                showTimePosition(1);
                binding.editGarveBexView.setDateNum(1);
                pushData.setAllPosition(1);
                break;
            case R.id.lr_date3:
                showTimePosition(2);
                binding.editGarveBexView.setDateNum(2);
                pushData.setAllPosition(2);
                break;
            case R.id.lr_date4:
                showTimePosition(3);
                binding.editGarveBexView.setDateNum(3);
                pushData.setAllPosition(3);
                break;
            default:
                break;
        }

    }

    /**
     * Hides all four marks first and shows one; a value outside 0 to 3 leaves them all hidden.
     */
    public final void showTimePosition(int number) {
        binding.ivDate1.setVisibility(View.GONE);
        binding.ivDate2.setVisibility(View.GONE);
        binding.ivDate3.setVisibility(View.GONE);
        binding.ivDate4.setVisibility(View.GONE);
        switch (number) {
            case 0:
                binding.ivDate1.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.ivDate2.setVisibility(View.VISIBLE);
                break;
            case 2:
                binding.ivDate3.setVisibility(View.VISIBLE);
                break;
            case 3:
                binding.ivDate4.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Pushes with the position chosen so far, then leaves through onBackPressed.
     */
    private void onSaveClick(View view) {
        DialPushManager.getInstance().pushDialFromActivity(this, dialData, pushData);
        onBackPressed();
    }
}
