/*
 * Fills the home-screen step card: step count, "steps/goal" text, calories, distance with a km or
 * mi label, and a circular progress value toward the user's daily step goal. The goal and distance
 * unit are read from the hosting BaseFragmentActivity's data manager on every bind, so the context
 * must be that activity. Tapping opens StepPartActivity through its startActivityAndFinish helper.
 */
package app.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.utils.UnitType;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.tengfei.ui.base.BaseFragmentActivity;
import com.rd.tengfei.ui.history.step.StepPartActivity;
import com.rd.tengfei.view.CircularProgressView;

import app.util2.ValueUtils;
import app.util2.Logger;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

import app.binding.HomeStepItemBinding;

public class StepViewHolder extends BaseViewHolder {

    public final CircularProgressView progress;
    public final TextView caloriesText;
    public final TextView goalText;
    public final TextView stepsText;
    public final TextView distanceText;
    public final TextView distanceUnitText;

    public StepViewHolder(Context context, HomeStepItemBinding binding) {
        super(context, binding.getRoot());
        this.progress = binding.progressView;
        this.stepsText = binding.stepValue;
        this.goalText = binding.stepValueEnd;
        this.caloriesText = binding.caloriesValue;
        this.distanceText = binding.distanceValue;
        this.distanceUnitText = binding.distanceUnit;
        itemView.setOnClickListener(v -> openStepPart(context, v));
    }

    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public void bind(StepBean item) {
        // Goal and unit are read before the null check, so even an empty card shows "0/goal" and
        // the matching distance unit.
        int goal = ((BaseFragmentActivity) context).getDataManager().getUser().getStep_goal();
        UnitType unitType = ((BaseFragmentActivity) context).getDataManager().getUnitMeasure();
        if (item == null) {
            progress.setProgress(0);
            caloriesText.setText("0.00");
            if (unitType == UnitType.Metric) {
                distanceText.setText("0.00");
                distanceUnitText.setText(context.getString(R.string.km_str));
            } else {
                distanceText.setText("0.00");
                distanceUnitText.setText(context.getString(R.string.mi_str));
            }
            stepsText.setText("0");
            goalText.setText("0/" + goal);
            Logger.log("MainHomeFragment getWatchStep:null");
            return;
        }
        // Progress is steps as a percentage of the goal, cut (not rounded) to two decimals, capped
        // at 100, then cast to int: 2,500 of 10,000 gives 25; 12,000 gives 120, capped to 100.
        float value = (float) item.getWatchStep() * 100;
        float result = value / goal;
        float percent = BigDecimal.valueOf(result).setScale(2, RoundingMode.DOWN).floatValue();
        if (percent > 100) {
            percent = 100;
        }
        // Values above 0.5 and below 1 are raised to 1 so light activity still moves the ring: 80
        // of 10,000 steps is 0.8, which becomes 1, whereas 40 steps gives 0.4, which the int cast
        // turns into 0.
        if (percent > 0.5 && percent < 1) {
            percent = 1;
        }
        progress.setProgress((int) percent);
        stepsText.setText(String.valueOf(item.getWatchStep()));
        goalText.setText("" + item.getWatchStep() + "/" + goal);
        // Calories always show two decimals with a period separator, e.g. 12.3 becomes "12.30".
        caloriesText.setText(String.format(Locale.ENGLISH, "%.2f", item.getWatchCalorie()));
        if (unitType == UnitType.Metric) {
            // The formatUnit flag is false on this metric path and true on the imperial path,
            // paired with the km and mi labels.
            distanceText.setText(ValueUtils.formatUnit(item.getWatchDistance(), false));
            distanceUnitText.setText(context.getString(R.string.km_str));
        } else {
            distanceText.setText(ValueUtils.formatUnit(item.getWatchDistance(), true));
            distanceUnitText.setText(context.getString(R.string.mi_str));
        }
        Logger.log("MainHomeFragment getWatchStep:" + item.getWatchStep());

    }

    public static void openStepPart(Context context, View view) {
        ((BaseFragmentActivity) context).startActivityAndFinish(StepPartActivity.class, false);
    }

}
