/*
 * Shows one saved ECG record, identified by the KEY_DATA string extra that the measurement and
 * history screens send. initViews reads the key and sets up the title, then initData2 asks the
 * presenter to load the report for that key. showEcgReport fills in speed, gain and time, and
 * builds one EcgView row per int[] segment in the report's point list, stacked inside lrEcg.
 */
package com.rd.tengfei.ui.ecg;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rd.maxtop.mtwear.R;
import com.rd.rdpresenter.bean.EcgReportBean;
import com.rd.rdutils.view.EcgView;
import com.rd.tengfei.ui.base.BasePresenterActivity;

import app.binding.EcgReportBinding;
import app.chart.EcgReportPresenter;
import androidx.core.content.ContextCompat;
import app.util2.DateUtils;
import app.util2.DensityUtils;

import presenter.EcgReportView;

/**
 * 心电报告
 */
public class EcgReportActivity extends BasePresenterActivity<EcgReportPresenter, EcgReportBinding>
    implements EcgReportView {

    /**
     * The record key from the intent, passed unchanged to the presenter.
     */
    public String dataKey;

    @Override
    public EcgReportBinding createBinding() {
        return EcgReportBinding.inflate(LayoutInflater.from(this));
    }

    @Override
    public EcgReportPresenter createPresenter() {
        return new EcgReportPresenter(this);
    }
    @Override
    public void initViews() {
        dataKey= getIntent().getStringExtra("KEY_DATA");
        // Without a key there is no record to load, so the screen closes.
        if (dataKey==null){
            finish();
        }
        binding.titleBarItem.setupTitleBar(this, R.string.ecg_check, true);
        loadReportData();
        initPlaceholder();
    }

    public final void initPlaceholder() {

    }

    /**
     * 刷新数据
     */
    public final void loadReportData() {
        getDataManager().getUser();
        getDataManager().getBindingDevice();
    }

    @Override
    public void initData2() {
        presenter.loadEcgReport(dataKey);
    }

    @Override
    public void showEcgReport(EcgReportBean ecgReportBean) {
        // If the report or its record is null, the views are left as they are.
        if (ecgReportBean == null || ecgReportBean.getBean() == null) {
            return;
        }
        binding.bottomLayout.tvSpeed.setText(
            String.valueOf(ecgReportBean.getBean().getEcgSpeed()));
        binding.bottomLayout.tvGain.setText(String.valueOf(ecgReportBean.getBean().getEcgGain()));
        binding.bottomLayout.tvTime.setText(
            DateUtils.formatDate(ecgReportBean.getBean().getWatchDate()).replace("-", "/"));
        // Clears existing rows so that showing a report again does not append duplicate waveforms.
        binding.lrEcg.removeAllViews();
        // A null or empty point list leaves the container empty, showing no waveform rows.
        if (ecgReportBean.getPoint() != null && !ecgReportBean.getPoint().isEmpty()) {
            for (int[] ecgValues : ecgReportBean.getPoint()) {
                addEcgView(ecgValues);
            }
        }
    }

    /**
     * Builds one waveform row for a single segment and adds it to the stacked container.
     */
    public final void addEcgView(int[] ecgValues) {
        EcgView ecgView = createEcgView();
        ecgView.clearData();
        // Uses the same -400 to 600 vertical range as the live measurement view.
        ecgView.setMax(600);
        ecgView.setMin(-400);
        // The row's max count is set to this segment's length, for example 250 samples gives a
        // count of 250.
        ecgView.setMaxCount(ecgValues.length, false);
        ecgView.setShowSeconds(1.0F);
        ecgView.setData(ecgValues);
        binding.lrEcg.addView(ecgView);
    }

    public final EcgView createEcgView() {
        EcgView ecgView = new EcgView(this);
        // Each row spans the full width and is 100dp tall, converted to pixels.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            DensityUtils.dpToPx(this, 100.0F));
        ecgView.setLayoutParams(lp);
        ecgView.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        ecgView.setHeartGridBorderColor(ContextCompat.getColor(this, R.color.gray_b));
        //网格线
        ecgView.setHeartGridLineColor(ContextCompat.getColor(this, R.color.transparent));
        ecgView.setHeartColor(ContextCompat.getColor(this, R.color.color_bc1024));
        // The grid border width is a raw 1, while the waveform line width is 2dp converted to
        // pixels.
        ecgView.setHeartGridBorder(1);
        ecgView.setHeartLineBorder(DensityUtils.dpToPx(this, 2.0F));
        return ecgView;
    }

    @Override
    public View getContentView() {
        return binding.getRoot();
    }
}
