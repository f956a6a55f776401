/*
 * Binds the activity_temp layout, whose LinearLayout root must contain a DateSelectView, the
 * lr_card container, a NestedScrollView, two SimpleDataView children and a title bar. bind checks
 * those six ids in order and throws on the first one that is absent. On success, the constructor
 * stores the root and every view except the scroll view as public final fields. The inflate
 * methods inflate the layout and defer to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.chart.SimpleDataView;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class ActivityTempBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DateSelectView dateSelectView;

  @NonNull
  public final LinearLayout lrCard;

  @NonNull
  public final SimpleDataView tempDataView;

  @NonNull
  public final SimpleDataView tempInfoView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityTempBinding(@NonNull LinearLayout rootView,
      @NonNull DateSelectView dateSelectView, @NonNull LinearLayout lrCard,
      @NonNull NestedScrollView scrollerLayout, @NonNull SimpleDataView tempDataView,
      @NonNull SimpleDataView tempInfoView, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.dateSelectView = dateSelectView;
    this.lrCard = lrCard;
    this.tempDataView = tempDataView;
    this.tempInfoView = tempInfoView;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater size the root for that parent
    // without adding it.
    View root = inflater.inflate(R.layout.activity_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTempBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so a break leaves it on the id that was not found.
    int id;
    missingId: {
      id = R.id.date_select_view;
      DateSelectView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.lr_card;
      LinearLayout lrCard = ViewBindings.findChildViewById(rootView, id);
      if (lrCard == null) {
        break missingId;
      }

      // The scroll view is still required here, and its absence throws like any other lookup.
      id = R.id.scrollerLayout;
      NestedScrollView scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.temp_data_view;
      SimpleDataView tempDataView = ViewBindings.findChildViewById(rootView, id);
      if (tempDataView == null) {
        break missingId;
      }

      id = R.id.temp_info_view;
      SimpleDataView tempInfoView = ViewBindings.findChildViewById(rootView, id);
      if (tempInfoView == null) {
        break missingId;
      }

      // The same title_bar_item id is used in other layouts, but this lookup only searches inside
      // this root.
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new ActivityTempBinding((LinearLayout) rootView, dateSelectView, lrCard, scrollerLayout,
          tempDataView, tempInfoView, titleBarItem);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception says
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
