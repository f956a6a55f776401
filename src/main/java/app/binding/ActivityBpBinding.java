/*
 * Binds the activity_bp layout to a holder with final fields for its root LinearLayout, date
 * selector, title bar and pager. The one-argument inflate delegates with no parent. The
 * three-argument inflate creates the view tree and calls bind, which resolves the three children
 * in order and returns only once all of them are found. A binding is built once per view tree and
 * carries no other state.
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

public final class ActivityBpBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DateSelectSwitchView dateSelectView;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final ControlViewpager viewPager;

  public ActivityBpBinding(@NonNull LinearLayout root,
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
  public static ActivityBpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBpBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Each lookup writes its id into id before searching, so after a break the exception reports
    // exactly the id that came back null. The return inside the block is the only way out without
    // throwing.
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

      // The cast assumes the inflated root is a LinearLayout. Any other root type ends in a
      // ClassCastException rather than the missing-view error.
      return new ActivityBpBinding((LinearLayout) rootView, dateSelectView, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
