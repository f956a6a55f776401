/*
 * Binds the time-select screen. inflate builds activity_timeselect_viewpager, and bind requires
 * the date selector, the title bar and the ControlViewpager. The holder keeps all three with the
 * root LinearLayout in final fields, and a missing view ends binding with a NullPointerException
 * naming it.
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
import com.rd.tengfei.view.DateSelectSwitchView;
import com.rd.tengfei.view.ViewPager.ControlViewpager;
import com.rd.tengfei.view.item.TitleBarItem;

public final class TimeSelectViewpagerBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DateSelectSwitchView dateSelectView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ControlViewpager viewPager;

  public TimeSelectViewpagerBinding(@NonNull LinearLayout rootView,
      @NonNull DateSelectSwitchView dateSelectView, @NonNull TitleBarItem titleBarItem,
      @NonNull ControlViewpager viewPager) {
    this.rootView = rootView;
    this.dateSelectView = dateSelectView;
    this.titleBarItem = titleBarItem;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent, leaving attachment to the caller.
   */
  @NonNull
  public static TimeSelectViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimeSelectViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated LinearLayout is what bind receives; attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.activity_timeselect_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimeSelectViewpagerBinding bind(@NonNull View rootView) {
    int id;
    // The order is date_select_view, title_bar_item, viewPager. The first null exits the labeled
    // block, and the later lookups are skipped.
    missingId: {
      id = R.id.date_select_view;
      DateSelectSwitchView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ControlViewpager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast is reached only after all three views are found.
      return new TimeSelectViewpagerBinding((LinearLayout) rootView, dateSelectView, titleBarItem,
          viewPager);
    }
    // For example, if viewPager is missing, two lookups pass and the message carries
    // R.id.viewPager's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
