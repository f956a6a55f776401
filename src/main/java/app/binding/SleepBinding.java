/*
 * Binds the sleep screen's indicator view, NoScrollViewPager and TitleBarItem to typed fields.
 * Either inflate overload loads the layout and passes its root to bind. bind finds the three
 * children in order and builds the binding only when all three are present; otherwise it throws an
 * exception naming the first missing id.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.TitleIndicatorView1;
import com.rd.tengfei.view.ViewPager.NoScrollViewPager;
import com.rd.tengfei.view.item.TitleBarItem;

public final class SleepBinding {
  public final LinearLayout rootView;

  public final TitleIndicatorView1 indicatorView;

  public final NoScrollViewPager sleepPager;

  public final TitleBarItem titleBarItem;

  public SleepBinding(LinearLayout rootView, TitleIndicatorView1 indicatorView,
      NoScrollViewPager sleepPager, TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.sleepPager = sleepPager;
    this.titleBarItem = titleBarItem;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent and stays detached from any view group.
   */
  public static SleepBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SleepBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the explicit addView below, so bind always gets the layout root; a null
    // parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.activity_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SleepBinding bind(View rootView) {
    // The id of the last looked-up view is kept so a missing one can be named in the error.
    int id;
    // A break leaves id at the failed lookup; e.g. without sleep_pager, the indicator is found, id
    // becomes R.id.sleep_pager, and title_bar_item is never checked.
    missingId: {
      id = R.id.indicator_view;
      TitleIndicatorView1 indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.sleep_pager;
      NoScrollViewPager sleepPager = ViewBindings.findChildViewById(rootView, id);
      if (sleepPager == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Reached only once all three views are non-null; a root that is not a LinearLayout throws
      // ClassCastException.
      return new SleepBinding((LinearLayout) rootView, indicatorView, sleepPager, titleBarItem);
    }
    // getResourceName maps the id back to its resource name and throws Resources.NotFoundException
    // if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
