/*
 * Wraps the three labels of a ConstraintLayout block: a name, a unit and a distance value. bind
 * resolves the name, unit and distance ids in that order. It builds the holder when all three are
 * present, or throws an exception naming the first id that is absent.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.text.TypefaceTextView;
import androidx.viewbinding.ViewBindings;

public final class CompanyDistanceBinding {
    public final TextView companyName;
    public final TextView companyUnit;
    /**
     * Read from R.id.tv_distance as a TypefaceTextView. A plain TextView under that id would fail
     * in bind with ClassCastException, not with the missing-view message.
     */
    public final TypefaceTextView distance;

    public CompanyDistanceBinding(ConstraintLayout rootView, TextView companyName,
            TextView companyUnit, TypefaceTextView distance) {
        this.companyName = companyName;
        this.companyUnit = companyUnit;
        this.distance = distance;
    }

    /**
     * @param rootView The view containing TextView elements to bind.
     * @return A new instance of CompanyDistanceBinding for `rootView`.
     */
    public static CompanyDistanceBinding bind(View rootView) {
        // Any missing view breaks out to report its resource name.
        int id;
        missingId: {
            id = R.id.tv_company_name;
            TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyName == null) {
                break missingId;
            }

            // With tv_company_unit absent, id is left at R.id.tv_company_unit and the message
            // names it, even if tv_distance is missing too.
            id = R.id.tv_company_unit;
            TextView tvCompanyUnit = ViewBindings.findChildViewById(rootView, id);
            if (tvCompanyUnit == null) {
                break missingId;
            }

            id = R.id.tv_distance;
            TypefaceTextView tvDistance = ViewBindings.findChildViewById(rootView, id);
            if (tvDistance == null) {
                break missingId;
            }

            // The ConstraintLayout cast of the root runs only after all three lookups succeed, so
            // a wrong root type surfaces as ClassCastException here.
            return new CompanyDistanceBinding((ConstraintLayout) rootView, tvCompanyName,
                    tvCompanyUnit, tvDistance);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
