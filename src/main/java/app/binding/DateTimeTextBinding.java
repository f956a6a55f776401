/*
 * Binds a RelativeLayout holding two text views, found under the ids tv_date_hms and tv_date_ymd.
 * bind looks up both in that order and throws, naming the first that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class DateTimeTextBinding {
@NonNull
public final TextView dateHmsText;

@NonNull
public final TextView dateYmdText;

public DateTimeTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateHmsText,
    @NonNull TextView dateYmdText) {
  this.dateHmsText = dateHmsText;
  this.dateYmdText = dateYmdText;
}

/**
 * There is no inflate method here, so the caller passes a view already inflated from the matching
 * layout, and its root must be a RelativeLayout.
 */
@NonNull
public static DateTimeTextBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  missingId: {
    id = R.id.tv_date_hms;
    TextView dateHmsText = ViewBindings.findChildViewById(rootView, id);
    if (dateHmsText == null) {
      break missingId;
    }

    id = R.id.tv_date_ymd;
    TextView dateYmdText = ViewBindings.findChildViewById(rootView, id);
    if (dateYmdText == null) {
      break missingId;
    }

    return new DateTimeTextBinding((RelativeLayout) rootView, dateHmsText, dateYmdText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
