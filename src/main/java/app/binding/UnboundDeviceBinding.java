/*
 * Binds a screen with two step images, four text views, and cancel and go-to-settings buttons
 * under a LinearLayout root. Only the root and the two buttons are exposed as fields. bind still
 * requires all eight child views and throws a NullPointerException naming the first missing one in
 * lookup order. Both inflate overloads inflate detached, attach by hand if asked, then bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rd.maxtop.mtwear.R;
import androidx.viewbinding.ViewBindings;

public final class UnboundDeviceBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Cancel button found by btn_cancel; it and btnGotoSet are the only child views a caller can
   * reach.
   */
  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnGotoSet;

  /**
   * The Button, ImageView and TextView parameters come in same-typed runs, so bind must pass them
   * in this exact order; a swap would compile.
   */
  public UnboundDeviceBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnGotoSet, @NonNull ImageView ivImgStep1, @NonNull ImageView ivImgStep2,
      @NonNull TextView tvStepOne, @NonNull TextView tvStepTwo,
      @NonNull TextView tvUnboundDevice, @NonNull TextView tvUnboundDeviceTips) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnGotoSet = btnGotoSet;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UnboundDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UnboundDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater always receives false here, and the optional attach follows by hand, so bind
    // sees the same root either way.
    View root = inflater.inflate(R.layout.activity_unbound_device, parent, false);
    // true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UnboundDeviceBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any null lookup breaks to the throw below; the image and text lookups must also succeed even
    // though their views get no fields.
    missingId: {
      // The buttons are checked first, so a layout without btn_cancel reports it ahead of any
      // missing step view.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_goto_set;
      Button btnGotoSet = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoSet == null) {
        break missingId;
      }

      id = R.id.iv_img_step1;
      ImageView ivImgStep1 = ViewBindings.findChildViewById(rootView, id);
      if (ivImgStep1 == null) {
        break missingId;
      }

      id = R.id.iv_img_step2;
      ImageView ivImgStep2 = ViewBindings.findChildViewById(rootView, id);
      if (ivImgStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_one;
      TextView tvStepOne = ViewBindings.findChildViewById(rootView, id);
      if (tvStepOne == null) {
        break missingId;
      }

      id = R.id.tv_step_two;
      TextView tvStepTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTwo == null) {
        break missingId;
      }

      id = R.id.tv_unbound_device;
      TextView tvUnboundDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvUnboundDevice == null) {
        break missingId;
      }

      id = R.id.tv_unbound_device_tips;
      TextView tvUnboundDeviceTips = ViewBindings.findChildViewById(rootView, id);
      if (tvUnboundDeviceTips == null) {
        break missingId;
      }

      // Reached only with all eight views found; the cast requires a LinearLayout at the top of
      // the layout.
      return new UnboundDeviceBinding((LinearLayout) rootView, btnCancel, btnGotoSet, ivImgStep1,
          ivImgStep2, tvStepOne, tvStepTwo, tvUnboundDevice, tvUnboundDeviceTips);
    }
    // id holds the lookup that returned null, for example tv_unbound_device_tips if only that text
    // is missing, and getResourceName gives its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
