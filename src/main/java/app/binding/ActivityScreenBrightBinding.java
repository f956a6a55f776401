/*
 * Binds the activity_screen_bright layout, exposing its title bar and a MenuItem found by
 * mi_screen_time alongside the LinearLayout root. inflate creates the views and calls bind. bind
 * resolves both children and constructs the holder, or throws a NullPointerException naming the
 * first id it could not find.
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

public final class ActivityScreenBrightBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleBarItem brightTitle;

  @NonNull
  public final MenuItem miScreenTime;

  public ActivityScreenBrightBinding(@NonNull LinearLayout root,
      @NonNull TitleBarItem brightTitle, @NonNull MenuItem miScreenTime) {
    this.root = root;
    this.brightTitle = brightTitle;
    this.miScreenTime = miScreenTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityScreenBrightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, inflation has no container to take layout params from, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScreenBrightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_screen_bright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScreenBrightBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.bright_title;
      TitleBarItem brightTitle = ViewBindings.findChildViewById(rootView, id);
      if (brightTitle == null) {
        break missingId;
      }

      id = R.id.mi_screen_time;
      MenuItem miScreenTime = ViewBindings.findChildViewById(rootView, id);
      if (miScreenTime == null) {
        break missingId;
      }

      // Only two children are required here. brightTitle is checked before miScreenTime, so if
      // both were missing the error would name bright_title and miScreenTime would never be
      // searched.
      return new ActivityScreenBrightBinding((LinearLayout) rootView, brightTitle, miScreenTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
