/*
 * Binds the activity_login layout: a LinearLayout root with two background images, a
 * TitleIndicatorView, a ViewPager2 and a visitor-login TextView. inflate creates the tree and
 * passes it to bind. bind resolves the five children by ID in order and throws for the first one
 * that is absent; otherwise it builds the binding through the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.TitleIndicatorView;

public final class LoginBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleIndicatorView indicatorView;

  @NonNull
  public final ViewPager2 loginViewPager;

  @NonNull
  public final TextView tvVisitorLogin;

  public LoginBinding(@NonNull LinearLayout rootView, @NonNull ImageView bg,
      @NonNull ImageView bgLogo, @NonNull TitleIndicatorView indicatorView,
      @NonNull ViewPager2 loginViewPager, @NonNull TextView tvVisitorLogin) {
    this.rootView = rootView;
    this.indicatorView = indicatorView;
    this.loginViewPager = loginViewPager;
    this.tvVisitorLogin = tvVisitorLogin;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here; the inflater does not attach the view.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bg and bg_logo are required too: bind throws if either is absent, before the indicator and
      // the pager are checked.
      id = R.id.bg;
      ImageView bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.bg_logo;
      ImageView bgLogo = ViewBindings.findChildViewById(rootView, id);
      if (bgLogo == null) {
        break missingId;
      }

      id = R.id.indicator_view;
      TitleIndicatorView indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.login_view_pager;
      ViewPager2 loginViewPager = ViewBindings.findChildViewById(rootView, id);
      if (loginViewPager == null) {
        break missingId;
      }

      id = R.id.tv_visitor_login;
      TextView tvVisitorLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitorLogin == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new LoginBinding((LinearLayout) rootView, bg, bgLogo, indicatorView, loginViewPager,
          tvVisitorLogin);
    }
    // Names the first missing view in lookup order, e.g. indicator_view when the indicator and the
    // pager are both absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
