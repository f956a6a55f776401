/*
 * Gives typed references to the sport-details screen: five SportStopDataItem rows, a title bar,
 * date and distance texts, and several plain View children. Both inflate overloads feed the
 * inflated root to bind. bind runs twenty lookups in a fixed order and throws on the first that
 * returns null, naming its id. Once all twenty succeed, the constructor receives the views in
 * lookup order and stores them under field names that differ from several parameter names, with
 * the root cast to LinearLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.SportStopDataItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class SportDetailsBinding {
  public final LinearLayout rootView;

  /**
   * Typed only as View, so callers can change things such as visibility but need a cast for
   * anything specific to the view's actual class.
   */
  public final View item1;

  public final SportStopDataItem bpItem;

  public final SportStopDataItem calorieItem;

  public final SportStopDataItem heartItem;

  public final SportStopDataItem paceItem;

  public final SportStopDataItem timeItem;

  public final TitleBarItem titleBar;

  public final TextView dateHms;

  public final TextView dateYmd;

  public final TextView distance;

  public final TextView symbol;

  /**
   * Like the other line fields, this is a plain View reference; only View methods are available
   * without a cast.
   */
  public final View line;

  public final View distanceLine;

  public final View heartLine;

  public final View timeLine;

  /**
   * Parameter order matches bind's lookup order; several parameters are renamed when stored, e.g.
   * tvSymbol becomes symbol and vLineDistance becomes distanceLine, so code reading the binding
   * must use the field names.
   */
  public SportDetailsBinding(LinearLayout rootView, View item1, SportStopDataItem bpItem,
      SportStopDataItem calorieItem, SportStopDataItem heartItem, SportStopDataItem paceItem,
      SportStopDataItem timeItem, LinearLayout llHeart, LinearLayout llSpeed, LinearLayout llTime,
      ScrollView scrollView, TitleBarItem titleBar, TextView tvDateHms, TextView tvDateYmd,
      TextView distance, TextView tvDistanceText, TextView tvSymbol, View vLine, View vLineDistance,
      View vLineHeart, View vLineTime) {
    this.rootView = rootView;
    this.item1 = item1;
    this.bpItem = bpItem;
    this.calorieItem = calorieItem;
    this.heartItem = heartItem;
    this.paceItem = paceItem;
    this.timeItem = timeItem;
    this.titleBar = titleBar;
    this.dateHms = tvDateHms;
    this.dateYmd = tvDateYmd;
    this.distance = distance;
    this.symbol = tvSymbol;
    this.line = vLine;
    this.distanceLine = vLineDistance;
    this.heartLine = vLineHeart;
    this.timeLine = vLineTime;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * In this parentless overload the inflated root stays detached.
   */
  public static SportDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SportDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view, so the layout's own root always reaches bind;
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_sport_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SportDetailsBinding bind(View rootView) {
    // The id of the last looked-up view is kept so a missing one can be named in the error.
    int id;
    // A failed lookup breaks out with id still set to that view's id; e.g. if tv_date_ymd is
    // missing, the twelve earlier lookups succeed, id stays R.id.tv_date_ymd, and the seven later
    // lookups never run.
    missingId: {
      // Looked up as a plain View, so a child with this id passes whatever its class is.
      id = R.id.item_1;
      View item1 = ViewBindings.findChildViewById(rootView, id);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item_bp;
      SportStopDataItem bpItem = ViewBindings.findChildViewById(rootView, id);
      if (bpItem == null) {
        break missingId;
      }

      id = R.id.item_calorie;
      SportStopDataItem calorieItem = ViewBindings.findChildViewById(rootView, id);
      if (calorieItem == null) {
        break missingId;
      }

      id = R.id.item_heart;
      SportStopDataItem heartItem = ViewBindings.findChildViewById(rootView, id);
      if (heartItem == null) {
        break missingId;
      }

      id = R.id.item_pace;
      SportStopDataItem paceItem = ViewBindings.findChildViewById(rootView, id);
      if (paceItem == null) {
        break missingId;
      }

      id = R.id.item_time;
      SportStopDataItem timeItem = ViewBindings.findChildViewById(rootView, id);
      if (timeItem == null) {
        break missingId;
      }

      id = R.id.ll_heart;
      LinearLayout llHeart = ViewBindings.findChildViewById(rootView, id);
      if (llHeart == null) {
        break missingId;
      }

      id = R.id.ll_speed;
      LinearLayout llSpeed = ViewBindings.findChildViewById(rootView, id);
      if (llSpeed == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // This id is read from the ucrop library's R class, not the app's; the child must carry that
      // id value and be a ScrollView, or the implicit cast throws ClassCastException.
      id = com.yalantis.ucrop.R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // This is the same title_bar_item id used by other screens; the lookup is scoped to this
      // rootView, so only a child in this tree is found.
      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_date_hms;
      TextView tvDateHms = ViewBindings.findChildViewById(rootView, id);
      if (tvDateHms == null) {
        break missingId;
      }

      id = R.id.tv_date_ymd;
      TextView tvDateYmd = ViewBindings.findChildViewById(rootView, id);
      if (tvDateYmd == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.tv_distance_text;
      TextView tvDistanceText = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceText == null) {
        break missingId;
      }

      id = R.id.tv_symbol;
      TextView tvSymbol = ViewBindings.findChildViewById(rootView, id);
      if (tvSymbol == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      id = R.id.v_line_distance;
      View vLineDistance = ViewBindings.findChildViewById(rootView, id);
      if (vLineDistance == null) {
        break missingId;
      }

      id = R.id.v_line_heart;
      View vLineHeart = ViewBindings.findChildViewById(rootView, id);
      if (vLineHeart == null) {
        break missingId;
      }

      id = R.id.v_line_time;
      View vLineTime = ViewBindings.findChildViewById(rootView, id);
      if (vLineTime == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned non-null; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new SportDetailsBinding((LinearLayout) rootView, item1, bpItem, calorieItem, heartItem, paceItem, timeItem, llHeart, llSpeed, llTime, scrollView, titleBar, tvDateHms, tvDateYmd, distance, tvDistanceText, tvSymbol, vLine, vLineDistance, vLineHeart, vLineTime);
    }
    // The id of the failed lookup is turned back into its resource name for the message, and
    // getResourceName throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
