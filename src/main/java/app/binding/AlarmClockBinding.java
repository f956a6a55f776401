/*
 * Gives typed access to the alarm clock screen's views. inflate builds the view tree from
 * activity_alarm_clock and passes its root to bind, which finds the recyclerView and
 * title_bar_item children and throws if either is missing. The returned object exposes both as
 * final fields, and getRoot returns the root LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

import androidx.viewbinding.ViewBindings;

public final class AlarmClockBinding {
  public final LinearLayout rootView;

  public final RecyclerView recyclerView;

  public final TitleBarItem titleBarItem;

  public AlarmClockBinding(LinearLayout rootView, RecyclerView recyclerView,
      TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleBarItem = titleBarItem;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AlarmClockBinding inflate(LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  public static AlarmClockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_alarm_clock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AlarmClockBinding bind(View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found,
    // so the exception names the first missing view. Reaching the return means both lookups
    // succeeded.
    missingId: {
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

      return new AlarmClockBinding((LinearLayout) rootView, recyclerView, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
