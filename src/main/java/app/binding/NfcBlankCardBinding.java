/*
 * Binds the NFC blank-card screen layout to typed references. inflate loads the layout and hands
 * its root to bind. bind requires five children, namely an image view, a LinearLayout, a
 * SpreadView, a TitleBarItem and a text view, to be present, and fails on the first one absent
 * with an exception naming it. The binding exposes the title bar and the percentage text as
 * fields, along with the root.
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
import com.rd.rdutils.view.SpreadView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class NfcBlankCardBinding {
  public final LinearLayout rootView;

  public final TitleBarItem titleBar;

  public final TextView percentage;

  public NfcBlankCardBinding(LinearLayout rootView, ImageView image, LinearLayout lrLrNfcReading,
      SpreadView spreadView, TitleBarItem titleBar, TextView percentage) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.percentage = percentage;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * In this parentless form the layout is inflated with no parent and left detached.
   */
  public static NfcBlankCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static NfcBlankCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach, so the layout's own root always reaches bind; a true
    // attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_nfc_blank_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NfcBlankCardBinding bind(View rootView) {
    // The id of the last looked-up view is kept so a missing one can be named in the error.
    int id;
    // id always holds the id of the lookup that just ran, so a break reports that view; e.g. a
    // layout without spreadView passes iv_phone and lr_lr_nfc_reading and then names spreadView.
    missingId: {
      id = R.id.iv_phone;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lr_lr_nfc_reading;
      LinearLayout lrLrNfcReading = ViewBindings.findChildViewById(rootView, id);
      if (lrLrNfcReading == null) {
        break missingId;
      }

      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      // Reached only when all five children were found; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new NfcBlankCardBinding((LinearLayout) rootView, image, lrLrNfcReading, spreadView,
          titleBar, percentage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
