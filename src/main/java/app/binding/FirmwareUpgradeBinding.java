/*
 * Inflates the firmware upgrade screen and keeps three version and progress texts, an error text,
 * the update button, a WaveView progress display and the title bar. Both inflate overloads end in
 * bind. bind finds eight child views in order and builds the binding on the LinearLayout root, or
 * throws a NullPointerException naming the first id it could not find. rl_pro must exist for bind
 * to succeed, although it gets no field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.WaveView;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class FirmwareUpgradeBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The first of three TextView fields that bind fills from firmeware_newVersionTV,
   * firmeware_normalVersionTv and firmeware_progressTv in that order.
   */
  @NonNull
  public final TextView firmewareNewVersionTV;

  @NonNull
  public final TextView firmewareNormalVersionTv;

  @NonNull
  public final TextView firmewareProgressTv;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvRedError;

  @NonNull
  public final Button userUpdateButton;

  /**
   * WaveView is a custom view; bind casts whatever carries waveView_progress to it.
   */
  @NonNull
  public final WaveView waveViewProgress;

  /**
   * Three TextView parameters come in a row, so their order must match bind's call; swapping them
   * would compile and bind the wrong texts.
   */
  public FirmwareUpgradeBinding(@NonNull LinearLayout rootView,
      @NonNull TextView firmewareNewVersionTV, @NonNull TextView firmewareNormalVersionTv,
      @NonNull TextView firmewareProgressTv, @NonNull RelativeLayout rlPro,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvRedError,
      @NonNull Button userUpdateButton, @NonNull WaveView waveViewProgress) {
    this.rootView = rootView;
    this.firmewareNewVersionTV = firmewareNewVersionTV;
    this.firmewareNormalVersionTv = firmewareNormalVersionTv;
    this.firmewareProgressTv = firmewareProgressTv;
    this.titleBarItem = titleBarItem;
    this.tvRedError = tvRedError;
    this.userUpdateButton = userUpdateButton;
    this.waveViewProgress = waveViewProgress;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false; attaching happens by hand on the
    // next lines, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    // true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirmwareUpgradeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw at its end; all eight must succeed
    // to reach the return.
    missingId: {
      id = R.id.firmeware_newVersionTV;
      TextView firmewareNewVersionTV = ViewBindings.findChildViewById(rootView, id);
      if (firmewareNewVersionTV == null) {
        break missingId;
      }

      id = R.id.firmeware_normalVersionTv;
      TextView firmewareNormalVersionTv = ViewBindings.findChildViewById(rootView, id);
      if (firmewareNormalVersionTv == null) {
        break missingId;
      }

      id = R.id.firmeware_progressTv;
      TextView firmewareProgressTv = ViewBindings.findChildViewById(rootView, id);
      if (firmewareProgressTv == null) {
        break missingId;
      }

      // The layout must hold a RelativeLayout under rl_pro; a missing one fails bind, and another
      // view type there throws ClassCastException at this assignment.
      id = R.id.rl_pro;
      RelativeLayout rlPro = ViewBindings.findChildViewById(rootView, id);
      if (rlPro == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_red_error;
      TextView tvRedError = ViewBindings.findChildViewById(rootView, id);
      if (tvRedError == null) {
        break missingId;
      }

      id = R.id.user_update_button;
      Button userUpdateButton = ViewBindings.findChildViewById(rootView, id);
      if (userUpdateButton == null) {
        break missingId;
      }

      // Looked up last, so a layout missing only the wave view reports waveView_progress.
      id = R.id.waveView_progress;
      WaveView waveViewProgress = ViewBindings.findChildViewById(rootView, id);
      if (waveViewProgress == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout at the top of the layout.
      return new FirmwareUpgradeBinding((LinearLayout) rootView, firmewareNewVersionTV,
          firmewareNormalVersionTv, firmewareProgressTv, rlPro, titleBarItem, tvRedError,
          userUpdateButton, waveViewProgress);
    }
    // id is the last lookup tried, which is the one that returned null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
