/*
 * Binds the fragment_more_step_part layout, a LinearLayout root holding four SimpleDataView items,
 * a DateSelectView, a MoreNumberColumnarChartView and five text views, to typed fields. inflate
 * creates the tree detached, adds it to parent when asked, and hands the root to bind. bind looks
 * up eleven child ids in a fixed order and builds the binding only when all are found; otherwise
 * it throws a NullPointerException naming the first id it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.chart.SimpleDataView;
import com.rd.tengfei.view.columnarchar.MoreNumberColumnarChartView;

public final class MoreStepPartBinding {
  public final LinearLayout rootView;

  public final SimpleDataView avgStep;

  public final DateSelectView dateSelectView;

  public final SimpleDataView goal;

  public final MoreNumberColumnarChartView moreColumnarChartView;

  public final SimpleDataView totalDistance;

  public final SimpleDataView totalStep;

  public final TextView tvEndTime;

  public final TextView tvNotData;

  public final TextView tvStartTime;

  public final TextView tvStep;

  public final TextView tvStepUnit;

  public MoreStepPartBinding(LinearLayout rootView, SimpleDataView avgStep,
      DateSelectView dateSelectView, SimpleDataView goal,
      MoreNumberColumnarChartView moreColumnarChartView,
      SimpleDataView totalDistance, SimpleDataView totalStep,
      TextView tvEndTime, TextView tvNotData, TextView tvStartTime,
      TextView tvStep, TextView tvStepUnit) {
    this.rootView = rootView;
    this.avgStep = avgStep;
    this.dateSelectView = dateSelectView;
    this.goal = goal;
    this.moreColumnarChartView = moreColumnarChartView;
    this.totalDistance = totalDistance;
    this.totalStep = totalStep;
    this.tvEndTime = tvEndTime;
    this.tvNotData = tvNotData;
    this.tvStartTime = tvStartTime;
    this.tvStep = tvStep;
    this.tvStepUnit = tvStepUnit;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parentless overload exists here, so every caller must pass a parent, which may be null only
   * when attachToParent is false.
   */
  public static MoreStepPartBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating detached lets the inflater use parent for layout params while keeping the returned
    // view as the layout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_more_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MoreStepPartBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // For example, if goal is missing, the avg_step and date_select_view views already found are
    // discarded and the exception names goal.
    missingId: {
      id = R.id.avg_step;
      SimpleDataView avgStep = ViewBindings.findChildViewById(rootView, id);
      if (avgStep == null) {
        break missingId;
      }

      id = R.id.date_select_view;
      DateSelectView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.goal;
      // avg_step, goal, total_distance and total_step all resolve to SimpleDataView, so a layout
      // that swaps two of these ids still binds without error, and the fields point at each
      // other's views.
      SimpleDataView goal = ViewBindings.findChildViewById(rootView, id);
      if (goal == null) {
        break missingId;
      }

      id = R.id.moreColumnarChartView;
      MoreNumberColumnarChartView moreColumnarChartView = ViewBindings.findChildViewById(rootView, id);
      if (moreColumnarChartView == null) {
        break missingId;
      }

      id = R.id.total_distance;
      SimpleDataView totalDistance = ViewBindings.findChildViewById(rootView, id);
      if (totalDistance == null) {
        break missingId;
      }

      id = R.id.total_step;
      SimpleDataView totalStep = ViewBindings.findChildViewById(rootView, id);
      if (totalStep == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_unit;
      TextView tvStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStepUnit == null) {
        break missingId;
      }

      // Casting to LinearLayout happens after the lookups, so a root of another type throws a
      // ClassCastException here rather than the missing-view error.
      return new MoreStepPartBinding((LinearLayout) rootView, avgStep, dateSelectView, goal,
          moreColumnarChartView, totalDistance, totalStep, tvEndTime, tvNotData, tvStartTime, tvStep,
          tvStepUnit);
    }
    // id still holds the last id tried, which is the missing one, and getResourceName turns it
    // into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
