/*
 * Shows a vertical list of QR-code apps for one QR category and opens the edit screen for the row
 * the user taps. The category comes in as the "QR_TYPE_KEY" intent extra. initViews reads it and
 * closes the screen when it is empty; otherwise it sets the title and then builds the list.
 * initTitle maps "1" to the card title, "2" to the pay title and anything else to management. Each
 * adapter click passes the row's app type and the category on to QrCodeSetActivity under the same
 * extra keys.
 */
package com.rd.tengfei.ui.qrcode;

import com.rd.rdbluetooth.bean.event.ChangesDeviceEvent;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.QrAppAdapter;
import contract.QrCodeView;
import app.binding.ActivityQrCodeBinding;
import app.ui.decor.DrawableDividerItemDecoration;
import presenter.QrCodePresenter;
import app.util2.DensityUtils;
import app.util2.ValueUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.ui.base.BasePresenterActivity;

public class QrCodeActivity extends BasePresenterActivity<QrCodePresenter, ActivityQrCodeBinding>
        implements QrCodeView {

    public QrAppAdapter adapter;

    /**
     * 1代表名片 2代表支付 其他代表管理
     */
    public String qrType = "";

    /**
     * @param appType          应用类型序号
     * @param qrTypeCodeDetail 1代表名片 2代表支付 其他代表管理
     */
    private void startSetActivity(String appType, String qrTypeCodeDetail) {
        // These keys must match the ones QrCodeSetActivity.loadArguments reads; if either extra is
        // empty there, that screen finishes at once.
        Intent intent = new Intent(this, QrCodeSetActivity.class);
        intent.putExtra("APP_TYPE_KEY", appType);
        intent.putExtra("QR_TYPE_KEY", qrTypeCodeDetail);
        startActivity(intent);
    }

    @Override
    public ActivityQrCodeBinding createBinding() {
        return ActivityQrCodeBinding.inflate(LayoutInflater.from(this));
    }

    public final void initList() {
        adapter = new QrAppAdapter(qrType, getDataManager().getQrAppList());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // The divider is given a margin of 0 dp, which converts to 0 px.
        int margin = DensityUtils.dpToPx(this, 0.0F);
        DrawableDividerItemDecoration divider = new DrawableDividerItemDecoration(this, RecyclerView.VERTICAL
                , R.drawable.divider_act_color, margin);
        binding.recyclerView.addItemDecoration(divider);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(adapter);
        // The listener receives two strings, the app type and the category, so each row click goes
        // straight to startSetActivity.
        adapter.setListener(this::startSetActivity);

    }

    public final void initTitle() {
        int titleResId = R.string.qr_code_management;
        if (qrType.equals("1")) {
            titleResId = R.string.qr_code_card;
        } else if (qrType.equals("2")) {
            titleResId = R.string.qr_code_pay;
        }
        binding.titleBar.setupTitleBar(this, titleResId, true);
    }

    @Override
    public QrCodePresenter createPresenter() {
        return new QrCodePresenter(this);
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }

    @Override
    public void initViews() {
        qrType = getIntent().getStringExtra("QR_TYPE_KEY");
        // The return stops initTitle and initList from running without a category, since both
        // depend on qrType.
        if (ValueUtils.isEmptyString(qrType)) {
            finish();
            return;
        }
        initTitle();
        initList();
    }

    @Override
    public void initData2() {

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
