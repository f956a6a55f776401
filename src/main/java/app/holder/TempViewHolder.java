/*
 * Fills the home-screen temperature card with the latest reading in the user's temperature unit, a
 * line chart of readings and the unit label; tapping opens TempActivity1 through the activity's
 * startActivityAndFinish helper.
 */
package app.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdpresenter.bean.TempChartBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.temp.TempActivity1;
import com.rd.tengfei.view.chart.LineChartView;

import app.util2.DensityUtils;
import app.util2.Logger;

import java.util.Locale;

import app.binding.HomeTempItemBinding;

public class TempViewHolder extends BaseViewHolder {

    public final TextView tempText;
    public final TextView unitText;
    public final LineChartView chart;

    public TempViewHolder(Context context, HomeTempItemBinding binding) {
        super(context, binding.getRoot());
        this.tempText = binding.tempValue;
        this.unitText = binding.tempEndValue;
        this.chart = binding.tempChart;
        itemView.setOnClickListener(v -> openTemp(context, v));
    }

    public static void openTemp(Context context, View view) {
        ((BaseFragmentActivity) context).startActivityAndFinish(TempActivity1.class, false);
    }


    public void bind(TempChartBean item) {
        // The unit comes from the hosting activity's data manager, so the context must be a
        // BaseFragmentActivity.
        UnitType unitType = ((BaseFragmentActivity) context).getDataManager().getUnitTemp();
        // The card counts as empty only when there is neither a reading nor any chart point; then
        // only the value is set to "-".
        if (item == null || (item.getTempBean() == null && (item.getLineChartPoints() == null || item.getLineChartPoints().isEmpty()))) {
            tempText.setText("-");
            Logger.log("MainHomeFragment Temp:null");
        } else {
            // A reading of 0 is treated as absent. Otherwise it shows one decimal with a period
            // separator, passed through DensityUtils.toFahrenheit first when the unit is
            // Fahrenheit; e.g. 36.54 prints as "36.5" on the Celsius path.
            if (item.getTempBean() != null && item.getTempBean().getWatchTemp() != 0) {
                if (unitType == UnitType.Fahrenheit) {
                    tempText.setText(String.format(Locale.ENGLISH, "%.1f", DensityUtils.toFahrenheit(item.getTempBean().getWatchTemp())));
                } else {
                    tempText.setText(String.format(Locale.ENGLISH, "%.1f", item.getTempBean().getWatchTemp()));
                }
            } else {
                tempText.setText("-");
            }
            // Chart points are handled separately from the reading; a null or empty list clears
            // the chart.
            if (item.getLineChartPoints() != null && !item.getLineChartPoints().isEmpty()) {
                chart.setData(item.getLineChartPoints());
            } else {
                chart.clearData();
            }
        }
        // The unit label is set on every path, including the empty one, so it follows the current
        // setting even without data.
        if (unitType == UnitType.Fahrenheit) {
            unitText.setText(R.string.unit_fahrenheit);
        } else {
            unitText.setText(R.string.unit_celsius);
        }
    }
}
