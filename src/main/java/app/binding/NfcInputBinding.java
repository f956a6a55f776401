/*
 * Binds the activity_nfc_input layout, a LinearLayout root with a checkbox, a create_card button,
 * two LinearLayout containers, a title bar and a question text, to typed fields. It follows the
 * same path as the other bindings: detached inflate, optional addView and ordered lookups, with a
 * NullPointerException naming the first absent id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.tengfei.view.item.TitleBarItem;
import com.yalantis.ucrop.R;

public final class NfcInputBinding {
  public final LinearLayout rootView;

  public final CheckBox checkbox;

  public final Button createCard;

  public final LinearLayout lrTextDoorCard;

  public final LinearLayout lrTextEmptyCard;

  public final TitleBarItem titleView;

  public final TextView tvNfcQuestion;

  public NfcInputBinding(LinearLayout rootView, CheckBox checkbox,
      Button createCard, LinearLayout lrTextDoorCard,
      LinearLayout lrTextEmptyCard, TitleBarItem titleView,
      TextView tvNfcQuestion) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.createCard = createCard;
    this.lrTextDoorCard = lrTextDoorCard;
    this.lrTextEmptyCard = lrTextEmptyCard;
    this.titleView = titleView;
    this.tvNfcQuestion = tvNfcQuestion;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static NfcInputBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root's layout_ attributes without a container to produce layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static NfcInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.rd.maxtop.mtwear.R.layout.activity_nfc_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static NfcInputBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    missingId: {
      // The checkbox id is read from the imported library R class, while the layout and the other
      // five ids use the fully qualified app R class, so changing the import changes which id this
      // lookup searches for.
      id = R.id.checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.create_card;
      Button createCard = ViewBindings.findChildViewById(rootView, id);
      if (createCard == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.lr_text_door_card;
      // lr_text_door_card and lr_text_empty_card are both LinearLayouts, so swapping their ids in
      // the layout still binds, and the fields then refer to each other's containers.
      LinearLayout lrTextDoorCard = ViewBindings.findChildViewById(rootView, id);
      if (lrTextDoorCard == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.lr_text_empty_card;
      LinearLayout lrTextEmptyCard = ViewBindings.findChildViewById(rootView, id);
      if (lrTextEmptyCard == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.titleView;
      TitleBarItem titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.tv_nfc_question;
      TextView tvNfcQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvNfcQuestion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups succeed.
      return new NfcInputBinding((LinearLayout) rootView, checkbox, createCard, lrTextDoorCard,
          lrTextEmptyCard, titleView, tvNfcQuestion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
