/*
 * Binds the activity_sport_start layout, whose root is a CoordinatorLayout, and exposes a bottom
 * sheet, a map view, a GPS view, a mask image and a sport-model label. inflate creates the layout
 * and forwards the root to bind. bind requires six children, one of which, frameLayout, is checked
 * but dropped by the constructor. The first absent child ends bind with a NullPointerException
 * that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.TextureMapView;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.GpsView;
import com.rd.tengfei.view.MapLinearLayout;

public final class ActivitySportStartBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MapLinearLayout bottomSheet;

  @NonNull
  public final TextureMapView gdMap;

  @NonNull
  public final GpsView gpsView;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final TextView tvSportModel;

  // frameLayout is looked up but not kept
  public ActivitySportStartBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MapLinearLayout bottomSheet, @NonNull FrameLayout frameLayout,
      @NonNull TextureMapView gdMap, @NonNull GpsView gpsView, @NonNull ImageView ivMask,
      @NonNull TextView tvSportModel) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.gdMap = gdMap;
    this.gpsView = gpsView;
    this.ivMask = ivMask;
    this.tvSportModel = tvSportModel;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root, since no parent is supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters here. Attaching happens separately so
    // that bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.activity_sport_start, parent, false);
    // attachToParent with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportStartBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup. A break leaves id at the first child that could not be found.
    missingId: {
      id = R.id.bottom_sheet;
      MapLinearLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // frameLayout must exist even though no field keeps it. Removing it from the layout makes
      // bind throw with this ID.
      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.gd_map;
      TextureMapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.gps_view;
      GpsView gpsView = ViewBindings.findChildViewById(rootView, id);
      if (gpsView == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.tv_sport_model;
      TextView tvSportModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSportModel == null) {
        break missingId;
      }

      // The CoordinatorLayout cast is checked only here. A different root type raises
      // ClassCastException after every child lookup has succeeded.
      return new ActivitySportStartBinding((CoordinatorLayout) rootView, bottomSheet, frameLayout,
          gdMap, gpsView, ivMask, tvSportModel);
    }
    // The message carries the resource name of whichever ID was last assigned before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
