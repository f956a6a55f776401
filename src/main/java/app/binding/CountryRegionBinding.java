/*
 * Wraps the views of the activity_country_region layout so callers reach them through typed final
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and hand its
 * root to bind. bind finds the list, the side index bar and the title bar by id, and fails fast
 * with the resource name of the first one it cannot find. The resulting object holds only these
 * references and no other state.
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
import com.rd.rdutils.view.dlsidebar.DLSideBar;
import com.rd.tengfei.view.item.TitleBarItem;


public final class CountryRegionBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DLSideBar sbIndex;

  @NonNull
  public final TitleBarItem titleBarItem;

  public CountryRegionBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull DLSideBar sbIndex, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sbIndex = sbIndex;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CountryRegionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CountryRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root rather than the parent, which bind
    // needs. Attaching is then done by hand, so a caller that asks to attach must give a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_country_region, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CountryRegionBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sb_index;
      DLSideBar sbIndex = ViewBindings.findChildViewById(rootView, id);
      if (sbIndex == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new CountryRegionBinding((LinearLayout) rootView, recyclerView, sbIndex, titleBarItem);
    }
    // Reached only through a break, so id still holds the failed lookup. For example, if
    // recyclerView is found but sb_index is not, the message names sb_index.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
