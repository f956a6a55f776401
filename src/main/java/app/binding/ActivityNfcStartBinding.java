/*
 * Binds the NFC start layout: a LinearLayout root holding an included add-item block, a
 * RecyclerView and a title bar. inflate builds the tree and passes it to bind. bind wraps the
 * included block through NfcAddItemBinding.bind, then finds the list and the title bar, and
 * returns a holder only when all three are present.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;
import androidx.viewbinding.ViewBindings;

public final class ActivityNfcStartBinding {
    public final LinearLayout rootView;
    public final NfcAddItemBinding itemAdd;
    public final RecyclerView recyclerView;
    public final TitleBarItem titleBarItem;

    public ActivityNfcStartBinding(LinearLayout rootView, NfcAddItemBinding itemAdd, RecyclerView recyclerView, TitleBarItem titleBarItem) {
        this.rootView = rootView;
        this.itemAdd = itemAdd;
        this.recyclerView = recyclerView;
        this.titleBarItem = titleBarItem;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityNfcStartBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityNfcStartBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is done by hand after inflating, so with attachToParent true a null parent
        // throws from addView.
        View root = inflater.inflate(R.layout.activity_nfc_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityNfcStartBinding bind(View rootView) {
        // Any missing view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.item_add;
            View itemAdd = ViewBindings.findChildViewById(rootView, id);
            // The lookups nest instead of breaking early. A failed check falls out through the
            // closing braces to the break below, with id left on the view that failed.
            if (itemAdd != null) {
                // The included block is wrapped before recyclerView is looked up, so any exception
                // raised inside NfcAddItemBinding.bind surfaces before the list is checked.
                NfcAddItemBinding binditemAdd = NfcAddItemBinding.bind(itemAdd);
                id = R.id.recyclerView;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView != null) {
                    id = R.id.title_bar_item;
                    TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
                    if (titleBarItem != null) {
                        return new ActivityNfcStartBinding((LinearLayout) rootView, binditemAdd, recyclerView, titleBarItem);
                    }
                }
            }
            // Reached only after a null lookup, since a full match returns above. For example,
            // with item_add present but recyclerView absent, id is R.id.recyclerView here.
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
