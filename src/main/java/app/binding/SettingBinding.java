/*
 * Binds the activity_setting layout, exposing the account and security, language, temperature and
 * unit menu entries and the title bar. inflate builds the tree and delegates to bind, which
 * resolves seven children in order and throws naming the first one missing. A binding can be built
 * directly through the constructor, but only bind checks that every view was found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;


public final class SettingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem miAccountAndSecurity;

  @NonNull
  public final MenuItem miLang;

  @NonNull
  public final MenuItem miTemp;

  @NonNull
  public final MenuItem miUnit;

  @NonNull
  public final TitleBarItem titleBarItem;

  public SettingBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItem miAccountAndSecurity, @NonNull MenuItem miBackGuider,
      @NonNull MenuItem miLang, @NonNull MenuItem miPermissionsSetting,
      @NonNull MenuItem miTemp, @NonNull MenuItem miUnit,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.miAccountAndSecurity = miAccountAndSecurity;
    this.miLang = miLang;
    this.miTemp = miTemp;
    this.miUnit = miUnit;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; when attachToParent is true the root is added by the explicit
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingBinding bind(@NonNull View rootView) {
    // Set before each lookup so that a failed one leaves its id here; if mi_account_and_security
    // and mi_back_guider resolve but mi_lang does not, the message names mi_lang.
    int id;
    missingId: {
      id = R.id.mi_account_and_security;
      MenuItem miAccountAndSecurity = ViewBindings.findChildViewById(rootView, id);
      if (miAccountAndSecurity == null) {
        break missingId;
      }

      id = R.id.mi_back_guider;
      MenuItem miBackGuider = ViewBindings.findChildViewById(rootView, id);
      if (miBackGuider == null) {
        break missingId;
      }

      id = R.id.mi_lang;
      MenuItem miLang = ViewBindings.findChildViewById(rootView, id);
      if (miLang == null) {
        break missingId;
      }

      id = R.id.mi_permissions_setting;
      MenuItem miPermissionsSetting = ViewBindings.findChildViewById(rootView, id);
      if (miPermissionsSetting == null) {
        break missingId;
      }

      id = R.id.mi_temp;
      MenuItem miTemp = ViewBindings.findChildViewById(rootView, id);
      if (miTemp == null) {
        break missingId;
      }

      id = R.id.mi_unit;
      MenuItem miUnit = ViewBindings.findChildViewById(rootView, id);
      if (miUnit == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Arguments follow the constructor order; the root must be a LinearLayout or the cast throws
      // ClassCastException.
      return new SettingBinding((LinearLayout) rootView, miAccountAndSecurity, miBackGuider,
          miLang, miPermissionsSetting, miTemp, miUnit, titleBarItem);
    }
    // Reached only after a break, when one of the seven lookups returned null; the resource name
    // identifies which one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
