/*
 * Wraps an already inflated error-and-loading view: bind finds the update Button, the error and
 * loading LinearLayouts and a TextView, and throws naming the first one it cannot find. No inflate
 * method is offered, so the caller must supply a root that is a LinearLayout.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ErrorLoadingBinding {
  @NonNull
  public final Button btUpdate;

  @NonNull
  public final LinearLayout linError;

  @NonNull
  public final LinearLayout linLoading;

  public ErrorLoadingBinding(@NonNull LinearLayout rootView, @NonNull Button btUpdate,
      @NonNull LinearLayout linError, @NonNull LinearLayout linLoading,
      @NonNull TextView tvText) {
    this.btUpdate = btUpdate;
    this.linError = linError;
    this.linLoading = linLoading;
  }

  @NonNull
  public static ErrorLoadingBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; id names the one that is missing.
    int id;
    missingId: {
      id = R.id.bt_update;
      Button btUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btUpdate == null) {
        break missingId;
      }

      id = R.id.lin_error;
      LinearLayout linError = ViewBindings.findChildViewById(rootView, id);
      if (linError == null) {
        break missingId;
      }

      // The id assignment sits inside the call argument, so id is set before the lookup just as in
      // the other steps, and the error path still names lin_loading.
      LinearLayout linLoading = ViewBindings.findChildViewById(rootView, id = R.id.lin_loading);
      if (linLoading == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when the given view is not a LinearLayout.
      return new ErrorLoadingBinding((LinearLayout) rootView, btUpdate, linError, linLoading,
          tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
