/*
 * Wraps the activity_bluetooth_call layout, whose root is a LinearLayout, with typed references to
 * a carousel, a title bar and three text views. inflate builds the layout and hands it to bind.
 * bind resolves the five children by ID in order, throws on the first one that is absent, and
 * otherwise constructs the binding.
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
import com.rd.rdutils.view.image.CarouselView;
import com.rd.tengfei.view.item.TitleBarItem;

public final class BluetoothCallBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final TitleBarItem titleBarItem;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvReturn;

  @NonNull
  public final TextView tvText;

  public BluetoothCallBinding(@NonNull LinearLayout rootView,
      @NonNull CarouselView carouselView, @NonNull TitleBarItem titleBarItem,
      @NonNull TextView tvGoSetting, @NonNull TextView tvReturn, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.titleBarItem = titleBarItem;
    this.tvGoSetting = tvGoSetting;
    this.tvReturn = tvReturn;
    this.tvText = tvText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BluetoothCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BluetoothCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params that suit that
    // parent; the optional addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_bluetooth_call, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BluetoothCallBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks out of this block to the throw, with id still holding
    // the ID of the failed lookup.
    missingId: {
      id = R.id.carouselView;
      CarouselView carouselView = ViewBindings.findChildViewById(rootView, id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      id = R.id.tv_go_setting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // Fails with ClassCastException if the supplied root is not a LinearLayout.
      return new BluetoothCallBinding((LinearLayout) rootView, carouselView, titleBarItem,
          tvGoSetting, tvReturn, tvText);
    }
    // Names the first missing view in lookup order; with tv_return and tv_text both absent,
    // tv_return is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
