/*
 * Binds the adapter_step_part layout, a LinearLayout root with calorie, step and date text views.
 * inflate inflates the layout without attaching, adds it to the parent only when attachToParent is
 * true, and hands the root to bind. bind looks up tv_data_calorie, tv_data_step and tv_date in
 * that order and throws a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.text.AutoFitTextView;
import androidx.viewbinding.ViewBindings;

public final class StepPartBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvDataCalorie;

  @NonNull
  public final TextView tvDataStep;

  /**
   * Held as an AutoFitTextView rather than a plain TextView, so the view with id tv_date in the
   * layout must be of that class.
   */
  @NonNull
  public final AutoFitTextView tvDate;

  public StepPartBinding(@NonNull LinearLayout root, @NonNull TextView tvDataCalorie,
      @NonNull TextView tvDataStep, @NonNull AutoFitTextView tvDate) {
    this.root = root;
    this.tvDataCalorie = tvDataCalorie;
    this.tvDataStep = tvDataStep;
    this.tvDate = tvDate;
  }

  @NonNull
  public static StepPartBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_data_calorie;
      TextView tvDataCalorie = ViewBindings.findChildViewById(rootView, id);
      if (tvDataCalorie == null) {
        break missingId;
      }

      id = R.id.tv_data_step;
      TextView tvDataStep = ViewBindings.findChildViewById(rootView, id);
      if (tvDataStep == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoFitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, which throws for any other root type.
      return new StepPartBinding((LinearLayout) rootView, tvDataCalorie, tvDataStep, tvDate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static StepPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
