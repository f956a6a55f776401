/*
 * Holds typed references to the image and text inside the dial_market_list_item layout. inflate
 * builds the layout under an optional parent and passes it to bind. bind looks up both children by
 * id and throws an exception naming the first absent one, so the constructor runs only when both
 * were found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;


public final class DialMarketItemBinding {
  public final LinearLayout rootView;

  public final ImageView icon;

  public final TextView text;

  public DialMarketItemBinding(LinearLayout rootView, ImageView icon,
      TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialMarketItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dial_market_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialMarketItemBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type raises
      // ClassCastException here.
      return new DialMarketItemBinding((LinearLayout) rootView, icon, text);
    }
    // id still holds the value set just before the failing lookup. For example, a missing textView
    // leaves R.id.textView, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
