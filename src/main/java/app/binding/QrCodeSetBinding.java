/*
 * Gives typed access to the views of activity_qr_code_set. Under a root LinearLayout it holds
 * three buttons, a TextView bound from et_name, two ImageViews, two LinearLayouts and a
 * TitleBarItem. inflate builds the tree and passes its root to bind. bind checks nine child IDs
 * one after another and either constructs the object or throws for the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class QrCodeSetBinding {
  public final LinearLayout rootView;

  public final Button btClear;

  public final Button btReplace;

  public final Button btSave;

  /**
   * Typed as TextView even though the ID is et_name. An EditText in the layout still fits, since
   * EditText extends TextView.
   */
  public final TextView etName;

  public final ImageView ivCode;

  public final ImageView ivQrCode;

  public final LinearLayout llName;

  public final TitleBarItem titleBarItem;

  public QrCodeSetBinding(LinearLayout rootView, Button btClear,
      Button btReplace, Button btSave, TextView etName,
      ImageView ivCode, ImageView ivQrCode, LinearLayout llName,
      LinearLayout lrButton, TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.btClear = btClear;
    this.btReplace = btReplace;
    this.btSave = btSave;
    this.etName = etName;
    this.ivCode = ivCode;
    this.ivQrCode = ivQrCode;
    this.llName = llName;
    this.titleBarItem = titleBarItem;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static QrCodeSetBinding inflate(LayoutInflater inflater) {
    // Passing null and false leaves the root detached, so callers add it to a container
    // themselves.
    return inflate(inflater, null, false);
  }

  public static QrCodeSetBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_qr_code_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static QrCodeSetBinding bind(View rootView) {
    int id;
    // All nine lookups share one id variable, and each assignment happens just before its lookup,
    // so on a break id holds exactly the ID that came back null. Example: if bt_clear and
    // bt_replace are found but bt_save is not, the checks stop at bt_save, the message names it,
    // and no later ID is looked up.
    missingId: {
      id = R.id.bt_clear;
      Button btClear = ViewBindings.findChildViewById(rootView, id);
      if (btClear == null) {
        break missingId;
      }

      id = R.id.bt_replace;
      Button btReplace = ViewBindings.findChildViewById(rootView, id);
      if (btReplace == null) {
        break missingId;
      }

      id = R.id.bt_save;
      Button btSave = ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextView etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.iv_code;
      ImageView ivCode = ViewBindings.findChildViewById(rootView, id);
      if (ivCode == null) {
        break missingId;
      }

      id = R.id.iv_qr_code;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ll_name;
      LinearLayout llName = ViewBindings.findChildViewById(rootView, id);
      if (llName == null) {
        break missingId;
      }

      id = R.id.lr_button;
      LinearLayout lrButton = ViewBindings.findChildViewById(rootView, id);
      if (lrButton == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new QrCodeSetBinding((LinearLayout) rootView, btClear, btReplace, btSave, etName,
          ivCode, ivQrCode, llName, lrButton, titleBarItem);
    }
    // getResourceName resolves the ID to its package:type/entry form, which gives a readable name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
