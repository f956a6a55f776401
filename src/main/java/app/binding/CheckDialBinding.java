/*
 * Holds typed references to the views of the dialog_chech_dial layout: a LinearLayout root
 * containing a banner, two image views and cancel and confirm controls. Both inflate overloads
 * build the view tree and pass it to bind. bind looks up each required child by id in a fixed
 * order and throws on the first one that is absent. The constructor then stores the found views in
 * final fields, so a binding returned by bind holds no null references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.stx.xhb.androidx.XBanner;

public final class CheckDialBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XBanner banner;

  @NonNull
  public final TextView btCancel;

  @NonNull
  public final Button btConfirm;

  @NonNull
  public final ImageView ivDialLeft;

  @NonNull
  public final ImageView ivDialRight;

  /**
   * Does no lookup or checking of its own; bind is the path that confirms each view exists before
   * calling it.
   */
  public CheckDialBinding(@NonNull LinearLayout rootView, @NonNull XBanner banner,
      @NonNull TextView btCancel, @NonNull Button btConfirm, @NonNull ImageView ivDialLeft,
      @NonNull ImageView ivDialRight, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.banner = banner;
    this.btCancel = btCancel;
    this.btConfirm = btConfirm;
    this.ivDialLeft = ivDialLeft;
    this.ivDialRight = ivDialRight;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckDialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root is created without layout params from
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckDialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true so the inflater returns the layout's own root
    // rather than parent, while parent still supplies layout params; attaching is left to addView
    // below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_chech_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckDialBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.banner_dial;
      XBanner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_cancel;
      TextView btCancel = ViewBindings.findChildViewById(rootView, id);
      if (btCancel == null) {
        break missingId;
      }

      id = R.id.bt_confirm;
      Button btConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btConfirm == null) {
        break missingId;
      }

      id = R.id.iv_dial_left;
      ImageView ivDialLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDialLeft == null) {
        break missingId;
      }

      id = R.id.iv_dial_right;
      ImageView ivDialRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDialRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view itself to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CheckDialBinding((LinearLayout) rootView, banner, btCancel, btConfirm,
          ivDialLeft, ivDialRight, tvTitle);
    }
    // Reached only through a break, so id is the first view that failed; for example, if
    // bt_confirm is absent the lookups stop there, the later ids are never checked, and the
    // message carries the full resource name of bt_confirm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
