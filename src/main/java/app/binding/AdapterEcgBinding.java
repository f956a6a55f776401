/*
 * Binds the adapter_ecg layout, a ConstraintLayout holding an ImageView, an AutoFitTextView found
 * by tv_date and a TextView found by tv_hr. Only the three-argument inflate exists, so callers
 * always supply the parent and the attach choice. bind verifies all three children, but the holder
 * keeps only the two text views and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class AdapterEcgBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AutoFitTextView tvDate;

  @NonNull
  public final TextView tvHr;

  /**
   * ivHr is accepted as an argument, but no field stores it, so callers cannot reach the image
   * through this binding.
   */
  public AdapterEcgBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHr,
      @NonNull AutoFitTextView tvDate, @NonNull TextView tvHr) {
    this.rootView = rootView;
    this.tvDate = tvDate;
    this.tvHr = tvHr;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterEcgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_ecg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterEcgBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // The image is still required. A layout without iv_hr fails binding even though the result
      // would not expose it.
      id = R.id.iv_hr;
      ImageView ivHr = ViewBindings.findChildViewById(rootView, id);
      if (ivHr == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoFitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_hr;
      TextView tvHr = ViewBindings.findChildViewById(rootView, id);
      if (tvHr == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws.
      return new AdapterEcgBinding((ConstraintLayout) rootView, ivHr, tvDate, tvHr);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
