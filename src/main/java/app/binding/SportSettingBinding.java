/*
 * Binds the activity_sport_setting screen, a LinearLayout that holds a title bar and six MenuItem
 * rows. The no-argument inflate gives a detached tree, while the three-argument form can also
 * attach it to a container. bind checks all seven ids in order and constructs only when all are
 * found, and every view it finds is stored in a field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;


public final class SportSettingBinding {
  public final LinearLayout rootView;

  public final MenuItem sportAutomaticPause;

  public final MenuItem sportCountdownSettings;

  public final MenuItem sportMapSettings;

  public final MenuItem sportMovingTarget;

  public final MenuItem sportScreenAlwaysOn;

  public final TitleBarItem titleBar;

  public final MenuItem vibratorSetting;

  /**
   * Six MenuItem parameters share one type, so a swapped argument in bind would compile and bind a
   * row to the wrong field. Keep this order equal to bind's.
   */
  public SportSettingBinding(LinearLayout rootView,
      MenuItem sportAutomaticPause, MenuItem sportCountdownSettings,
      MenuItem sportMapSettings, MenuItem sportMovingTarget,
      MenuItem sportScreenAlwaysOn, TitleBarItem titleBarItem,
      MenuItem vibratorSetting) {
    this.rootView = rootView;
    this.sportAutomaticPause = sportAutomaticPause;
    this.sportCountdownSettings = sportCountdownSettings;
    this.sportMapSettings = sportMapSettings;
    this.sportMovingTarget = sportMovingTarget;
    this.sportScreenAlwaysOn = sportScreenAlwaysOn;
    this.titleBar = titleBarItem;
    this.vibratorSetting = vibratorSetting;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SportSettingBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is detached and gets no layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  public static SportSettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView that follows is the only place the root
    // joins parent. parent must be non-null in that case.
    View root = inflater.inflate(R.layout.activity_sport_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SportSettingBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.sport_automatic_pause;
      MenuItem sportAutomaticPause = ViewBindings.findChildViewById(rootView, id);
      if (sportAutomaticPause == null) {
        break missingId;
      }

      id = R.id.sport_countdown_settings;
      MenuItem sportCountdownSettings = ViewBindings.findChildViewById(rootView, id);
      if (sportCountdownSettings == null) {
        break missingId;
      }

      id = R.id.sport_map_settings;
      MenuItem sportMapSettings = ViewBindings.findChildViewById(rootView, id);
      if (sportMapSettings == null) {
        break missingId;
      }

      id = R.id.sport_moving_target;
      MenuItem sportMovingTarget = ViewBindings.findChildViewById(rootView, id);
      if (sportMovingTarget == null) {
        break missingId;
      }

      id = R.id.sport_screen_always_on;
      MenuItem sportScreenAlwaysOn = ViewBindings.findChildViewById(rootView, id);
      if (sportScreenAlwaysOn == null) {
        break missingId;
      }

      // title_bar_item comes after the five sport rows in lookup order, so a missing title bar is
      // reported only if all of those rows were found.
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.vibrator_setting;
      MenuItem vibratorSetting = ViewBindings.findChildViewById(rootView, id);
      if (vibratorSetting == null) {
        break missingId;
      }

      return new SportSettingBinding((LinearLayout) rootView, sportAutomaticPause,
          sportCountdownSettings, sportMapSettings, sportMovingTarget, sportScreenAlwaysOn,
          titleBarItem, vibratorSetting);
    }
    // For example, if sport_map_settings is absent, id was last set to R.id.sport_map_settings
    // before the break, and that name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
