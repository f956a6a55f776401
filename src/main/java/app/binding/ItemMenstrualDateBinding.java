/*
 * Wraps an inflated view whose root must be a ConstraintLayout. bind requires three children by
 * ID, and the holder exposes the root and the date TextView as fields. There is no inflate, so
 * callers pass a ready root to bind, which throws a NullPointerException naming the first child it
 * cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ItemMenstrualDateBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvDate;

  public ItemMenstrualDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout root, @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView ivLatestmenstrualNext, @NonNull TextView tvDate) {
    // The field takes root, not rootView. bind passes the same view as both, so the result is the
    // same object.
    this.rootView = root;
    this.tvDate = tvDate;
  }

  @NonNull
  public static ItemMenstrualDateBinding bind(@NonNull View rootView) {
    // Casting first means a root of the wrong class throws ClassCastException before any child
    // lookup runs.
    ConstraintLayout root = (ConstraintLayout) rootView;

    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_latestmenstrual_next;
      ImageView ivLatestmenstrualNext = ViewBindings.findChildViewById(rootView, id);
      if (ivLatestmenstrualNext == null) {
        break missingId;
      }

      // tv_date is checked last, so a missing constraintLayout or next-icon is reported even if
      // the date view exists.
      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      return new ItemMenstrualDateBinding((ConstraintLayout) rootView, root, constraintLayout,
          ivLatestmenstrualNext, tvDate);
    }
    // id holds whichever lookup broke out, in the order constraintLayout, iv_latestmenstrual_next,
    // tv_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
