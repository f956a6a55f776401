/*
 * Exposes the controls of the fragment_register layout: a sign-in button, four EditTextItem
 * inputs, a CountrySelectView and the privacy-policy text. inflate always takes a parent argument,
 * which may be null only when attachToParent is false, and passes the new tree to bind. bind
 * resolves all seven ids before constructing, so every field of a returned object is non-null.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.CountrySelectView;
import com.rd.tengfei.view.item.EditTextItem;


public final class RegisterBinding {
  public final LinearLayout rootView;

  public final Button signInButton;

  public final EditTextItem accountInput;

  public final EditTextItem passwordInput;

  public final EditTextItem passwordAgainInput;

  public final EditTextItem verifyCodeInput;

  public final CountrySelectView countrySelector;

  public final TextView privacyPolicyText;

  /**
   * Each parameter lands in one field. The four EditTextItem parameters share a type, so only
   * their order relative to bind's call keeps the account, password, repeated password and code
   * inputs apart.
   */
  public RegisterBinding(LinearLayout rootView, Button btSignIn,
      EditTextItem etAccount, EditTextItem etPw,
      EditTextItem etPwAgain, EditTextItem etVerifyCode,
      CountrySelectView rlSelectCr, TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.signInButton = btSignIn;
    this.accountInput = etAccount;
    this.passwordInput = etPw;
    this.passwordAgainInput = etPwAgain;
    this.verifyCodeInput = etVerifyCode;
    this.countrySelector = rlSelectCr;
    this.privacyPolicyText = tvPrivacyPolicy;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false lets parent supply layout params. addView, called only when
    // requested, then attaches the root exactly once.
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RegisterBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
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

      id = R.id.et_pw;
      EditTextItem etPw = ViewBindings.findChildViewById(rootView, id);
      if (etPw == null) {
        break missingId;
      }

      // et_pw and et_pw_again are separate ids. If the layout has only the first, bind stops here
      // and reports et_pw_again.
      id = R.id.et_pw_again;
      EditTextItem etPwAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwAgain == null) {
        break missingId;
      }

      id = R.id.et_verify_code;
      EditTextItem etVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerifyCode == null) {
        break missingId;
      }

      id = R.id.rl_select_cr;
      CountrySelectView rlSelectCr = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCr == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      return new RegisterBinding((LinearLayout) rootView, btSignIn, etAccount, etPw, etPwAgain,
          etVerifyCode, rlSelectCr, tvPrivacyPolicy);
    }
    // The name comes from the resources of the same view, so it reads like
    // package:id/tv_privacy_policy. The exception type is NullPointerException even though nothing
    // was dereferenced.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
