/*
 * Holds typed references to the views of the adapter_heart_rate layout: two TextViews and an
 * AutoFitTextView under a LinearLayout root. inflate creates the item unattached and adds it to
 * parent on request, and bind resolves tv_data, tv_date and tv_text in that order, throwing on the
 * first absent one.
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

public final class HeartRateItemBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final AutoFitTextView tvDate;

  @NonNull
  public final TextView tvText;

  public HeartRateItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvData,
      @NonNull AutoFitTextView tvDate, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvDate = tvDate;
    this.tvText = tvText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartRateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the call return the item root rather than parent, which bind then
    // casts; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.adapter_heart_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.tv_data;
      TextView tvData = ViewBindings.findChildViewById(rootView, id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tv_date;
      // tv_date must be an AutoFitTextView; a plain TextView under this id throws
      // ClassCastException at the assignment.
      AutoFitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new HeartRateItemBinding((LinearLayout) rootView, tvData, tvDate, tvText);
    }
    // Only reached via break, with id left at the first failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
