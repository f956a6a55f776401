/*
 * Binds an input row view tree that the caller already has; this class offers bind but no inflate
 * or getRoot. bind checks six children in order: et_input, iv_end_image, iv_start_image, rl_end,
 * tv_end and v_line. It also takes the root itself as the root field, then builds the object. The
 * first missing child ends in a NullPointerException naming its ID.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;

import androidx.viewbinding.ViewBindings;

public final class InputRowBinding {
  public final EditText etInput;

  public final ImageView ivEndImage;

  public final ImageView ivStartImage;

  /**
   * The bound root view itself, cast to LinearLayout in bind rather than found by ID.
   */
  public final LinearLayout root;

  public final LinearLayout rlEnd;

  public final TextView tvEnd;

  public final View vLine;

  public InputRowBinding(LinearLayout rootView, EditText etInput,
      ImageView ivEndImage, ImageView ivStartImage, LinearLayout root,
      LinearLayout rlEnd, TextView tvEnd, View vLine) {
    this.etInput = etInput;
    this.ivEndImage = ivEndImage;
    this.ivStartImage = ivStartImage;
    this.root = root;
    this.rlEnd = rlEnd;
    this.tvEnd = tvEnd;
    this.vLine = vLine;
  }

  public static InputRowBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_end_image;
      ImageView ivEndImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEndImage == null) {
        break missingId;
      }

      id = R.id.iv_start_image;
      ImageView ivStartImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStartImage == null) {
        break missingId;
      }

      // This cast runs after the first three lookups succeed. A root that is not a LinearLayout
      // therefore throws ClassCastException here instead of a missing-ID error.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rl_end;
      LinearLayout rlEnd = ViewBindings.findChildViewById(rootView, id);
      if (rlEnd == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      return new InputRowBinding((LinearLayout) rootView, etInput, ivEndImage, ivStartImage, root,
          rlEnd, tvEnd, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
