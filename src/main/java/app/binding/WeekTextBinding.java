/*
 * Checks that a LinearLayout root holds seven TextViews with ids tv_day1 to tv_day7 and returns a
 * WeekTextBinding. The constructor body is empty, so the instance holds no view references. There
 * is no inflate, so callers must pass an already inflated root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.maxtop.mtwear.R;

import androidx.viewbinding.ViewBindings;

public final class WeekTextBinding {
  public WeekTextBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDay1,
      @NonNull TextView tvDay2, @NonNull TextView tvDay3, @NonNull TextView tvDay4,
      @NonNull TextView tvDay5, @NonNull TextView tvDay6, @NonNull TextView tvDay7) {
  }

  @NonNull
  public static WeekTextBinding bind(@NonNull View rootView) {
    int id;
    // Days are checked from 1 to 7. For example, if tv_day4 and tv_day6 are both absent, only
    // tv_day4 is reported.
    missingId: {
      id = R.id.tv_day1;
      TextView tvDay1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay1 == null) {
        break missingId;
      }

      id = R.id.tv_day2;
      TextView tvDay2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay2 == null) {
        break missingId;
      }

      id = R.id.tv_day3;
      TextView tvDay3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay3 == null) {
        break missingId;
      }

      id = R.id.tv_day4;
      TextView tvDay4 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay4 == null) {
        break missingId;
      }

      id = R.id.tv_day5;
      TextView tvDay5 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay5 == null) {
        break missingId;
      }

      id = R.id.tv_day6;
      TextView tvDay6 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay6 == null) {
        break missingId;
      }

      id = R.id.tv_day7;
      TextView tvDay7 = ViewBindings.findChildViewById(rootView, id);
      if (tvDay7 == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new WeekTextBinding((LinearLayout) rootView, tvDay1, tvDay2, tvDay3, tvDay4, tvDay5,
          tvDay6, tvDay7);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
