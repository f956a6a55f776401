/*
 * Binds the activity_calendar layout to typed references for the calendar widget, title bar and
 * month and year labels. inflate creates the tree and delegates to bind, which looks up seven
 * children in sequence and stops at the first one not found. Fields are final and assigned once in
 * the constructor, so a binding always refers to the same views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;


public final class CalendarBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final TitleBarItem titleBar;

  @NonNull
  public final TextView tvMonth;

  @NonNull
  public final TextView tvYear;

  public CalendarBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarLayout calendarLayout, @NonNull CalendarView calendarView,
      @NonNull LinearLayout lrLeftArrow, @NonNull LinearLayout lrRightArrow,
      @NonNull TitleBarItem titleBar, @NonNull TextView tvMonth, @NonNull TextView tvYear) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.titleBar = titleBar;
    this.tvMonth = tvMonth;
    this.tvYear = tvYear;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the root is added with
    // addView instead, which throws if parent is null.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. For example, if calendarLayout and calendarView
    // resolve but lr_left_arrow does not, the break leaves id at R.id.lr_left_arrow and the
    // exception names that view.
    int id;
    missingId: {
      id = R.id.calendarLayout;
      CalendarLayout calendarLayout = ViewBindings.findChildViewById(rootView, id);
      if (calendarLayout == null) {
        break missingId;
      }

      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.lr_left_arrow;
      LinearLayout lrLeftArrow = ViewBindings.findChildViewById(rootView, id);
      if (lrLeftArrow == null) {
        break missingId;
      }

      id = R.id.lr_right_arrow;
      LinearLayout lrRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (lrRightArrow == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_month;
      TextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_year;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed; reaching this line means all
      // seven lookups returned non-null views.
      return new CalendarBinding((LinearLayout) rootView, calendarLayout, calendarView,
          lrLeftArrow, lrRightArrow, titleBar, tvMonth, tvYear);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message
    // and throws Resources.NotFoundException if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
