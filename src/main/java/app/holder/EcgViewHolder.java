/*
 * Binds a home-list card that shows the average heart rate from an ECG record and a chart of its
 * points. A tap opens the ECG screen only while the BLE status reports authenticated; otherwise it
 * shows a not-connected toast. bind writes "-" and clears the chart when there is neither a record
 * nor a point list.
 */
package app.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdpresenter.bean.EcgChartBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.ecg.EcgActivity;
import com.rd.tengfei.view.chart.LineChartView;

import app.binding.EcgItemBinding;

import toast.ToastUtils;

public class EcgViewHolder extends BaseViewHolder {
    public final TextView valueView;
    public final LineChartView chartView;

    public EcgViewHolder(Context context, EcgItemBinding binding) {
        super(context, binding.getRoot());
        this.valueView = binding.ecgText;
        this.chartView = binding.ecgChart;
        itemView.setOnClickListener(view -> openDetail(context, view));
    }

    public static void openDetail(Context context, View view) {
        // Reads the connection state through the activity's application object, so the context
        // must be a BaseFragmentActivity.
        if (((BaseFragmentActivity)context).getRdApplication().getChangesDeviceEvent().getBleStatus().isAuthenticated())
            ((BaseFragmentActivity) context).startActivityAndFinish(EcgActivity.class, false);
        else
            ToastUtils.show(R.string.not_connected);
    }

    public void bind(EcgChartBean ecgChartBean) {
        if(ecgChartBean == null || (ecgChartBean.getEcgBean() == null && ecgChartBean.getChartPoints() == null)) {
            valueView.setText("-");
            chartView.clearData();
        }
        else{
            // With no ECG record but a point list present, the text keeps whatever it was last set
            // to.
            if(ecgChartBean.getEcgBean() != null)
                valueView.setText(String.valueOf(ecgChartBean.getEcgBean().getAvgHr()));
            // A non-null but empty point list clears the chart instead of setting it.
            if(ecgChartBean.getChartPoints() != null && !ecgChartBean.getChartPoints().isEmpty()) {
                chartView.setData(ecgChartBean.getChartPoints());
            }
            else
                chartView.clearData();
        }
    }
}
