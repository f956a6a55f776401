/*
 * Binds a layout whose RelativeLayout root holds a ViewStub with id vs_googlemapview, and keeps
 * only the stub. There is no inflate, so the caller must pass an already inflated root to bind.
 */
package app.binding;

import android.view.View;
import android.view.ViewStub;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.rd.maxtop.mtwear.R;

import androidx.viewbinding.ViewBindings;

public final class GoogleMapStubBinding {
  @NonNull
  public final ViewStub vsGooglemapview;

  public GoogleMapStubBinding(@NonNull RelativeLayout rootView, @NonNull ViewStub vsGooglemapview) {
    this.vsGooglemapview = vsGooglemapview;
  }

  @NonNull
  public static GoogleMapStubBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.vs_googlemapview;
      ViewStub vsGooglemapview = ViewBindings.findChildViewById(rootView, id);
      if (vsGooglemapview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a RelativeLayout.
      return new GoogleMapStubBinding((RelativeLayout) rootView, vsGooglemapview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
