/*
 * Binds the watch_dial_head_item layout, whose root LinearLayout holds an XBanner and a
 * DialTitleView. inflate inflates the layout and feeds its root to bind. bind looks up
 * dial_banner, then dial_title_view, and throws a NullPointerException naming the first one it
 * cannot find; otherwise it wraps both in a new instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DialTitleView;
import com.stx.xhb.androidx.XBanner;

import androidx.viewbinding.ViewBindings;

public final class GarveBexHeadItemBinding {
  public final LinearLayout rootView;

  public final XBanner dialBanner;

  public final DialTitleView dialTitleView;

  public GarveBexHeadItemBinding(LinearLayout rootView, XBanner dialBanner,
      DialTitleView dialTitleView) {
    this.rootView = rootView;
    this.dialBanner = dialBanner;
    this.dialTitleView = dialTitleView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static GarveBexHeadItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.watch_dial_head_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GarveBexHeadItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.dial_banner;
      XBanner dialBanner = ViewBindings.findChildViewById(rootView, id);
      if (dialBanner == null) {
        break missingId;
      }

      id = R.id.dial_title_view;
      DialTitleView dialTitleView = ViewBindings.findChildViewById(rootView, id);
      if (dialTitleView == null) {
        break missingId;
      }

      // The root itself is cast rather than looked up, so a layout whose root is not a
      // LinearLayout fails here with ClassCastException even after both children were found.
      return new GarveBexHeadItemBinding((LinearLayout) rootView, dialBanner, dialTitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
