/*
 * Binds the about screen's layout to typed view fields. inflate builds the activity_about tree and
 * passes its root to bind, which looks up seven required child views. bind then wraps those views
 * and the root in a holder whose fields are fixed once built. Callers use the fields directly and
 * attach the screen through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class AboutBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final MenuItem miPrivacyPolicy;

  @NonNull
  public final MenuItem miUserAgree;

  @NonNull
  public final MenuItem miVersion;

  @NonNull
  public final AutoFitTextView textAppCopyright;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final AutoFitTextView tvVersion;

  public AboutBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull MenuItem miPrivacyPolicy, @NonNull MenuItem miUserAgree,
      @NonNull MenuItem miVersion, @NonNull AutoFitTextView textAppCopyright,
      @NonNull TitleBarItem titleBarItem, @NonNull AutoFitTextView tvVersion) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.miPrivacyPolicy = miPrivacyPolicy;
    this.miUserAgree = miUserAgree;
    this.miVersion = miVersion;
    this.textAppCopyright = textAppCopyright;
    this.titleBarItem = titleBarItem;
    this.tvVersion = tvVersion;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the caller must place getRoot() in a view tree
   * itself.
   */
  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is passed as false, so inflate returns the inflated view itself rather than the
    // parent. Attaching is done by hand below, which means bind always gets the layout's own root.
    View root = inflater.inflate(R.layout.activity_about, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of this labeled block, which skips the remaining lookups and the
    // return. id still holds the failed resource for the message below.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.mi_privacy_policy;
      MenuItem miPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (miPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.mi_user_agree;
      MenuItem miUserAgree = ViewBindings.findChildViewById(rootView, id);
      if (miUserAgree == null) {
        break missingId;
      }

      id = R.id.mi_version;
      MenuItem miVersion = ViewBindings.findChildViewById(rootView, id);
      if (miVersion == null) {
        break missingId;
      }

      id = R.id.text_app_copyright;
      AutoFitTextView textAppCopyright = ViewBindings.findChildViewById(rootView, id);
      if (textAppCopyright == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_version;
      AutoFitTextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The cast runs only after all seven children are found; a root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new AboutBinding((LinearLayout) rootView, ivIcon, miPrivacyPolicy, miUserAgree,
          miVersion, textAppCopyright, titleBarItem, tvVersion);
    }
    // Reached only through a break. For example, if tv_version is absent, the six earlier lookups
    // pass and the message names R.id.tv_version's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
