/*
 * Binds an already-inflated item whose root is a ConstraintLayout, keeping its tv_name and
 * tv_value TextViews as fields. bind requires four children in this order: constraintLayout,
 * iv_menstruation_length_next, tv_name and tv_value. It throws a NullPointerException naming the
 * first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;

import androidx.viewbinding.ViewBindings;

public final class MenstruationItemBinding {
  public final TextView tvName;

  public final TextView tvValue;

  public MenstruationItemBinding(ConstraintLayout rootView,
      ConstraintLayout constraintLayout, ImageView ivMenstruationLengthNext,
      TextView tvName, TextView tvValue) {
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  public static MenstruationItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.iv_menstruation_length_next;
      ImageView ivMenstruationLengthNext =
          ViewBindings.findChildViewById(rootView, id);
      if (ivMenstruationLengthNext == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after all four lookups pass, so a root of
      // another type throws ClassCastException at this point.
      return new MenstruationItemBinding((ConstraintLayout) rootView, constraintLayout,
          ivMenstruationLengthNext, tvName, tvValue);
    }
    // Reached only through a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
