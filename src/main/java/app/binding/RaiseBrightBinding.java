/*
 * Gives typed access to the views of activity_raise_bright: three LinearLayouts, three MenuItem
 * views, a TitleBarItem and a TextView under a root LinearLayout. inflate builds the tree and
 * passes the root to bind. bind checks eight child IDs in order and builds the object only when
 * all are present; otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class RaiseBrightBinding {
  public final LinearLayout rootView;

  public final LinearLayout llOpenDescribe;

  public final LinearLayout llSetting;

  public final LinearLayout llTips;

  public final MenuItem menuItem;

  public final MenuItem miEndTime;

  public final MenuItem miStartTime;

  public final TitleBarItem titleBarItem;

  public RaiseBrightBinding(LinearLayout rootView,
      LinearLayout llOpenDescribe, LinearLayout llSetting,
      LinearLayout llTips, MenuItem menuItem, MenuItem miEndTime,
      MenuItem miStartTime, TitleBarItem titleBarItem, TextView tvTime) {
    this.rootView = rootView;
    this.llOpenDescribe = llOpenDescribe;
    this.llSetting = llSetting;
    this.llTips = llTips;
    this.menuItem = menuItem;
    this.miEndTime = miEndTime;
    this.miStartTime = miStartTime;
    this.titleBarItem = titleBarItem;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static RaiseBrightBinding inflate(LayoutInflater inflater) {
    // With a null parent and false, the root comes back unattached, with no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  public static RaiseBrightBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, and the optional addView below attaches the root. That call needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_raise_bright, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RaiseBrightBinding bind(View rootView) {
    int id;
    // Lookups run top to bottom and stop at the first null. When both mi_end_time and
    // mi_start_time are missing, only mi_end_time is reported; once it is present, the next run
    // reports mi_start_time.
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

      id = R.id.ll_tips;
      LinearLayout llTips = ViewBindings.findChildViewById(rootView, id);
      if (llTips == null) {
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

      // tv_time is also required, so a layout without it fails bind even if every other ID
      // resolves.
      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast happens last, so a root that is not a LinearLayout only surfaces as
      // ClassCastException once all eight children were found.
      return new RaiseBrightBinding((LinearLayout) rootView, llOpenDescribe, llSetting, llTips,
          menuItem, miEndTime, miStartTime, titleBarItem, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
