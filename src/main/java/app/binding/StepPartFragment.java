/*
 * Binds fragment_step_part: a LinearLayout root with a DateSelectSwitchView, two RecyclerViews, a
 * LinearLayout card, a NestedScrollView and two SimpleDataViews. Only the three-argument inflate
 * exists, so callers must always give a parent and an attach flag. That inflate builds the tree
 * and passes it to bind. bind requires all seven children and the LinearLayout root before calling
 * the constructor. Six of the seven children are stored in public fields; the NestedScrollView
 * found under scrollerLayout is handed to the constructor but kept in no field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectSwitchView;
import com.rd.tengfei.view.chart.SimpleDataView;

public final class StepPartFragment {
    public final LinearLayout rootView;

    public final DateSelectSwitchView dateSelectView;

    public final RecyclerView listAnalyzeBest;

    public final RecyclerView listAnalyzeSum;

    public final LinearLayout lrCard;

    public final SimpleDataView svCal;

    public final SimpleDataView svTargetArr;

    /**
     * Receives eight arguments and keeps seven. The scrollerLayout argument is not stored, so the
     * scroll view cannot be reached through this holder.
     */
    public StepPartFragment(LinearLayout rootView,
            DateSelectSwitchView dateSelectView, RecyclerView listAnalyzeBest,
            RecyclerView listAnalyzeSum, LinearLayout lrCard,
            NestedScrollView scrollerLayout, SimpleDataView svCal,
            SimpleDataView svTargetArr) {
        this.rootView = rootView;
        this.dateSelectView = dateSelectView;
        this.listAnalyzeBest = listAnalyzeBest;
        this.listAnalyzeSum = listAnalyzeSum;
        this.lrCard = lrCard;
        this.svCal = svCal;
        this.svTargetArr = svTargetArr;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * The root is inflated with attachToRoot false and returned from the inflater; parent only
     * supplies its layout params. When attachToParent is true, parent must be non-null, because
     * addView is called on it directly.
     */
    public static StepPartFragment inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_step_part, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Seven lookups run from date_select_view to sv_target_arr. The first null result stops the
     * search and its ID is reported.
     */
    public static StepPartFragment bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.date_select_view;
            DateSelectSwitchView dateSelectView = ViewBindings.findChildViewById(rootView, id);
            if (dateSelectView == null) {
                break missingId;
            }

            id = R.id.list_analyze_best;
            RecyclerView listAnalyzeBest = ViewBindings.findChildViewById(rootView, id);
            if (listAnalyzeBest == null) {
                break missingId;
            }

            id = R.id.list_analyze_sum;
            RecyclerView listAnalyzeSum = ViewBindings.findChildViewById(rootView, id);
            if (listAnalyzeSum == null) {
                break missingId;
            }

            id = R.id.lr_card;
            LinearLayout lrCard = ViewBindings.findChildViewById(rootView, id);
            if (lrCard == null) {
                break missingId;
            }

            // A missing scrollerLayout fails the whole binding with a NullPointerException naming
            // it, although the view is kept in no field.
            id = R.id.scrollerLayout;
            NestedScrollView scrollerLayout = ViewBindings.findChildViewById(rootView, id);
            if (scrollerLayout == null) {
                break missingId;
            }

            id = R.id.sv_cal;
            SimpleDataView svCal = ViewBindings.findChildViewById(rootView, id);
            if (svCal == null) {
                break missingId;
            }

            id = R.id.sv_target_arr;
            SimpleDataView svTargetArr = ViewBindings.findChildViewById(rootView, id);
            if (svTargetArr == null) {
                break missingId;
            }

            // Casts the root to LinearLayout after every child is found; any other root type
            // throws ClassCastException here.
            return new StepPartFragment((LinearLayout) rootView, dateSelectView, listAnalyzeBest,
                    listAnalyzeSum, lrCard, scrollerLayout, svCal, svTargetArr);
        }
        // Runs only after a break, and names the failed id by its package:type/entry resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
