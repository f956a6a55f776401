/*
 * Binds the guest login layout, whose LinearLayout root holds a sign-in button, a text input,
 * avatar and clear images, and a title bar. inflate builds the view tree from
 * activity_guest_login. bind confirms that each required child exists before constructing the
 * binding, so any object returned refers to views that were actually found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ActivityGuestLoginBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final EditText input;

@NonNull
public final ImageView avatar;

@NonNull
public final ImageView clear;

@NonNull
public final TitleBarItem titleBar;

public ActivityGuestLoginBinding(@NonNull LinearLayout rootView, @NonNull Button signInButton,
    @NonNull EditText input, @NonNull ImageView avatar, @NonNull ImageView clear,
    @NonNull TitleBarItem titleBar) {
  this.rootView = rootView;
  this.input = input;
  this.avatar = avatar;
  this.clear = clear;
  this.titleBar = titleBar;
}

@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityGuestLoginBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Inflates without attaching, then attaches by hand when asked; a null parent with attachToParent
 * true makes addView throw.
 */
@NonNull
public static ActivityGuestLoginBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.activity_guest_login, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityGuestLoginBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  // The sign-in button is checked first, so a layout missing it reports bt_sign_in even if other
  // ids are also absent.
  missingId: {
    id = R.id.bt_sign_in;
    Button signInButton = ViewBindings.findChildViewById(rootView, id);
    if (signInButton == null) {
      break missingId;
    }

    id = R.id.et_input;
    EditText input = ViewBindings.findChildViewById(rootView, id);
    if (input == null) {
      break missingId;
    }

    id = R.id.iv_avatar;
    ImageView avatar = ViewBindings.findChildViewById(rootView, id);
    if (avatar == null) {
      break missingId;
    }

    id = R.id.iv_clear;
    ImageView clear = ViewBindings.findChildViewById(rootView, id);
    if (clear == null) {
      break missingId;
    }

    id = R.id.title_bar_item;
    TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
    if (titleBar == null) {
      break missingId;
    }

    // rootView is cast to LinearLayout; a different root type fails here with ClassCastException
    // after all lookups have succeeded.
    return new ActivityGuestLoginBinding((LinearLayout) rootView, signInButton, input, avatar,
        clear, titleBar);
  }
  // Reached only through a break, so id is the one whose lookup returned null.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
