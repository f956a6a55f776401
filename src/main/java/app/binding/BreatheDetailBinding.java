/*
 * Binds the fragment_breathe_detail layout: a LinearLayout root holding one
 * CalendarBreatheViewItem. inflate creates the view tree and hands it to bind. bind throws
 * NullPointerException naming that child when it is absent; otherwise it returns a binding holding
 * both the root and the child.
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
import com.rd.tengfei.view.calendarview.CalendarBreatheViewItem;

public final class BreatheDetailBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CalendarBreatheViewItem calendarBreatheViewItem;

  public BreatheDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CalendarBreatheViewItem calendarBreatheViewItem) {
    this.rootView = rootView;
    this.calendarBreatheViewItem = calendarBreatheViewItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BreatheDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view itself; attachment happens below, and only when
    // attachToParent is true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_breathe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BreatheDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The single required child; its absence is the only way the lookup path reaches the throw.
      id = R.id.calendarBreatheViewItem;
      CalendarBreatheViewItem calendarBreatheViewItem = ViewBindings.findChildViewById(rootView, id);
      if (calendarBreatheViewItem == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new BreatheDetailBinding((LinearLayout) rootView, calendarBreatheViewItem);
    }
    // With one lookup, a miss here always reports calendarBreatheViewItem.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
