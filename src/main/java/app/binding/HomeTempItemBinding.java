/*
 * Provides fields for the chart and two value texts in item_main_home_temp. inflate creates the
 * layout, and bind requires four child ids, temp_chart, tv_temp, tv_temp_end and tv_title, before
 * calling the constructor. The title view passes through the constructor without being stored, so
 * callers reach only the chart, the two values and the root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.chart.LineChartView;


public final class HomeTempItemBinding {
  public final LinearLayout rootView;

  public final LineChartView tempChart;

  public final TextView tempValue;

  public final TextView tempEndValue;

  /**
   * tvTemp becomes tempValue and tvTempEnd becomes tempEndValue. Both are TextViews, so their
   * order must match bind's call.
   */
  public HomeTempItemBinding(LinearLayout rootView, LineChartView tempChart,
      TextView tvTemp, TextView tvTempEnd, TextView tvTitle) {
    this.rootView = rootView;
    this.tempChart = tempChart;
    this.tempValue = tvTemp;
    this.tempEndValue = tvTempEnd;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HomeTempItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_main_home_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeTempItemBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.temp_chart;
      LineChartView tempChart = ViewBindings.findChildViewById(rootView, id);
      if (tempChart == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_temp_end;
      TextView tvTempEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTempEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new HomeTempItemBinding((LinearLayout) rootView, tempChart, tvTemp, tvTempEnd,
          tvTitle);
    }
    // If tv_title is missing but the other three are present, id equals R.id.tv_title here and the
    // message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
