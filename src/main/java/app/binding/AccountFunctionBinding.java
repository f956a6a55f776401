/*
 * Inflates the account form layout and keeps direct references to its confirm button, four
 * EditTextItem fields, country selector, title bar and privacy text, so callers need no view
 * lookups of their own. Both inflate overloads end in bind, which looks up each child view by id
 * in a fixed order. bind then either builds the binding around the LinearLayout root or throws a
 * NullPointerException naming the first id it could not find. Every field is final and set once in
 * the constructor, so a binding keeps pointing at the tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.CountrySelectView;
import com.rd.tengfei.view.item.EditTextItem;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class AccountFunctionBinding {
  /**
   * The same object bind received, cast to LinearLayout, and the value getRoot returns.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSure;

  @NonNull
  public final EditTextItem etAccount;

  @NonNull
  public final EditTextItem etPw;

  @NonNull
  public final EditTextItem etPwAgain;

  @NonNull
  public final EditTextItem etVerCode;

  @NonNull
  public final CountrySelectView rlSelectCr;

  @NonNull
  public final TitleBarItem title;

  @NonNull
  public final TextView tvPrivacyPolicy;

  /**
   * Argument order must match the call in bind, because four adjacent parameters are EditTextItem
   * and a swap would still compile.
   */
  public AccountFunctionBinding(@NonNull LinearLayout rootView, @NonNull Button btSure,
      @NonNull EditTextItem etAccount, @NonNull EditTextItem etPw, @NonNull EditTextItem etPwAgain,
      @NonNull EditTextItem etVerCode, @NonNull CountrySelectView rlSelectCr,
      @NonNull TitleBarItem title, @NonNull TextView tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btSure = btSure;
    this.etAccount = etAccount;
    this.etPw = etPw;
    this.etPwAgain = etPwAgain;
    this.etVerCode = etVerCode;
    this.rlSelectCr = rlSelectCr;
    this.title = title;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from a parent and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater always receives false for attaching, so parent only supplies layout params
    // here, and the attach is done by hand below.
    View root = inflater.inflate(R.layout.activity_account_function, parent, false);
    // With true and a null parent, the next line throws NullPointerException, so a caller passing
    // true must also pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountFunctionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup breaks out of this block straight to the throw below, so only a complete
    // set of views reaches the return.
    missingId: {
      id = R.id.bt_sure;
      Button btSure = ViewBindings.findChildViewById(rootView, id);
      if (btSure == null) {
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

      id = R.id.et_pw_again;
      EditTextItem etPwAgain = ViewBindings.findChildViewById(rootView, id);
      if (etPwAgain == null) {
        break missingId;
      }

      id = R.id.et_ver_code;
      EditTextItem etVerCode = ViewBindings.findChildViewById(rootView, id);
      if (etVerCode == null) {
        break missingId;
      }

      id = R.id.rl_select_cr;
      CountrySelectView rlSelectCr = ViewBindings.findChildViewById(rootView, id);
      if (rlSelectCr == null) {
        break missingId;
      }

      // The title id is read from the ucrop library's R class rather than the app's, so the
      // layout's title view must carry that id for the lookup to find it.
      id = com.yalantis.ucrop.R.id.title;
      TitleBarItem title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_privacy_policy;
      TextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The cast needs the layout's top view to be a LinearLayout, otherwise it throws
      // ClassCastException; it runs only after every child was found.
      return new AccountFunctionBinding((LinearLayout) rootView, btSure, etAccount, etPw,
          etPwAgain, etVerCode, rlSelectCr, title, tvPrivacyPolicy);
    }
    // id still holds the failed lookup, so a layout without et_pw gives a message ending in
    // id/et_pw, from getResourceName's package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
