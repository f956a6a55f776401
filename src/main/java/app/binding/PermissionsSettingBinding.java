/*
 * Binds the permissions settings screen. inflate builds activity_permissions_setting, and bind
 * fetches three MenuItem rows and the title bar, each of them required. They are stored with the
 * root LinearLayout in final fields.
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

public final class PermissionsSettingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem pmFloatingWindow;

  @NonNull
  public final MenuItem pmPhone;

  @NonNull
  public final MenuItem pmSms;

  @NonNull
  public final TitleBarItem titleBarItem;

  public PermissionsSettingBinding(@NonNull LinearLayout rootView,
      @NonNull MenuItem pmFloatingWindow, @NonNull MenuItem pmPhone, @NonNull MenuItem pmSms,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.pmFloatingWindow = pmFloatingWindow;
    this.pmPhone = pmPhone;
    this.pmSms = pmSms;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent and returns a binding whose root is not attached.
   */
  @NonNull
  public static PermissionsSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionsSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind receives the layout's own root whatever
    // attachToParent says.
    View root = inflater.inflate(R.layout.activity_permissions_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionsSettingBinding bind(@NonNull View rootView) {
    int id;
    // The order is pm_floating_window, pm_phone, pm_sms, title_bar_item. Any null skips the rest
    // and jumps to the throw with id on that resource.
    missingId: {
      id = R.id.pm_floating_window;
      MenuItem pmFloatingWindow = ViewBindings.findChildViewById(rootView, id);
      if (pmFloatingWindow == null) {
        break missingId;
      }

      id = R.id.pm_phone;
      MenuItem pmPhone = ViewBindings.findChildViewById(rootView, id);
      if (pmPhone == null) {
        break missingId;
      }

      id = R.id.pm_sms;
      MenuItem pmSms = ViewBindings.findChildViewById(rootView, id);
      if (pmSms == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast runs only after all four views are found.
      return new PermissionsSettingBinding((LinearLayout) rootView, pmFloatingWindow, pmPhone, pmSms,
          titleBarItem);
    }
    // For example, a layout lacking pm_sms passes two lookups and the message then names
    // R.id.pm_sms.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
