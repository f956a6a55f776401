/*
 * Holds typed references to the views of the activity_sedentary layout: five MenuItem rows, a
 * MultiMenuItem and a TitleBarItem under a LinearLayout root. bind checks all seven ids in
 * declaration order and builds the binding only if every one resolves; the inflate overloads
 * inflate the layout and hand its root to bind.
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
import com.rd.tengfei.view.MultiMenuItem;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivitySedentaryBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final MenuItem miEndTime;

  @NonNull
  public final MenuItem miStartTime;

  @NonNull
  public final MenuItem miStep;

  @NonNull
  public final MenuItem miTimes;

  @NonNull
  public final MultiMenuItem repeatSetting;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Each argument is stored as given; the five MenuItem parameters share one type, so swapping two
   * of them in a call still compiles and binds the wrong rows.
   */
  public ActivitySedentaryBinding(@NonNull LinearLayout rootView, @NonNull MenuItem menuItem,
      @NonNull MenuItem miEndTime, @NonNull MenuItem miStartTime, @NonNull MenuItem miStep,
      @NonNull MenuItem miTimes, @NonNull MultiMenuItem repeatSetting,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.menuItem = menuItem;
    this.miEndTime = miEndTime;
    this.miStartTime = miStartTime;
    this.miStep = miStep;
    this.miTimes = miTimes;
    this.repeatSetting = repeatSetting;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySedentaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the new root itself, so bind receives the
    // LinearLayout and not parent; a true attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_sedentary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySedentaryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    // Seven lookups run in a fixed order, and each null result breaks out of the block at once, so
    // later ids are never searched.
    missingId: {
      id = R.id.menu_item;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.mi_end_time;
      MenuItem miEndTime = ViewBindings.findChildViewById(rootView, id);
      if (miEndTime == null) {
        break missingId;
      }

      id = R.id.mi_start_time;
      MenuItem miStartTime = ViewBindings.findChildViewById(rootView, id);
      if (miStartTime == null) {
        break missingId;
      }

      id = R.id.mi_step;
      MenuItem miStep = ViewBindings.findChildViewById(rootView, id);
      if (miStep == null) {
        break missingId;
      }

      id = R.id.mi_times;
      MenuItem miTimes = ViewBindings.findChildViewById(rootView, id);
      if (miTimes == null) {
        break missingId;
      }

      id = R.id.repeat_setting;
      MultiMenuItem repeatSetting = ViewBindings.findChildViewById(rootView, id);
      if (repeatSetting == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Only reached when all seven views were found; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivitySedentaryBinding((LinearLayout) rootView, menuItem, miEndTime, miStartTime,
          miStep, miTimes, repeatSetting, titleBarItem);
    }
    // id still holds the failed lookup: if mi_step is the first absent view, its resource name
    // follows the fixed prefix in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
