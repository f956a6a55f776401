/*
 * Binds an already-inflated title bar whose root is a LinearLayout, keeping its title_left,
 * title_name and title_right children as typed fields. bind looks them up in that order and throws
 * a NullPointerException naming the first one missing. There is no inflate, so the caller supplies
 * the view.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

import androidx.viewbinding.ViewBindings;

public final class TitleBarBinding {
  public final LinearLayout titleLeft;

  public final TextView titleName;

  public final RelativeLayout titleRight;

  public TitleBarBinding(LinearLayout rootView, LinearLayout titleLeft,
      TextView titleName, RelativeLayout titleRight) {
    this.titleLeft = titleLeft;
    this.titleName = titleName;
    this.titleRight = titleRight;
  }

  public static TitleBarBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.title_left;
      LinearLayout titleLeft = ViewBindings.findChildViewById(rootView, id);
      if (titleLeft == null) {
        break missingId;
      }

      id = R.id.title_name;
      TextView titleName = ViewBindings.findChildViewById(rootView, id);
      if (titleName == null) {
        break missingId;
      }

      id = R.id.title_right;
      RelativeLayout titleRight = ViewBindings.findChildViewById(rootView, id);
      if (titleRight == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a root of another type throws
      // ClassCastException here.
      return new TitleBarBinding((LinearLayout) rootView, titleLeft, titleName, titleRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
