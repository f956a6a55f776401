/*
 * Binds the fragment_sport_base layout, a ConstraintLayout root holding an image, a sport card
 * item and a history label. There is only the three-argument inflate, so callers must always state
 * a parent, which may be null, and whether to attach. bind looks up the three children in order
 * and throws, naming the first absent one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.item.SportViewItem;

public final class FragmentSportBaseBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final SportViewItem sportCardViewItem;

  @NonNull
  public final TextView tvHistory;

  public FragmentSportBaseBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGo,
      @NonNull SportViewItem sportCardViewItem, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.sportCardViewItem = sportCardViewItem;
    this.tvHistory = tvHistory;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSportBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own ConstraintLayout root is returned,
    // which bind then casts.
    View root = inflater.inflate(R.layout.fragment_sport_base, parent, false);
    // attachToParent true assumes parent is non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSportBaseBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run iv_go, sportCardViewItem, tv_history. For example, with only tv_history absent,
    // the break leaves id at tv_history.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.sportCardViewItem;
      SportViewItem sportCardViewItem = ViewBindings.findChildViewById(rootView, id);
      if (sportCardViewItem == null) {
        break missingId;
      }

      id = R.id.tv_history;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with ClassCastException, after all
      // children were found.
      return new FragmentSportBaseBinding((ConstraintLayout) rootView, ivGo, sportCardViewItem,
          tvHistory);
    }
    // Reports the resource name of the ID stored by the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
