/*
 * Holds the two text views of one search-result row together with its LinearLayout root. inflate
 * loads the row layout, attaches it by hand when asked, and passes the root to bind. bind requires
 * both the tv_mac and tv_name texts and throws an exception naming whichever is missing first.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

public final class SearchDeviceItemBinding {
  public final LinearLayout rootView;

  public final TextView macAddress;

  public final TextView deviceName;

  public SearchDeviceItemBinding(LinearLayout rootView, TextView macAddress, TextView deviceName) {
    this.rootView = rootView;
    this.macAddress = macAddress;
    this.deviceName = deviceName;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SearchDeviceItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The row is inflated unattached so that its own root reaches bind; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_search_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SearchDeviceItemBinding bind(View rootView) {
    // The id of the last looked-up view is kept so a missing one can be named in the error.
    int id;
    // If tv_mac is absent, the block exits with id equal to R.id.tv_mac and tv_name is never
    // looked up.
    missingId: {
      id = R.id.tv_mac;
      TextView macAddress = ViewBindings.findChildViewById(rootView, id);
      if (macAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // Both texts were found; the cast requires the row root to be a LinearLayout.
      return new SearchDeviceItemBinding((LinearLayout) rootView, macAddress, deviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
