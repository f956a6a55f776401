/*
 * Binds the activity_sport_history layout, whose root is a RelativeLayout holding a date selector,
 * a grouped list, a title bar and a text view for the no-data case. The single-argument inflate
 * passes a null parent to the full form, which inflates the layout and hands the root to bind.
 * bind resolves four ids in order and returns a binding only when all are present. Otherwise it
 * throws with the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.group.GroupRecyclerView;
import com.rd.tengfei.view.item.TitleBarItem;


public final class SportHistoryBinding2 {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DateSelectView dateSelectView;

  @NonNull
  public final GroupRecyclerView groupRecyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvNoHistoricalData;

  public SportHistoryBinding2(@NonNull RelativeLayout rootView,
      @NonNull DateSelectView dateSelectView, @NonNull GroupRecyclerView groupRecyclerView,
      @NonNull TitleBarItem titleBarItem, @NonNull TextView tvNoHistoricalData) {
    this.rootView = rootView;
    this.dateSelectView = dateSelectView;
    this.groupRecyclerView = groupRecyclerView;
    this.titleBarItem = titleBarItem;
    this.tvNoHistoricalData = tvNoHistoricalData;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportHistoryBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SportHistoryBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the RelativeLayout root instead of the parent. When attaching is
    // requested, a non-null parent is required.
    View root = inflater.inflate(R.layout.activity_sport_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportHistoryBinding2 bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be reported by name.
    int id;
    // A break from any lookup jumps past the return to the throw below.
    missingId: {
      id = R.id.date_select_view;
      DateSelectView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.groupRecyclerView;
      GroupRecyclerView groupRecyclerView =
          ViewBindings.findChildViewById(rootView, id);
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

      // The cast runs after the four lookups. A root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new SportHistoryBinding2((RelativeLayout) rootView, dateSelectView, groupRecyclerView,
          titleBarItem, tvNoHistoricalData);
    }
    // For example, if groupRecyclerView is missing after date_select_view was found, the message
    // names groupRecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
