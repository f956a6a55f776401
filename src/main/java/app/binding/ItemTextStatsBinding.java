/*
 * Binds an already inflated LinearLayout with three TextViews found by tv_gain, tv_speed and
 * tv_time. Only bind exists, so the view must come from elsewhere. The holder keeps just the three
 * texts, not the root.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ItemTextStatsBinding {
  @NonNull
  public final TextView tvGain;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  /**
   * root is required for construction but is not stored, so nothing on this binding returns the
   * container.
   */
  public ItemTextStatsBinding(@NonNull LinearLayout root, @NonNull TextView tvGain,
      @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.tvGain = tvGain;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @NonNull
  public static ItemTextStatsBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tv_gain;
      TextView tvGain = ViewBindings.findChildViewById(rootView, id);
      if (tvGain == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast makes a root that is not a LinearLayout fail here, even though the root is then
      // dropped.
      return new ItemTextStatsBinding((LinearLayout) rootView, tvGain, tvSpeed, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
