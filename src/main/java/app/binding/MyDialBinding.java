/*
 * Binds the activity_my_dial layout to its dial list and title bar. inflate builds the tree and
 * delegates to bind, which resolves two children in order and throws naming the first one missing.
 * The title bar id is taken from the com.yalantis.ucrop R class rather than the app's own R.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.TitleBarItem;


public final class MyDialBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView dialList;

  @NonNull
  public final TitleBarItem titleBar;

  public MyDialBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView dialList,
      @NonNull TitleBarItem titleBar) {
    this.rootView = rootView;
    this.dialList = dialList;
    this.titleBar = titleBar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyDialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyDialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false; a true attachToParent adds the root via addView, which requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_dial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyDialBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the message after the block names the missing view.
    int id;
    missingId: {
      id = R.id.my_dial_list;
      RecyclerView dialList = ViewBindings.findChildViewById(rootView, id);
      if (dialList == null) {
        break missingId;
      }

      // Uses com.yalantis.ucrop.R.id.title, so the layout's TitleBarItem must carry the id named
      // title for this lookup to succeed.
      id = com.yalantis.ucrop.R.id.title;
      TitleBarItem titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MyDialBinding((LinearLayout) rootView, dialList, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
