/*
 * Holds typed references to the views of the activity_login1 layout. Either inflate method builds
 * the layout and passes its root to bind. bind looks up each required child by resource ID in a
 * fixed order, throws on the first one that is absent, and otherwise passes the found views to the
 * constructor. Every field is final and set once in the constructor, so a binding keeps pointing
 * at the view tree it was built from. getRoot exposes the top ConstraintLayout to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class AccountLoginBinding {
  /**
   * Top of the layout; bind casts the view it receives to ConstraintLayout, so a root of any other
   * type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btLogin;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final ImageView ivFacebook;

  @NonNull
  public final ImageView ivGoogle;

  @NonNull
  public final ImageView ivPwHide;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final View vDivision;

  @NonNull
  public final View vLine;

  /**
   * Parameter order matches the lookup order in bind, so bind can pass its local variables
   * straight through in one call.
   */
  public AccountLoginBinding(@NonNull ConstraintLayout rootView, @NonNull Button btLogin,
      @NonNull EditText etAccount, @NonNull EditText etPassword, @NonNull ImageView ivFacebook,
      @NonNull ImageView ivGoogle, @NonNull ImageView ivLauncher, @NonNull ImageView ivNext,
      @NonNull ImageView ivPwHide, @NonNull LinearLayout otherLogin,
      @NonNull TextView tvAccountLogin, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvName, @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRegister,
      @NonNull TextView tvSkip, @NonNull TextView tvUserAgreement, @NonNull View vDivision,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.ivFacebook = ivFacebook;
    this.ivGoogle = ivGoogle;
    this.ivPwHide = ivPwHide;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegister = tvRegister;
    this.tvSkip = tvSkip;
    this.tvUserAgreement = tvUserAgreement;
    this.vDivision = vDivision;
    this.vLine = vLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the root gets no layout params derived from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params that suit it; the false
    // flag stops the inflater from attaching, so the next step is the only place the root gets
    // added.
    View root = inflater.inflate(R.layout.activity_login1, parent, false);
    // parent is dereferenced inside this branch, so a true flag needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind also performs the required-view checks, so an incomplete layout fails here rather than
    // on first use of a field.
    return bind(root);
  }

  @NonNull
  public static AccountLoginBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup being tried; after a break it still names the view that was
    // absent, which the message below relies on.
    int id;
    // Any lookup that returns null breaks out of this labeled block, which skips the return and
    // falls through to the throw; the return inside runs only when every lookup has succeeded.
    missingId: {
      // Lookups stop at the first miss: if both et_password and tv_skip are absent, the message
      // names et_password only.
      id = R.id.bt_login;
      Button btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = ViewBindings.findChildViewById(rootView, id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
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

      // iv_launcher, iv_next, other_login, tv_account_login and tv_name are checked like the other
      // views, so they must also be present for bind to succeed.
      id = R.id.iv_launcher;
      ImageView ivLauncher = ViewBindings.findChildViewById(rootView, id);
      if (ivLauncher == null) {
        break missingId;
      }

      id = R.id.iv_next;
      ImageView ivNext = ViewBindings.findChildViewById(rootView, id);
      if (ivNext == null) {
        break missingId;
      }

      id = R.id.iv_pw_hide;
      ImageView ivPwHide = ViewBindings.findChildViewById(rootView, id);
      if (ivPwHide == null) {
        break missingId;
      }

      id = R.id.other_login;
      LinearLayout otherLogin = ViewBindings.findChildViewById(rootView, id);
      if (otherLogin == null) {
        break missingId;
      }

      id = R.id.tv_account_login;
      TextView tvAccountLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget_password;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      TextView tvUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvUserAgreement == null) {
        break missingId;
      }

      id = R.id.v_division;
      View vDivision = ViewBindings.findChildViewById(rootView, id);
      if (vDivision == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast assumes the root view itself, not one of its children, is the ConstraintLayout.
      return new AccountLoginBinding((ConstraintLayout) rootView, btLogin, etAccount, etPassword,
          ivFacebook, ivGoogle, ivLauncher, ivNext, ivPwHide, otherLogin, tvAccountLogin,
          tvForgetPassword, tvName, tvPrivacyPolicy, tvRegister, tvSkip, tvUserAgreement, vDivision,
          vLine);
    }
    // getResourceName turns the numeric ID into its package:type/name form for a readable message;
    // it throws Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning a partial binding means every @NonNull field of a returned
    // instance holds a found view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
