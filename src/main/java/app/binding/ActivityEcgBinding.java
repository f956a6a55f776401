/*
 * Holds typed references to the ECG screen's views so callers can reach them without further
 * lookups. Either inflate overload builds the activity_ecg layout and passes the new root to bind.
 * bind can also be called directly on a view that already exists. bind fetches ten required
 * children in a fixed order, stops at the first one that is absent, and needs the root to be a
 * LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.rdutils.view.EcgView;
import com.rd.tengfei.view.CircleProgressView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityEcgBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final CircleProgressView ecgData;

  @NonNull
  public final EcgView ecgView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvFinish;

  @NonNull
  public final TextView tvGain;

  @NonNull
  public final TextView tvRepeatCheck;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvStartCheck;

  @NonNull
  public final TextView tvTime;

  // llPromptToRemindTo is the root view and is not kept separately
  public ActivityEcgBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg,
      @NonNull CircleProgressView ecgData, @NonNull EcgView ecgView,
      @NonNull LinearLayout llPromptToRemindTo, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvFinish, @NonNull TextView tvGain, @NonNull TextView tvRepeatCheck,
      @NonNull TextView tvSpeed, @NonNull TextView tvStartCheck, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.bg = bg;
    this.ecgData = ecgData;
    this.ecgView = ecgView;
    this.titleBarItem = titleBarItem;
    this.tvFinish = tvFinish;
    this.tvGain = tvGain;
    this.tvRepeatCheck = tvRepeatCheck;
    this.tvSpeed = tvSpeed;
    this.tvStartCheck = tvStartCheck;
    this.tvTime = tvTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the returned root is detached and gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityEcgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the inflater can create layout parameters that suit it. Attaching is
    // left false so that the root is added at most once, in the step below.
    View root = inflater.inflate(R.layout.activity_ecg, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the binding wraps the same root that was just added.
    return bind(root);
  }

  @NonNull
  public static ActivityEcgBinding bind(@NonNull View rootView) {
    // id always holds the resource ID of the latest lookup. When a lookup fails, the code after
    // the block can name exactly that view.
    int id;
    // Any failed lookup breaks out of this block. Reaching the return inside it means all ten
    // children were found.
    missingId: {
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ecg_data;
      CircleProgressView ecgData = ViewBindings.findChildViewById(rootView, id);
      if (ecgData == null) {
        break missingId;
      }

      id = R.id.ecg_view;
      EcgView ecgView = ViewBindings.findChildViewById(rootView, id);
      if (ecgView == null) {
        break missingId;
      }

      // This cast comes before the title bar lookup. A root that is not a LinearLayout therefore
      // fails with ClassCastException, even if later children are also missing.
      LinearLayout llPromptToRemindTo = (LinearLayout) rootView;

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_finish;
      TextView tvFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvFinish == null) {
        break missingId;
      }

      id = R.id.tv_gain;
      TextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tv_repeat_check;
      TextView tvRepeatCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvRepeatCheck == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_start_check;
      TextView tvStartCheck = ViewBindings.findChildViewById(rootView, id);
      if (tvStartCheck == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ActivityEcgBinding((LinearLayout) rootView, bg, ecgData, ecgView, llPromptToRemindTo, titleBarItem, tvFinish, tvGain, tvRepeatCheck, tvSpeed, tvStartCheck, tvTime);
    }
    // getResourceName gives the ID's full "package:type/entry" name for the message. For example,
    // if only tv_gain and tv_time are absent, lookups stop at tv_gain, and only tv_gain is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
