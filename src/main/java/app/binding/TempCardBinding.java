/*
 * Binds the layout_temp_card_view layout, a ConstraintLayout that holds a LineChartView, a
 * tvNotData TextView and a title TextView. inflate creates the tree and hands it to bind. bind
 * requires all three children to exist before it constructs the binding, and it throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

import lecho.lib.hellocharts.view.LineChartView;

public final class TempCardBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LineChartView lineChartView;

  @NonNull
  public final TextView tvNotData;

  public TempCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull LineChartView lineChartView, @NonNull TextView tvNotData,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.lineChartView = lineChartView;
    this.tvNotData = tvNotData;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TempCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TempCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params here; attachment is done by addView
    // and needs a non-null parent if attachToParent is true.
    View root = inflater.inflate(R.layout.layout_temp_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a tree inflated elsewhere; only views below rootView are searched, never rootView
   * itself.
   */
  @NonNull
  public static TempCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // The chart is checked first, so a tree lacking both the chart and the text views reports
      // lineChartView.
      id = R.id.lineChartView;
      LineChartView lineChartView = ViewBindings.findChildViewById(rootView, id);
      if (lineChartView == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new TempCardBinding((ConstraintLayout) rootView, lineChartView, tvNotData, tvTitle);
    }
    // id holds the id at which the block broke out; if only tv_title is absent, the first two
    // lookups pass and the message names tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
