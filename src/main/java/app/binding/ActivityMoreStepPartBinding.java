/*
 * Holds typed references to the views of the activity_more_step_part layout: a LinearLayout root
 * with an XTabLayout, a TitleBarItem and a ViewPager. The inflate overloads pass the inflated root
 * to bind, which checks the three ids in a fixed order and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityMoreStepPartBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMoreStepPartBinding(@NonNull LinearLayout rootView,
      @NonNull XTabLayout tabLayout, @NonNull TitleBarItem titleBarItem,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.titleBarItem = titleBarItem;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoreStepPartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreStepPartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument makes the returned view the layout root rather than parent, while parent
    // still supplies layout params; addView then attaches the root only when asked.
    View root = inflater.inflate(R.layout.activity_more_step_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoreStepPartBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.tabLayout;
      // findChildViewById returns null when no matching child exists; a child of another class
      // under this id fails instead with ClassCastException at the assignment.
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new ActivityMoreStepPartBinding((LinearLayout) rootView, tabLayout, titleBarItem,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
