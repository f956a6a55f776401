/*
 * Binds an already-inflated reminder row to its anchor view and two texts. The class has no
 * inflate or getRoot, so the caller supplies the view, and the root cannot be reached through the
 * binding. bind requires anchor, iv_arrow, tv_time and tv_title in that order and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import androidx.viewbinding.ViewBindings;

public final class ReminderItemBinding {
  /**
   * anchor is typed as plain View, so any view type carrying that id satisfies the lookup.
   */
  @NonNull
  public final View anchor;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * After construction only anchor, tvTime and tvTitle are reachable; the other arguments are not
   * kept.
   */
  public ReminderItemBinding(@NonNull ConstraintLayout rootView, @NonNull View anchor,
      @NonNull ImageView ivArrow, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.anchor = anchor;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ReminderItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Checked first, so a row missing several views reports anchor before the others.
      id = R.id.anchor;
      View anchor = ViewBindings.findChildViewById(rootView, id);
      if (anchor == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast still requires a ConstraintLayout root, and any other root type throws
      // ClassCastException, even though the binding does not keep the root.
      return new ReminderItemBinding((ConstraintLayout) rootView, anchor, ivArrow, tvTime, tvTitle);
    }
    // The message carries the package:type/entry name of the failed id, for example ending in
    // id/tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
