/*
 * Binds the fragment_time_viewpager_super layout and exposes its DateSelectSwitchView and
 * ControlViewpager under a LinearLayout root. inflate builds the tree and calls bind, which checks
 * date_select_view before viewPager and throws on the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectSwitchView;
import com.rd.tengfei.view.ViewPager.ControlViewpager;

import androidx.viewbinding.ViewBindings;

public final class FragmentTimeViewpagerSuperBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DateSelectSwitchView dateSelectView;

  @NonNull
  public final ControlViewpager viewPager;

  public FragmentTimeViewpagerSuperBinding(@NonNull LinearLayout rootView,
      @NonNull DateSelectSwitchView dateSelectView, @NonNull ControlViewpager viewPager) {
    this.rootView = rootView;
    this.dateSelectView = dateSelectView;
    this.viewPager = viewPager;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimeViewpagerSuperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only shapes the root's layout params; attaching
    // happens next if requested.
    View root = inflater.inflate(R.layout.fragment_time_viewpager_super, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeViewpagerSuperBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out here, with id naming the view that was not found.
    missingId: {
      id = R.id.date_select_view;
      DateSelectSwitchView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ControlViewpager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new FragmentTimeViewpagerSuperBinding((LinearLayout) rootView, dateSelectView, viewPager);
    }
    // Resolves the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
