package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Binding-code name of {@link ViewBindings#findChildViewById}. */
public class ViewFinder {
    public static <T extends View> T findChild(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
