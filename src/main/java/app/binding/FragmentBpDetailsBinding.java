/*
 * Binds fragment_bp_details_layout. inflate builds the tree and calls bind, which requires seven
 * children: two SimpleDataView, three RecyclerView, a LinearLayout and a NestedScrollView. bind
 * passes them to the constructor together with the root. Public final fields give direct access to
 * the found views. A missing child stops bind at that ID and throws a NullPointerException
 * carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.chart.SimpleDataView;

public final class FragmentBpDetailsBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleDataView bpHView;

  @NonNull
  public final SimpleDataView bpMView;

  @NonNull
  public final RecyclerView listAnalyzeHeight;

  @NonNull
  public final RecyclerView listAnalyzeLow;

  @NonNull
  public final RecyclerView listAnalyzeNormal;

  @NonNull
  public final LinearLayout lrCard;

  /**
   * Parameter order must match bind's return statement. The three RecyclerView parameters share a
   * type, so swapping any two would compile and attach the wrong lists.
   */
  public FragmentBpDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleDataView bpHView, @NonNull SimpleDataView bpMView,
      @NonNull RecyclerView listAnalyzeHeight, @NonNull RecyclerView listAnalyzeLow,
      @NonNull RecyclerView listAnalyzeNormal, @NonNull LinearLayout lrCard,
      @NonNull NestedScrollView scrollerLayout) {
    this.rootView = rootView;
    this.bpHView = bpHView;
    this.bpMView = bpMView;
    this.listAnalyzeHeight = listAnalyzeHeight;
    this.listAnalyzeLow = listAnalyzeLow;
    this.listAnalyzeNormal = listAnalyzeNormal;
    this.lrCard = lrCard;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBpDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The root is added below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bp_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBpDetailsBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups follow the parameter order. A null result breaks to the throw, with id naming the
    // view that failed.
    missingId: {
      id = R.id.bp_h_view;
      SimpleDataView bpHView = ViewBindings.findChildViewById(rootView, id);
      if (bpHView == null) {
        break missingId;
      }

      id = R.id.bp_m_view;
      SimpleDataView bpMView = ViewBindings.findChildViewById(rootView, id);
      if (bpMView == null) {
        break missingId;
      }

      id = R.id.list_analyze_height;
      RecyclerView listAnalyzeHeight = ViewBindings.findChildViewById(rootView, id);
      if (listAnalyzeHeight == null) {
        break missingId;
      }

      id = R.id.list_analyze_low;
      RecyclerView listAnalyzeLow = ViewBindings.findChildViewById(rootView, id);
      if (listAnalyzeLow == null) {
        break missingId;
      }

      id = R.id.list_analyze_normal;
      RecyclerView listAnalyzeNormal = ViewBindings.findChildViewById(rootView, id);
      if (listAnalyzeNormal == null) {
        break missingId;
      }

      id = R.id.lr_card;
      LinearLayout lrCard = ViewBindings.findChildViewById(rootView, id);
      if (lrCard == null) {
        break missingId;
      }

      // The scroll view must be present like every other child. If it is the only missing view,
      // bind throws with its ID even though the other six were found.
      id = R.id.scrollerLayout;
      NestedScrollView scrollerLayout = ViewBindings.findChildViewById(rootView, id);
      if (scrollerLayout == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all seven lookups succeed, so a root of another
      // class fails with ClassCastException.
      return new FragmentBpDetailsBinding((LinearLayout) rootView, bpHView, bpMView,
          listAnalyzeHeight, listAnalyzeLow, listAnalyzeNormal, lrCard, scrollerLayout);
    }
    // Reached only through a break; id is the failed lookup's ID, turned into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
