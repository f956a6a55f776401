/*
 * Binds the item_lang layout: a LinearLayout root with top and bottom padding views, a line
 * container, an ll_view container, the tv_lang TextView, the v_check ImageView and a v_space view.
 * inflate creates the tree and bind resolves all seven children. It returns a holder whose eight
 * final fields, the root included, are all non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;

public final class ItemLangBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * This field is typed as a plain View, so any widget class placed at bottom_padding satisfies
   * the binding; the same holds for top_padding and v_space.
   */
  @NonNull
  public final View bottomPadding;

  @NonNull
  public final LinearLayout line;

  @NonNull
  public final LinearLayout llView;

  @NonNull
  public final View topPadding;

  @NonNull
  public final TextView tvLang;

  @NonNull
  public final ImageView vCheck;

  @NonNull
  public final View vSpace;

  public ItemLangBinding(@NonNull LinearLayout root, @NonNull View bottomPadding,
      @NonNull LinearLayout line, @NonNull LinearLayout llView, @NonNull View topPadding,
      @NonNull TextView tvLang, @NonNull ImageView vCheck, @NonNull View vSpace) {
    this.root = root;
    this.bottomPadding = bottomPadding;
    this.line = line;
    this.llView = llView;
    this.topPadding = topPadding;
    this.tvLang = tvLang;
    this.vCheck = vCheck;
    this.vSpace = vSpace;
  }

  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLangBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Each call inflates a new, separate view tree, so each binding refers only to its own copies
    // of the children.
    View root = inflater.inflate(R.layout.item_lang, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLangBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    // The seven lookups run in a fixed order: bottom_padding, line, ll_view, top_padding, tv_lang,
    // v_check, v_space. When a break happens, id always holds the id being tried.
    missingId: {
      id = R.id.bottom_padding;
      View bottomPadding = ViewBindings.findChildViewById(rootView, id);
      if (bottomPadding == null) {
        break missingId;
      }

      id = R.id.line;
      LinearLayout line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_view;
      LinearLayout llView = ViewBindings.findChildViewById(rootView, id);
      if (llView == null) {
        break missingId;
      }

      id = R.id.top_padding;
      View topPadding = ViewBindings.findChildViewById(rootView, id);
      if (topPadding == null) {
        break missingId;
      }

      id = R.id.tv_lang;
      TextView tvLang = ViewBindings.findChildViewById(rootView, id);
      if (tvLang == null) {
        break missingId;
      }

      id = R.id.v_check;
      // findChildViewById is generic, so this assignment compiles for any view type. If the view
      // at v_check is not an ImageView, the mismatch surfaces as a ClassCastException at this
      // line.
      ImageView vCheck = ViewBindings.findChildViewById(rootView, id);
      if (vCheck == null) {
        break missingId;
      }

      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      return new ItemLangBinding((LinearLayout) rootView, bottomPadding, line, llView, topPadding,
          tvLang, vCheck, vSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
