/*
 * Holds the views of one adapter_alarm_clock row. inflate builds the row and passes its root to
 * bind, which finds seven children by ID and hands them to the constructor. Only the
 * three-argument inflate exists, so every caller names a parent and whether to attach. Fields are
 * final and set once, so a holder stays tied to the tree it was bound to; a new root needs a new
 * call to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.rdutils.view.SlideLayout;

public final class AdapterAlarmClockBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout linDel;

  @NonNull
  public final LinearLayout linItem;

  @NonNull
  public final SlideLayout slideLayout;

  /**
   * Found under the ID switch1 rather than an ID matching the field name, so renaming this field
   * does not change the lookup.
   */
  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView tvPm;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeeks;

  public AdapterAlarmClockBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linDel,
      @NonNull LinearLayout linItem, @NonNull SlideLayout slideLayout,
      @NonNull Switch switchView, @NonNull TextView tvPm, @NonNull TextView tvTime,
      @NonNull TextView tvWeeks) {
    this.rootView = rootView;
    this.linDel = linDel;
    this.linItem = linItem;
    this.slideLayout = slideLayout;
    this.switchView = switchView;
    this.tvPm = tvPm;
    this.tvTime = tvTime;
    this.tvWeeks = tvWeeks;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAlarmClockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params without receiving the row. With attachToParent false the
    // caller decides where the row goes; with true, parent must be non-null.
    View root = inflater.inflate(R.layout.adapter_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAlarmClockBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order. The first null jumps past the return to the throw, leaving id on
    // the view that was missing.
    missingId: {
      id = R.id.lin_del;
      LinearLayout linDel = ViewBindings.findChildViewById(rootView, id);
      if (linDel == null) {
        break missingId;
      }

      id = R.id.lin_item;
      LinearLayout linItem = ViewBindings.findChildViewById(rootView, id);
      if (linItem == null) {
        break missingId;
      }

      // The type comes from the declared local, so a view under this ID that is not a SlideLayout
      // throws ClassCastException here.
      id = R.id.slideLayout;
      SlideLayout slideLayout = ViewBindings.findChildViewById(rootView, id);
      if (slideLayout == null) {
        break missingId;
      }

      id = R.id.switch1;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tv_pm;
      TextView tvPm = ViewBindings.findChildViewById(rootView, id);
      if (tvPm == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weeks;
      TextView tvWeeks = ViewBindings.findChildViewById(rootView, id);
      if (tvWeeks == null) {
        break missingId;
      }

      // The root must be a LinearLayout. That cast is checked only once all seven children have
      // been found.
      return new AdapterAlarmClockBinding((LinearLayout) rootView, linDel, linItem, slideLayout,
          switchView, tvPm, tvTime, tvWeeks);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
