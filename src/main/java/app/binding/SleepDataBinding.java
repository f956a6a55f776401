/*
 * Binds a layout whose root is a ConstraintLayout, exposing the sleep chart, the no-data label and
 * the hour and minute text views. Only bind is provided, so the tree is inflated elsewhere and
 * passed in. bind looks up eight ids in order and throws a NullPointerException naming the first
 * absent one. desc and title are among the required ids even though neither is kept.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.columnarchar.SleepColumnarChartView;
import androidx.viewbinding.ViewBindings;

public final class SleepDataBinding {
  @NonNull
  public final TextView hour;

  @NonNull
  public final SleepColumnarChartView sleepView;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvSleepHour;

  @NonNull
  public final TextView tvSleepMin;

  @NonNull
  public final TextView tvSleepMinUnit;

  /**
   * root, desc and title are received but not stored, and there is no getRoot, so the caller keeps
   * its own handle on the ConstraintLayout.
   */
  public SleepDataBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout desc,
      @NonNull TextView hour, @NonNull SleepColumnarChartView sleepView, @NonNull TextView title,
      @NonNull TextView tvNotData, @NonNull TextView tvSleepHour, @NonNull TextView tvSleepMin,
      @NonNull TextView tvSleepMinUnit) {
    this.hour = hour;
    this.sleepView = sleepView;
    this.tvNotData = tvNotData;
    this.tvSleepHour = tvSleepHour;
    this.tvSleepMin = tvSleepMin;
    this.tvSleepMinUnit = tvSleepMinUnit;
  }

  @NonNull
  public static SleepDataBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.desc;
      LinearLayout desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.sleep_view;
      SleepColumnarChartView sleepView = ViewBindings.findChildViewById(rootView, id);
      if (sleepView == null) {
        break missingId;
      }

      // This id comes from the uCrop library's R class rather than the app's. Both the lookup and
      // any error message use that library's resource, so the view in the layout must carry that
      // exact id.
      id = com.yalantis.ucrop.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour;
      TextView tvSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_min;
      TextView tvSleepMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMin == null) {
        break missingId;
      }

      id = R.id.tv_sleep_min_unit;
      TextView tvSleepMinUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMinUnit == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a root of any other type throws, even if all eight
      // children were found.
      return new SleepDataBinding((ConstraintLayout) rootView, desc, hour, sleepView, title,
          tvNotData, tvSleepHour, tvSleepMin, tvSleepMinUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
