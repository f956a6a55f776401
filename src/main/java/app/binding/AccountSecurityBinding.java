/*
 * Wraps the account-security screen. inflate builds the view tree from
 * R.layout.activity_account_security and passes its root to bind. bind looks up a sign-out button,
 * two menu items and a title bar by id and stores them in final fields alongside the root. Callers
 * either inflate a new view or bind one that is already inflated. Both paths end in bind, so every
 * returned instance holds all four child views, and a layout lacking any of them makes bind throw
 * instead of returning.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;


import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class AccountSecurityBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Button btSingOut;

  @NonNull
  public final MenuItem miAccount;

  @NonNull
  public final MenuItem miAccountCancellation;

  @NonNull
  public final TitleBarItem titleBarItem;

  public AccountSecurityBinding(@NonNull LinearLayout rootView, @NonNull Button btSingOut,
      @NonNull MenuItem miAccount, @NonNull MenuItem miAccountCancellation,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.btSingOut = btSingOut;
    this.miAccount = miAccount;
    this.miAccountCancellation = miAccountCancellation;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here so the inflater only uses parent for layout params.
    // The view is added by hand below, and bind runs on it either way.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSecurityBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Each lookup below leaves this block on null, so the exception names the first missing id in
    // this order: bt_sing_out, mi_account, mi_account_cancellation, title_bar_item.
    missingId: {
      id = R.id.bt_sing_out;
      Button btSingOut = ViewBindings.findChildViewById(rootView, id);
      if (btSingOut == null) {
        break missingId;
      }

      id = R.id.mi_account;
      MenuItem miAccount = ViewBindings.findChildViewById(rootView, id);
      if (miAccount == null) {
        break missingId;
      }

      id = R.id.mi_account_cancellation;
      MenuItem miAccountCancellation = ViewBindings.findChildViewById(rootView, id);
      if (miAccountCancellation == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new AccountSecurityBinding((LinearLayout) rootView, btSingOut, miAccount,
          miAccountCancellation, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
