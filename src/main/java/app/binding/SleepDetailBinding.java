/*
 * Binds an already inflated view holding the tvDeepTime, tvLightTime and tvTimes text views. The
 * class offers only bind, so the caller inflates or includes the layout elsewhere and passes the
 * view in. bind checks seven ids in order and throws naming the first one that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;


public final class SleepDetailBinding {
  @NonNull
  public final TextView tvDeepTime;

  @NonNull
  public final TextView tvLightTime;

  @NonNull
  public final TextView tvTimes;

  /**
   * Receives the views in the same order bind looks them up, so a change to the lookups must be
   * mirrored here.
   */
  public SleepDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lrCal,
      @NonNull LinearLayout lrDistance, @NonNull LinearLayout lrTime,
      @NonNull TextView tvDeepTime, @NonNull TextView tvLevel, @NonNull TextView tvLightTime,
      @NonNull TextView tvTimes) {
    this.tvDeepTime = tvDeepTime;
    this.tvLightTime = tvLightTime;
    this.tvTimes = tvTimes;
  }

  @NonNull
  public static SleepDetailBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be reported by name.
    int id;
    // Each null result breaks to the throw after the block, so the lookups stop at the first
    // missing view.
    missingId: {
      id = R.id.lr_cal;
      LinearLayout lrCal = ViewBindings.findChildViewById(rootView, id);
      if (lrCal == null) {
        break missingId;
      }

      id = R.id.lr_distance;
      LinearLayout lrDistance = ViewBindings.findChildViewById(rootView, id);
      if (lrDistance == null) {
        break missingId;
      }

      id = R.id.lr_time;
      LinearLayout lrTime = ViewBindings.findChildViewById(rootView, id);
      if (lrTime == null) {
        break missingId;
      }

      id = R.id.tv_deep_time;
      TextView tvDeepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepTime == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_light_time;
      TextView tvLightTime = ViewBindings.findChildViewById(rootView, id);
      if (tvLightTime == null) {
        break missingId;
      }

      id = R.id.tv_times;
      TextView tvTimes = ViewBindings.findChildViewById(rootView, id);
      if (tvTimes == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here. A passed view of another type throws
      // ClassCastException, and only after all seven lookups have succeeded.
      return new SleepDetailBinding((LinearLayout) rootView, lrCal, lrDistance, lrTime, tvDeepTime,
          tvLevel, tvLightTime, tvTimes);
    }
    // For example, if lr_distance is missing, id is R.id.lr_distance and the message carries its
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
