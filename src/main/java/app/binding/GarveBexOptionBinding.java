/*
 * Gives typed access to the views of activity_watch_dial_option. Its root is a RelativeLayout,
 * with a ClassicsHeader, a SmartRefreshLayout, a RecyclerView, a TitleBarItem and a TextView as
 * descendants. Either inflate overload ends in bind, which looks up the five children in a fixed
 * order and stops at the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.viewbinding.ViewBindings;

public final class GarveBexOptionBinding {
  /**
   * Returned by getRoot; it is the View passed to bind, so it must be a RelativeLayout.
   */
  public final RelativeLayout rootView;

  public final ClassicsHeader classicsHeader;

  public final RecyclerView recyclerView;

  public final SmartRefreshLayout refreshLayout;

  public final TitleBarItem titleBarItem;

  public final TextView tvNotDataRefresh;

  public GarveBexOptionBinding(RelativeLayout rootView,
      ClassicsHeader classicsHeader, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TitleBarItem titleBarItem,
      TextView tvNotDataRefresh) {
    this.rootView = rootView;
    this.classicsHeader = classicsHeader;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBarItem = titleBarItem;
    this.tvNotDataRefresh = tvNotDataRefresh;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static GarveBexOptionBinding inflate(LayoutInflater inflater) {
    // Without a parent the inflated root stays detached, and its own layout attributes get no
    // parent-generated LayoutParams.
    return inflate(inflater, null, false);
  }

  public static GarveBexOptionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_watch_dial_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GarveBexOptionBinding bind(View rootView) {
    int id;
    // The lookup order decides which ID is reported. If both refreshLayout and tv_not_data_refresh
    // are absent, id still holds R.id.refreshLayout when the block is left, so only that name
    // appears in the message.
    missingId: {
      id = R.id.classicsHeader;
      ClassicsHeader classicsHeader = ViewBindings.findChildViewById(rootView, id);
      if (classicsHeader == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_not_data_refresh;
      TextView tvNotDataRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvNotDataRefresh == null) {
        break missingId;
      }

      return new GarveBexOptionBinding((RelativeLayout) rootView, classicsHeader, recyclerView,
          refreshLayout, titleBarItem, tvNotDataRefresh);
    }
    // getResourceName turns the numeric ID into its package:type/entry name, so the message shows
    // a readable name, such as one ending in id/recyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
