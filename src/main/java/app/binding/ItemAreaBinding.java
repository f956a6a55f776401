/*
 * Binds the item_area row layout: a LinearLayout root holding a divider image, an inner
 * RelativeLayout, and three text views for name, number and tag. Only the three-argument inflate
 * is offered, so callers state the parent and attachment explicitly. bind either returns a binding
 * with all five children or throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ItemAreaBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final ImageView imgLine;

@NonNull
public final RelativeLayout rlItem;

@NonNull
public final TextView txtName;

@NonNull
public final TextView txtNum;

@NonNull
public final TextView txtTag;

public ItemAreaBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgLine,
        @NonNull RelativeLayout rlItem, @NonNull TextView txtName, @NonNull TextView txtNum,
        @NonNull TextView txtTag) {
  this.rootView = rootView;
  this.imgLine = imgLine;
  this.rlItem = rlItem;
  this.txtName = txtName;
  this.txtNum = txtNum;
  this.txtTag = txtTag;
}

/**
 * Returns the LinearLayout root; in this class the accessor is named getRootView, unlike the
 * getRoot used by the other bindings here.
 */
@NonNull
public LinearLayout getRootView() {
  return rootView;
}

/**
 * With attachToParent true, parent must be non-null, since the view is added to it after inflation
 * rather than by the inflater.
 */
@NonNull
public static ItemAreaBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.item_area, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ItemAreaBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  missingId: {
    id = R.id.img_line;
    ImageView imgLine = ViewBindings.findChildViewById(rootView, id);
    if (imgLine == null) {
      break missingId;
    }

    id = R.id.rl_item;
    RelativeLayout rlItem = ViewBindings.findChildViewById(rootView, id);
    if (rlItem == null) {
      break missingId;
    }

    id = R.id.txt_name;
    TextView txtName = ViewBindings.findChildViewById(rootView, id);
    if (txtName == null) {
      break missingId;
    }

    id = R.id.txt_num;
    TextView txtNum = ViewBindings.findChildViewById(rootView, id);
    if (txtNum == null) {
      break missingId;
    }

    id = R.id.txt_tag;
    TextView txtTag = ViewBindings.findChildViewById(rootView, id);
    if (txtTag == null) {
      break missingId;
    }

    // The root cast needs the top element of item_area to be a LinearLayout.
    return new ItemAreaBinding((LinearLayout) rootView, imgLine, rlItem, txtName, txtNum, txtTag);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
