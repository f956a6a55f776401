/*
 * Shows the latest watch heart rate and a line chart of readings on the home-screen heart-rate
 * card; tapping opens HeartRateActivity through the activity's startActivityAndFinish helper.
 */
package app.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.rdpresenter.bean.HeartRateChartBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.heart.HeartRateActivity;
import com.rd.tengfei.view.chart.LineChartView;

import app.util2.JsonUtils;
import app.util2.Logger;

import app.binding.HeartRateItemBinding2;

public class HeartRateViewHolder extends BaseViewHolder {
    public final LineChartView chart;
    public final TextView heartRateText;

    public HeartRateViewHolder(Context context, HeartRateItemBinding2 binding) {
        super(context, binding.getRoot());
        this.chart = binding.heartRateChart;
        this.heartRateText = binding.tvHeartRate;
        // openHeartRate casts the context, so it must be a BaseFragmentActivity.
        itemView.setOnClickListener(v -> openHeartRate(context, v));
    }

    public static void openHeartRate(Context context, View view) {
        ((BaseFragmentActivity) context).startActivityAndFinish(HeartRateActivity.class, false);
    }

    public void bind(HeartRateChartBean item) {
        Logger.i("MainHomeHrViewHolder " + (item == null ? "数据为空" : JsonUtils.toJson(item)));
        // "--" is shown only when there is neither a reading nor any chart point.
        if (item == null || (item.getHeartRateBean() == null && (item.getLineChartPoints() == null || item.getLineChartPoints().isEmpty()))) {
            heartRateText.setText("--");
            return;
        }
        // A reading of 0 counts as no reading and shows a single "-", unlike the "--" of an empty
        // bean, while the chart can still be drawn from its points.
        if (item.getHeartRateBean() != null && item.getHeartRateBean().getWatchHeartRate() != 0) {
            heartRateText.setText(String.valueOf(item.getHeartRateBean().getWatchHeartRate()));
        } else {
            heartRateText.setText("-");
        }
        // Chart points are handled separately from the reading; a null or empty list clears the
        // chart.
        if (item.getLineChartPoints() != null && !item.getLineChartPoints().isEmpty()) {
            chart.setData(item.getLineChartPoints());
        } else {
            chart.clearData();
        }

    }
}
