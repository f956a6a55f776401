/*
 * Holds typed references to the views of the fragment_login layout under a LinearLayout root: the
 * sign-in Button, account and password EditTextItem fields, three ImageView icons and three
 * TextView links. inflate inflates the layout without attaching it, optionally adds it to parent,
 * and passes the root to bind, which resolves nine ids in order and throws on the first that is
 * absent.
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
import com.rd.tengfei.view.item.EditTextItem;

public final class FragmentLoginBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSignIn;

  @NonNull
  public final EditTextItem etAccount;

  @NonNull
  public final EditTextItem etPassword;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivWechat;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvOtherLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * The fields are plain final assignments, so the order in which they are set has no effect; the
   * ImageView and TextView parameters each share a type, so their positions in a call must match
   * the declaration.
   */
  public FragmentLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btSignIn,
      @NonNull EditTextItem etAccount, @NonNull EditTextItem etPassword,
      @NonNull ImageView ivFacebook, @NonNull ImageView ivGoogle, @NonNull ImageView ivWechat,
      @NonNull TextView tvForgetPassword, @NonNull TextView tvOtherLogin,
      @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.tvOtherLogin = tvOtherLogin;
    this.btSignIn = btSignIn;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivWechat = ivWechat;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using false here keeps the return value as the inflated root rather than parent; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    // The nine lookups run from bt_sign_in to tv_privacy_policy and stop at the first null, so if
    // iv_google and tv_other_login are both absent, only iv_google is reported.
    missingId: {
      id = R.id.bt_sign_in;
      Button btSignIn = ViewBindings.findChildViewById(rootView, id);
      if (btSignIn == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditTextItem etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditTextItem etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.iv_facebook;
      ImageView ivFacebook = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebook == null) {
        break missingId;
      }

      id = R.id.iv_google;
      ImageView ivGoogle = ViewBindings.findChildViewById(rootView, id);
      if (ivGoogle == null) {
        break missingId;
      }

      id = R.id.iv_wechat;
      ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
      if (ivWechat == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // Reached only when all nine views resolved; the cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new FragmentLoginBinding((LinearLayout) rootView, btSignIn, etAccount, etPassword,
          ivFacebook, ivGoogle, ivWechat, tvForgetPassword, tvOtherLogin, tvPrivacyPolicy);
    }
    // getResourceName turns the numeric id into its full name, so the exception text identifies
    // the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
