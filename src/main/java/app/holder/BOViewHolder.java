/*
 * Binds a home-list card that shows the watch's blood-oxygen reading and a line chart of its
 * points, and opens the blood-oxygen history screen when tapped. The constructor takes the text
 * and chart views from the view binding and sets the click handler. bind then fills both views
 * from a BOChartBean and falls back to "-" when there is no non-zero reading.
 */
package app.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.rdpresenter.bean.BOChartBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.bo.BOActivity;
import com.rd.tengfei.view.chart.LineChartView;

import app.binding.ItemMainHomeBoBinding;
import app.util2.JsonUtils;
import app.util2.Logger;

public class BOViewHolder extends BaseViewHolder {
    public final TextView valueView;
    public final LineChartView chartView;

    public BOViewHolder(Context context, ItemMainHomeBoBinding binding) {
        super(context, binding.getRoot());
        this.valueView = binding.tvBloodOxygen;
        this.chartView = binding.boChart;
        itemView.setOnClickListener(view -> openDetail(context, view));
    }

    /**
     * The context must be a BaseFragmentActivity, or the cast throws ClassCastException.
     */
    public static void openDetail(Context context, View view) {
        ((BaseFragmentActivity) context).startActivityAndFinish(BOActivity.class, false);
    }

    public void bind(BOChartBean boChartBean){
        Logger.i("MainHomeBOViewHolder " + (boChartBean == null ? "数据为空" : JsonUtils.toJson(boChartBean)));
        // The views are filled only when the bean carries a BO object or a non-empty point list.
        if(boChartBean != null && (boChartBean.getBoBean() != null || (boChartBean.getLineChartPoints() != null && !boChartBean.getLineChartPoints().isEmpty()))){
            if(boChartBean.getBoBean() != null && boChartBean.getBoBean().getWatchBO() == 0 && boChartBean.getLineChartPoints() != null && !boChartBean.getLineChartPoints().isEmpty()) {
                // 暂无处理
            }
            // A reading of 0 counts as no reading and is shown as "-".
            if(boChartBean.getBoBean() != null && boChartBean.getBoBean().getWatchBO() != 0){
                valueView.setText(String.valueOf(boChartBean.getBoBean().getWatchBO()));
            }
            else{
                valueView.setText("-");
            }
            if(boChartBean.getLineChartPoints() != null && !boChartBean.getLineChartPoints().isEmpty()){
                chartView.setData(boChartBean.getLineChartPoints());
            }
            else{
                chartView.clearData();
            }
        }
        else{
            // On this path only the text falls back to "-", and the chart keeps what it last
            // showed.
            valueView.setText("-");
        }
    }
}
