/*
 * Binds the activity_nfc_detail layout, whose views include two buttons, two RecyclerViews, a name
 * EditText, a background selector and a title bar. The single-argument inflate delegates to the
 * three-argument form, which inflates the layout and passes its root to bind. bind checks thirteen
 * ids in a fixed order and either returns a binding holding typed references or throws naming the
 * first id that is absent. The object keeps no state besides these view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.SelectBgView;
import com.rd.tengfei.view.item.TitleBarItem;


public final class NfcDetailBinding {
  /**
   * Root view as passed to bind, cast to LinearLayout there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView cardColor;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final RecyclerView cardSpecial;

  @NonNull
  public final EditText etCarName;

  @NonNull
  public final SelectBgView selectBgView;

  @NonNull
  public final TitleBarItem titleView;

  /**
   * Parameter order mirrors the lookup order in bind. Inserting a view means keeping the
   * constructor signature and the call in bind in step.
   */
  public NfcDetailBinding(@NonNull LinearLayout rootView, @NonNull Button addCard,
      @NonNull Button btEdit, @NonNull RecyclerView cardColor, @NonNull TextView cardName,
      @NonNull RecyclerView cardSpecial, @NonNull EditText etCarName,
      @NonNull LinearLayout llCardName, @NonNull LinearLayout lrDelete,
      @NonNull SelectBgView selectBgView, @NonNull TextView tagCardColor,
      @NonNull TextView tagCardName, @NonNull TextView tagCardSpecial,
      @NonNull TitleBarItem titleView) {
    this.rootView = rootView;
    this.cardColor = cardColor;
    this.cardName = cardName;
    this.cardSpecial = cardSpecial;
    this.etCarName = etCarName;
    this.selectBgView = selectBgView;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NfcDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, as an activity content view would need.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NfcDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the layout root rather than the parent, so bind can cast it. A
    // true attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_nfc_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NfcDetailBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the throw, so the constructor runs only
    // after all thirteen lookups succeed.
    missingId: {
      id = R.id.add_card;
      Button addCard = ViewBindings.findChildViewById(rootView, id);
      if (addCard == null) {
        break missingId;
      }

      id = R.id.bt_edit;
      Button btEdit = ViewBindings.findChildViewById(rootView, id);
      if (btEdit == null) {
        break missingId;
      }

      id = R.id.card_color;
      RecyclerView cardColor = ViewBindings.findChildViewById(rootView, id);
      if (cardColor == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_special;
      RecyclerView cardSpecial = ViewBindings.findChildViewById(rootView, id);
      if (cardSpecial == null) {
        break missingId;
      }

      id = R.id.et_car_name;
      EditText etCarName = ViewBindings.findChildViewById(rootView, id);
      if (etCarName == null) {
        break missingId;
      }

      id = R.id.ll_card_name;
      LinearLayout llCardName = ViewBindings.findChildViewById(rootView, id);
      if (llCardName == null) {
        break missingId;
      }

      id = R.id.lr_delete;
      LinearLayout lrDelete = ViewBindings.findChildViewById(rootView, id);
      if (lrDelete == null) {
        break missingId;
      }

      // The ids selectBgView and titleView are camelCase, unlike the snake_case ids around them.
      // The layout must declare them with exactly this spelling for the R constants to match.
      id = R.id.selectBgView;
      SelectBgView selectBgView = ViewBindings.findChildViewById(rootView, id);
      if (selectBgView == null) {
        break missingId;
      }

      id = R.id.tag_card_color;
      TextView tagCardColor = ViewBindings.findChildViewById(rootView, id);
      if (tagCardColor == null) {
        break missingId;
      }

      id = R.id.tag_card_name;
      TextView tagCardName = ViewBindings.findChildViewById(rootView, id);
      if (tagCardName == null) {
        break missingId;
      }

      id = R.id.tag_card_special;
      TextView tagCardSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tagCardSpecial == null) {
        break missingId;
      }

      id = R.id.titleView;
      TitleBarItem titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new NfcDetailBinding((LinearLayout) rootView, addCard, btEdit, cardColor, cardName,
          cardSpecial, etCarName, llCardName, lrDelete, selectBgView, tagCardColor, tagCardName,
          tagCardSpecial, titleView);
    }
    // Maps the failed id to its resource name. For example, if lr_delete is absent, the first
    // seven lookups succeed, id still holds R.id.lr_delete, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
