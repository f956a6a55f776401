/*
 * Builds a holder for the activity_register1_layout views, rooted at a ConstraintLayout. inflate
 * creates the tree and passes its root to bind. bind looks up nineteen child views by ID in a
 * fixed order, and every one must be present. It then hands them to the constructor, which fills
 * the public final fields. Any absent child makes bind stop at that ID and throw a
 * NullPointerException carrying its resource name, so a holder is either complete or not created
 * at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ActivityRegister1Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btSignUp;

  @NonNull
  public final CheckBox cbUserAgreement;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etPasswordAgain;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final ImageView ivPwAgainHide;

  @NonNull
  public final ImageView ivPwHide;

  @NonNull
  public final TextView tvAccountRegistration;

  @NonNull
  public final TextView tvBackLogin;

  @NonNull
  public final TextView tvPrivacyPolicy;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvVerificationCode;

  /**
   * Held as plain View, so only View methods are reachable without a cast; bind's generic lookup
   * returns this type because of the local's declaration.
   */
  @NonNull
  public final View vPwAgainLine;

  @NonNull
  public final View vPwLine;

  /**
   * Parameter order must match the argument order in bind's return. Several parameters share a
   * type (four EditText, several TextView), so swapping two would still compile and silently bind
   * the wrong views.
   */
  public ActivityRegister1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btSignUp,
      @NonNull CheckBox cbUserAgreement, @NonNull EditText etAccount, @NonNull EditText etPassword,
      @NonNull EditText etPasswordAgain, @NonNull EditText etVerificationCode,
      @NonNull ImageView ivLauncher, @NonNull ImageView ivNext,
      @NonNull ImageView ivPwAgainHide, @NonNull ImageView ivPwHide,
      @NonNull TextView tvAccountRegistration, @NonNull TextView tvBackLogin,
      @NonNull TextView tvName,
      @NonNull TextView tvPrivacyPolicy, @NonNull TextView tvRegion, @NonNull TextView tvSkip,
      @NonNull TextView tvVerificationCode, @NonNull View vPwAgainLine, @NonNull View vPwLine) {
    this.rootView = rootView;
    this.btSignUp = btSignUp;
    this.cbUserAgreement = cbUserAgreement;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etPasswordAgain = etPasswordAgain;
    this.etVerificationCode = etVerificationCode;
    this.ivPwAgainHide = ivPwAgainHide;
    this.ivPwHide = ivPwHide;
    this.tvAccountRegistration = tvAccountRegistration;
    this.tvBackLogin = tvBackLogin;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvRegion = tvRegion;
    this.tvSkip = tvSkip;
    this.tvVerificationCode = tvVerificationCode;
    this.vPwAgainLine = vPwAgainLine;
    this.vPwLine = vPwLine;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegister1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegister1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added to it below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_register1_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegister1Binding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Every lookup below follows one pattern: record the ID, look it up, and break to the throw on
    // null. A new view added to this layout needs the same three steps and a matching constructor
    // argument.
    missingId: {
      id = R.id.bt_sign_up;
      // findChildViewById is generic, and its result type comes from the declared local. A view
      // with this ID but a different class fails with ClassCastException here rather than with the
      // missing-view error.
      Button btSignUp = ViewBindings.findChildViewById(rootView, id);
      if (btSignUp == null) {
        break missingId;
      }

      id = R.id.cb_user_agreement;
      CheckBox cbUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbUserAgreement == null) {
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

      id = R.id.et_password_again;
      EditText etPasswordAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPasswordAgain == null) {
        break missingId;
      }

      id = R.id.et_verification_code;
      EditText etVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerificationCode == null) {
        break missingId;
      }

      // Required like every other child: if the layout lacks this ID, bind throws here even though
      // later views may exist.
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

      id = R.id.iv_pw_again_hide;
      ImageView ivPwAgainHide = ViewBindings.findChildViewById(rootView, id);
      if (ivPwAgainHide == null) {
        break missingId;
      }

      id = R.id.iv_pw_hide;
      ImageView ivPwHide = ViewBindings.findChildViewById(rootView, id);
      if (ivPwHide == null) {
        break missingId;
      }

      id = R.id.tv_account_registration;
      TextView tvAccountRegistration = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountRegistration == null) {
        break missingId;
      }

      id = R.id.tv_back_login;
      TextView tvBackLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvBackLogin == null) {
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

      id = R.id.tv_region;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // The verification-code field and its text view are separate IDs, et_ and tv_, and each must
      // be found on its own.
      id = R.id.tv_verification_code;
      TextView tvVerificationCode = ViewBindings.findChildViewById(rootView, id);
      if (tvVerificationCode == null) {
        break missingId;
      }

      id = R.id.v_pw_again_line;
      View vPwAgainLine = ViewBindings.findChildViewById(rootView, id);
      if (vPwAgainLine == null) {
        break missingId;
      }

      id = R.id.v_pw_line;
      View vPwLine = ViewBindings.findChildViewById(rootView, id);
      if (vPwLine == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. The cast to ConstraintLayout is the
      // last step, after all nineteen lookups.
      return new ActivityRegister1Binding((ConstraintLayout) rootView, btSignUp, cbUserAgreement,
          etAccount, etPassword, etPasswordAgain, etVerificationCode, ivLauncher, ivNext,
          ivPwAgainHide, ivPwHide, tvAccountRegistration, tvBackLogin, tvName, tvPrivacyPolicy,
          tvRegion, tvSkip, tvVerificationCode, vPwAgainLine, vPwLine);
    }
    // getResourceName gives the full package:type/entry form, so a missing tv_skip is reported as
    // an id entry named tv_skip under the app's package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
