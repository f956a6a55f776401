/*
 * Holds the views of the activity_notifications layout: two MenuItem rows, a RecyclerView, a title
 * bar and a message TextView under a LinearLayout root. Callers either use inflate, which builds
 * the tree and then calls bind, or call bind directly on an existing tree. bind looks up the five
 * children in declaration order. It either returns a binding with all of them set or throws,
 * naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class NotificationsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem miAll;

  @NonNull
  public final MenuItem miBattery;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvMsg;

  public NotificationsBinding(@NonNull LinearLayout rootView, @NonNull MenuItem miAll,
      @NonNull MenuItem miBattery, @NonNull RecyclerView recyclerView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvMsg) {
    this.rootView = rootView;
    this.miAll = miAll;
    this.miBattery = miBattery;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
    this.tvMsg = tvMsg;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater so the returned view is the layout root; when
    // attachToParent is true, addView attaches it and parent must not be null.
    View root = inflater.inflate(R.layout.activity_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree that is already inflated; the lookups search below rootView, so rootView's
   * own id is never matched.
   */
  @NonNull
  public static NotificationsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.mi_all;
      MenuItem miAll = ViewBindings.findChildViewById(rootView, id);
      if (miAll == null) {
        break missingId;
      }

      id = R.id.mi_battery;
      MenuItem miBattery = ViewBindings.findChildViewById(rootView, id);
      if (miBattery == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_msg;
      TextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayout, after all five
      // lookups have already succeeded.
      return new NotificationsBinding((LinearLayout) rootView, miAll, miBattery, recyclerView,
          titleBarItem, tvMsg);
    }
    // The label missingId and this local share a name but live in separate Java namespaces; the
    // local receives the resource name of whichever id the break left behind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
