/*
 * Binds the dialog_msg layout. inflate creates the view tree, and bind checks that msg_content,
 * msg_title and tv_i_know all exist before building the holder. The holder keeps the root and
 * tv_i_know.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class DialogMsgBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvIKnow;

  public DialogMsgBinding(@NonNull LinearLayout rootView, @NonNull TextView msgContent,
      @NonNull TextView msgTitle, @NonNull TextView tvIKnow) {
    this.rootView = rootView;
    this.tvIKnow = tvIKnow;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent; the root stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated LinearLayout itself comes back, and adding it to parent
    // is a separate step.
    View root = inflater.inflate(R.layout.dialog_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMsgBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.msg_content;
      TextView msgContent = ViewBindings.findChildViewById(rootView, id);
      if (msgContent == null) {
        break missingId;
      }

      id = R.id.msg_title;
      TextView msgTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgTitle == null) {
        break missingId;
      }

      id = R.id.tv_i_know;
      TextView tvIKnow = ViewBindings.findChildViewById(rootView, id);
      if (tvIKnow == null) {
        break missingId;
      }

      // All three text views were found; a root that is not a LinearLayout throws a
      // ClassCastException here.
      return new DialogMsgBinding((LinearLayout) rootView, msgContent, msgTitle, tvIKnow);
    }
    // getResourceName turns the numeric id that failed into a readable name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
