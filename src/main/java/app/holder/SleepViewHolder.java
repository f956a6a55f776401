/*
 * Fills the home-screen sleep card with total sleep as zero-padded hours and minutes and the day's
 * sleep chart; tapping opens SleepActivity through the activity's startActivityAndFinish helper.
 */
package app.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.rdlitepal.bean.history.SleepDayBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.sleep.SleepActivity;
import com.rd.tengfei.view.chart.RectangleChartView1;

import app.util2.Logger;

import java.util.Locale;

import app.binding.SleepItemBinding;

public class SleepViewHolder extends BaseViewHolder {

    public final TextView hoursText;
    public final TextView minutesText;
    public final RectangleChartView1 chart;

    public SleepViewHolder(Context context, SleepItemBinding binding) {
        super(context, binding.getRoot());
        this.hoursText = binding.tvSleepTimeHor;
        this.minutesText = binding.tvSleepTimeMin;
        this.chart = binding.sleepChart;
        itemView.setOnClickListener(v -> openSleep(context, v));
    }

    public static void openSleep(Context context, View view) {
        ((BaseFragmentActivity) context).startActivityAndFinish(SleepActivity.class, false);
    }

    /**
     * A null bean and a total of zero or less give the same result: dashes in both fields and an
     * empty chart.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bind(SleepDayBean item) {
        if (item == null) {
            hoursText.setText("-");
            minutesText.setText("-");
            chart.clearData();
            Logger.log("MainHomeFragment AllSleep:null");
            return;
        }
        Logger.log("MainHomeFragment AllSleep:" + item.getTimeAllSleep());
        if (item.getTimeAllSleep() > 0) {
            // The total is in minutes and split by 60: 450 gives "07" hours and "30" minutes, and
            // 1500 gives "25" hours, since the hour field has no cap. Locale.ENGLISH keeps the
            // digits ASCII whatever the device locale.
            hoursText.setText(String.format(Locale.ENGLISH, "%02d", item.getTimeAllSleep() / 60));
            minutesText.setText(String.format(Locale.ENGLISH, "%02d", item.getTimeAllSleep() % 60));
            // The chart gets the bean's list only when the total is positive.
            chart.setData(item.getList());
        } else {
            hoursText.setText("-");
            minutesText.setText("-");
            chart.clearData();
            Logger.log("MainHomeFragment AllSleep:null");
        }

    }

}
