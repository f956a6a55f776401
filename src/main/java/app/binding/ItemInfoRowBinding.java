/*
 * Binds an already inflated row whose root is a ConstraintLayout holding three ImageViews, an
 * iv_arrow ImageView and five TextViews. Only bind is offered, so the view must be inflated
 * elsewhere. bind checks nine children by id and then constructs the holder. The constructor keeps
 * the three images and five texts; it takes the root, the arrow and main but does not store them,
 * and there is no getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ItemInfoRowBinding {
  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvItem;

  @NonNull
  public final TextView tvOne;

  @NonNull
  public final TextView tvThree;

  @NonNull
  public final TextView tvTwo;

  /**
   * The parameter order is ivOne, ivTwo, ivThree, but the fields are assigned in a different
   * order. Assignment is by name, so the order of these lines has no effect.
   */
  public ItemInfoRowBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivOne,
      @NonNull ImageView ivTwo, @NonNull ImageView ivThree, @NonNull ImageView arrow,
      @NonNull ConstraintLayout main, @NonNull TextView tvOne, @NonNull TextView tvTwo,
      @NonNull TextView tvThree, @NonNull TextView tvEnd, @NonNull TextView tvItem) {
    this.ivOne = ivOne;
    this.ivThree = ivThree;
    this.ivTwo = ivTwo;
    this.tvEnd = tvEnd;
    this.tvItem = tvItem;
    this.tvOne = tvOne;
    this.tvThree = tvThree;
    this.tvTwo = tvTwo;
  }

  @NonNull
  public static ItemInfoRowBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_1;
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = R.id.iv_3;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      // main is the root itself, cast to ConstraintLayout. The cast runs in the middle of the
      // checks, so a root of another type throws ClassCastException after the four image lookups
      // succeed and before any text view is searched.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tv_1;
      TextView tvOne = ViewBindings.findChildViewById(rootView, id);
      if (tvOne == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tvTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvTwo == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tvThree = ViewBindings.findChildViewById(rootView, id);
      if (tvThree == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_item;
      TextView tvItem = ViewBindings.findChildViewById(rootView, id);
      if (tvItem == null) {
        break missingId;
      }

      // By this point rootView and main are the same object, passed as two separate arguments.
      return new ItemInfoRowBinding((ConstraintLayout) rootView, ivOne, ivTwo, ivThree, arrow,
          main, tvOne, tvTwo, tvThree, tvEnd, tvItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
