/*
 * Binds the activity_sport_history1 layout, a LinearLayout root with a DateSelectSwitchView, a
 * RecyclerView, a TitleBarItem and a no-data label. The single-argument inflate forwards to the
 * three-argument one with a null parent and no attachment. That form inflates, adds the root to
 * the parent if asked, then calls bind. bind requires all four child ids, checked in order, and
 * throws a NullPointerException with the resource name of the first one missing.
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

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectSwitchView;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class SportHistoryBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DateSelectSwitchView dateSelectView;

  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  /**
   * Bound alongside groupRecyclerView. The binding sets no visibility, so choosing which of the
   * two to show is left to the caller.
   */
  @NonNull
  public final TextView tvNoHistoricalData;

  public SportHistoryBinding(@NonNull LinearLayout root,
      @NonNull DateSelectSwitchView dateSelectView, @NonNull RecyclerView groupRecyclerView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvNoHistoricalData) {
    this.root = root;
    this.dateSelectView = dateSelectView;
    this.groupRecyclerView = groupRecyclerView;
    this.titleBarItem = titleBarItem;
    this.tvNoHistoricalData = tvNoHistoricalData;
  }

  @NonNull
  public static SportHistoryBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // If date_select_view is present but groupRecyclerView is not, id still holds
    // groupRecyclerView when the block is left. The exception then names that view, and the last
    // two ids are never looked up.
    missingId: {
      id = R.id.date_select_view;
      DateSelectSwitchView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.groupRecyclerView;
      RecyclerView groupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_no_historical_data;
      TextView tvNoHistoricalData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoHistoricalData == null) {
        break missingId;
      }

      return new SportHistoryBinding((LinearLayout) rootView, dateSelectView, groupRecyclerView,
          titleBarItem, tvNoHistoricalData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SportHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sport_history1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
