/*
 * Inflates a settings layout and exposes its four DataSelectView pickers, a DateSelectShowView, a
 * TimeSelectView, a Switch and a TitleBarItem. bind looks up sixteen child views in a fixed order
 * and builds the binding around the ConstraintLayout root. The first id it cannot find ends the
 * lookups and is named in a NullPointerException. Only eight of those sixteen views are kept as
 * fields, but every one of them must exist for bind to succeed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DataSelectView;
import com.rd.tengfei.view.DateSelectShowView;
import com.rd.tengfei.view.TimeSelectView;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class FemaleHealthSettingBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Four fields share the DataSelectView type, so only the id used in bind tells the cycle-length,
   * menstruation-length and two reminder pickers apart.
   */
  @NonNull
  public final DataSelectView clCycleLength;

  @NonNull
  public final DateSelectShowView clLatestmenstrual;

  @NonNull
  public final DataSelectView clMenstruationLength;

  @NonNull
  public final DataSelectView clMenstruationReminder;

  @NonNull
  public final DataSelectView clOvulationReminder;

  /**
   * A TimeSelectView, unlike the DataSelectView pickers above, found under cl_reminder_time.
   */
  @NonNull
  public final TimeSelectView clReminderTime;

  /**
   * This is android.widget.Switch, looked up by the setting_switch id.
   */
  @NonNull
  public final Switch settingSwitch;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Takes all sixteen looked-up views in bind's order and stores the ones with fields. Several
   * adjacent parameters share a type, such as the DataSelectView and TextView runs, so a swapped
   * argument would compile and silently bind the wrong view.
   */
  public FemaleHealthSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardview, @NonNull DataSelectView clCycleLength,
      @NonNull DateSelectShowView clLatestmenstrual,
      @NonNull DataSelectView clMenstruationLength, @NonNull DataSelectView clMenstruationReminder,
      @NonNull DataSelectView clOvulationReminder, @NonNull TimeSelectView clReminderTime,
      @NonNull ImageView ivFemalehealth,
      @NonNull Switch settingSwitch, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvFemalehealth, @NonNull TextView tvReminder, @NonNull TextView tvSetTips,
      @NonNull TextView tvSetting, @NonNull TextView tvTips,
      @NonNull ConstraintLayout vBgTips) {
    this.rootView = rootView;
    this.clCycleLength = clCycleLength;
    this.clLatestmenstrual = clLatestmenstrual;
    this.clMenstruationLength = clMenstruationLength;
    this.clMenstruationReminder = clMenstruationReminder;
    this.clOvulationReminder = clOvulationReminder;
    this.clReminderTime = clReminderTime;
    this.settingSwitch = settingSwitch;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FemaleHealthSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's own layout params from a parent are not applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FemaleHealthSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater always receives false for attaching, and the view is added by hand below;
    // either way bind runs on the same root.
    View root = inflater.inflate(R.layout.activity_femalehealth_setting, parent, false);
    // Passing true requires a non-null parent, or the addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FemaleHealthSettingBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks out to the throw after this block; only when all sixteen are
    // found does the return run.
    missingId: {
      // cardview is checked first, so a layout lacking both it and later views reports cardview.
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.cl_cycle_length;
      DataSelectView clCycleLength = ViewBindings.findChildViewById(rootView, id);
      if (clCycleLength == null) {
        break missingId;
      }

      id = R.id.cl_latestmenstrual;
      DateSelectShowView clLatestmenstrual = ViewBindings.findChildViewById(rootView, id);
      if (clLatestmenstrual == null) {
        break missingId;
      }

      id = R.id.cl_menstruation_length;
      DataSelectView clMenstruationLength = ViewBindings.findChildViewById(rootView, id);
      if (clMenstruationLength == null) {
        break missingId;
      }

      id = R.id.cl_menstruation_reminder;
      DataSelectView clMenstruationReminder = ViewBindings.findChildViewById(rootView, id);
      if (clMenstruationReminder == null) {
        break missingId;
      }

      id = R.id.cl_ovulation_reminder;
      DataSelectView clOvulationReminder = ViewBindings.findChildViewById(rootView, id);
      if (clOvulationReminder == null) {
        break missingId;
      }

      id = R.id.cl_reminder_time;
      TimeSelectView clReminderTime = ViewBindings.findChildViewById(rootView, id);
      if (clReminderTime == null) {
        break missingId;
      }

      id = R.id.iv_femalehealth;
      ImageView ivFemalehealth = ViewBindings.findChildViewById(rootView, id);
      if (ivFemalehealth == null) {
        break missingId;
      }

      id = R.id.setting_switch;
      // findChildViewById is generic, so if the view with this id is not a Switch the
      // ClassCastException surfaces at this assignment rather than inside the lookup.
      Switch settingSwitch = ViewBindings.findChildViewById(rootView, id);
      if (settingSwitch == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_femalehealth;
      TextView tvFemalehealth = ViewBindings.findChildViewById(rootView, id);
      if (tvFemalehealth == null) {
        break missingId;
      }

      id = R.id.tv_reminder;
      TextView tvReminder = ViewBindings.findChildViewById(rootView, id);
      if (tvReminder == null) {
        break missingId;
      }

      id = R.id.tv_set_tips;
      TextView tvSetTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSetTips == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.v_bg_tips;
      // v_bg_tips is expected to be a ConstraintLayout; any other view type with that id throws
      // ClassCastException here.
      ConstraintLayout vBgTips = ViewBindings.findChildViewById(rootView, id);
      if (vBgTips == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout; the arguments follow
      // the constructor's parameter order exactly.
      return new FemaleHealthSettingBinding((ConstraintLayout) rootView, cardview, clCycleLength,
          clLatestmenstrual, clMenstruationLength, clMenstruationReminder, clOvulationReminder,
          clReminderTime, ivFemalehealth, settingSwitch, titleBarItem, tvFemalehealth,
          tvReminder, tvSetTips, tvSetting, tvTips, vBgTips);
    }
    // getResourceName turns the failed id into its package:type/entry name, for example ending in
    // id/tv_tips if that text view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
