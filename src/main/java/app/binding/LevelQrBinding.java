/*
 * Binds a layout whose root is a LinearLayout and exposes only its lr_level and lr_qc_code
 * containers. Only bind is offered, so the view tree must be inflated elsewhere and passed in.
 * bind checks for iv_level_image, lr_level, lr_qc_code and tv_level in that order and throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rd.maxtop.mtwear.R;
import androidx.viewbinding.ViewBindings;

public final class LevelQrBinding {
  @NonNull
  public final LinearLayout lrLevel;

  @NonNull
  public final LinearLayout lrQcCode;

  /**
   * The root, ivLevelImage and tvLevel arguments are not stored, and there is no getRoot, so
   * callers keep their own reference to the root view.
   */
  public LevelQrBinding(@NonNull LinearLayout root, @NonNull ImageView ivLevelImage,
      @NonNull LinearLayout lrLevel, @NonNull LinearLayout lrQcCode, @NonNull TextView tvLevel) {
    this.lrLevel = lrLevel;
    this.lrQcCode = lrQcCode;
  }

  @NonNull
  public static LevelQrBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_level_image;
      ImageView ivLevelImage = ViewBindings.findChildViewById(rootView, id);
      if (ivLevelImage == null) {
        break missingId;
      }

      id = R.id.lr_level;
      LinearLayout lrLevel = ViewBindings.findChildViewById(rootView, id);
      if (lrLevel == null) {
        break missingId;
      }

      id = R.id.lr_qc_code;
      LinearLayout lrQcCode = ViewBindings.findChildViewById(rootView, id);
      if (lrQcCode == null) {
        break missingId;
      }

      id = R.id.tv_level;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      return new LevelQrBinding((LinearLayout) rootView, ivLevelImage, lrLevel, lrQcCode, tvLevel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
