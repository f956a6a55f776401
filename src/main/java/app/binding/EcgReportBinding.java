/*
 * Gives typed access to the activity_ecg_report layout: a LinearLayout root, a LinearLayout named
 * lrEcg, a title bar item and a nested binding for an included bottom layout. inflate builds the
 * tree and delegates to bind, which resolves the children in order and throws a
 * NullPointerException naming the first missing id.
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
import com.rd.tengfei.view.item.TitleBarItem;

public final class EcgReportBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ItemTextStatsBinding bottomLayout;

  @NonNull
  public final LinearLayout lrEcg;

  @NonNull
  public final TitleBarItem titleBarItem;

  public EcgReportBinding(@NonNull LinearLayout rootView, @NonNull ItemTextStatsBinding bottomLayout,
      @NonNull LinearLayout lrEcg, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.lrEcg = lrEcg;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcgReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcgReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens through addView, so
    // attachToParent true with a null parent fails at parent.addView.
    View root = inflater.inflate(R.layout.activity_ecg_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcgReportBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.layout_bottom;
      // Looked up as a plain View because it is only handed on to the nested binding's bind, not
      // stored directly.
      View layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }
      // The nested binding is created before lr_ecg and title_bar_item are looked up, so its bind
      // runs against the included layout ahead of the remaining checks.
      ItemTextStatsBinding bottomLayout = ItemTextStatsBinding.bind(layoutBottom);

      id = R.id.lr_ecg;
      LinearLayout lrEcg = ViewBindings.findChildViewById(rootView, id);
      if (lrEcg == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      return new EcgReportBinding((LinearLayout) rootView, bottomLayout, lrEcg, titleBarItem);
    }
    // id still holds the last value assigned before the break; if only lr_ecg is absent, it is
    // R.id.lr_ecg, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
