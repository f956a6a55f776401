/*
 * Gives typed access to the adapter_bo layout: a LinearLayout holding a data TextView and a date
 * AutoFitTextView. inflate creates the view, optionally attaches it, and hands it to bind. bind
 * checks that both children exist before it builds the binding.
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

public final class BoItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final AutoFitTextView tvDate;

  public BoItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvData,
      @NonNull AutoFitTextView tvDate) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvDate = tvDate;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only inflate form here takes a parent; it may be null, but only when attachToParent is
   * false.
   */
  @NonNull
  public static BoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The false flag keeps the inflater from attaching the view; parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.adapter_bo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      AutoFitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must itself be a LinearLayout or the cast throws.
      return new BoItemBinding((LinearLayout) rootView, tvData, tvDate);
    }
    // Reached only after a break, so id is the ID of whichever child was missing first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
