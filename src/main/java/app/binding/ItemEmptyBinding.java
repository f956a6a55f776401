/*
 * Wraps a root inflated from item_empty with no child lookups. bind only stores the root, and
 * inflate adds it to parent when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rd.maxtop.mtwear.R;

public final class ItemEmptyBinding {
  @NonNull
  public final View rootView;

  public ItemEmptyBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyBinding bind(@NonNull View rootView) {
    // The explicit check turns a null argument into a NullPointerException named rootView instead
    // of building a holder around null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemEmptyBinding(rootView);
  }

  @NonNull
  public static ItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
