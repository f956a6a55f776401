/*
 * Gives typed access to activity_history_ecg's views: a DateSelectView, a RecyclerView and a
 * TitleBarItem under a root LinearLayout. Both inflate overloads end in bind. bind looks the
 * children up in that order and either builds the object or throws a NullPointerException naming
 * the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class HistoryEcgBinding {
  public final LinearLayout rootView;

  /**
   * Bound from the date_select_view ID, the same ID name the heart rate binding uses for a
   * different view class. The two lookups are independent because each searches only under its own
   * root.
   */
  public final DateSelectView dateSelectView;

  public final RecyclerView recyclerView;

  public final TitleBarItem titleBarItem;

  public HistoryEcgBinding(LinearLayout rootView,
      DateSelectView dateSelectView, RecyclerView recyclerView,
      TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.dateSelectView = dateSelectView;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HistoryEcgBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HistoryEcgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to shape the root's layout params; addView below is what attaches
    // it.
    View root = inflater.inflate(R.layout.activity_history_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HistoryEcgBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.date_select_view;
      DateSelectView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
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

      return new HistoryEcgBinding((LinearLayout) rootView, dateSelectView, recyclerView,
          titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
