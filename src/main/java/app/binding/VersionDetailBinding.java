/*
 * Wraps the version-detail screen from activity_version_detail. bind looks up nine views beneath
 * the root: a device text, three menu items (mi_online, mi_pre, mi_server), the title bar, a
 * share-log text and three version texts. It builds a binding whose final fields hold the menu
 * items, title bar and text views. inflate and bind share one path, and the first missing id in
 * lookup order is reported in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;


import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class VersionDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem miOnline;

  @NonNull
  public final MenuItem miPre;

  @NonNull
  public final MenuItem miServer;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView txtShareLog;

  @NonNull
  public final TextView versionCodeText;

  @NonNull
  public final TextView versionDetailText;

  @NonNull
  public final TextView versionNameText;

  public VersionDetailBinding(@NonNull LinearLayout rootView, @NonNull TextView deviceText,
      @NonNull MenuItem miOnline, @NonNull MenuItem miPre, @NonNull MenuItem miServer,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView txtShareLog,
      @NonNull TextView versionCodeText, @NonNull TextView versionDetailText,
      @NonNull TextView versionNameText) {
    this.rootView = rootView;
    this.miOnline = miOnline;
    this.miPre = miPre;
    this.miServer = miServer;
    this.titleBarItem = titleBarItem;
    this.txtShareLog = txtShareLog;
    this.versionCodeText = versionCodeText;
    this.versionDetailText = versionDetailText;
    this.versionNameText = versionNameText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VersionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VersionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The branch below adds the root to parent only when
    // requested, and bind then runs on the same root either way.
    View root = inflater.inflate(R.layout.activity_version_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VersionDetailBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // deviceText is checked first, so a layout without it fails on deviceText even if every other
    // id is present. All nine ids must exist for bind to return.
    missingId: {
      id = R.id.deviceText;
      TextView deviceText = ViewBindings.findChildViewById(rootView, id);
      if (deviceText == null) {
        break missingId;
      }

      id = R.id.mi_online;
      MenuItem miOnline = ViewBindings.findChildViewById(rootView, id);
      if (miOnline == null) {
        break missingId;
      }

      id = R.id.mi_pre;
      MenuItem miPre = ViewBindings.findChildViewById(rootView, id);
      if (miPre == null) {
        break missingId;
      }

      id = R.id.mi_server;
      MenuItem miServer = ViewBindings.findChildViewById(rootView, id);
      if (miServer == null) {
        break missingId;
      }

      // title_bar_item is also the title bar id on the account-security, privacy-policy and
      // user-help screens; each lookup searches only beneath its own root.
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.txt_share_log;
      TextView txtShareLog = ViewBindings.findChildViewById(rootView, id);
      if (txtShareLog == null) {
        break missingId;
      }

      id = R.id.versionCodeText;
      TextView versionCodeText = ViewBindings.findChildViewById(rootView, id);
      if (versionCodeText == null) {
        break missingId;
      }

      id = R.id.versionDetailText;
      TextView versionDetailText = ViewBindings.findChildViewById(rootView, id);
      if (versionDetailText == null) {
        break missingId;
      }

      id = R.id.versionNameText;
      TextView versionNameText = ViewBindings.findChildViewById(rootView, id);
      if (versionNameText == null) {
        break missingId;
      }

      // The cast fixes the root type to LinearLayout. A layout whose top-level view is another
      // type fails here even after all nine lookups pass.
      return new VersionDetailBinding((LinearLayout) rootView, deviceText, miOnline, miPre, miServer,
          titleBarItem, txtShareLog, versionCodeText, versionDetailText, versionNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
