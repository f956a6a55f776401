/*
 * Wraps an already-inflated view and keeps only the tv_cal text view, as calValue. bind checks
 * nine ids in order, three LinearLayouts and then six TextViews, and throws an exception naming
 * the first missing one. The constructor receives all ten views but stores only tvCal, and the
 * class keeps no root reference.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;


public final class TimeStatsBinding {
  public final TextView calValue;

  /**
   * rootView and the other eight arguments are accepted but not kept, so this object cannot return
   * its root.
   */
  public TimeStatsBinding(LinearLayout rootView, LinearLayout lrCal,
      LinearLayout lrDistance, LinearLayout lrTime, TextView tvCal,
      TextView tvHour, TextView tvLevel, TextView tvLightHour,
      TextView tvLightMin, TextView tvMin) {
    this.calValue = tvCal;
  }

  public static TimeStatsBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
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

      // tv_cal is the fourth lookup. A missing lr_cal, lr_distance or lr_time ends bind before it,
      // and the message then names that container.
      id = R.id.tv_cal;
      TextView tvCal = ViewBindings.findChildViewById(rootView, id);
      if (tvCal == null) {
        break missingId;
      }

      id = R.id.tv_hour;
      TextView tvHour = ViewBindings.findChildViewById(rootView, id);
      if (tvHour == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_light_hour;
      TextView tvLightHour = ViewBindings.findChildViewById(rootView, id);
      if (tvLightHour == null) {
        break missingId;
      }

      id = R.id.tv_light_min;
      TextView tvLightMin = ViewBindings.findChildViewById(rootView, id);
      if (tvLightMin == null) {
        break missingId;
      }

      id = R.id.tv_min;
      TextView tvMin = ViewBindings.findChildViewById(rootView, id);
      if (tvMin == null) {
        break missingId;
      }

      // The cast still requires a LinearLayout root; any other root type throws ClassCastException
      // here.
      return new TimeStatsBinding((LinearLayout) rootView, lrCal, lrDistance, lrTime, tvCal, tvHour,
          tvLevel, tvLightHour, tvLightMin, tvMin);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
