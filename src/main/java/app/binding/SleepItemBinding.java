/*
 * Binds the item_main_home_sleep layout, keeping its LinearLayout root, a RectangleChartView1 and
 * two of the duration text views. inflate inflates without attaching, adds the root to the parent
 * on request, and passes it to bind. bind resolves six ids in order and throws a
 * NullPointerException with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.chart.RectangleChartView1;
import androidx.viewbinding.ViewBindings;

public final class SleepItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RectangleChartView1 sleepChart;

  @NonNull
  public final TextView tvSleepTimeHor;

  @NonNull
  public final TextView tvSleepTimeMin;

  /**
   * Of the seven arguments, only root, sleepChart, tvSleepTimeHor and tvSleepTimeMin are stored.
   * tvSleepTimeH, tvSleepTimeM and tvTitle are required by bind but held by no field.
   */
  public SleepItemBinding(@NonNull LinearLayout root, @NonNull RectangleChartView1 sleepChart,
      @NonNull TextView tvSleepTimeH, @NonNull TextView tvSleepTimeHor,
      @NonNull TextView tvSleepTimeM, @NonNull TextView tvSleepTimeMin,
      @NonNull TextView tvTitle) {
    this.root = root;
    this.sleepChart = sleepChart;
    this.tvSleepTimeHor = tvSleepTimeHor;
    this.tvSleepTimeMin = tvSleepTimeMin;
  }

  @NonNull
  public static SleepItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sleep_chart;
      RectangleChartView1 sleepChart = (RectangleChartView1) ViewBindings.findChildViewById(rootView, id);
      if (sleepChart == null) {
        break missingId;
      }

      // tv_sleep_time_h and tv_sleep_time_hor are separate ids, as are tv_sleep_time_m and
      // tv_sleep_time_min. Each is looked up on its own, and the shorter ones are not the stored
      // fields.
      id = R.id.tv_sleep_time_h;
      TextView tvSleepTimeH = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeH == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_hor;
      TextView tvSleepTimeHor = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeHor == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_m;
      TextView tvSleepTimeM = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeM == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time_min;
      TextView tvSleepTimeMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTimeMin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new SleepItemBinding((LinearLayout) rootView, sleepChart, tvSleepTimeH, tvSleepTimeHor,
          tvSleepTimeM, tvSleepTimeMin, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SleepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. With attachToParent true it must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.item_main_home_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
