/*
 * Binds a row of three text views, title, text and end text, to a LinearLayout root that has
 * already been inflated elsewhere. Only bind creates instances; it looks up tv_text, tv_text_end
 * and tv_title in that order and throws an exception naming the first one that is absent.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;


public final class TextRowBinding {
  public final LinearLayout rootView;

  public final TextView text;

  public final TextView textEnd;

  public final TextView title;

  public TextRowBinding(LinearLayout rootView, TextView tvText,
      TextView tvTextEnd, TextView tvTitle) {
    this.rootView = rootView;
    this.text = tvText;
    this.textEnd = tvTextEnd;
    this.title = tvTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static TextRowBinding bind(View rootView) {
    // Each required child is looked up in order; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_text_end;
      TextView tvTextEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTextEnd == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException here, after all three
      // lookups succeed.
      return new TextRowBinding((LinearLayout) rootView, tvText, tvTextEnd, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
