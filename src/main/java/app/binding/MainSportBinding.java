/*
 * Binds the fragment_main_sport layout, a LinearLayout root holding a ViewPager2, two indicator
 * views, two image views, a RelativeLayout and two plain views. inflate inflates the layout
 * without attaching, adds it to the parent when asked, and calls bind. bind resolves eight ids in
 * declaration order and builds the binding only when all are found. A missing id stops the
 * remaining lookups and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.RoundIndicatorView;
import com.rd.tengfei.view.TitleIndicatorView;
import androidx.viewbinding.ViewBindings;

public final class MainSportBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TitleIndicatorView indicatorView;

  @NonNull
  public final ImageView ivMask;

  @NonNull
  public final RelativeLayout rlRunIndicator;

  @NonNull
  public final RoundIndicatorView runIndicator;

  @NonNull
  public final ImageView sportImageView;

  /**
   * Typed as a plain View and bound from the id named view, so callers cast it themselves if they
   * need a subclass.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View viewMapTop;

  @NonNull
  public final ViewPager2 viewPager;

  public MainSportBinding(@NonNull LinearLayout root, @NonNull TitleIndicatorView indicatorView,
      @NonNull ImageView ivMask, @NonNull RelativeLayout rlRunIndicator,
      @NonNull RoundIndicatorView runIndicator, @NonNull ImageView sportImageView,
      @NonNull View view, @NonNull View viewMapTop, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.indicatorView = indicatorView;
    this.ivMask = ivMask;
    this.rlRunIndicator = rlRunIndicator;
    this.runIndicator = runIndicator;
    this.sportImageView = sportImageView;
    this.view = view;
    this.viewMapTop = viewMapTop;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MainSportBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Lookups run in the order listed. A layout lacking both iv_mask and viewPager reports
    // iv_mask, because the block is left at the first null and the later ids are never checked.
    missingId: {
      id = R.id.indicator_view;
      TitleIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      ImageView ivMask = ViewBindings.findChildViewById(rootView, id);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.rl_run_indicator;
      RelativeLayout rlRunIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rlRunIndicator == null) {
        break missingId;
      }

      id = R.id.run_indicator;
      RoundIndicatorView runIndicator = ViewBindings.findChildViewById(rootView, id);
      if (runIndicator == null) {
        break missingId;
      }

      id = R.id.sport_image_view;
      ImageView sportImageView = ViewBindings.findChildViewById(rootView, id);
      if (sportImageView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view_map_top;
      View viewMapTop = ViewBindings.findChildViewById(rootView, id);
      if (viewMapTop == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The result must be a ViewPager2; if a view with this id exists but has another class, the
      // cast throws a ClassCastException instead of the NullPointerException below.
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, so bind accepts only a tree whose root is a
      // LinearLayout.
      return new MainSportBinding((LinearLayout) rootView, indicatorView, ivMask, rlRunIndicator,
          runIndicator, sportImageView, view, viewMapTop, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MainSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout parameters from it, while attaching
    // stays off. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.fragment_main_sport, parent, false);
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
