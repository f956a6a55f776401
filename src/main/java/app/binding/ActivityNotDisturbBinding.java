/*
 * Gives typed access to the six required children of the activity_not_disturb layout and to its
 * LinearLayout root. The inflate overloads build that layout and hand the root to bind. bind looks
 * up each child in turn and throws, naming the first missing ID, before any instance exists. A
 * binding therefore never holds a null field.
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

public final class ActivityNotDisturbBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llOpenDescribe;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final MenuItem menuItem;

  @NonNull
  public final MenuItem miEndTime;

  @NonNull
  public final MenuItem miStartTime;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityNotDisturbBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOpenDescribe, @NonNull LinearLayout llSetting,
      @NonNull MenuItem menuItem, @NonNull MenuItem miEndTime, @NonNull MenuItem miStartTime,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.llOpenDescribe = llOpenDescribe;
    this.llSetting = llSetting;
    this.menuItem = menuItem;
    this.miEndTime = miEndTime;
    this.miStartTime = miStartTime;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotDisturbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root rather
    // than the parent. bind depends on this, because it casts that view to LinearLayout.
    View root = inflater.inflate(R.layout.activity_not_disturb, parent, false);
    // A true flag with a null parent fails inside addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotDisturbBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in the listed order, and each one overwrites id first. A break therefore
    // always reports the view that was actually missing.
    missingId: {
      id = R.id.ll_open_describe;
      LinearLayout llOpenDescribe = ViewBindings.findChildViewById(rootView, id);
      if (llOpenDescribe == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.menu_item;
      MenuItem menuItem = ViewBindings.findChildViewById(rootView, id);
      if (menuItem == null) {
        break missingId;
      }

      id = R.id.mi_end_time;
      MenuItem miEndTime = ViewBindings.findChildViewById(rootView, id);
      if (miEndTime == null) {
        break missingId;
      }

      id = R.id.mi_start_time;
      MenuItem miStartTime = ViewBindings.findChildViewById(rootView, id);
      if (miStartTime == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root is cast here only after every child is found. A root of another type throws
      // ClassCastException at this point instead of the missing-view error.
      return new ActivityNotDisturbBinding((LinearLayout) rootView, llOpenDescribe, llSetting,
          menuItem, miEndTime, miStartTime, titleBarItem);
    }
    // Turns the failing numeric ID into its resource name, so the message shows an entry such as
    // mi_end_time rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
