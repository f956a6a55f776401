package views;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Binding-code name of {@link ViewBindings#findChildViewById}. */
public class ChildViews {
    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
