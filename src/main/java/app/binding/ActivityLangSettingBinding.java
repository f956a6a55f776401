/*
 * Binds the activity_lang_setting layout to a holder of its root, a RecyclerView and a
 * TitleBarItem. The one-argument inflate delegates with no parent and no attach. The
 * three-argument inflate builds the tree and passes the root to bind, which looks up both children
 * and throws a NullPointerException naming the first ID it cannot find.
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

public final class ActivityLangSettingBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView langList;

  @NonNull
  public final TitleBarItem titleBarItem;

  public ActivityLangSettingBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView langList, @NonNull TitleBarItem titleBarItem) {
    this.rootView = rootView;
    this.langList = langList;
    this.titleBarItem = titleBarItem;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLangSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false is the only combination that works without a parent,
    // since attaching calls addView on it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLangSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lang_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLangSettingBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The list is looked up first, so if both views are absent the error reports the list's ID,
      // not the title bar's.
      id = R.id.lang_list;
      RecyclerView langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.title_bar_item;
      TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
      if (titleBarItem == null) {
        break missingId;
      }

      // Fields are set from views that were all found, so the returned holder never carries a null
      // child.
      return new ActivityLangSettingBinding((LinearLayout) rootView, langList, titleBarItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
