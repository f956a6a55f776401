/*
 * Binds the adapter_temp layout, a LinearLayout root holding a date, a temperature and a unit text
 * view. inflate inflates detached, adds the root to the parent when asked, and calls bind. bind
 * resolves tv_date, tv_temp and tv_unit in order and throws a NullPointerException naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.text.AutoFitTextView;
import androidx.viewbinding.ViewBindings;

public final class TempItemBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final AutoFitTextView tvDate;

  @NonNull
  public final TextView tvTemp;

  @NonNull
  public final TextView tvUnit;

  public TempItemBinding(@NonNull LinearLayout root, @NonNull AutoFitTextView tvDate,
      @NonNull TextView tvTemp, @NonNull TextView tvUnit) {
    this.root = root;
    this.tvDate = tvDate;
    this.tvTemp = tvTemp;
    this.tvUnit = tvUnit;
  }

  @NonNull
  public static TempItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Only the first null lookup is reported. For example, with tv_temp and tv_unit both absent,
    // the message names tv_temp and tv_unit is never looked up.
    missingId: {
      id = R.id.tv_date;
      AutoFitTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_temp;
      TextView tvTemp = ViewBindings.findChildViewById(rootView, id);
      if (tvTemp == null) {
        break missingId;
      }

      id = R.id.tv_unit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      return new TempItemBinding((LinearLayout) rootView, tvDate, tvTemp, tvUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TempItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null when attachToParent is false. When it is true, parent must be non-null,
    // because addView is called on it.
    View root = inflater.inflate(R.layout.adapter_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
