/*
 * Binds the map screen from activity_gd_map1. bind locates two map views (gdMap and glMap), a GPS
 * view, the ivBack and ivIndoor image views, and an included block under layout_map_car. It wraps
 * that block as a RunDataBinding held in carLayout. inflate and bind share one path, so every
 * instance carries all six views. A layout missing any of them throws NullPointerException naming
 * the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.GpsView;
import com.rd.tengfei.view.map.LayoutAMapView;
import com.rd.tengfei.view.map.LayoutGoogleMapView;

public final class GdMapBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LayoutAMapView gdMap;

  @NonNull
  public final LayoutGoogleMapView glMap;

  @NonNull
  public final GpsView gpsView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivIndoor;

  @NonNull
  public final RunDataBinding carLayout;

  public GdMapBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutAMapView gdMap,
      @NonNull LayoutGoogleMapView glMap, @NonNull GpsView gpsView, @NonNull ImageView ivBack,
      @NonNull ImageView ivIndoor, @NonNull RunDataBinding carLayout) {
    this.rootView = rootView;
    this.gdMap = gdMap;
    this.glMap = glMap;
    this.gpsView = gpsView;
    this.ivBack = ivBack;
    this.ivIndoor = ivIndoor;
    this.carLayout = carLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GdMapBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and nothing to attach to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GdMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with false gives the root that parent's layout params without
    // adding it; the addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_gd_map1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GdMapBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in the order gd_map, gl_map, gps_view, iv_back, iv_indoor, layout_map_car. For a
    // layout missing both gps_view and iv_back, id still holds gps_view when the block is left, so
    // gps_view is the name reported.
    missingId: {
      id = R.id.gd_map;
      LayoutAMapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.gl_map;
      LayoutGoogleMapView glMap = ViewBindings.findChildViewById(rootView, id);
      if (glMap == null) {
        break missingId;
      }

      id = R.id.gps_view;
      GpsView gpsView = ViewBindings.findChildViewById(rootView, id);
      if (gpsView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_indoor;
      ImageView ivIndoor = ViewBindings.findChildViewById(rootView, id);
      if (ivIndoor == null) {
        break missingId;
      }

      id = R.id.layout_map_car;
      View layoutMapCar = ViewBindings.findChildViewById(rootView, id);
      if (layoutMapCar == null) {
        break missingId;
      }
      // The included block is bound last, so it is only examined after every direct child lookup
      // has succeeded. Its field is named carLayout, while its layout id is layout_map_car.
      RunDataBinding binding_carLayout = RunDataBinding.bind(layoutMapCar);

      return new GdMapBinding((ConstraintLayout) rootView, gdMap, glMap, gpsView, ivBack,
          ivIndoor, binding_carLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
