/*
 * Binds the fragment_main_home layout, exposing its title bar, the RecyclerView and a plain view
 * by id. Only the three-argument inflate exists, so callers always supply the parent and attach
 * choice, as is usual for fragment views. bind resolves three children in order and throws naming
 * the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;


public final class MainHomeBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TitleBarItem homeTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Typed as plain View, so the lookup accepts whatever widget carries R.id.view in the layout.
   */
  @NonNull
  public final View view;

  public MainHomeBinding(@NonNull LinearLayout rootView, @NonNull TitleBarItem homeTitle,
      @NonNull RecyclerView recyclerView, @NonNull View view) {
    this.rootView = rootView;
    this.homeTitle = homeTitle;
    this.recyclerView = recyclerView;
    this.view = view;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params; attachment, when asked for, is done by the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; if homeTitle and recyclerView resolve but view does not,
    // the exception names R.id.view.
    int id;
    missingId: {
      id = R.id.homeTitle;
      TitleBarItem homeTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout.
      return new MainHomeBinding((LinearLayout) rootView, homeTitle, recyclerView, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
