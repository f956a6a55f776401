/*
 * Binds the item_main_home_bo layout: a LineChartView and several TextViews under a LinearLayout
 * root. inflate builds the tree, and bind requires four children. The resulting holder keeps only
 * the chart and the tv_blood_oxygen text besides the root. Callers that need tv_bmp or tv_title
 * have to look them up from getRoot themselves.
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

public final class ItemMainHomeBoBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LineChartView boChart;

  @NonNull
  public final TextView tvBloodOxygen;

  /**
   * tvBmp and tvTitle are parameters that match the four checks in bind, but neither is assigned
   * to a field.
   */
  public ItemMainHomeBoBinding(@NonNull LinearLayout root, @NonNull LineChartView boChart,
      @NonNull TextView tvBloodOxygen, @NonNull TextView tvBmp, @NonNull TextView tvTitle) {
    this.root = root;
    this.boChart = boChart;
    this.tvBloodOxygen = tvBloodOxygen;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMainHomeBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent controls only the explicit addView below; the inflater itself never attaches
    // the view.
    View root = inflater.inflate(R.layout.item_main_home_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainHomeBoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bo_chart;
      LineChartView boChart = ViewBindings.findChildViewById(rootView, id);
      if (boChart == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen;
      TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygen == null) {
        break missingId;
      }

      // This view is still required even though it is not exposed. A layout lacking tv_bmp or
      // tv_title fails with the missing-view exception.
      id = R.id.tv_bmp;
      TextView tvBmp = ViewBindings.findChildViewById(rootView, id);
      if (tvBmp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemMainHomeBoBinding((LinearLayout) rootView, boChart, tvBloodOxygen, tvBmp,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
