/*
 * Wraps the address-book screen layout so callers reach each child view through a typed final
 * field instead of repeated lookups. inflate builds the view tree from activity_address_book and
 * hands its root to bind. bind looks up every required child by id and stops at the first absent
 * one with a NullPointerException naming it. Otherwise it passes all the views to the constructor,
 * and the binding then holds only those references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

/**
 * Every field is set once in the constructor and never reassigned, so a binding stays tied to the
 * one view tree it was built from.
 */
public final class ActivityAddressBookBinding {
@NonNull
public final ConstraintLayout rootView;

@NonNull
public final CheckBox checkBox;

@NonNull
public final ImageView linAdd;

@NonNull
public final TextView linDelete;

@NonNull
public final ImageView linEdit;

@NonNull
public final LinearLayout linEditOff;

@NonNull
public final LinearLayout linEditOn;

@NonNull
public final TextView linSelectAll;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final TitleBarItem titleBar;

/**
 * Stores the given views as they are; callers normally go through bind, which guarantees that each
 * argument was found under rootView.
 */
public ActivityAddressBookBinding(@NonNull ConstraintLayout rootView,
    @NonNull CheckBox checkBox, @NonNull ImageView linAdd, @NonNull TextView linDelete,
    @NonNull ImageView linEdit, @NonNull LinearLayout linEditOff,
    @NonNull LinearLayout linEditOn, @NonNull TextView linSelectAll,
    @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBar) {
  this.rootView = rootView;
  this.checkBox = checkBox;
  this.linAdd = linAdd;
  this.linDelete = linDelete;
  this.linEdit = linEdit;
  this.linEditOff = linEditOff;
  this.linEditOn = linEditOn;
  this.linSelectAll = linSelectAll;
  this.recyclerView = recyclerView;
  this.titleBar = titleBar;
}

@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Inflates with attachToRoot false so the returned view is the layout's own root rather than
 * parent, while parent can still supply layout parameters; when attachToParent is true, parent
 * must be non-null or the addView call fails.
 */
@NonNull
public static ActivityAddressBookBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_address_book, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * rootView must be a ConstraintLayout that holds all nine ids, or the cast or the missing-id path
 * throws.
 */
@NonNull
public static ActivityAddressBookBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  // id always holds the most recently tried id, so after a break it names the absent view. When
  // several are absent, the one checked first (checkBox, then lin_add, and so on) is the one
  // reported.
  missingId: {
    id = R.id.checkBox;
    CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
    if (checkBox == null) {
      break missingId;
    }

    id = R.id.lin_add;
    ImageView linAdd = ViewBindings.findChildViewById(rootView, id);
    if (linAdd == null) {
      break missingId;
    }

    id = R.id.lin_delete;
    TextView linDelete = ViewBindings.findChildViewById(rootView, id);
    if (linDelete == null) {
      break missingId;
    }

    id = R.id.lin_edit;
    ImageView linEdit = ViewBindings.findChildViewById(rootView, id);
    if (linEdit == null) {
      break missingId;
    }

    id = R.id.lin_edit_off;
    LinearLayout linEditOff = ViewBindings.findChildViewById(rootView, id);
    if (linEditOff == null) {
      break missingId;
    }

    id = R.id.lin_edit_on;
    LinearLayout linEditOn = ViewBindings.findChildViewById(rootView, id);
    if (linEditOn == null) {
      break missingId;
    }

    id = R.id.lin_select_all;
    TextView linSelectAll = ViewBindings.findChildViewById(rootView, id);
    if (linSelectAll == null) {
      break missingId;
    }

    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.title_bar_item;
    TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    return new ActivityAddressBookBinding((ConstraintLayout) rootView, checkBox, linAdd,
        linDelete, linEdit, linEditOff, linEditOn, linSelectAll, recyclerView, titleBar);
  }
  // Turns the numeric id into its full resource name in package:type/entry form, so the message is
  // readable.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
