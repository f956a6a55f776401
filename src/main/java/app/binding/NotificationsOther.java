/*
 * Binds activity_notifications_other: a LinearLayout root holding a RecyclerView and a
 * TitleBarItem. inflate builds the tree and bind finds both children by ID. The holder is built
 * only when both are present and the root is a LinearLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class NotificationsOther {
    public final LinearLayout rootView;

    public final RecyclerView list;

    public final TitleBarItem titleBarItem;

    public NotificationsOther(LinearLayout rootView, RecyclerView list,
            TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.list = list;
        this.titleBarItem = titleBarItem;
    }

    public LinearLayout getRootView() {
        return rootView;
    }

    /**
     * Passes a null parent and no attachment, so the root's layout params are not resolved against
     * a container.
     */
    public static NotificationsOther inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NotificationsOther inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the layout root is returned. A true attachToParent adds it to
        // parent, which must then be non-null.
        View root = inflater.inflate(R.layout.activity_notifications_other, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The list is checked before title_bar_item, so it is the one reported when both are missing.
     */
    public static NotificationsOther bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            // A non-LinearLayout root throws ClassCastException here.
            return new NotificationsOther((LinearLayout) rootView, list, titleBarItem);
        }
        // Resolves the failed id to its full resource name, throwing Resources.NotFoundException
        // if it is unknown.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
