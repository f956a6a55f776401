/*
 * Binds the activity_nfc_choose_type layout, keeping its LinearLayout root and TitleBarItem. The
 * one-argument inflate calls the three-argument form with no parent. That form inflates detached,
 * adds the root to the parent if asked, and calls bind. bind requires lr_door_car, lr_empty_card,
 * spreadView and title_bar_item, in that order, and throws a NullPointerException naming the first
 * one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.rdutils.view.SpreadView;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class NfcChooseTypeBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * lrDoorCar, lrEmptyCard and spreadView are checked for presence by bind but are not stored in
   * any field.
   */
  public NfcChooseTypeBinding(@NonNull LinearLayout root, @NonNull LinearLayout lrDoorCar,
      @NonNull LinearLayout lrEmptyCard, @NonNull SpreadView spreadView,
      @NonNull TitleBarItem titleBarItem) {
    this.root = root;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public static NfcChooseTypeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.lr_door_car;
      LinearLayout lrDoorCar = ViewBindings.findChildViewById(rootView, id);
      if (lrDoorCar == null) {
        break missingId;
      }

      id = R.id.lr_empty_card;
      LinearLayout lrEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (lrEmptyCard == null) {
        break missingId;
      }

      id = R.id.spreadView;
      SpreadView spreadView = ViewBindings.findChildViewById(rootView, id);
      if (spreadView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new NfcChooseTypeBinding((LinearLayout) rootView, lrDoorCar, lrEmptyCard, spreadView,
          titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static NfcChooseTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout attributes from the XML are not turned into layout
    // parameters, and the result is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcChooseTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // addView below runs on parent, so a null parent with attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_nfc_choose_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
