/*
 * Gives typed access to the views in fragment_bo_details_layout. inflate inflates that layout and
 * hands the root to bind. Before constructing the object, bind requires five child views: two
 * SimpleDataView, a RecyclerView, a LinearLayout and a NestedScrollView. The first absent one ends
 * binding with a NullPointerException naming its resource. The only inflate overload takes an
 * explicit parent, so callers always decide attachment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.chart.SimpleDataView;

import androidx.viewbinding.ViewBindings;

public final class BoDetailsLayoutBinding {
  /**
   * The root, cast from the View given to bind, so that view must be a LinearLayout or bind throws
   * ClassCastException.
   */
  public final LinearLayout rootView;

  public final SimpleDataView avgBoView;

  public final RecyclerView listAnalyze;

  public final LinearLayout lrCard;

  public final SimpleDataView rangeBoView;

  public BoDetailsLayoutBinding(LinearLayout rootView,
      SimpleDataView avgBoView, RecyclerView listAnalyze,
      LinearLayout lrCard, SimpleDataView rangeBoView,
      NestedScrollView scrollerLayout) {
    this.rootView = rootView;
    this.avgBoView = avgBoView;
    this.listAnalyze = listAnalyze;
    this.lrCard = lrCard;
    this.rangeBoView = rangeBoView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static BoDetailsLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so a given parent only shapes the layout params. Attaching
    // happens below only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bo_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static BoDetailsLayoutBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.avg_bo_view;
      SimpleDataView avgBoView = ViewBindings.findChildViewById(rootView, id);
      if (avgBoView == null) {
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

      id = R.id.range_bo_view;
      SimpleDataView rangeBoView = ViewBindings.findChildViewById(rootView, id);
      if (rangeBoView == null) {
        break missingId;
      }

      id = R.id.scrollerLayout;
      NestedScrollView scrollerLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      return new BoDetailsLayoutBinding((LinearLayout) rootView, avgBoView, listAnalyze, lrCard,
          rangeBoView, scrollerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
