/*
 * Gives typed access to the views of one female-health item layout. inflate loads the layout, adds
 * it to the parent by hand when asked, and passes the root to bind. bind finds five required
 * children by id in order, stops at the first one absent, and wraps the views it found together
 * with the LinearLayout root. There is no parentless inflate overload, so callers always pass a
 * parent argument, which may be null only when attachToParent is false.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

public final class FemaleHealthItemBinding {
  public final LinearLayout rootView;

  public final LinearLayout femaleHealthLayout;

  public final TextView days;

  public final TextView ordinal1;

  public final TextView ordinal2;

  public FemaleHealthItemBinding(LinearLayout rootView, LinearLayout femaleHealthLayout,
      TextView days, TextView ordinal1, TextView ordinal2, TextView titleText) {
    this.rootView = rootView;
    this.femaleHealthLayout = femaleHealthLayout;
    this.days = days;
    this.ordinal1 = ordinal1;
    this.ordinal2 = ordinal2;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static FemaleHealthItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is attached by hand after inflation rather than by the inflater, so the root handed
    // to bind is the item layout's own root.
    View root = inflater.inflate(R.layout.item_main_home_femalehealth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FemaleHealthItemBinding bind(View rootView) {
    // The id of the last looked-up view is kept so a missing one can be named in the error.
    int id;
    // A missing view breaks here with id left at that view's id, so the error names the first
    // absent one; e.g. a layout lacking tv_ordinal2 passes the first three checks, names
    // tv_ordinal2, and never reaches tv_title.
    missingId: {
      id = R.id.ll_female_health;
      LinearLayout femaleHealthLayout = ViewBindings.findChildViewById(rootView, id);
      if (femaleHealthLayout == null) {
        break missingId;
      }

      id = R.id.tv_days;
      TextView days = ViewBindings.findChildViewById(rootView, id);
      if (days == null) {
        break missingId;
      }

      id = R.id.tv_ordinal1;
      TextView ordinal1 = ViewBindings.findChildViewById(rootView, id);
      if (ordinal1 == null) {
        break missingId;
      }

      id = R.id.tv_ordinal2;
      TextView ordinal2 = ViewBindings.findChildViewById(rootView, id);
      if (ordinal2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only after all five lookups have succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FemaleHealthItemBinding((LinearLayout) rootView, femaleHealthLayout, days, ordinal1, ordinal2, titleText);
    }
    // getResourceName turns the numeric id back into its resource name for a readable message; it
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
