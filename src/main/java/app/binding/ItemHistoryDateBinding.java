/*
 * Has no inflate: it wraps an already inflated view whose root is a ConstraintLayout. bind looks
 * up an ImageView and two TextViews by ID and stores them as final fields. Callers must inflate
 * the layout themselves and pass the root to bind; any child missing from that root makes bind
 * throw a NullPointerException with that ID's resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ItemHistoryDateBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView historyMore;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvWeek;

  public ItemHistoryDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView historyMore, @NonNull TextView tvDate, @NonNull TextView tvWeek) {
    this.rootView = rootView;
    this.historyMore = historyMore;
    this.tvDate = tvDate;
    this.tvWeek = tvWeek;
  }

  @NonNull
  public static ItemHistoryDateBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups go history_more, tv_date, tv_week. The first null ends the block, and the throw
    // reports that ID.
    missingId: {
      id = R.id.history_more;
      ImageView historyMore = ViewBindings.findChildViewById(rootView, id);
      if (historyMore == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_week;
      TextView tvWeek = ViewBindings.findChildViewById(rootView, id);
      if (tvWeek == null) {
        break missingId;
      }

      // The root cast is last, so a root that is not a ConstraintLayout but holds all three
      // children fails with ClassCastException.
      return new ItemHistoryDateBinding((ConstraintLayout) rootView, historyMore, tvDate, tvWeek);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
