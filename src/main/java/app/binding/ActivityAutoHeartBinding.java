/*
 * Builds a typed holder for the views of the activity_auto_heart layout. inflate creates the view
 * tree and hands its root to bind, which finds each required child by ID and passes them to the
 * constructor. The root and eight children end up in final fields, so callers read them directly
 * instead of searching the tree again. If any child is absent, bind throws a NullPointerException
 * naming its resource rather than returning a partial holder.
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

public final class ActivityAutoHeartBinding {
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
  public final MenuItem miTimes;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvDescribe;

  /**
   * Stores each argument in the field of the same name without checking it, so code other than
   * bind must pass matching views itself.
   */
  public ActivityAutoHeartBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llOpenDescribe, @NonNull LinearLayout llSetting,
      @NonNull MenuItem menuItem, @NonNull MenuItem miEndTime, @NonNull MenuItem miStartTime,
      @NonNull MenuItem miTimes, @NonNull TitleBarItem titleBarItem, @NonNull TextView tvDescribe) {
    this.rootView = rootView;
    this.llOpenDescribe = llOpenDescribe;
    this.llSetting = llSetting;
    this.menuItem = menuItem;
    this.miEndTime = miEndTime;
    this.miStartTime = miStartTime;
    this.miTimes = miTimes;
    this.titleBarItem = titleBarItem;
    this.tvDescribe = tvDescribe;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAutoHeartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAutoHeartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater still uses parent to build the root's layout params
    // but does not add the root. The next lines add it only when attachToParent is true, and then
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_auto_heart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAutoHeartBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block past the return, so the throw below runs with id
    // still set to the failed ID. Because the lookups follow a fixed order, only the first missing
    // view is reported.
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

      id = R.id.mi_times;
      MenuItem miTimes = ViewBindings.findChildViewById(rootView, id);
      if (miTimes == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after every child is found, so a root of another class
      // fails with ClassCastException instead.
      return new ActivityAutoHeartBinding((LinearLayout) rootView, llOpenDescribe, llSetting,
          menuItem, miEndTime, miStartTime, miTimes, titleBarItem, tvDescribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
