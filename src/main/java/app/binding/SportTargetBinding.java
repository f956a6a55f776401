/*
 * Binds the activity_sport_targer layout: a LinearLayout root holding four MenuItem rows for
 * calorie, distance, time and free-running choices, plus a title bar. inflate builds the tree and
 * delegates to bind. bind looks up each child by id in a fixed order and throws on the first
 * missing one, so a binding it returns carries all five views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class SportTargetBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem caloriesTarget;

  @NonNull
  public final MenuItem distanceTarget;

  @NonNull
  public final MenuItem freeRunning;

  @NonNull
  public final MenuItem timeTarget;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Four parameters share the MenuItem type, so swapped arguments would compile; bind passes them
   * in the declared order.
   */
  public SportTargetBinding(@NonNull LinearLayout rootView, @NonNull MenuItem caloriesTarget,
      @NonNull MenuItem distanceTarget, @NonNull MenuItem freeRunning,
      @NonNull MenuItem timeTarget, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.caloriesTarget = caloriesTarget;
    this.distanceTarget = distanceTarget;
    this.freeRunning = freeRunning;
    this.timeTarget = timeTarget;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportTargetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportTargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root; addView attaches it only
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sport_targer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportTargetBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The layout id is calorie_target while the field is caloriesTarget, so searching the layout
      // by the field's name will not find this view.
      id = R.id.calorie_target;
      MenuItem caloriesTarget = ViewBindings.findChildViewById(rootView, id);
      if (caloriesTarget == null) {
        break missingId;
      }

      id = R.id.distance_target;
      MenuItem distanceTarget = ViewBindings.findChildViewById(rootView, id);
      if (distanceTarget == null) {
        break missingId;
      }

      id = R.id.free_running;
      MenuItem freeRunning = ViewBindings.findChildViewById(rootView, id);
      if (freeRunning == null) {
        break missingId;
      }

      id = R.id.time_target;
      MenuItem timeTarget = ViewBindings.findChildViewById(rootView, id);
      if (timeTarget == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout, otherwise ClassCastException is thrown
      // after all lookups have passed.
      return new SportTargetBinding((LinearLayout) rootView, caloriesTarget, distanceTarget,
          freeRunning, timeTarget, titleBarItem);
    }
    // For example, a missing free_running stops the block before time_target and title_bar_item
    // are checked, and that id's full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
