/*
 * Wraps the dialog_photo layout. inflate builds it, and bind checks that the camera, cancel and
 * photo rows (lin_camera, lin_cancel, lin_photo) all exist beneath the root before constructing
 * the binding. The binding exposes the root through rootView and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;


import com.rd.maxtop.mtwear.R;

public final class PhotoDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  public PhotoDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linCamera,
      @NonNull LinearLayout linCancel, @NonNull LinearLayout linPhoto) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. With attachToParent false, the root comes back
    // unattached and the caller adds it when ready.
    View root = inflater.inflate(R.layout.dialog_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Lookups run in the order lin_camera, lin_cancel, lin_photo. The first absent one ends the
    // block, and its resource name goes into the NullPointerException message.
    missingId: {
      id = R.id.lin_camera;
      LinearLayout linCamera = ViewBindings.findChildViewById(rootView, id);
      if (linCamera == null) {
        break missingId;
      }

      id = R.id.lin_cancel;
      LinearLayout linCancel = ViewBindings.findChildViewById(rootView, id);
      if (linCancel == null) {
        break missingId;
      }

      id = R.id.lin_photo;
      LinearLayout linPhoto = ViewBindings.findChildViewById(rootView, id);
      if (linPhoto == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the dialog layout must keep a LinearLayout at its top
      // level or this throws ClassCastException.
      return new PhotoDialogBinding((LinearLayout) rootView, linCamera, linCancel, linPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
