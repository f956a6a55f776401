/*
 * Binds the layout_step_card_view layout, a ConstraintLayout root with a step chart and four
 * labels for the no-data note, the start time, the step count and its unit. Both inflate overloads
 * create that layout and call bind. bind also works on an existing view. bind requires all five
 * children and throws, naming the first one that is missing.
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
import com.rd.tengfei.view.columnarchar.StepPartColumnarChartView;

public final class StepCardViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final StepPartColumnarChartView lineChartView;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvStep;

  @NonNull
  public final TextView tvStepUnit;

  public StepCardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull StepPartColumnarChartView lineChartView, @NonNull TextView tvNotData,
      @NonNull TextView tvStartTime, @NonNull TextView tvStep, @NonNull TextView tvStepUnit) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.tvNotData = tvNotData;
    this.tvStartTime = tvStartTime;
    this.tvStep = tvStep;
    this.tvStepUnit = tvStepUnit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, because no parent is given and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout's file name is layout_step_card_view, not step_card_view. Passing parent with
    // attachToRoot false yields parent-aware layout parameters while still returning the card's
    // own root.
    View root = inflater.inflate(R.layout.layout_step_card_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepCardViewBinding bind(@NonNull View rootView) {
    int id;
    // Children are checked from lineChartView through tv_step_unit. If, for example, tv_start_time
    // and tv_step are both missing, the break happens at tv_start_time and tv_step is never looked
    // up.
    missingId: {
      id = R.id.lineChartView;
      StepPartColumnarChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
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

      // The ConstraintLayout cast runs after every child is found. A root of another type throws
      // ClassCastException here.
      return new StepCardViewBinding((ConstraintLayout) rootView, lineChartView, tvNotData,
          tvStartTime, tvStep, tvStepUnit);
    }
    // getResourceName supplies the full name of the last assigned ID, which is the first child
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
