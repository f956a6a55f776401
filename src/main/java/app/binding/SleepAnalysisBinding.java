/*
 * Binds the sleep analysis screen: a LinearLayout root with a date selector, an analysis list, a
 * scroll view, a nested sleep card, a consumption item and two simple data views. bind resolves
 * each child by id. For sleep_card it first finds the plain view and then binds it through
 * SleepDataBinding, so the nested layout is wrapped in its own binding object, stored in
 * sleepCard.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.chart.SimpleDataView;
import com.rd.tengfei.view.history.SleepConsumeItem;

public final class SleepAnalysisBinding {
public final DateSelectView dateSelectView;
public final RecyclerView listAnalyze;
/**
 * Holds a nested binding rather than a view; its fields reach into the sleep card's own layout.
 */
public final SleepDataBinding sleepCard;
public final SleepConsumeItem sleepDataView;
public final SimpleDataView sleepTimeView;
public final SimpleDataView warnTimeView;

public SleepAnalysisBinding(@NonNull LinearLayout rootView,
    @NonNull DateSelectView dateSelectView, @NonNull RecyclerView listAnalyze,
    @NonNull NestedScrollView scrollerLayout, @NonNull SleepDataBinding sleepCard,
    @NonNull SleepConsumeItem sleepDataView, @NonNull SimpleDataView sleepTimeView,
    @NonNull SimpleDataView warnTimeView) {
  this.dateSelectView = dateSelectView;
  this.listAnalyze = listAnalyze;
  this.sleepCard = sleepCard;
  this.sleepDataView = sleepDataView;
  this.sleepTimeView = sleepTimeView;
  this.warnTimeView = warnTimeView;
}

public static SleepAnalysisBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  missingId: {
    id = R.id.date_select_view;
    DateSelectView dateSelectView = ViewBindings.findChildViewById(rootView, id);
    if (dateSelectView == null) {
      break missingId;
    }

    id = R.id.list_analyze;
    RecyclerView listAnalyze = ViewBindings.findChildViewById(rootView, id);
    if (listAnalyze == null) {
      break missingId;
    }

    id = R.id.scrollerLayout;
    NestedScrollView scrollerLayout = ViewBindings.findChildViewById(rootView, id);
    if (scrollerLayout == null) {
      break missingId;
    }

    id = R.id.sleep_card;
    // Looked up as a plain View because it is handed to SleepDataBinding.bind next instead of
    // being used directly.
    View sleepCard = ViewBindings.findChildViewById(rootView, id);
    if (sleepCard == null) {
      break missingId;
    }
    // Runs before the remaining three lookups, so whatever SleepDataBinding.bind does with its own
    // children happens before sleep_data_view is checked.
    SleepDataBinding binding_sleepCard = SleepDataBinding.bind(sleepCard);

    id = R.id.sleep_data_view;
    SleepConsumeItem sleepDataView = ViewBindings.findChildViewById(rootView, id);
    if (sleepDataView == null) {
      break missingId;
    }

    id = R.id.sleep_time_view;
    SimpleDataView sleepTimeView = ViewBindings.findChildViewById(rootView, id);
    if (sleepTimeView == null) {
      break missingId;
    }

    id = R.id.warn_time_view;
    SimpleDataView warnTimeView = ViewBindings.findChildViewById(rootView, id);
    if (warnTimeView == null) {
      break missingId;
    }

    // Passes the nested binding, not the raw sleep card view, as the sleepCard argument;
    // scrollerLayout is passed along with the rest.
    return new SleepAnalysisBinding((LinearLayout) rootView, dateSelectView, listAnalyze, scrollerLayout, binding_sleepCard, sleepDataView, sleepTimeView, warnTimeView);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
