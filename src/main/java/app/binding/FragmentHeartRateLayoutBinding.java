/*
 * Provides typed access to the fragment_heart_rate_layout view tree under a LinearLayout root: two
 * SimpleDataView views, the list_analyze RecyclerView and the lr_card LinearLayout. inflate
 * creates the tree, and bind checks five children in order, constructing the binding only once
 * every one is found. The NestedScrollView is part of those checks but the constructor does not
 * keep it, so the binding exposes four children plus the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.chart.SimpleDataView;

public final class FragmentHeartRateLayoutBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SimpleDataView hrRange;

  @NonNull
  public final SimpleDataView hrView;

  @NonNull
  public final RecyclerView listAnalyze;

  @NonNull
  public final LinearLayout lrCard;

  /**
   * scrollerLayout is a required parameter that is not assigned to any field; its only effect is
   * that construction depends on a successful lookup.
   */
  public FragmentHeartRateLayoutBinding(@NonNull LinearLayout root,
      @NonNull SimpleDataView hrRange, @NonNull SimpleDataView hrView,
      @NonNull RecyclerView listAnalyze, @NonNull LinearLayout lrCard,
      @NonNull NestedScrollView scrollerLayout) {
    this.root = root;
    this.hrRange = hrRange;
    this.hrView = hrView;
    this.listAnalyze = listAnalyze;
    this.lrCard = lrCard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHeartRateLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view itself here. Attaching, when requested, happens through
    // addView before binding.
    View root = inflater.inflate(R.layout.fragment_heart_rate_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHeartRateLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.hr_range;
      SimpleDataView hrRange = ViewBindings.findChildViewById(rootView, id);
      if (hrRange == null) {
        break missingId;
      }

      id = R.id.hr_view;
      SimpleDataView hrView = ViewBindings.findChildViewById(rootView, id);
      if (hrView == null) {
        break missingId;
      }

      id = R.id.list_analyze;
      RecyclerView listAnalyze = ViewBindings.findChildViewById(rootView, id);
      if (listAnalyze == null) {
        break missingId;
      }

      id = R.id.lr_card;
      LinearLayout lrCard = ViewBindings.findChildViewById(rootView, id);
      if (lrCard == null) {
        break missingId;
      }

      // This lookup is checked last, so a missing id among the earlier four is reported before
      // scrollerLayout would be.
      id = R.id.scrollerLayout;
      NestedScrollView scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      return new FragmentHeartRateLayoutBinding((LinearLayout) rootView, hrRange, hrView,
          listAnalyze, lrCard, scrollerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
