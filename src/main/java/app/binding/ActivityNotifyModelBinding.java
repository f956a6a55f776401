/*
 * Binds the activity_notify_model layout: bind resolves three ItemCheckView children and then a
 * TitleBarItem under the given root, in that order, and wraps them with the LinearLayout root in a
 * binding with public final fields. The inflate overloads create the tree from the layout resource
 * and then call bind, so a layout that lacks any of the four ids fails at inflation time rather
 * than on first use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.ItemCheckView;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class ActivityNotifyModelBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemCheckView ivScreenLight;

  @NonNull
  public final ItemCheckView ivVibrate;

  @NonNull
  public final ItemCheckView ivVibrateBright;

  @NonNull
  public final TitleBarItem notifyModelTitle;

  public ActivityNotifyModelBinding(@NonNull LinearLayout rootView,
      @NonNull ItemCheckView ivScreenLight, @NonNull ItemCheckView ivVibrate,
      @NonNull ItemCheckView ivVibrateBright, @NonNull TitleBarItem notifyModelTitle) {
    this.rootView = rootView;
    this.ivScreenLight = ivScreenLight;
    this.ivVibrate = ivVibrate;
    this.ivVibrateBright = ivVibrateBright;
    this.notifyModelTitle = notifyModelTitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotifyModelBinding inflate(@NonNull LayoutInflater inflater) {
    // This form has no parent and does no attaching, so the root is left detached and gets no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotifyModelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached. When attachToParent is true it is added to parent
    // afterwards, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_notify_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotifyModelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id then still holds that view's id for the error
    // message.
    missingId: {
      id = R.id.iv_screen_light;
      ItemCheckView ivScreenLight = ViewBindings.findChildViewById(rootView, id);
      if (ivScreenLight == null) {
        break missingId;
      }

      id = R.id.iv_vibrate;
      ItemCheckView ivVibrate = ViewBindings.findChildViewById(rootView, id);
      if (ivVibrate == null) {
        break missingId;
      }

      id = R.id.iv_vibrate_bright;
      ItemCheckView ivVibrateBright = ViewBindings.findChildViewById(rootView, id);
      if (ivVibrateBright == null) {
        break missingId;
      }

      id = R.id.notify_model_title;
      TitleBarItem notifyModelTitle = ViewBindings.findChildViewById(rootView, id);
      if (notifyModelTitle == null) {
        break missingId;
      }

      // This cast succeeds only if the root is a LinearLayout.
      return new ActivityNotifyModelBinding((LinearLayout) rootView, ivScreenLight, ivVibrate,
          ivVibrateBright, notifyModelTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
