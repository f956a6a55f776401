/*
 * Binds the fragment_femalehealth_calendar layout, whose root view is itself the RecyclerView.
 * bind needs no child lookup, so both fields refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.maxtop.mtwear.R;

import java.util.Objects;

public final class FemaleHealthCalendarBinding2 {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public FemaleHealthCalendarBinding2(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FemaleHealthCalendarBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves attachment to the addView below; parent only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_femalehealth_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FemaleHealthCalendarBinding2 bind(@NonNull View rootView) {
    // Rejects a null view up front with a NullPointerException whose message is rootView; the cast
    // below then throws ClassCastException for any root that is not a RecyclerView.
    Objects.requireNonNull(rootView, "rootView");

    RecyclerView recyclerView = (RecyclerView) rootView;

    // The same instance is passed twice, so rootView and recyclerView can be used interchangeably.
    return new FemaleHealthCalendarBinding2(recyclerView, recyclerView);
  }
}
