/*
 * Binds the dialog layout dialog_tow_num_select: a LinearLayout root with three LoopView pickers
 * and a dialog title bar. inflate creates the tree, and bind resolves each picker and the title
 * item by id. It builds the binding only when all four exist and otherwise throws with the name of
 * the first missing id.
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
import com.rd.rdutils.view.pickerview.LoopView;
import com.rd.tengfei.view.item.DialogTitlebarItem;

public final class DialogTowNumSelectBinding {
@NonNull
public final LinearLayout rootView;

/**
 * Found under loopView_left; loopRight and loopTimeView come from loopView_right and
 * loopView_time_view.
 */
@NonNull
public final LoopView loopLeft;

@NonNull
public final LoopView loopRight;

@NonNull
public final LoopView loopTimeView;

@NonNull
public final DialogTitlebarItem titleItem;

public DialogTowNumSelectBinding(@NonNull LinearLayout rootView, @NonNull LoopView loopLeft,
    @NonNull LoopView loopRight, @NonNull LoopView loopTimeView,
    @NonNull DialogTitlebarItem titleItem) {
  this.rootView = rootView;
  this.loopLeft = loopLeft;
  this.loopRight = loopRight;
  this.loopTimeView = loopTimeView;
  this.titleItem = titleItem;
}

@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static DialogTowNumSelectBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * parent may be null only while attachToParent is false; the inflater itself is never told to
 * attach, so the binding always wraps the layout root.
 */
@NonNull
public static DialogTowNumSelectBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.dialog_tow_num_select, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static DialogTowNumSelectBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  // The order is left picker, right picker, time picker, title item, and that order decides which
  // id the error reports when several are missing.
  missingId: {
    id = R.id.loopView_left;
    LoopView loopLeft = ViewBindings.findChildViewById(rootView, id);
    if (loopLeft == null) {
      break missingId;
    }

    id = R.id.loopView_right;
    LoopView loopRight = ViewBindings.findChildViewById(rootView, id);
    if (loopRight == null) {
      break missingId;
    }

    id = R.id.loopView_time_view;
    LoopView loopTimeView = ViewBindings.findChildViewById(rootView, id);
    if (loopTimeView == null) {
      break missingId;
    }

    id = R.id.title_item;
    DialogTitlebarItem titleItem = ViewBindings.findChildViewById(rootView, id);
    if (titleItem == null) {
      break missingId;
    }

    return new DialogTowNumSelectBinding((LinearLayout) rootView, loopLeft, loopRight,
        loopTimeView, titleItem);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
