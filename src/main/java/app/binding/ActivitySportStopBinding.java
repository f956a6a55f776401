/*
 * Binds the activity_sport_stop layout, a LinearLayout root holding a map, six SportStopDataItem
 * rows, two images, a scroll view, a title bar and a nested date section. inflate builds the
 * layout and calls bind. bind checks thirteen children in order and throws at the first missing
 * one. The date section is found as a plain view and wrapped in its own DateTimeTextBinding, so
 * its views are reached through lrDate rather than through fields on this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.amap.api.maps.MapView;
import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.MapScrollViewRelayout;
import com.rd.tengfei.view.item.SportStopDataItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivitySportStopBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MapView gdMap;

  @NonNull
  public final SportStopDataItem itemBp;

  @NonNull
  public final SportStopDataItem itemCalorie;

  @NonNull
  public final SportStopDataItem itemDistance;

  @NonNull
  public final SportStopDataItem itemPace;

  @NonNull
  public final SportStopDataItem itemStep;

  @NonNull
  public final SportStopDataItem itemTime;

  @NonNull
  public final ImageView ivMapModel;

  @NonNull
  public final ImageView ivNotMap;

  /**
   * Holds a nested binding object rather than a view, built from the lr_date subtree during bind.
   */
  @NonNull
  public final DateTimeTextBinding lrDate;

  @NonNull
  public final MapScrollViewRelayout rlMapView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivitySportStopBinding(@NonNull LinearLayout rootView, @NonNull MapView gdMap,
      @NonNull SportStopDataItem itemBp, @NonNull SportStopDataItem itemCalorie,
      @NonNull SportStopDataItem itemDistance, @NonNull SportStopDataItem itemPace,
      @NonNull SportStopDataItem itemStep, @NonNull SportStopDataItem itemTime,
      @NonNull ImageView ivMapModel, @NonNull ImageView ivNotMap, @NonNull DateTimeTextBinding lrDate,
      @NonNull MapScrollViewRelayout rlMapView, @NonNull ScrollView scrollView,
      @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.gdMap = gdMap;
    this.itemBp = itemBp;
    this.itemCalorie = itemCalorie;
    this.itemDistance = itemDistance;
    this.itemPace = itemPace;
    this.itemStep = itemStep;
    this.itemTime = itemTime;
    this.ivMapModel = ivMapModel;
    this.ivNotMap = ivNotMap;
    this.lrDate = lrDate;
    this.rlMapView = rlMapView;
    this.scrollView = scrollView;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySportStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySportStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's root, which bind later casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.activity_sport_stop, parent, false);
    // attachToParent true needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySportStopBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id. A break therefore leaves the exact missing ID for the
    // message after the block.
    missingId: {
      id = R.id.gd_map;
      MapView gdMap = ViewBindings.findChildViewById(rootView, id);
      if (gdMap == null) {
        break missingId;
      }

      id = R.id.item_bp;
      SportStopDataItem itemBp = ViewBindings.findChildViewById(rootView, id);
      if (itemBp == null) {
        break missingId;
      }

      id = R.id.item_calorie;
      SportStopDataItem itemCalorie = ViewBindings.findChildViewById(rootView, id);
      if (itemCalorie == null) {
        break missingId;
      }

      id = R.id.item_distance;
      SportStopDataItem itemDistance = ViewBindings.findChildViewById(rootView, id);
      if (itemDistance == null) {
        break missingId;
      }

      id = R.id.item_pace;
      SportStopDataItem itemPace = ViewBindings.findChildViewById(rootView, id);
      if (itemPace == null) {
        break missingId;
      }

      id = R.id.item_step;
      SportStopDataItem itemStep = ViewBindings.findChildViewById(rootView, id);
      if (itemStep == null) {
        break missingId;
      }

      id = R.id.item_time;
      SportStopDataItem itemTime = ViewBindings.findChildViewById(rootView, id);
      if (itemTime == null) {
        break missingId;
      }

      id = R.id.iv_map_model;
      ImageView ivMapModel = ViewBindings.findChildViewById(rootView, id);
      if (ivMapModel == null) {
        break missingId;
      }

      id = R.id.iv_not_map;
      ImageView ivNotMap = ViewBindings.findChildViewById(rootView, id);
      if (ivNotMap == null) {
        break missingId;
      }

      id = R.id.lr_date;
      // Kept as a plain View because the whole subtree goes to the nested binding rather than to a
      // field of a specific widget type.
      View lrDate = ViewBindings.findChildViewById(rootView, id);
      if (lrDate == null) {
        break missingId;
      }
      // Runs only after lr_date is found. Any failure from here comes from DateTimeTextBinding's
      // own checks, not from this block's break.
      DateTimeTextBinding binding_lrDate = DateTimeTextBinding.bind(lrDate);

      id = R.id.rl_map_view;
      MapScrollViewRelayout rlMapView = ViewBindings.findChildViewById(rootView, id);
      if (rlMapView == null) {
        break missingId;
      }

      // This ID constant comes from the ucrop library's R class, not the app's. The lookup still
      // matches by the integer value, so the view in this layout must carry that same ID.
      id = com.yalantis.ucrop.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // The root cast happens last. A root that is not a LinearLayout throws ClassCastException
      // only after all thirteen lookups pass.
      return new ActivitySportStopBinding((LinearLayout) rootView, gdMap, itemBp, itemCalorie,
          itemDistance, itemPace, itemStep, itemTime, ivMapModel, ivNotMap, binding_lrDate, rlMapView,
          scrollView, titleBarItem);
    }
    // getResourceName turns the ID into the name used in the message. It throws its own
    // NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
