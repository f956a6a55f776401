/*
 * Gives typed access to the activity_main layout: a ViewPager2 and four MainTabItem tabs under a
 * LinearLayout root. inflate builds the tree and passes it to bind. bind checks the pager first,
 * then the tabs for device, home, me and sport in that order. It constructs the binding only when
 * all five are present, and the resulting object just holds these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.MainTabItem;

public final class ActivityMainBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager2 mViewPager;

  @NonNull
  public final MainTabItem tabDevice;

  @NonNull
  public final MainTabItem tabHome;

  @NonNull
  public final MainTabItem tabMe;

  @NonNull
  public final MainTabItem tabSport;

  public ActivityMainBinding(@NonNull LinearLayout root, @NonNull ViewPager2 mViewPager,
      @NonNull MainTabItem tabDevice, @NonNull MainTabItem tabHome, @NonNull MainTabItem tabMe,
      @NonNull MainTabItem tabSport) {
    this.root = root;
    this.mViewPager = mViewPager;
    this.tabDevice = tabDevice;
    this.tabHome = tabHome;
    this.tabMe = tabMe;
    this.tabSport = tabSport;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only so that the root gets layout params matching it. Attaching is left
    // to the explicit addView below, so the returned view is the inflated root.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // Lookups run in the order pager, device, home, me, sport. If both tab_home and tab_me were
    // absent, the message would name tab_home, because its check runs first.
    missingId: {
      id = R.id.m_view_pager;
      ViewPager2 mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.tab_device;
      MainTabItem tabDevice = ViewBindings.findChildViewById(rootView, id);
      if (tabDevice == null) {
        break missingId;
      }

      id = R.id.tab_home;
      MainTabItem tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tab_me;
      MainTabItem tabMe = ViewBindings.findChildViewById(rootView, id);
      if (tabMe == null) {
        break missingId;
      }

      id = R.id.tab_sport;
      MainTabItem tabSport = ViewBindings.findChildViewById(rootView, id);
      if (tabSport == null) {
        break missingId;
      }

      return new ActivityMainBinding((LinearLayout) rootView, mViewPager, tabDevice, tabHome, tabMe,
          tabSport);
    }
    // getResourceName turns the integer id back into its package:type/entry name for the message.
    // This runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
