/*
 * Binds a screen with a pull-to-refresh list: a RelativeLayout root holding a SmartRefreshLayout
 * with its classic header, a RecyclerView, a title bar and a text view for the no-data state. The
 * layout inflated here is activity_watch_dial. bind then finds the five children by id and either
 * builds the binding or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityGarveBexBinding {
@NonNull
public final RelativeLayout rootView;

@NonNull
public final ClassicsHeader classicsHeader;

@NonNull
public final RecyclerView recyclerView;

/**
 * The refresh container from the SmartRefreshLayout library; its header view is exposed separately
 * as classicsHeader.
 */
@NonNull
public final SmartRefreshLayout refreshLayout;

@NonNull
public final TitleBarItem titleBar;

/**
 * Looked up under tv_not_data_refresh; it is as required as the others, so bind fails if the
 * layout lacks it.
 */
@NonNull
public final TextView notDataRefreshText;

public ActivityGarveBexBinding(@NonNull RelativeLayout rootView,
    @NonNull ClassicsHeader classicsHeader, @NonNull RecyclerView recyclerView,
    @NonNull SmartRefreshLayout refreshLayout, @NonNull TitleBarItem titleBar,
    @NonNull TextView notDataRefreshText) {
  this.rootView = rootView;
  this.classicsHeader = classicsHeader;
  this.recyclerView = recyclerView;
  this.refreshLayout = refreshLayout;
  this.titleBar = titleBar;
  this.notDataRefreshText = notDataRefreshText;
}

@NonNull
public RelativeLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityGarveBexBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * With attachToParent false, parent may be null and is used only for layout parameters; with true
 * it must be non-null, because addView is called on it.
 */
@NonNull
public static ActivityGarveBexBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_watch_dial, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityGarveBexBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  // The header is checked before the refresh layout, so if both are absent the header id is the
  // one reported.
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
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      break missingId;
    }

    id = R.id.title_bar_item;
    TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    id = R.id.tv_not_data_refresh;
    TextView notDataRefreshText = ViewBindings.findChildViewById(rootView, id);
    if (notDataRefreshText == null) {
      break missingId;
    }

    return new ActivityGarveBexBinding((RelativeLayout) rootView, classicsHeader, recyclerView,
        refreshLayout, titleBar, notDataRefreshText);
  }
  // getResourceName gives the full package-qualified name, which the exception message carries
  // after its fixed prefix.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
