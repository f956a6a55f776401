/*
 * Gives typed access to the chart and ECG text view of the item_main_home_ecg list item. Only the
 * three-argument inflate is offered, so callers always state the parent and whether to attach.
 * bind requires four children, checked in order, and throws naming the first that is absent.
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


/**
 * Instances come from bind, which guarantees the root is a LinearLayout holding all four required
 * children.
 */
public final class EcgItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LineChartView ecgChart;

  @NonNull
  public final TextView ecgText;

  public EcgItemBinding(@NonNull LinearLayout rootView, @NonNull LineChartView ecgChart,
      @NonNull TextView ecgText, @NonNull TextView tempEnd, @NonNull TextView title) {
    this.rootView = rootView;
    this.ecgChart = ecgChart;
    this.ecgText = ecgText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done by the explicit addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_main_home_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgItemBinding bind(@NonNull View rootView) {
    // Keeps the id of the lookup in progress, so after a break the exception names the view that
    // failed; with ecg_chart and tv_ecg found but tv_temp_end absent, it reports tv_temp_end.
    int id;
    missingId: {
      id = R.id.ecg_chart;
      LineChartView ecgChart = ViewBindings.findChildViewById(rootView, id);
      if (ecgChart == null) {
        break missingId;
      }

      id = R.id.tv_ecg;
      TextView ecgText = ViewBindings.findChildViewById(rootView, id);
      if (ecgText == null) {
        break missingId;
      }

      id = R.id.tv_temp_end;
      TextView tempEnd = ViewBindings.findChildViewById(rootView, id);
      if (tempEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new EcgItemBinding((LinearLayout) rootView, ecgChart, ecgText, tempEnd, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
