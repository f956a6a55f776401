/*
 * Binds activity_tab_viewpager: a LinearLayout root with a TitleIndicatorView1, a
 * NoScrollViewPager and a TitleBarItem. inflate builds the tree and bind resolves the three
 * children by ID. The constructor runs only when all three are found, and a missing one ends in a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.TitleIndicatorView1;
import com.rd.tengfei.view.ViewPager.NoScrollViewPager;
import com.rd.tengfei.view.item.TitleBarItem;

public final class TabViewPager {
    public final LinearLayout rootView;

    public final TitleIndicatorView1 indicatorView;

    public final NoScrollViewPager stepPager;

    public final TitleBarItem titleBarItem;

    public TabViewPager(LinearLayout rootView,
            TitleIndicatorView1 indicatorView, NoScrollViewPager stepPager,
            TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.indicatorView = indicatorView;
        this.stepPager = stepPager;
        this.titleBarItem = titleBarItem;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root's layout params from XML have no container to resolve
     * against.
     */
    public static TabViewPager inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabViewPager inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the layout root is returned. A true attachToParent adds it by
        // hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_tab_viewpager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in the order indicator_view, step_pager, title_bar_item, and the first absent ID
     * wins. A view of the wrong class under an ID throws ClassCastException instead.
     */
    public static TabViewPager bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.indicator_view;
            TitleIndicatorView1 indicatorView = ViewBindings.findChildViewById(rootView, id);
            if (indicatorView == null) {
                break missingId;
            }

            id = R.id.step_pager;
            NoScrollViewPager stepPager = ViewBindings.findChildViewById(rootView, id);
            if (stepPager == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // three lookups succeeded.
            return new TabViewPager((LinearLayout) rootView, indicatorView, stepPager,
                    titleBarItem);
        }
        // Resolves the failed id to its full name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
