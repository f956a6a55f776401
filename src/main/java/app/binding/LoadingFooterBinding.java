/*
 * Binds a loading footer layout: a LinearLayout root with an arrow image, a loading view and a
 * text view. bind checks all three before constructing the binding and throws, naming the first
 * one it cannot find.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.ChLoadingView;

public final class LoadingFooterBinding {
@NonNull
public final TextView crText;

public LoadingFooterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
    @NonNull ChLoadingView loading, @NonNull TextView crText) {
  this.crText = crText;
}

/**
 * Unlike the other bind methods here, this one carries no NonNull annotation, yet it never returns
 * null: it either returns a binding or throws.
 */
public static LoadingFooterBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  missingId: {
    id = R.id.iv_arrow;
    ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
    if (ivArrow == null) {
      break missingId;
    }

    // The loading view's id is taken from the R class of the com.luck.picture.lib package rather
    // than the app's own R.
    id = com.luck.picture.lib.R.id.loading;
    ChLoadingView loading = ViewBindings.findChildViewById(rootView, id);
    if (loading == null) {
      break missingId;
    }

    id = R.id.tv_cr;
    TextView crText = ViewBindings.findChildViewById(rootView, id);
    if (crText == null) {
      break missingId;
    }

    return new LoadingFooterBinding((LinearLayout) rootView, ivArrow, loading, crText);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
