/*
 * Gives access to the content layout and toggles whether it scrolls.
 */
package app.refresh;

import android.view.ViewGroup;

public interface ContentHolder {
    ViewGroup getLayout();

    ContentHolder setScrollable(boolean canScroll);
}
