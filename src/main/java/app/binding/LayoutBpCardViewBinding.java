/*
 * Binds the layout_bp_card_view layout, a ConstraintLayout with a desc container, a LineChartView,
 * the point_max and point_mid PointViews and three TextViews. bind demands all seven ids in a
 * fixed order and throws, naming the first absent one. The constructor stores the root, the chart
 * and tv_not_data as public final fields. Both inflate overloads inflate the resource and delegate
 * to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.PointView;

import lecho.lib.hellocharts.view.LineChartView;

import androidx.viewbinding.ViewBindings;

public final class LayoutBpCardViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final TextView tvNotData;

  public LayoutBpCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout desc, @NonNull LineChartView lineChartView,
      @NonNull PointView pointMax, @NonNull PointView pointMid, @NonNull TextView tvNotData,
      @NonNull TextView tvPointMax, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.tvNotData = tvNotData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBpCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBpCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the root's layout params here, and attachToParent true requires a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_bp_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBpCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups share this block, and each sets id first, so whichever returns null is the id
    // reported.
    missingId: {
      id = R.id.desc;
      ConstraintLayout desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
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

      // point_mid is checked after point_max, so if both are absent only point_max is reported.
      id = R.id.point_mid;
      PointView pointMid = ViewBindings.findChildViewById(rootView, id);
      if (pointMid == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new LayoutBpCardViewBinding((ConstraintLayout) rootView, desc, lineChartView, pointMax,
          pointMid, tvNotData, tvPointMax, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
