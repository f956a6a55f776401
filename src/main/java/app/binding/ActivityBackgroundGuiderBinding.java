/*
 * Wraps the activity_background_guider layout. inflate builds it and calls bind, which requires a
 * TitleBarItem and a WebView among the root's children. bind stores both with the root as final
 * fields. A missing child makes bind throw a NullPointerException carrying the resource name of
 * that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBackgroundGuiderBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final WebView webView;

  public ActivityBackgroundGuiderBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarItem titleBarItem, @NonNull WebView webView) {
    this.rootView = rootView;
    this.titleBarItem = titleBarItem;
    this.webView = webView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBackgroundGuiderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBackgroundGuiderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The root is added to it by hand below, and only
    // when attachToParent is true, which also requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_background_guider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBackgroundGuiderBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The ID is webView in camel case, unlike the snake-case title_bar_item above; a lookup
      // under any other spelling returns null and ends in the throw.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast assumes the layout's root is a
      // LinearLayout.
      return new ActivityBackgroundGuiderBinding((LinearLayout) rootView, titleBarItem, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
