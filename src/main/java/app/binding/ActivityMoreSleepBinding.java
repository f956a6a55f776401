/*
 * Wraps the activity_more_sleep layout, holding an XTabLayout, a title bar and a classic ViewPager
 * under a LinearLayout root. The inflate overloads produce the view tree and defer to bind. bind
 * finds each child by id and fails fast on the first one that is absent. Once bind returns,
 * callers have a fixed set of non-null references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityMoreSleepBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final XTabLayout tabLayout;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final ViewPager viewPager;

  public ActivityMoreSleepBinding(@NonNull LinearLayout root, @NonNull XTabLayout tabLayout,
      @NonNull TitleBarItem titleBar, @NonNull ViewPager viewPager) {
    this.root = root;
    this.tabLayout = tabLayout;
    this.titleBar = titleBar;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMoreSleepBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoreSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_more_sleep, parent, false);
    // With attachToParent true and a null parent this call throws, so that flag requires a real
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches below rootView for the ids tabLayout, title_bar_item and viewPager.
   * ViewBindings.findChildViewById looks through the children of rootView, not at rootView itself.
   */
  @NonNull
  public static ActivityMoreSleepBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.tabLayout;
      XTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all three lookups returned non-null, which is what keeps the @NonNull
      // fields true.
      return new ActivityMoreSleepBinding((LinearLayout) rootView, tabLayout, titleBar, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
