/*
 * Binds a home-list card that shows a breathing time as digits and as a progress chart, and opens
 * the breathing screen on tap. bind turns the time into a percentage of the BleConfig timeout,
 * capped at 100. It shows "-" with 0% progress when the bean is null or the time is 0.
 */
package app.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.rdlitepal.bean.table.BreatheBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.breathe.BreatheActivity1;
import com.rd.tengfei.view.chart.ProgressChartView;

import java.util.Locale;

import app.binding.BreatheItemBinding;

import app.ble4.BleConfig;

public class BreatheViewHolder extends BaseViewHolder {
    public final ProgressChartView progressView;
    public final TextView valueView;

    public BreatheViewHolder(Context context, BreatheItemBinding binding) {
        super(context, binding.getRoot());
        this.progressView = binding.breatheChart;
        this.valueView = binding.tvBreath;
        itemView.setOnClickListener(view -> openDetail(context, view));
    }

    public static void openDetail(Context context, View view) {
        ((BaseFragmentActivity) context).startActivityAndFinish(BreatheActivity1.class, false);
    }

    public void bind(BreatheBean breatheBean) {
        if (breatheBean == null) {
            valueView.setText("-");
            progressView.setCurrentProgress(0);
        }
        else{
            // A time of 0 is treated the same as a null bean.
            if(breatheBean.getBreatheTime() == 0)
            {
                valueView.setText("-");
                progressView.setCurrentProgress(0);
            }
            else {
                int time = breatheBean.getBreatheTime();
                // Pads to at least two digits, so 5 shows as "05"; values of 100 or more are shown
                // in full.
                valueView.setText(String.format(Locale.ENGLISH, "%02d", time));
                // Float division of the time by the timeout: a time of 30 with a timeout of 60
                // gives 50. A zero timeout gives Infinity, which casts to Integer.MAX_VALUE and is
                // then capped to 100.
                int percent = (int) (time / (BleConfig.getInstance().getTimeout() * 1.0f)  * 100);
                if (percent > 100)
                    percent = 100;
                progressView.setCurrentProgress(percent);
            }
        }
    }
}
