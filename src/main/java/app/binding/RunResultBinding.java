/*
 * Binds an already inflated run-result layout. bind requires six child views under a
 * RelativeLayout root. The holder exposes the two images and three of the text views as final
 * fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class RunResultBinding {
  @NonNull
  public final ImageView ivDevice;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvRunEnd;

  @NonNull
  public final TextView tvTime;

  public RunResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDevice,
      @NonNull ImageView ivImage, @NonNull LinearLayout lrRun, @NonNull TextView tvDistance,
      @NonNull TextView tvRunEnd, @NonNull TextView tvTime) {
    this.ivDevice = ivDevice;
    this.ivImage = ivImage;
    this.tvDistance = tvDistance;
    this.tvRunEnd = tvRunEnd;
    this.tvTime = tvTime;
  }

  /**
   * The order is iv_device, iv_iamge, lr_run, tv_distance, tv_run_end, tv_time. The first absent
   * id is named in a NullPointerException, and the ids after it are not looked up.
   */
  @NonNull
  public static RunResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_device;
      ImageView ivDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDevice == null) {
        break missingId;
      }

      // The ivImage field is filled from the id iv_iamge, so the layout must define that exact id.
      id = R.id.iv_iamge;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.lr_run;
      LinearLayout lrRun = ViewBindings.findChildViewById(rootView, id);
      if (lrRun == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_run_end;
      TextView tvRunEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvRunEnd == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; the cast happens only once all six lookups succeed.
      return new RunResultBinding((RelativeLayout) rootView, ivDevice, ivImage, lrRun, tvDistance,
          tvRunEnd, tvTime);
    }
    // Reached only through a break, with id still set to the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
