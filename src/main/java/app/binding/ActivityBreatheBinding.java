/*
 * Holds typed references to the views of the activity_breathe layout: a LinearLayout root with a
 * TitleIndicatorView, a ViewPager2 and a TitleBarItem. Both inflate overloads end in bind, which
 * finds each child by id and then either builds the binding or throws, naming the first child it
 * could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.TitleIndicatorView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityBreatheBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleIndicatorView indicatorView;

  @NonNull
  public final ViewPager2 sleepPager;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityBreatheBinding(@NonNull LinearLayout rootView,
      @NonNull TitleIndicatorView indicatorView, @NonNull ViewPager2 sleepPager,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.sleepPager = sleepPager;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBreatheBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBreatheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root itself, which is what bind needs;
    // attaching is then done by hand, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_breathe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBreatheBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.indicator_view;
      TitleIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.sleep_pager;
      ViewPager2 sleepPager = ViewBindings.findChildViewById(rootView, id);
      if (sleepPager == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new ActivityBreatheBinding((LinearLayout) rootView, indicatorView, sleepPager,
          titleBarItem);
    }
    // Reached only through a break, with id set to the first failed lookup: if sleep_pager and
    // title_bar_item are both absent, the message names sleep_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
