/*
 * Binds the layout_heart_rate_card_view layout, a card whose root is a ConstraintLayout, and keeps
 * references to its line chart and its no-data text. Both inflate overloads end in bind, which
 * resolves ten children in order and throws on the first one missing, so a returned binding comes
 * from a complete tree. Fields are final and fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.PointView;

import lecho.lib.hellocharts.view.LineChartView;


public final class HeartRateCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * This is the hellocharts LineChartView, not the com.rd.tengfei chart class of the same simple
   * name used by EcgItemBinding; code handling both must import the right one.
   */
  @NonNull
  public final LineChartView lineChartView;

  /**
   * Bound to tv_not_data.
   */
  @NonNull
  public final TextView tvNotData;

  public HeartRateCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPoint, @NonNull LineChartView lineChartView,
      @NonNull PointView pointMax, @NonNull PointView pointMid, @NonNull PointView pointMin,
      @NonNull TextView tvNotData, @NonNull TextView tvPointMax, @NonNull TextView tvPointMid,
      @NonNull TextView tvPointMin, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.tvNotData = tvNotData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartRateCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the card gets no container layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartRateCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false on purpose of the explicit addView below; a true attachToParent with a
    // null parent throws there.
    View root = inflater.inflate(R.layout.layout_heart_rate_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateCardBinding bind(@NonNull View rootView) {
    // Records the id being resolved, so that breaking out of the block reports the right view;
    // with cl_point through point_mid found but point_min absent, the message names point_min.
    int id;
    missingId: {
      id = R.id.cl_point;
      ConstraintLayout clPoint = ViewBindings.findChildViewById(rootView, id);
      if (clPoint == null) {
        break missingId;
      }

      id = R.id.lineChartView;
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.point_max;
      PointView pointMax = ViewBindings.findChildViewById(rootView, id);
      if (pointMax == null) {
        break missingId;
      }

      id = R.id.point_mid;
      PointView pointMid = ViewBindings.findChildViewById(rootView, id);
      if (pointMid == null) {
        break missingId;
      }

      id = R.id.point_min;
      PointView pointMin = ViewBindings.findChildViewById(rootView, id);
      if (pointMin == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_point_max;
      TextView tvPointMax = ViewBindings.findChildViewById(rootView, id);
      if (tvPointMax == null) {
        break missingId;
      }

      id = R.id.tv_point_mid;
      TextView tvPointMid = ViewBindings.findChildViewById(rootView, id);
      if (tvPointMid == null) {
        break missingId;
      }

      id = R.id.tv_point_min;
      TextView tvPointMin = ViewBindings.findChildViewById(rootView, id);
      if (tvPointMin == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, unlike the LinearLayout roots of the other bindings,
      // or this cast throws ClassCastException.
      return new HeartRateCardBinding((ConstraintLayout) rootView, clPoint, lineChartView, pointMax,
          pointMid, pointMin, tvNotData, tvPointMax, tvPointMid, tvPointMin, tvTitle);
    }
    // The resource name makes the failure readable; reaching here means one of the ten lookups
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
