/*
 * Binds the activity_my_qr_code layout, exposing its avatar and code images, two layout sections,
 * title bar and six text views for account, nickname, steps, distance, distance unit and calories.
 * inflate builds the tree and delegates to bind, which resolves eleven children in a fixed order
 * and throws naming the first one missing. Every resolved child is stored in a public final field,
 * so a binding returned by bind has all of them set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;


public final class MyQrCodeBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Bound to iv_avatar; each following field is likewise bound to the id bind looks up for it.
   */
  @NonNull
  public final ImageView ivAvatar;

  /**
   * Bound to iv_qe_code, the id spelling used by the layout.
   */
  @NonNull
  public final ImageView ivQeCode;

  @NonNull
  public final LinearLayout lrLoginOn;

  @NonNull
  public final LinearLayout lrMy;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView tvAccount;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDistance;

  /**
   * Bound to tv_distance_unit, a separate view from tvDistance, so a distance value and its unit
   * are set independently.
   */
  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvStep;

  /**
   * Stores each view as given and performs no checks of its own; the non-null guarantee holds only
   * when construction goes through bind.
   */
  public MyQrCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivQeCode, @NonNull LinearLayout lrLoginOn, @NonNull LinearLayout lrMy,
      @NonNull TitleBarItem titleBar, @NonNull TextView tvAccount, @NonNull TextView tvCalories,
      @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit,
      @NonNull TextView tvNickName, @NonNull TextView tvStep) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.ivQeCode = ivQeCode;
    this.lrLoginOn = lrLoginOn;
    this.lrMy = lrMy;
    this.titleBar = titleBar;
    this.tvAccount = tvAccount;
    this.tvCalories = tvCalories;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvNickName = tvNickName;
    this.tvStep = tvStep;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching is done by addView below, so attachToParent
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyQrCodeBinding bind(@NonNull View rootView) {
    // Each lookup first writes its id here; if the first five views resolve but tv_account is
    // absent, the break leaves id at R.id.tv_account and the message names it.
    int id;
    missingId: {
      id = R.id.iv_avatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_qe_code;
      ImageView ivQeCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQeCode == null) {
        break missingId;
      }

      id = R.id.lr_login_on;
      LinearLayout lrLoginOn = ViewBindings.findChildViewById(rootView, id);
      if (lrLoginOn == null) {
        break missingId;
      }

      id = R.id.lr_my;
      LinearLayout lrMy = ViewBindings.findChildViewById(rootView, id);
      if (lrMy == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_account;
      TextView tvAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvAccount == null) {
        break missingId;
      }

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_distance_unit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tv_nick_name;
      TextView tvNickName = ViewBindings.findChildViewById(rootView, id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tv_step;
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      // Argument order matches the constructor; a root that is not a LinearLayout fails this cast.
      return new MyQrCodeBinding((LinearLayout) rootView, ivAvatar, ivQeCode, lrLoginOn, lrMy,
          titleBar, tvAccount, tvCalories, tvDistance, tvDistanceUnit, tvNickName, tvStep);
    }
    // Turns the numeric id of the missing view into its resource name, so the NullPointerException
    // message identifies it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
