/*
 * Wraps the photo settings screen. inflate builds activity_photo_setting, and bind resolves the
 * open-camera and take-photo menu items and the title bar. The binding keeps them in final fields
 * for the screen to wire up. A single bind path serves both new and existing views, and it throws
 * if any of the three ids is absent.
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
import com.rd.tengfei.view.item.MenuItem;
import com.rd.tengfei.view.item.TitleBarItem;

public final class PhotoSettingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MenuItem miOpenCamera;

  @NonNull
  public final MenuItem miTakePhoto;

  @NonNull
  public final TitleBarItem photoSetting;

  public PhotoSettingBinding(@NonNull LinearLayout rootView, @NonNull MenuItem miOpenCamera,
      @NonNull MenuItem miTakePhoto, @NonNull TitleBarItem photoSetting) {
    this.rootView = rootView;
    this.miOpenCamera = miOpenCamera;
    this.miTakePhoto = miTakePhoto;
    this.photoSetting = photoSetting;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container, and attachToParent is false, so
    // the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photo_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoSettingBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // The checks run in the order mi_open_camera, mi_take_photo, photo_setting. If both menu items
    // are missing, the message names mi_open_camera.
    missingId: {
      id = R.id.mi_open_camera;
      MenuItem miOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (miOpenCamera == null) {
        break missingId;
      }

      id = R.id.mi_take_photo;
      MenuItem miTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (miTakePhoto == null) {
        break missingId;
      }

      id = R.id.photo_setting;
      // The title bar's id here is photo_setting, not title_bar_item, so the field photoSetting
      // holds a TitleBarItem.
      TitleBarItem photoSetting = ViewBindings.findChildViewById(rootView, id);
      if (photoSetting == null) {
        break missingId;
      }

      return new PhotoSettingBinding((LinearLayout) rootView, miOpenCamera, miTakePhoto,
          photoSetting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
