/*
 * Gives typed access to the views of the activity_female_health_calendar1 layout. Both inflate
 * overloads build the view tree and pass it to bind, which looks up four required children in a
 * fixed order and then either constructs the binding or throws, naming the first absent id. The
 * constructor keeps the root, calendar view, title bar and pager as public final fields, and
 * getRoot hands back the ConstraintLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.FemaleHealthCalendarView1;
import com.rd.tengfei.view.ViewPager.ControlViewpager;
import com.rd.tengfei.view.WeekView;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class ActivityFemaleHealthCalendar1Binding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FemaleHealthCalendarView1 femaleHealthCalendarView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final ControlViewpager viewPager;

  public ActivityFemaleHealthCalendar1Binding(@NonNull ConstraintLayout rootView,
      @NonNull FemaleHealthCalendarView1 femaleHealthCalendarView,
      @NonNull TitleBarItem titleBarItem, @NonNull ControlViewpager viewPager,
      @NonNull WeekView weekview) {
    this.rootView = rootView;
    this.femaleHealthCalendarView = femaleHealthCalendarView;
    this.titleBarItem = titleBarItem;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFemaleHealthCalendar1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFemaleHealthCalendar1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the inflated root, and attaching is done by hand,
    // so attachToParent true with a null parent fails on addView.
    View root = inflater.inflate(R.layout.activity_female_health_calendar1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFemaleHealthCalendar1Binding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, and id is reassigned
    // before every lookup, so it names the view that failed.
    missingId: {
      id = R.id.femaleHealthCalendarView;
      FemaleHealthCalendarView1 femaleHealthCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (femaleHealthCalendarView == null) {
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

      id = R.id.weekview;
      WeekView weekview = ViewBindings.findChildViewById(rootView, id);
      if (weekview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout and throws ClassCastException
      // otherwise.
      return new ActivityFemaleHealthCalendar1Binding((ConstraintLayout) rootView,
          femaleHealthCalendarView, titleBarItem, viewPager, weekview);
    }
    // For example, if title_bar_item is absent, the message carries that id's resource name and
    // the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
