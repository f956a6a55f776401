/*
 * Exposes the nine child views of a menu row with a switch: four images plus a fifth image named
 * image, a loading view, a MenuSwitch and two text labels. The class has no inflate or getRoot,
 * and it keeps no root, so bind on an already-built view is the only way to get an instance. bind
 * also requires the root to be a LinearLayout and throws, naming the first missing child.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.tengfei.view.ChLoadingView;
import com.rd.tengfei.view.MenuSwitch;
import com.yalantis.ucrop.R;

public final class ItemMenuSwitchBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivImageEnd;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPoint;

  @NonNull
  public final ChLoadingView loadingView;

  @NonNull
  public final MenuSwitch switch1;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvName;

  // both layouts are the root view and are not kept
  public ItemMenuSwitchBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull ImageView ivArrow, @NonNull ImageView ivImageEnd, @NonNull ImageView ivMore,
      @NonNull ImageView ivPoint, @NonNull ChLoadingView loadingView,
      @NonNull LinearLayout itemLayout, @NonNull MenuSwitch switch1, @NonNull TextView tvHint,
      @NonNull TextView tvName) {
    // Only the children are stored. Callers must keep their own reference to the root view they
    // passed to bind.
    this.image = image;
    this.ivArrow = ivArrow;
    this.ivImageEnd = ivImageEnd;
    this.ivMore = ivMore;
    this.ivPoint = ivPoint;
    this.loadingView = loadingView;
    this.switch1 = switch1;
    this.tvHint = tvHint;
    this.tvName = tvName;
  }

  /**
   * Looks up each child in the order below. Because the root is cast before switch1, a
   * non-LinearLayout root throws ClassCastException even if image through loadingView were all
   * found.
   */
  @NonNull
  public static ItemMenuSwitchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R here is the ucrop library's imported R class. The remaining lookups spell out the app's
      // R class by its full name, so each ID resolves against the class written on its line.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.iv_image_end;
      ImageView ivImageEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEnd == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.iv_point;
      ImageView ivPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivPoint == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.loadingView;
      ChLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // the root view doubles as the item layout
      LinearLayout itemLayout = (LinearLayout) rootView;

      // id is reassigned before each lookup, so a break always reports the child that failed, not
      // an earlier one.
      id = com.rd.maxtop.mtwear.R.id.switch1;
      MenuSwitch switch1 = ViewBindings.findChildViewById(rootView, id);
      if (switch1 == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = com.rd.maxtop.mtwear.R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as itemLayout, and the constructor keeps
      // neither.
      return new ItemMenuSwitchBinding((LinearLayout) rootView, image, ivArrow, ivImageEnd, ivMore,
          ivPoint, loadingView, itemLayout, switch1, tvHint, tvName);
    }
    // Resolves the failing ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
