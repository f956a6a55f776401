/*
 * Binds the fragment_temp layout, which holds the lr_card container, a NestedScrollView and two
 * SimpleDataView children under a LinearLayout root. Only the three-argument inflate exists, so
 * callers must supply a parent and the attach flag. The result goes to bind, which checks the four
 * ids in order and throws on the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.chart.SimpleDataView;

import androidx.viewbinding.ViewBindings;

public final class FragmentTempBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout lrCard;

  @NonNull
  public final SimpleDataView tempDataView;

  @NonNull
  public final SimpleDataView tempInfoView;

  public FragmentTempBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lrCard,
      @NonNull NestedScrollView scrollerLayout, @NonNull SimpleDataView tempDataView,
      @NonNull SimpleDataView tempInfoView) {
    this.rootView = rootView;
    this.lrCard = lrCard;
    this.tempDataView = tempDataView;
    this.tempInfoView = tempInfoView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root stays detached. If it is true, parent must be non-null
    // for addView.
    View root = inflater.inflate(R.layout.fragment_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTempBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so when one returns null the break carries that exact id to the
    // throw.
    missingId: {
      id = R.id.lr_card;
      LinearLayout lrCard = ViewBindings.findChildViewById(rootView, id);
      if (lrCard == null) {
        break missingId;
      }

      // The scroll view is required like the others, and its absence throws.
      id = R.id.scrollerLayout;
      NestedScrollView scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      id = R.id.temp_data_view;
      SimpleDataView tempDataView = ViewBindings.findChildViewById(rootView, id);
      if (tempDataView == null) {
        break missingId;
      }

      id = R.id.temp_info_view;
      SimpleDataView tempInfoView = ViewBindings.findChildViewById(rootView, id);
      if (tempInfoView == null) {
        break missingId;
      }

      return new FragmentTempBinding((LinearLayout) rootView, lrCard, scrollerLayout, tempDataView,
          tempInfoView);
    }
    // For example, an absent temp_info_view yields a message ending in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
