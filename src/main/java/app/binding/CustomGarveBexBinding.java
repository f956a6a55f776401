/*
 * Binds the activity_custom_watch_dial layout to typed view references. Either inflate overload
 * builds the tree detached and passes its root to bind, which looks up fifteen child ids in a
 * fixed order. The include_loading view is wrapped in its own ErrorLoadingBinding, so that
 * layout's children are reached through includeLoading. A binding is constructed only when every
 * lookup succeeds; the first missing id ends the search and is reported by name in a
 * NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.ChildClickableRelativeLayout;
import com.rd.tengfei.view.CustomGarveBexView;
import com.rd.tengfei.view.ProgressButton;
import com.rd.tengfei.view.item.TitleBarItem;

public final class CustomGarveBexBinding {
  public final RelativeLayout rootView;

  public final CustomGarveBexView customGarveBexView;

  public final ErrorLoadingBinding includeLoading;

  public final LinearLayout lin;

  public final LinearLayout lrLoading;

  public final ChildClickableRelativeLayout lrMain;

  public final NestedScrollView nestedScrollView;

  public final ProgressButton progressButton;

  public final RecyclerView recyclerViewLoc;

  public final RecyclerView timeColor;

  public final TitleBarItem titleBarItem;

  public final TextView tvDefault;

  public final TextView tvPicture;

  /**
   * Arguments are positional and several neighbours share a type, such as the two LinearLayouts,
   * the two RecyclerViews and the four TextViews, so a reordered call still compiles but assigns
   * views to the wrong fields; the constructor itself checks nothing.
   */
  public CustomGarveBexBinding(RelativeLayout rootView,
      CustomGarveBexView customGarveBexView, ErrorLoadingBinding includeLoading,
      LinearLayout lin, LinearLayout lrLoading,
      ChildClickableRelativeLayout lrMain,
      ConstraintLayout lrWatchBg, NestedScrollView nestedScrollView,
      ProgressButton progressButton, RecyclerView recyclerViewLoc,
      RecyclerView timeColor, TitleBarItem titleBarItem,
      TextView tvColorTitle, TextView tvDefault, TextView tvLocTitle,
      TextView tvPicture) {
    this.rootView = rootView;
    this.customGarveBexView = customGarveBexView;
    this.includeLoading = includeLoading;
    this.lin = lin;
    this.lrLoading = lrLoading;
    this.lrMain = lrMain;
    this.nestedScrollView = nestedScrollView;
    this.progressButton = progressButton;
    this.recyclerViewLoc = recyclerViewLoc;
    this.timeColor = timeColor;
    this.titleBarItem = titleBarItem;
    this.tvDefault = tvDefault;
    this.tvPicture = tvPicture;
  }

  public RelativeLayout getRoot() {
    return rootView;
  }

  public static CustomGarveBexBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means the root's layout_ attributes get no container to produce layout
    // params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static CustomGarveBexBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind sees the layout root rather than parent; the
    // manual addView afterwards throws a NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.activity_custom_watch_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CustomGarveBexBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups run top to bottom and stop at the first null; for example, if lr_main is absent, the
    // checks for lr_watch_bg and everything after it never run, and the message names lr_main even
    // if later views are also missing.
    missingId: {
      id = R.id.customGarveBexView;
      CustomGarveBexView customGarveBexView = ViewBindings.findChildViewById(rootView, id);
      if (customGarveBexView == null) {
        break missingId;
      }

      // The include is null-checked before ErrorLoadingBinding.bind wraps it.
      id = R.id.include_loading;
      View includeLoading = ViewBindings.findChildViewById(rootView, id);
      if (includeLoading == null) {
        break missingId;
      }
      ErrorLoadingBinding binding_includeLoading = ErrorLoadingBinding.bind(includeLoading);

      id = R.id.lin;
      LinearLayout lin = ViewBindings.findChildViewById(rootView, id);
      if (lin == null) {
        break missingId;
      }

      id = R.id.lr_loading;
      LinearLayout lrLoading = ViewBindings.findChildViewById(rootView, id);
      if (lrLoading == null) {
        break missingId;
      }

      id = R.id.lr_main;
      ChildClickableRelativeLayout lrMain = ViewBindings.findChildViewById(rootView, id);
      if (lrMain == null) {
        break missingId;
      }

      id = R.id.lr_watch_bg;
      // lr_watch_bg is looked up as a ConstraintLayout, so the view with this id must be one or a
      // ClassCastException is raised at this assignment, since findChildViewById returns its
      // result through an unchecked generic cast.
      ConstraintLayout lrWatchBg = ViewBindings.findChildViewById(rootView, id);
      if (lrWatchBg == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressButton;
      ProgressButton progressButton = ViewBindings.findChildViewById(rootView, id);
      if (progressButton == null) {
        break missingId;
      }

      id = R.id.recyclerView_loc;
      RecyclerView recyclerViewLoc = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLoc == null) {
        break missingId;
      }

      id = R.id.time_color;
      RecyclerView timeColor = ViewBindings.findChildViewById(rootView, id);
      if (timeColor == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView tvColorTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_default;
      TextView tvDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvDefault == null) {
        break missingId;
      }

      id = R.id.tv_loc_title;
      TextView tvLocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocTitle == null) {
        break missingId;
      }

      id = R.id.tv_picture;
      TextView tvPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvPicture == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all lookups pass, so a layout whose root is
      // another type fails here with a ClassCastException.
      return new CustomGarveBexBinding((RelativeLayout) rootView, customGarveBexView,
          binding_includeLoading, lin, lrLoading, lrMain, lrWatchBg, nestedScrollView,
          progressButton, recyclerViewLoc, timeColor, titleBarItem, tvColorTitle, tvDefault,
          tvLocTitle, tvPicture);
    }
    // getResourceName returns the package:type/entry form, so a missing time_color view yields a
    // message ending in :id/time_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
