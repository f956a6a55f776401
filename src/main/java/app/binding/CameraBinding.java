/*
 * Holds typed references to the camera screen's preview view and three image views, so callers
 * need not look each one up. Either inflate overload loads the camera layout and passes its root
 * to bind. bind looks up each required child by id in a fixed order and either builds the holder
 * or throws an exception naming the first absent view. The root must be a LinearLayout, since bind
 * casts it.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rd.android.cameraview.RDCameraView;
import com.rd.maxtop.mtwear.R;

public final class CameraBinding {
  public final LinearLayout rootView;

  public final RDCameraView camera;

  public final ImageView backButton;

  public final ImageView facingButton;

  public final ImageView takePhotoButton;

  public CameraBinding(LinearLayout rootView, RDCameraView camera, ImageView backButton,
      ImageView facingButton, ImageView takePhotoButton) {
    this.rootView = rootView;
    this.camera = camera;
    this.backButton = backButton;
    this.facingButton = facingButton;
    this.takePhotoButton = takePhotoButton;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The layout is inflated with no parent and stays detached, so layout params declared on its
   * root have no parent to be resolved against.
   */
  public static CameraBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CameraBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches the view itself, so the value returned is always the layout's
    // own root, which bind needs; when attachToParent is true, parent must be non-null or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CameraBinding bind(View rootView) {
    // The id of the last looked-up view is kept so a missing one can be named in the error.
    int id;
    // Each failed lookup breaks out of this block with id still holding that view's id; e.g. if
    // iv_facing is absent, camera and iv_back are found, id holds R.id.iv_facing, and the message
    // names that resource.
    missingId: {
      id = R.id.camera;
      RDCameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.iv_facing;
      ImageView facingButton = ViewBindings.findChildViewById(rootView, id);
      if (facingButton == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; a root that is not a LinearLayout
      // fails here with ClassCastException.
      return new CameraBinding((LinearLayout) rootView, camera, backButton, facingButton,
          takePhotoButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
