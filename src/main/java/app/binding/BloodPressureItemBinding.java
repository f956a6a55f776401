/*
 * Holds typed references to the views of the item_main_home_bp layout: a LineChartView and the
 * blood pressure TextView under a LinearLayout root. bind requires four children, tv_bmp and
 * tv_title among them, and throws naming the first absent one; inflate hands it the freshly
 * inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.chart.LineChartView;

public final class BloodPressureItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineChartView bpChart;

  @NonNull
  public final TextView tvBloodPressure;

  public BloodPressureItemBinding(@NonNull LinearLayout rootView,
      @NonNull LineChartView bpChart, @NonNull TextView tvBloodPressure,
      @NonNull TextView tvBmp, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bpChart = bpChart;
    this.tvBloodPressure = tvBloodPressure;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodPressureItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the inflated root; parent must be non-null if
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_main_home_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodPressureItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.bp_chart;
      LineChartView bpChart = ViewBindings.findChildViewById(rootView, id);
      if (bpChart == null) {
        break missingId;
      }

      id = R.id.tv_blood_pressure;
      TextView tvBloodPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodPressure == null) {
        break missingId;
      }

      id = R.id.tv_bmp;
      TextView tvBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBmp == null) {
        break missingId;
      }

      // The view under tv_title is checked last, so it is reported only when the three earlier ids
      // all resolved.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other class throws
      // ClassCastException here rather than the missing-view exception.
      return new BloodPressureItemBinding((LinearLayout) rootView, bpChart, tvBloodPressure,
          tvBmp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
