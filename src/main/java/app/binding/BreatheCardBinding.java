/*
 * Binds a breathing card. bind finds an included settings block, a circular progress view and a
 * target text view under the given root. It wraps the included block in its own
 * BreatheSettingBinding, so that block's children are reached through breatheBomItem. The class
 * offers only bind, so the caller supplies a view that is already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;


import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.CircleProgressView;

public final class BreatheCardBinding {
  @NonNull
  public final BreatheSettingBinding breatheBomItem;

  @NonNull
  public final CircleProgressView breatheProgress;

  @NonNull
  public final TextView tvTarget;

  public BreatheCardBinding(@NonNull LinearLayout rootView,
      @NonNull BreatheSettingBinding breatheBomItem,
      @NonNull CircleProgressView breatheProgress, @NonNull TextView tvTarget) {
    this.breatheBomItem = breatheBomItem;
    this.breatheProgress = breatheProgress;
    this.tvTarget = tvTarget;
  }

  @NonNull
  public static BreatheCardBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // breathe_bom_item is looked up as a plain View because it is the root of an included
      // layout, not a widget used directly.
      id = R.id.breathe_bom_item;
      View breatheBomItem = ViewBindings.findChildViewById(rootView, id);
      if (breatheBomItem == null) {
        break missingId;
      }
      // The included layout is bound as soon as it is found, before breathe_progress is checked.
      // An exception from BreatheSettingBinding.bind therefore surfaces ahead of a missing
      // progress view or target text.
      BreatheSettingBinding binding_breatheBomItem = BreatheSettingBinding.bind(breatheBomItem);

      id = R.id.breathe_progress;
      CircleProgressView breatheProgress = ViewBindings.findChildViewById(rootView, id);
      if (breatheProgress == null) {
        break missingId;
      }

      id = R.id.tv_target;
      TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvTarget == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout, so the card's top-level view must be that type or this
      // line throws ClassCastException.
      return new BreatheCardBinding((LinearLayout) rootView, binding_breatheBomItem,
          breatheProgress, tvTarget);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
