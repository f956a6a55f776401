/*
 * Holds typed references to the views of the item_main_home_breath layout: a ProgressChartView and
 * a TextView under a LinearLayout root. bind checks breathe_chart, tv_breath, tv_breath_end and
 * tv_title in that order, and either builds the binding or throws naming the first id not found.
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
import com.rd.tengfei.view.chart.ProgressChartView;

public final class BreatheItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ProgressChartView breatheChart;

  @NonNull
  public final TextView tvBreath;

  public BreatheItemBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressChartView breatheChart, @NonNull TextView tvBreath,
      @NonNull TextView tvBreathEnd, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.breatheChart = breatheChart;
    this.tvBreath = tvBreath;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreatheItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the item's own root, which bind casts; attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_home_breath, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreatheItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.breathe_chart;
      // A null result means no child carries this id; a child with the id that is not a
      // ProgressChartView would instead throw ClassCastException at the assignment.
      ProgressChartView breatheChart = ViewBindings.findChildViewById(rootView, id);
      if (breatheChart == null) {
        break missingId;
      }

      id = R.id.tv_breath;
      TextView tvBreath = ViewBindings.findChildViewById(rootView, id);
      if (tvBreath == null) {
        break missingId;
      }

      id = R.id.tv_breath_end;
      TextView tvBreathEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvBreathEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new BreatheItemBinding((LinearLayout) rootView, breatheChart, tvBreath, tvBreathEnd,
          tvTitle);
    }
    // For example, if tv_breath_end is absent, id equals R.id.tv_breath_end here and the message
    // ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
