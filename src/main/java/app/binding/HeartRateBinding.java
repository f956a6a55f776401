/*
 * Gives typed access to the views of activity_heart_rate: a DateSelectSwitchView, a TitleBarItem
 * and a ControlViewpager under a root LinearLayout. inflate creates the tree and passes it to
 * bind, which resolves the three children and throws if any is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectSwitchView;
import com.rd.tengfei.view.ViewPager.ControlViewpager;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class HeartRateBinding {
  public final LinearLayout rootView;

  /**
   * Found under the ID date_select_view, not under a name matching this field.
   */
  public final DateSelectSwitchView dateSelectSwitchView;

  public final TitleBarItem titleBarItem;

  public final ControlViewpager viewPager;

  public HeartRateBinding(LinearLayout rootView,
      DateSelectSwitchView dateSelectSwitchView, TitleBarItem titleBarItem,
      ControlViewpager viewPager) {
    this.rootView = rootView;
    this.dateSelectSwitchView = dateSelectSwitchView;
    this.titleBarItem = titleBarItem;
    this.viewPager = viewPager;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static HeartRateBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static HeartRateBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static HeartRateBinding bind(View rootView) {
    int id;
    missingId: {
      // findChildViewById returns its result as the requested type. If the layout holds a
      // different view class under this ID, this assignment fails with ClassCastException rather
      // than the missing-ID error.
      id = R.id.date_select_view;
      DateSelectSwitchView dateSelectSwitchView =
          ViewBindings.findChildViewById(rootView, id);
      if (dateSelectSwitchView == null) {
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

      return new HeartRateBinding((LinearLayout) rootView, dateSelectSwitchView, titleBarItem,
          viewPager);
    }
    // Runs only when a lookup broke out of the block, with id naming the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
