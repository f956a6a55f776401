/*
 * Binds the QR-code screen, a LinearLayout root with a RecyclerView and a title bar. inflate
 * creates the tree, and bind resolves both children, throwing a NullPointerException that names
 * whichever of the two is found missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityQrCodeBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final TitleBarItem titleBar;

public ActivityQrCodeBinding(@NonNull LinearLayout rootView,
    @NonNull RecyclerView recyclerView, @NonNull TitleBarItem titleBar) {
  this.rootView = rootView;
  this.recyclerView = recyclerView;
  this.titleBar = titleBar;
}

@NonNull
public LinearLayout getRoot() {
  return rootView;
}

/**
 * Single-argument form with no parent and no attachment, so the root is inflated without parent
 * layout parameters.
 */
@NonNull
public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityQrCodeBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_qr_code, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityQrCodeBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  // recyclerView is checked before title_bar_item, which fixes which id is reported if both are
  // absent.
  missingId: {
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

    return new ActivityQrCodeBinding((LinearLayout) rootView, recyclerView, titleBar);
  }
  // getResourceName turns the int id into its readable resource name for the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
