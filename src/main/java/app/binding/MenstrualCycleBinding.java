/*
 * Wraps an already inflated menstrual cycle view whose root is a ConstraintLayout. bind resolves
 * sixteen children by id, from iv_arrow through tv_year_value, and throws naming the first one not
 * found; the root itself is passed along as main without a lookup. The binding keeps references to
 * the year-month LinearLayout, the state RelativeLayout and three TextViews; no inflate or getRoot
 * is offered, so callers supply the tree.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.PointView;

public final class MenstrualCycleBinding {
  @NonNull
  public final LinearLayout llYm;

  @NonNull
  public final RelativeLayout rlState;

  @NonNull
  public final TextView tvMonthValue;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvYearValue;

  /**
   * Takes every resolved child in bind's order, including the root twice, as rootView and as main.
   */
  public MenstrualCycleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivArrow,
      @NonNull ImageView ivFertile, @NonNull ConstraintLayout main,
      @NonNull LinearLayout llYm, @NonNull PointView pvFertilePeriod,
      @NonNull PointView pvMenstrual, @NonNull PointView pvSafePeriod,
      @NonNull PointView pvToday, @NonNull RelativeLayout rlState, @NonNull TextView tvFertile,
      @NonNull TextView tvFertilePeriod, @NonNull TextView tvMenstrual,
      @NonNull TextView tvMonthValue, @NonNull TextView tvSafePeriod, @NonNull TextView tvState,
      @NonNull TextView tvToday, @NonNull TextView tvYearValue) {
    this.llYm = llYm;
    this.rlState = rlState;
    this.tvMonthValue = tvMonthValue;
    this.tvState = tvState;
    this.tvYearValue = tvYearValue;
  }

  @NonNull
  public static MenstrualCycleBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_fertile;
      ImageView ivFertile = ViewBindings.findChildViewById(rootView, id);
      if (ivFertile == null) {
        break missingId;
      }

      // main is the root itself, cast rather than looked up, so id is not updated here; a root of
      // another class throws ClassCastException instead of the missing-view exception.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.ll_ym;
      LinearLayout llYm = ViewBindings.findChildViewById(rootView, id);
      if (llYm == null) {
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

      // The four PointView lookups run back to back; each has a separate id, so one absent dot
      // stops the bind even if the others exist.
      id = R.id.pv_today;
      PointView pvToday = ViewBindings.findChildViewById(rootView, id);
      if (pvToday == null) {
        break missingId;
      }

      id = R.id.rl_state;
      RelativeLayout rlState = ViewBindings.findChildViewById(rootView, id);
      if (rlState == null) {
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

      // tv_month_value is checked before tv_year_value even though the binding pairs them, so a
      // tree missing both reports the month view.
      id = R.id.tv_month_value;
      TextView tvMonthValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthValue == null) {
        break missingId;
      }

      id = R.id.tv_safe_period;
      TextView tvSafePeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvSafePeriod == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = ViewBindings.findChildViewById(rootView, id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_today;
      TextView tvToday = ViewBindings.findChildViewById(rootView, id);
      if (tvToday == null) {
        break missingId;
      }

      id = R.id.tv_year_value;
      TextView tvYearValue = ViewBindings.findChildViewById(rootView, id);
      if (tvYearValue == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; rootView is cast again for the first
      // argument.
      return new MenstrualCycleBinding((ConstraintLayout) rootView, ivArrow, ivFertile, main, llYm,
          pvFertilePeriod, pvMenstrual, pvSafePeriod, pvToday, rlState, tvFertile, tvFertilePeriod,
          tvMenstrual, tvMonthValue, tvSafePeriod, tvState, tvToday, tvYearValue);
    }
    // id holds the first failed lookup: if pv_today and tv_today are both absent, pv_today comes
    // earlier and is the one reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
