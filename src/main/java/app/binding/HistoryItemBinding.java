/*
 * Wraps an already inflated history item view: a ConstraintLayout root with a more image, left and
 * right images and two text views. The class offers bind only, so the caller creates the view and
 * passes it in. bind checks every child by ID and fails on the first one that is absent.
 * contentLayout is the root itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class HistoryItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same ConstraintLayout as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView historyMore;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvText1;

  @NonNull
  public final TextView tvText2;

  public HistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView historyMore,
      @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tvText1,
      @NonNull TextView tvText2) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.historyMore = historyMore;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvText1 = tvText1;
    this.tvText2 = tvText2;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root of the wrong type fails with ClassCastException before
      // any ID is checked; no ID is involved, so id needs no value yet.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // First of five lookups; if it returns null, the message names history_more.
      id = R.id.history_more;
      ImageView historyMore = ViewBindings.findChildViewById(rootView, id);
      if (historyMore == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_text1;
      TextView tvText1 = ViewBindings.findChildViewById(rootView, id);
      if (tvText1 == null) {
        break missingId;
      }

      id = R.id.tv_text2;
      TextView tvText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvText2 == null) {
        break missingId;
      }

      return new HistoryItemBinding((ConstraintLayout) rootView, contentLayout, historyMore, ivLeft,
          ivRight, tvText1, tvText2);
    }
    // id holds the ID of the child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
