/*
 * Holds typed references to the views of the activity_bo layout: a LinearLayout root with a date
 * selector, a title bar and a pager. Either inflate overload creates the layout and hands it to
 * bind. bind looks up each child by id in a fixed order and then either builds the binding or
 * throws an exception naming the missing id. The fields are final and set once by the constructor,
 * so a binding never changes which views it points to.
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

public final class ActivityBoBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DateSelectSwitchView dateSelectView;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final ControlViewpager viewPager;

  public ActivityBoBinding(@NonNull LinearLayout root,
      @NonNull DateSelectSwitchView dateSelectView, @NonNull TitleBarItem titleBar,
      @NonNull ControlViewpager viewPager) {
    this.root = root;
    this.dateSelectView = dateSelectView;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the new layout itself rather than the parent,
    // so bind receives the right root. The parent, when given, still supplies layout params for
    // the root.
    View root = inflater.inflate(R.layout.activity_bo, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBoBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.date_select_view;
      DateSelectSwitchView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ControlViewpager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityBoBinding((LinearLayout) rootView, dateSelectView, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
