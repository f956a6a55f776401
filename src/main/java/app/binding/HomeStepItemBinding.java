/*
 * Gives typed access to the item_main_home_step1 layout, whose root is a ConstraintLayout. inflate
 * produces the tree, and bind resolves thirteen child ids in a fixed order. The constructor then
 * receives all thirteen views but keeps only the inner progress view and five text views as
 * fields. The three icons, the outer progress view, tv_step and the calorie and step unit texts
 * must still be present, because bind checks every id before constructing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.CircularProgressView;


public final class HomeStepItemBinding {
  public final ConstraintLayout rootView;

  public final CircularProgressView progressView;

  public final TextView caloriesValue;

  public final TextView distanceUnit;

  public final TextView distanceValue;

  public final TextView stepValue;

  public final TextView stepValueEnd;

  /**
   * Two CircularProgressView parameters and eight TextView parameters share a type, so the
   * compiler cannot catch swapped arguments. Of the step texts, tvStepValue goes to stepValue and
   * tvStepValue1 goes to stepValueEnd.
   */
  public HomeStepItemBinding(ConstraintLayout rootView,
      ImageView ivCalories, ImageView ivDistance, ImageView ivStep,
      CircularProgressView outsideProgressview, CircularProgressView progressView,
      TextView tvCaloriesUnit1, TextView tvCaloriesValue1,
      TextView tvDistanceUnit1, TextView tvDistanceValue1,
      TextView tvStep, TextView tvStepUnit1, TextView tvStepValue,
      TextView tvStepValue1) {
    this.rootView = rootView;
    this.progressView = progressView;
    this.caloriesValue = tvCaloriesValue1;
    this.distanceUnit = tvDistanceUnit1;
    this.distanceValue = tvDistanceValue1;
    this.stepValue = tvStepValue;
    this.stepValueEnd = tvStepValue1;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static HomeStepItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attach false, then added by hand when asked, so the root is added
    // to parent at most once. parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_main_home_step1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HomeStepItemBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.iv_calories;
      ImageView ivCalories = ViewBindings.findChildViewById(rootView, id);
      if (ivCalories == null) {
        break missingId;
      }

      id = R.id.iv_distance;
      ImageView ivDistance = ViewBindings.findChildViewById(rootView, id);
      if (ivDistance == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      // Two CircularProgressView ids are checked. Only progressView, found next, is kept, but a
      // missing outside_progressview still ends bind here.
      id = R.id.outside_progressview;
      CircularProgressView outsideProgressview = ViewBindings.findChildViewById(rootView, id);
      if (outsideProgressview == null) {
        break missingId;
      }

      id = R.id.progressView;
      CircularProgressView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.tv_calories_unit1;
      TextView tvCaloriesUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_calories_value1;
      TextView tvCaloriesValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCaloriesValue1 == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit1;
      TextView tvDistanceUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_distance_value1;
      TextView tvDistanceValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceValue1 == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.tv_step_unit1;
      TextView tvStepUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepUnit1 == null) {
        break missingId;
      }

      id = R.id.tv_step_value;
      TextView tvStepValue = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue == null) {
        break missingId;
      }

      // This is the last check; reaching the constructor means all thirteen lookups returned
      // non-null.
      id = R.id.tv_step_value1;
      TextView tvStepValue1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStepValue1 == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new HomeStepItemBinding((ConstraintLayout) rootView, ivCalories, ivDistance, ivStep,
          outsideProgressview, progressView, tvCaloriesUnit1, tvCaloriesValue1, tvDistanceUnit1,
          tvDistanceValue1, tvStep, tvStepUnit1, tvStepValue, tvStepValue1);
    }
    // id names the lookup that broke out, because later ids were never assigned. For example, it
    // holds R.id.tv_step_unit1 when only that text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
