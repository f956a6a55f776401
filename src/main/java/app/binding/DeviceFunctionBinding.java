/*
 * Binds the activity_device_function layout to typed fields. inflate creates the view tree and
 * hands it to bind, which finds the title bar and the RecyclerView by id and then builds the
 * holder. The root must be a LinearLayout and both children must be present, or bind throws before
 * any object exists. Callers then read the public final fields or call getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;


public final class DeviceFunctionBinding {
  public final LinearLayout rootView;

  public final TitleBarItem deviceFunction;

  public final RecyclerView functionList;

  public DeviceFunctionBinding(LinearLayout rootView,
      TitleBarItem deviceFunction, RecyclerView functionList) {
    this.rootView = rootView;
    this.deviceFunction = deviceFunction;
    this.functionList = functionList;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DeviceFunctionBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and no attach, so no container supplies layout params and the returned
    // root stays detached.
    return inflate(inflater, null, false);
  }

  public static DeviceFunctionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches, so the root joins parent at most once, through addView
    // below. If attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_device_function, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceFunctionBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.device_function;
      TitleBarItem deviceFunction = ViewBindings.findChildViewById(rootView, id);
      if (deviceFunction == null) {
        break missingId;
      }

      id = R.id.function_list;
      RecyclerView functionList = ViewBindings.findChildViewById(rootView, id);
      if (functionList == null) {
        break missingId;
      }

      return new DeviceFunctionBinding((LinearLayout) rootView, deviceFunction, functionList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
