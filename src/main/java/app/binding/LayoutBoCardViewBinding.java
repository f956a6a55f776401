/*
 * Binds the layout_bo_card_view layout, a ConstraintLayout holding a cl_point container, a
 * LineChartView, a PointView and two TextViews. bind requires all five ids, checked in that order.
 * The constructor keeps the root, the chart and the tv_not_data text as public fields. The inflate
 * overloads inflate the resource and hand the tree to bind.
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

public final class LayoutBoCardViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final TextView tvNotData;

  public LayoutBoCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clPoint, @NonNull LineChartView lineChartView,
      @NonNull PointView point, @NonNull TextView tvNotData, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.tvNotData = tvNotData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBoCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBoCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to the next step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_bo_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBoCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order, and the first null breaks out with id set to that view's id.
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

      // point must exist for the binding to succeed, like every other lookup here.
      id = R.id.point;
      PointView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LayoutBoCardViewBinding((ConstraintLayout) rootView, clPoint, lineChartView, point,
          tvNotData, tvTitle);
    }
    // For example, an absent tv_title produces a message naming tv_title's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
