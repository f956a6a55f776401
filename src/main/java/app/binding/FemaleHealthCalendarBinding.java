/*
 * Binds the female-health calendar screen. inflate builds activity_female_health_calendar, and
 * bind locates the calendar view, the recycler list, the title bar and the week view. The holder
 * exposes the first three along with the root ConstraintLayout. A missing view stops binding with
 * a NullPointerException that names its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.FemaleHealthCalendarView;
import com.rd.tengfei.view.WeekView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class FemaleHealthCalendarBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FemaleHealthCalendarView femaleHealthCalendarView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public FemaleHealthCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FemaleHealthCalendarView femaleHealthCalendarView,
      @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBarItem,
      @NonNull WeekView weekview) {
    this.rootView = rootView;
    this.femaleHealthCalendarView = femaleHealthCalendarView;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached; the caller is responsible for attaching getRoot().
   */
  @NonNull
  public static FemaleHealthCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FemaleHealthCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, goes to the inflater but the view is not attached by it. It
    // is added by hand only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_female_health_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FemaleHealthCalendarBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order femaleHealthCalendarView, recyclerView, title_bar_item, weekview.
    // The first null breaks out with id left on that resource.
    missingId: {
      id = R.id.femaleHealthCalendarView;
      FemaleHealthCalendarView femaleHealthCalendarView = ViewBindings.findChildViewById(rootView, id);
      if (femaleHealthCalendarView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.weekview;
      WeekView weekview = ViewBindings.findChildViewById(rootView, id);
      if (weekview == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast happens only after all four lookups pass.
      return new FemaleHealthCalendarBinding((ConstraintLayout) rootView, femaleHealthCalendarView,
          recyclerView, titleBarItem, weekview);
    }
    // For example, a layout without weekview passes three lookups and then fails here with
    // R.id.weekview's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
