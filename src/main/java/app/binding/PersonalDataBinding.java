/*
 * Binds a profile screen of seven MenuItem rows (birthday, head portrait, height, moving target,
 * nickname, sex, weight) and a title bar under a LinearLayout root. Both inflate overloads end in
 * bind. bind checks the eight ids in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first id not found. Every looked-up view is stored in a final
 * field, so callers reach each row directly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class PersonalDataBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The seven MenuItem fields are told apart only by the id each was found under in bind.
   */
  @NonNull
  public final MenuItem miBirthday;

  @NonNull
  public final MenuItem miHeadPortrait;

  @NonNull
  public final MenuItem miHeight;

  @NonNull
  public final MenuItem miMovingTarget;

  @NonNull
  public final MenuItem miNickName;

  @NonNull
  public final MenuItem miSex;

  @NonNull
  public final MenuItem miWeight;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Seven consecutive MenuItem parameters mean a swapped argument compiles and binds the wrong
   * row, so the call in bind must keep this exact order.
   */
  public PersonalDataBinding(@NonNull LinearLayout rootView, @NonNull MenuItem miBirthday,
      @NonNull MenuItem miHeadPortrait, @NonNull MenuItem miHeight, @NonNull MenuItem miMovingTarget,
      @NonNull MenuItem miNickName, @NonNull MenuItem miSex, @NonNull MenuItem miWeight,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.miBirthday = miBirthday;
    this.miHeadPortrait = miHeadPortrait;
    this.miHeight = miHeight;
    this.miMovingTarget = miMovingTarget;
    this.miNickName = miNickName;
    this.miSex = miSex;
    this.miWeight = miWeight;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to LayoutInflater is always false, and attaching is done by hand
    // below, so parent only affects layout params.
    View root = inflater.inflate(R.layout.activity_personal_data, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalDataBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A missing row breaks out to the throw at the end of this block; reaching the return needs
    // all eight views.
    missingId: {
      // Lookups run alphabetically by id, so a layout missing both mi_birthday and mi_weight
      // reports mi_birthday.
      id = R.id.mi_birthday;
      MenuItem miBirthday = ViewBindings.findChildViewById(rootView, id);
      if (miBirthday == null) {
        break missingId;
      }

      id = R.id.mi_head_portrait;
      MenuItem miHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (miHeadPortrait == null) {
        break missingId;
      }

      id = R.id.mi_height;
      MenuItem miHeight = ViewBindings.findChildViewById(rootView, id);
      if (miHeight == null) {
        break missingId;
      }

      id = R.id.mi_moving_target;
      MenuItem miMovingTarget = ViewBindings.findChildViewById(rootView, id);
      if (miMovingTarget == null) {
        break missingId;
      }

      id = R.id.mi_nick_name;
      MenuItem miNickName = ViewBindings.findChildViewById(rootView, id);
      if (miNickName == null) {
        break missingId;
      }

      id = R.id.mi_sex;
      MenuItem miSex = ViewBindings.findChildViewById(rootView, id);
      if (miSex == null) {
        break missingId;
      }

      id = R.id.mi_weight;
      MenuItem miWeight = ViewBindings.findChildViewById(rootView, id);
      if (miWeight == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Argument order matches the constructor parameters; the root cast needs a LinearLayout at
      // the top of the layout.
      return new PersonalDataBinding((LinearLayout) rootView, miBirthday, miHeadPortrait, miHeight,
          miMovingTarget, miNickName, miSex, miWeight, titleBarItem);
    }
    // id still holds the lookup that failed, which the message reports by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
