/*
 * Gives typed access to the adapter_bp layout: a LinearLayout with two TextViews for the hp and lp
 * values and an AutoFitTextView for the date. inflate builds the view, optionally attaches it to
 * the parent, and passes it to bind. bind resolves the three children in order and throws
 * NullPointerException for the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.text.AutoFitTextView;

public final class BpItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvDataHp;

  @NonNull
  public final TextView tvDataLp;

  @NonNull
  public final AutoFitTextView tvDate;

  public BpItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDataHp,
      @NonNull TextView tvDataLp, @NonNull AutoFitTextView tvDate) {
    this.rootView = rootView;
    this.tvDataHp = tvDataHp;
    this.tvDataLp = tvDataLp;
    this.tvDate = tvDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BpItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; attachment happens below, and only when requested.
    View root = inflater.inflate(R.layout.adapter_bp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // tv_data_hp is tried first, so if both value views are missing, the error names tv_data_hp.
      id = R.id.tv_data_hp;
      TextView tvDataHp = ViewBindings.findChildViewById(rootView, id);
      if (tvDataHp == null) {
        break missingId;
      }

      id = R.id.tv_data_lp;
      TextView tvDataLp = ViewBindings.findChildViewById(rootView, id);
      if (tvDataLp == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoFitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Reached after all three lookups succeed; throws ClassCastException if the root is not a
      // LinearLayout.
      return new BpItemBinding((LinearLayout) rootView, tvDataHp, tvDataLp, tvDate);
    }
    // id still holds the ID of the lookup that returned null, giving its resource name in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
