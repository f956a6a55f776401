/*
 * Binds a home-list card that shows the watch's blood pressure as high/low and charts one or two
 * point series, and opens the blood-pressure history screen on tap. The constructor takes the
 * views from the binding and wires the click. bind writes "-/-" whenever the bean is missing or
 * lacks a complete reading.
 */
package app.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.rdpresenter.bean.BPChartBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.bp.BPActivity;
import com.rd.tengfei.view.chart.LineChartView;

import app.binding.BloodPressureItemBinding;
import app.util2.JsonUtils;
import app.util2.Logger;

public class BPViewHolder extends BaseViewHolder {
    public final TextView valueView;
    public final LineChartView chartView;

    public BPViewHolder(Context context, BloodPressureItemBinding binding) {
        super(context, binding.getRoot());
        this.valueView = binding.tvBloodPressure;
        this.chartView = binding.bpChart;
        itemView.setOnClickListener(view -> openDetail(context, view));
    }

    /**
     * Requires the context to be a BaseFragmentActivity, or the cast throws.
     */
    public static void openDetail(Context context, View view) {
        ((BaseFragmentActivity) context).startActivityAndFinish(BPActivity.class, false);
    }

    @SuppressLint("SetTextI18n")
    public void bind(BPChartBean bpChartBean){
        Logger.i("MainHomeBPViewHolder " + (bpChartBean == null ? "数据为空" : JsonUtils.toJson(bpChartBean)));
        // Empty case: there is no bean, or there is neither a BP object nor a non-empty first
        // point list. The chart is not touched here.
        if(bpChartBean == null || (bpChartBean.getBpBean() == null && (bpChartBean.getLineChartPoints() == null || bpChartBean.getLineChartPoints().isEmpty()))){
            valueView.setText("-/-");
            Logger.log("MainHomeFragment BP:null");
        }
        else{
            // Both values must be non-zero. For high 120 and low 80 the text reads "120/80", and a
            // zero in either gives "-/-".
            if(bpChartBean.getBpBean() != null && bpChartBean.getBpBean().getWatchLp() != 0 && bpChartBean.getBpBean().getWatchHp() != 0)
                valueView.setText(bpChartBean.getBpBean().getWatchHp() + "/" + bpChartBean.getBpBean().getWatchLp());
            else valueView.setText("-/-");
            // The second series is set only together with a non-empty first series; otherwise the
            // whole chart is cleared.
            if(bpChartBean.getLineChartPoints() != null && !bpChartBean.getLineChartPoints().isEmpty()) {
                chartView.setData(bpChartBean.getLineChartPoints());
                chartView.setSecondData(bpChartBean.getSecondLineChartPoints());
            }
            else chartView.clearData();
        }
    }
}
