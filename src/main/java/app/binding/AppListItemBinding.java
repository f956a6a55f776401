/*
 * Binds a list item layout, holding its image, two text views and its ConstraintLayout root.
 * inflate passes false to LayoutInflater and attaches by hand when asked. bind then checks each
 * child id in order and throws a NullPointerException naming the first one that is absent.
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

import com.yalantis.ucrop.R;
import androidx.viewbinding.ViewBindings;

public final class AppListItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Holds the same object as rootView; bind fills it with a cast, not a lookup, so it can never be
   * reported as missing.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvBtMsg;

  @NonNull
  public final TextView tvName;

  public AppListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout root, @NonNull TextView tvBtMsg,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.image = image;
    this.root = root;
    this.tvBtMsg = tvBtMsg;
    this.tvName = tvName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout id is qualified with the app package because the bare R import in this file is
    // the ucrop library's R.
    View root = inflater.inflate(com.rd.maxtop.mtwear.R.layout.qr_app_list_item, parent, false);
    // A true flag with a null parent throws NullPointerException on the next line.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The bare R here is ucrop's R, so the image view must carry that library's id in the
      // layout.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // iv_arrow must exist in the layout or bind throws, although no field exposes it.
      id = com.rd.maxtop.mtwear.R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // No lookup and no null check: root is the root view itself.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = com.rd.maxtop.mtwear.R.id.tv_bt_msg;
      TextView tvBtMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvBtMsg == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AppListItemBinding((ConstraintLayout) rootView, image, ivArrow, root, tvBtMsg,
          tvName);
    }
    // Lookups stop at the first failure, so if both image and tv_name are absent the message names
    // image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
