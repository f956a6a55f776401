/*
 * Binds a dialog layout that holds a LoopView picker and a DialogTitlebarItem under a LinearLayout
 * root. Both inflate overloads end in bind. bind finds np_target, then title_item, and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.rdutils.view.pickerview.LoopView;
import com.rd.tengfei.view.item.DialogTitlebarItem;
import androidx.viewbinding.ViewBindings;

public final class NumSelectDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The LoopView picker found by np_target.
   */
  @NonNull
  public final LoopView npTarget;

  @NonNull
  public final DialogTitlebarItem titleItem;

  public NumSelectDialogBinding(@NonNull LinearLayout rootView, @NonNull LoopView npTarget,
      @NonNull DialogTitlebarItem titleItem) {
    this.rootView = rootView;
    this.npTarget = npTarget;
    this.titleItem = titleItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NumSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NumSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater never attaches here; the branch below does it, so bind runs on the same root
    // in both cases.
    View root = inflater.inflate(R.layout.dialog_num_select, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NumSelectDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // np_target is checked before title_item, so if both are absent the message names np_target.
    missingId: {
      id = R.id.np_target;
      LoopView npTarget = ViewBindings.findChildViewById(rootView, id);
      if (npTarget == null) {
        break missingId;
      }

      id = R.id.title_item;
      DialogTitlebarItem titleItem = ViewBindings.findChildViewById(rootView, id);
      if (titleItem == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a dialog layout with another top view throws
      // ClassCastException here.
      return new NumSelectDialogBinding((LinearLayout) rootView, npTarget, titleItem);
    }
    // getResourceName gives the package:type/entry form of the failed id, for example ending in
    // id/title_item.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
