package p1;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Binding-code name of {@link ViewBindings#findChildViewById}. */
public class a_2 {
    public static <T extends View> T a(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
