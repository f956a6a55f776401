/*
 * Binds an already inflated fertile-cycle view tree and exposes its month value and state text
 * views. No inflate method is defined, so callers must inflate the layout themselves and pass its
 * root to bind. bind resolves fourteen children in a fixed order and throws a NullPointerException
 * naming the first one missing; only a complete tree yields a binding. Unlike the other bindings,
 * the fields and parameters carry no nullness annotations, but bind only ever passes non-null
 * views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.NoSpaceTextView;
import com.rd.tengfei.view.PointView;
import com.rd.tengfei.view.text.AutoFitTextView;


public final class FertileCycleBinding {
  /**
   * Bound to the NoSpaceTextView with id tv_month_value.
   */
  public final NoSpaceTextView monthValue;

  /**
   * Bound to the TextView with id tv_state.
   */
  public final TextView state;

  public FertileCycleBinding(LinearLayout rootView, ImageView ivFertile, ConstraintLayout layoutStart,
      PointView pvFertilePeriod, PointView pvMenstrual, PointView pvSafePeriod, PointView pvToday,
      TextView tvFertile, TextView tvFertilePeriod, TextView tvMenstrual, AutoFitTextView tvMonth,
      NoSpaceTextView monthValue, TextView tvSafePeriod, TextView state, TextView tvToday) {
    this.monthValue = monthValue;
    this.state = state;
  }

  /**
   * rootView must be the root of a tree holding all fourteen ids, and must itself be a
   * LinearLayout for the cast at the end.
   */
  public static FertileCycleBinding bind(View rootView) {
    // Updated before every lookup; if every view up to tv_month resolves but tv_month_value does
    // not, id stays R.id.tv_month_value and the thrown message names it.
    int id;
    missingId: {
      id = R.id.iv_fertile;
      ImageView ivFertile = ViewBindings.findChildViewById(rootView, id);
      if (ivFertile == null) {
        break missingId;
      }

      id = R.id.layout_start;
      ConstraintLayout layoutStart = ViewBindings.findChildViewById(rootView, id);
      if (layoutStart == null) {
        break missingId;
      }

      id = R.id.pv_fertile_period;
      PointView pvFertilePeriod = ViewBindings.findChildViewById(rootView, id);
      if (pvFertilePeriod == null) {
        break missingId;
      }

      id = R.id.pv_menstrual;
      PointView pvMenstrual = ViewBindings.findChildViewById(rootView, id);
      if (pvMenstrual == null) {
        break missingId;
      }

      id = R.id.pv_safe_period;
      PointView pvSafePeriod = ViewBindings.findChildViewById(rootView, id);
      if (pvSafePeriod == null) {
        break missingId;
      }

      id = R.id.pv_today;
      PointView pvToday = ViewBindings.findChildViewById(rootView, id);
      if (pvToday == null) {
        break missingId;
      }

      id = R.id.tv_fertile;
      TextView tvFertile = ViewBindings.findChildViewById(rootView, id);
      if (tvFertile == null) {
        break missingId;
      }

      id = R.id.tv_fertile_period;
      TextView tvFertilePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvFertilePeriod == null) {
        break missingId;
      }

      id = R.id.tv_menstrual;
      TextView tvMenstrual = ViewBindings.findChildViewById(rootView, id);
      if (tvMenstrual == null) {
        break missingId;
      }

      id = R.id.tv_month;
      AutoFitTextView tvMonth = ViewBindings.findChildViewById(rootView, id);
      if (tvMonth == null) {
        break missingId;
      }

      id = R.id.tv_month_value;
      NoSpaceTextView monthValue = ViewBindings.findChildViewById(rootView, id);
      if (monthValue == null) {
        break missingId;
      }

      id = R.id.tv_safe_period;
      TextView tvSafePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSafePeriod == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView state = ViewBindings.findChildViewById(rootView, id);
      if (state == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      // Arguments follow the constructor order exactly; the cast fails with ClassCastException if
      // the root is not a LinearLayout.
      return new FertileCycleBinding((LinearLayout) rootView, ivFertile, layoutStart,
          pvFertilePeriod, pvMenstrual, pvSafePeriod, pvToday, tvFertile, tvFertilePeriod,
          tvMenstrual, tvMonth, monthValue, tvSafePeriod, state, tvToday);
    }
    // Resolves the failing numeric id to its resource name for the message; an id unknown to the
    // root's resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
