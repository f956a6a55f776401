/*
 * Binds the address-book edit layout: a LinearLayout root holding a button, name and phone entry
 * panes, and a title bar. inflate creates the tree, and bind resolves the four children by id,
 * throwing on the first one not found; the resulting object just holds those references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.EditPaneView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityAddressBookEditBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final Button button;

@NonNull
public final EditPaneView contactName;

@NonNull
public final EditPaneView contactPhone;

@NonNull
public final TitleBarItem titleBar;

public ActivityAddressBookEditBinding(@NonNull LinearLayout rootView,
    @NonNull Button button, @NonNull EditPaneView contactName,
    @NonNull EditPaneView contactPhone, @NonNull TitleBarItem titleBar) {
  this.rootView = rootView;
  this.button = button;
  this.contactName = contactName;
  this.contactPhone = contactPhone;
  this.titleBar = titleBar;
}

@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityAddressBookEditBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Passing false to the inflater keeps the returned view as the inflated root, and the explicit
 * addView then attaches it only when asked, which needs a non-null parent.
 */
@NonNull
public static ActivityAddressBookEditBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_address_book_edit, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityAddressBookEditBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  // Lookups run button, contact_name, contact_phone, title_bar_item in that order; the first that
  // returns null leaves id pointing at itself for the error below.
  missingId: {
    id = R.id.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button == null) {
      break missingId;
    }

    id = R.id.contact_name;
    EditPaneView contactName = ViewBindings.findChildViewById(rootView, id);
    if (contactName == null) {
      break missingId;
    }

    id = R.id.contact_phone;
    EditPaneView contactPhone = ViewBindings.findChildViewById(rootView, id);
    if (contactPhone == null) {
      break missingId;
    }

    id = R.id.title_bar_item;
    TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    // The cast assumes the layout root is a LinearLayout; any other root type throws
    // ClassCastException here, after every lookup has already succeeded.
    return new ActivityAddressBookEditBinding((LinearLayout) rootView, button, contactName,
        contactPhone, titleBar);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
