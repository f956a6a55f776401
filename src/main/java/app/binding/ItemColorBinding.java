/*
 * Binds the item_color layout, a ConstraintLayout root with a background image and a selection
 * marker image. inflate takes an explicit parent and attach flag. bind checks bg and then
 * iv_selected, throwing on the first that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ItemColorBinding {
@NonNull
public final ConstraintLayout rootView;

public ItemColorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
    @NonNull ImageView ivSelected) {
  this.rootView = rootView;
}

/**
 * Returns the ConstraintLayout root that bind cast from the view it was given.
 */
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_color, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemColorBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  // A missing bg is reported even if iv_selected is also missing, since bg is checked first.
  missingId: {
    id = R.id.bg;
    ImageView bg = ViewBindings.findChildViewById(rootView, id);
    if (bg == null) {
      break missingId;
    }

    id = R.id.iv_selected;
    ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
    if (ivSelected == null) {
      break missingId;
    }

    return new ItemColorBinding((ConstraintLayout) rootView, bg, ivSelected);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
