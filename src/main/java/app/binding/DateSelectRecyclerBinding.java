/*
 * Binds a layout built around a date selector and a RecyclerView inside a nested scroll view. Only
 * bind is offered, so the caller supplies a view it has already inflated. bind checks
 * date_select_view, lr_card, recyclerView and scrollerLayout in that order and throws on the first
 * absent one.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectView;

public final class DateSelectRecyclerBinding {
@NonNull
public final RecyclerView recyclerView;

public DateSelectRecyclerBinding(@NonNull LinearLayout rootView,
    @NonNull DateSelectView dateSelectView, @NonNull LinearLayout lrCard,
    @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollerLayout) {
  this.recyclerView = recyclerView;
}

/**
 * rootView must be a LinearLayout, as the cast in the return statement requires, and must hold all
 * four ids listed below.
 */
@NonNull
public static DateSelectRecyclerBinding bind(@NonNull View rootView) {
  // On the first missing view, break out and report its id.
  int id;
  missingId: {
    id = R.id.date_select_view;
    DateSelectView dateSelectView = ViewBindings.findChildViewById(rootView, id);
    if (dateSelectView == null) {
      break missingId;
    }

    id = R.id.lr_card;
    LinearLayout lrCard = ViewBindings.findChildViewById(rootView, id);
    if (lrCard == null) {
      break missingId;
    }

    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.scrollerLayout;
    NestedScrollView scrollerLayout = ViewBindings.findChildViewById(rootView, id);
    if (scrollerLayout == null) {
      break missingId;
    }

    // Reached only when all four lookups returned non-null views.
    return new DateSelectRecyclerBinding((LinearLayout) rootView, dateSelectView, lrCard,
        recyclerView, scrollerLayout);
  }
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
