package viewtools;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Binding-code name of {@link ViewBindings#findChildViewById}. */
public class ViewLookup {
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
