/*
 * Binds the item_main_home_heart_rate layout, keeping its LinearLayout root, a LineChartView and
 * the heart-rate TextView. bind looks up hr_chart, tv_bmp, tv_heart_rate and tv_title in that
 * order and throws a NullPointerException naming the first id not found. inflate inflates the
 * layout detached, adds it to the parent if asked, and then calls bind.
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
import com.rd.tengfei.view.chart.LineChartView;
import androidx.viewbinding.ViewBindings;

public final class HeartRateItemBinding2 {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LineChartView heartRateChart;

  @NonNull
  public final TextView tvHeartRate;

  /**
   * Takes five views but stores three: tvBmp and tvTitle are accepted so bind can pass every view
   * it requires, but no field holds them.
   */
  public HeartRateItemBinding2(@NonNull LinearLayout root, @NonNull LineChartView heartRateChart,
      @NonNull TextView tvBmp, @NonNull TextView tvHeartRate, @NonNull TextView tvTitle) {
    this.root = root;
    this.heartRateChart = heartRateChart;
    this.tvHeartRate = tvHeartRate;
  }

  @NonNull
  public static HeartRateItemBinding2 bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // bind still fails when tv_bmp or tv_title is absent, even though neither is stored. Removing
    // either view from the layout therefore also means changing these lookups.
    missingId: {
      id = R.id.hr_chart;
      LineChartView heartRateChart = ViewBindings.findChildViewById(rootView, id);
      if (heartRateChart == null) {
        break missingId;
      }

      id = R.id.tv_bmp;
      TextView tvBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBmp == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HeartRateItemBinding2((LinearLayout) rootView, heartRateChart, tvBmp, tvHeartRate,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static HeartRateItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_home_heart_rate, parent, false);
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
