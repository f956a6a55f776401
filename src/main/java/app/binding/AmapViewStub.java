/*
 * Finds a single ViewStub by resource ID under the given root and keeps it in an immutable holder.
 * If the stub is absent, binding fails with a NullPointerException that names the resource.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class AmapViewStub {
    public final ViewStub amapViewStub;

    public AmapViewStub(RelativeLayout rootView, ViewStub amapViewStub) {
        this.amapViewStub = amapViewStub;
    }

    public static AmapViewStub bind(View rootView) {
        int id;
        missingId: {
            id = R.id.vs_amapview;
            ViewStub amapViewStub = ViewBindings.findChildViewById(rootView, id);
            if (amapViewStub == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout, so binding a root of any other type throws
            // ClassCastException once the stub has been found.
            return new AmapViewStub((RelativeLayout) rootView, amapViewStub);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
