/*
 * Binds the breathing-settings layout from a view tree the caller has already built. bind looks up
 * nine required child views in a fixed order and hands them to the constructor. The holder exposes
 * the five time items and the switch.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.BreatheTimeItem;

/**
 * All six fields are final and assigned once in the constructor.
 */
public final class BreatheSettingBinding {
  @NonNull
  public final BreatheTimeItem itemFive;

  @NonNull
  public final BreatheTimeItem itemFour;

  @NonNull
  public final BreatheTimeItem itemOne;

  @NonNull
  public final BreatheTimeItem itemThree;

  @NonNull
  public final BreatheTimeItem itemTwo;

  @NonNull
  public final SwitchCompat switchBreathe;

  public BreatheSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull BreatheTimeItem itemFive, @NonNull BreatheTimeItem itemFour,
      @NonNull BreatheTimeItem itemOne, @NonNull BreatheTimeItem itemThree,
      @NonNull BreatheTimeItem itemTwo, @NonNull ConstraintLayout llSwitch,
      @NonNull SwitchCompat switchBreathe, @NonNull TextView tvBreatheMsg,
      @NonNull TextView tvBreatheTraining) {
    this.itemFive = itemFive;
    this.itemFour = itemFour;
    this.itemOne = itemOne;
    this.itemThree = itemThree;
    this.itemTwo = itemTwo;
    this.switchBreathe = switchBreathe;
  }

  /**
   * Requires all nine ids under rootView, checked in this order: item_five, item_four, item_one,
   * item_three, item_two, ll_switch, switch_breathe, tv_breathe_msg, tv_breathe_training. The
   * first missing one ends the lookups with a NullPointerException.
   */
  @NonNull
  public static BreatheSettingBinding bind(@NonNull View rootView) {
    int id;
    // Each null result jumps past the return straight to the throw, with id set to the resource
    // that failed.
    missingId: {
      id = R.id.item_five;
      BreatheTimeItem itemFive = ViewBindings.findChildViewById(rootView, id);
      if (itemFive == null) {
        break missingId;
      }

      id = R.id.item_four;
      BreatheTimeItem itemFour = ViewBindings.findChildViewById(rootView, id);
      if (itemFour == null) {
        break missingId;
      }

      id = R.id.item_one;
      BreatheTimeItem itemOne = ViewBindings.findChildViewById(rootView, id);
      if (itemOne == null) {
        break missingId;
      }

      id = R.id.item_three;
      BreatheTimeItem itemThree = ViewBindings.findChildViewById(rootView, id);
      if (itemThree == null) {
        break missingId;
      }

      id = R.id.item_two;
      BreatheTimeItem itemTwo = ViewBindings.findChildViewById(rootView, id);
      if (itemTwo == null) {
        break missingId;
      }

      id = R.id.ll_switch;
      ConstraintLayout llSwitch = ViewBindings.findChildViewById(rootView, id);
      if (llSwitch == null) {
        break missingId;
      }

      id = R.id.switch_breathe;
      SwitchCompat switchBreathe = ViewBindings.findChildViewById(rootView, id);
      if (switchBreathe == null) {
        break missingId;
      }

      id = R.id.tv_breathe_msg;
      TextView tvBreatheMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheMsg == null) {
        break missingId;
      }

      id = R.id.tv_breathe_training;
      TextView tvBreatheTraining = ViewBindings.findChildViewById(rootView, id);
      if (tvBreatheTraining == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast is attempted only after all nine lookups
      // succeed.
      return new BreatheSettingBinding((ConstraintLayout) rootView, itemFive, itemFour, itemOne,
          itemThree, itemTwo, llSwitch, switchBreathe, tvBreatheMsg, tvBreatheTraining);
    }
    // For example, if switch_breathe is absent, the six lookups before it pass and the message
    // carries that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
