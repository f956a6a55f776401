/*
 * Wraps the custom_dial_location_list_item layout: inflate builds the view tree and bind checks
 * that the iv_check and tv_name views exist under the root. It returns a binding around the
 * RelativeLayout root, or throws a NullPointerException that names the first absent id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

public final class CustomDialLocationItemBinding {
  public final RelativeLayout rootView;

  public CustomDialLocationItemBinding(RelativeLayout rootView,
      ImageView ivCheck, TextView tvName) {
    this.rootView = rootView;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CustomDialLocationItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, so parent only
    // supplies layout params and bind always receives the item root itself; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.custom_dial_location_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomDialLocationItemBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_check;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new CustomDialLocationItemBinding((RelativeLayout) rootView, ivCheck, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
