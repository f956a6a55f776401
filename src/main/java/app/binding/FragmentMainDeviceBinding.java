/*
 * Holds typed references to the views of the fragment_main_device layout under a ConstraintLayout
 * root: a title bar, device data, info and binding views, a FunctionView, a DialAndMedalItem and a
 * spacer View. bind also requires a NestedScrollView under R.id.aaa; it runs eight lookups in
 * order and throws naming the first id that is absent. inflate inflates the layout and passes its
 * root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DeviceDataView;
import com.rd.tengfei.view.DeviceInfoBindingView;
import com.rd.tengfei.view.DeviceInfoView;
import com.rd.tengfei.view.FunctionView;
import com.rd.tengfei.view.item.DialAndMedalItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class FragmentMainDeviceBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DeviceDataView deviceDataView;

  @NonNull
  public final DeviceInfoBindingView deviceInfoBinding;

  @NonNull
  public final DeviceInfoView deviceInfoView;

  @NonNull
  public final TitleBarItem deviceTitle;

  @NonNull
  public final FunctionView functionView;

  /**
   * Resolved in bind from R.id.mi_watch_dial, not from an id matching the field's own name.
   */
  @NonNull
  public final DialAndMedalItem miGarveBex;

  /**
   * Looked up under R.id.view and typed only as View, so any view class under that id satisfies
   * the lookup.
   */
  @NonNull
  public final View spacerView;

  public FragmentMainDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull NestedScrollView nestedScrollView, @NonNull DeviceDataView deviceDataView,
      @NonNull DeviceInfoBindingView deviceInfoBinding,
      @NonNull DeviceInfoView deviceInfoView, @NonNull TitleBarItem deviceTitle,
      @NonNull FunctionView functionView, @NonNull DialAndMedalItem miGarveBex,
      @NonNull View spacerView) {
    this.rootView = rootView;
    this.deviceDataView = deviceDataView;
    this.deviceInfoBinding = deviceInfoBinding;
    this.deviceInfoView = deviceInfoView;
    this.deviceTitle = deviceTitle;
    this.functionView = functionView;
    this.miGarveBex = miGarveBex;
    this.spacerView = spacerView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that inflate returns it directly; attachToParent true
    // with a null parent fails in addView.
    View root = inflater.inflate(R.layout.fragment_main_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainDeviceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    missingId: {
      // The NestedScrollView is searched first, so if it is absent the exception names aaa even
      // when other ids are also missing.
      id = R.id.aaa;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.device_data_view;
      DeviceDataView deviceDataView = ViewBindings.findChildViewById(rootView, id);
      if (deviceDataView == null) {
        break missingId;
      }

      id = R.id.device_info_binding;
      DeviceInfoBindingView deviceInfoBinding = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoBinding == null) {
        break missingId;
      }

      id = R.id.device_info_view;
      DeviceInfoView deviceInfoView = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoView == null) {
        break missingId;
      }

      // This id is camelCase, unlike its neighbours, and must match the layout exactly or the
      // lookup returns null.
      id = R.id.deviceTitle;
      TitleBarItem deviceTitle = ViewBindings.findChildViewById(rootView, id);
      if (deviceTitle == null) {
        break missingId;
      }

      id = R.id.function_view;
      FunctionView functionView = ViewBindings.findChildViewById(rootView, id);
      if (functionView == null) {
        break missingId;
      }

      id = R.id.mi_watch_dial;
      DialAndMedalItem miGarveBex = ViewBindings.findChildViewById(rootView, id);
      if (miGarveBex == null) {
        break missingId;
      }

      id = R.id.view;
      View spacerView = ViewBindings.findChildViewById(rootView, id);
      if (spacerView == null) {
        break missingId;
      }

      // All eight views resolved; the root cast throws ClassCastException if the layout root is
      // not a ConstraintLayout.
      return new FragmentMainDeviceBinding((ConstraintLayout) rootView, nestedScrollView,
          deviceDataView, deviceInfoBinding, deviceInfoView, deviceTitle, functionView, miGarveBex,
          spacerView);
    }
    // id is the first failed lookup, for example R.id.function_view when only that view is
    // missing, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
