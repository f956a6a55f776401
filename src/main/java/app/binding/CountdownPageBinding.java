/*
 * Binds the activity_countdown_page layout to a LinearLayout root, a TitleBarItem and a
 * TypefaceTextView. The inflate overloads inflate the layout and pass its root to bind. bind
 * requires title_bar_item and tv_time, checked in that order, and throws a NullPointerException
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.TypefaceTextView;
import androidx.viewbinding.ViewBindings;

public final class CountdownPageBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TypefaceTextView tvTime;

  public CountdownPageBinding(@NonNull LinearLayout rootView, @NonNull TitleBarItem titleBarItem,
      @NonNull TypefaceTextView tvTime) {
    this.rootView = rootView;
    this.titleBarItem = titleBarItem;
    this.tvTime = tvTime;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountdownPageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned tree is detached and nothing is
    // added to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountdownPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree itself. Attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_countdown_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountdownPageBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TypefaceTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws, even after both children were
      // found.
      return new CountdownPageBinding((LinearLayout) rootView, titleBarItem, tvTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
