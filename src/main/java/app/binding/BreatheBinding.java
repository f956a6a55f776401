/*
 * Holds typed references to the views of the fragment_more_breathe_part layout, whose root must be
 * a LinearLayout. inflate builds the view tree and passes it to bind. Callers that inflated the
 * layout some other way can call bind directly. bind looks up six child views by id in a fixed
 * order and builds the binding only once all of them are found. The first id that is absent stops
 * the lookups and is reported by its resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.chart.SimpleDataView;
import com.rd.tengfei.view.columnarchar.MoreTimeColumnarChartView1;
import androidx.viewbinding.ViewBindings;

public final class BreatheBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SimpleDataView avgTime;

  @NonNull
  public final MoreTimeColumnarChartView1 columnarChartView;

  @NonNull
  public final SimpleDataView totalTime;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvStartTime;

  public BreatheBinding(@NonNull LinearLayout root, @NonNull SimpleDataView avgTime,
      @NonNull MoreTimeColumnarChartView1 columnarChartView, @NonNull SimpleDataView totalTime,
      @NonNull TextView tvEndTime, @NonNull TextView tvNotData, @NonNull TextView tvStartTime) {
    this.root = root;
    this.avgTime = avgTime;
    this.columnarChartView = columnarChartView;
    this.totalTime = totalTime;
    this.tvEndTime = tvEndTime;
    this.tvNotData = tvNotData;
    this.tvStartTime = tvStartTime;
  }

  @NonNull
  public static BreatheBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the code below only with id holding the missing view's id. For example, if avg_time is found
    // but moreColumnarChartView is not, the later ids are never looked up and the message names
    // moreColumnarChartView.
    missingId: {
      id = R.id.avg_time;
      SimpleDataView avgTime = ViewBindings.findChildViewById(rootView, id);
      if (avgTime == null) {
        break missingId;
      }

      id = R.id.moreColumnarChartView;
      MoreTimeColumnarChartView1 columnarChartView = (MoreTimeColumnarChartView1) ViewBindings.findChildViewById(rootView, id);
      if (columnarChartView == null) {
        break missingId;
      }

      id = R.id.total_time;
      SimpleDataView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // This cast throws a ClassCastException if the bound view is not a LinearLayout, even when
      // every child view was found.
      return new BreatheBinding((LinearLayout) rootView, avgTime, columnarChartView, totalTime,
          tvEndTime, tvNotData, tvStartTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static BreatheBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and then added by hand, so bind sees the same tree
    // either way. parent must be non-null when attachToParent is true, because addView is called
    // on it.
    View root = inflater.inflate(R.layout.fragment_more_breathe_part, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
