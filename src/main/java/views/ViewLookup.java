package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Binding-code name of {@link ViewBindings#findChildViewById}. */
public class ViewLookup {
    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
