/*
 * Wraps the dialog_photo_qr_code layout. bind requires lin_camera, lin_cancel and lin_photo under
 * the root, and the binding exposes the root through rootView and getRoot. inflate routes through
 * bind, so a layout edit that drops any of these ids fails when the view is inflated rather than
 * later.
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

public final class PhotoQrCodeDialogBinding {
  @NonNull
  public final LinearLayout rootView;

  public PhotoQrCodeDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linCamera,
      @NonNull LinearLayout linCancel, @NonNull LinearLayout linPhoto) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoQrCodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent and false resolves layout params against it, while the
    // attachToParent flag below decides attachment.
    View root = inflater.inflate(R.layout.dialog_photo_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoQrCodeDialogBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // These are the same three ids as in dialog_photo, checked in the same order, so both dialog
    // layouts must define all of them.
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

      return new PhotoQrCodeDialogBinding((LinearLayout) rootView, linCamera, linCancel, linPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
