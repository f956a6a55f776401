/*
 * Binds the activity_repeat_setting screen: a LinearLayout root with a TitleBarItem and seven
 * ItemCheckView rows whose names match the weekdays. inflate creates the layout and hands it to
 * bind. bind resolves the title bar and then the seven day views by ID, throwing on the first one
 * that is absent. The field, parameter and lookup order is alphabetical by name (Fri, Monday, Sat,
 * Sunday, Thu, Tue, Wed), not calendar order. Code that maps these views to days should therefore
 * go by field name, not by position.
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
import com.rd.tengfei.view.ItemCheckView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class RepeatSettingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarItem repeatSetting;

  @NonNull
  public final ItemCheckView weekFri;

  @NonNull
  public final ItemCheckView weekMonday;

  @NonNull
  public final ItemCheckView weekSat;

  @NonNull
  public final ItemCheckView weekSunday;

  @NonNull
  public final ItemCheckView weekThu;

  @NonNull
  public final ItemCheckView weekTue;

  @NonNull
  public final ItemCheckView weekWed;

  /**
   * The parameters follow that alphabetical order; because all seven share one type, arguments
   * passed in calendar order would compile and land in the wrong fields.
   */
  public RepeatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarItem repeatSetting, @NonNull ItemCheckView weekFri,
      @NonNull ItemCheckView weekMonday, @NonNull ItemCheckView weekSat,
      @NonNull ItemCheckView weekSunday, @NonNull ItemCheckView weekThu,
      @NonNull ItemCheckView weekTue, @NonNull ItemCheckView weekWed) {
    this.rootView = rootView;
    this.repeatSetting = repeatSetting;
    this.weekFri = weekFri;
    this.weekMonday = weekMonday;
    this.weekSat = weekSat;
    this.weekSunday = weekSunday;
    this.weekThu = weekThu;
    this.weekTue = weekTue;
    this.weekWed = weekWed;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RepeatSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RepeatSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only borrows parent for layout params; attaching happens below.
    View root = inflater.inflate(R.layout.activity_repeat_setting, parent, false);
    // Requires a non-null parent whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RepeatSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title bar is checked first, then the days; with week_sat and week_sunday both absent,
      // the message names week_sat.
      id = R.id.repeat_setting;
      TitleBarItem repeatSetting = ViewBindings.findChildViewById(rootView, id);
      if (repeatSetting == null) {
        break missingId;
      }

      id = R.id.week_fri;
      ItemCheckView weekFri = ViewBindings.findChildViewById(rootView, id);
      if (weekFri == null) {
        break missingId;
      }

      id = R.id.week_monday;
      ItemCheckView weekMonday = ViewBindings.findChildViewById(rootView, id);
      if (weekMonday == null) {
        break missingId;
      }

      id = R.id.week_sat;
      ItemCheckView weekSat = ViewBindings.findChildViewById(rootView, id);
      if (weekSat == null) {
        break missingId;
      }

      id = R.id.week_sunday;
      ItemCheckView weekSunday = ViewBindings.findChildViewById(rootView, id);
      if (weekSunday == null) {
        break missingId;
      }

      id = R.id.week_thu;
      ItemCheckView weekThu = ViewBindings.findChildViewById(rootView, id);
      if (weekThu == null) {
        break missingId;
      }

      id = R.id.week_tue;
      ItemCheckView weekTue = ViewBindings.findChildViewById(rootView, id);
      if (weekTue == null) {
        break missingId;
      }

      id = R.id.week_wed;
      ItemCheckView weekWed = ViewBindings.findChildViewById(rootView, id);
      if (weekWed == null) {
        break missingId;
      }

      // Reached only when all eight views were found; throws ClassCastException if the root is not
      // a LinearLayout.
      return new RepeatSettingBinding((LinearLayout) rootView, repeatSetting, weekFri, weekMonday,
          weekSat, weekSunday, weekThu, weekTue, weekWed);
    }
    // id still holds the ID of the failed lookup, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
