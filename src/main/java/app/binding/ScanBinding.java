/*
 * Binds the activity_scan screen: a RelativeLayout root holding a CusScanView and a TitleBarItem.
 * inflate creates the layout and optionally attaches it to the parent before passing it to bind.
 * bind resolves both children, throws on the first one that is absent, and otherwise builds the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.camera.CusScanView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class ScanBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CusScanView cusScanView;

  /**
   * Looked up under the ID title_bar_item, so the field name differs from the resource ID.
   */
  @NonNull
  public final TitleBarItem titleBar;

  public ScanBinding(@NonNull RelativeLayout rootView, @NonNull CusScanView cusScanView,
      @NonNull TitleBarItem titleBar) {
    this.rootView = rootView;
    this.cusScanView = cusScanView;
    this.titleBar = titleBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only; the false flag leaves attachment to the next step.
    View root = inflater.inflate(R.layout.activity_scan, parent, false);
    // When this is true, parent must be non-null, because it is dereferenced.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cusScanView;
      CusScanView cusScanView = ViewBindings.findChildViewById(rootView, id);
      if (cusScanView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Both lookups succeeded; the root must itself be a RelativeLayout or the cast throws.
      return new ScanBinding((RelativeLayout) rootView, cusScanView, titleBar);
    }
    // With cusScanView and the title bar both missing, the message names cusScanView, since it is
    // looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
