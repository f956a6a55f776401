/*
 * Binds the item_add layout, whose one required child is the tv_no_alarm text, to a LinearLayout
 * root. inflate passes false to LayoutInflater and attaches by hand when asked. bind throws a
 * NullPointerException naming tv_no_alarm if that view is absent.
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
import androidx.viewbinding.ViewBindings;

public final class NoAlarmBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvNoAlarm;

  public NoAlarmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNoAlarm) {
    this.rootView = rootView;
    this.tvNoAlarm = tvNoAlarm;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument overload exists here, so callers always choose a parent and the
   * attach flag.
   */
  @NonNull
  public static NoAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_add, parent, false);
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoAlarmBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tv_no_alarm;
      TextView tvNoAlarm = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAlarm == null) {
        break missingId;
      }

      // Reached only when tv_no_alarm was found; the cast requires a LinearLayout root.
      return new NoAlarmBinding((LinearLayout) rootView, tvNoAlarm);
    }
    // With a single lookup, the only name this can report is tv_no_alarm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
