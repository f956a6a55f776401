/*
 * Gives typed access to the five sport entries of the item_main_home_sport layout, all of type
 * MotionRelativeLayoutItem. inflate creates the tree under an optional parent and passes its root
 * to bind. bind resolves cycling, indoor running, mountaineering, run and walk in that order and
 * throws as soon as one is absent, so a binding object exists only when all five were found.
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
import com.rd.tengfei.view.item.MotionRelativeLayoutItem;


public final class MainHomeSportBinding {
  /**
   * The view given to bind, held as a LinearLayout. A layout whose root is any other type fails
   * the cast in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MotionRelativeLayoutItem motionCycling;

  @NonNull
  public final MotionRelativeLayoutItem motionIndoorRunning;

  @NonNull
  public final MotionRelativeLayoutItem motionMountaineering;

  @NonNull
  public final MotionRelativeLayoutItem motionRun;

  @NonNull
  public final MotionRelativeLayoutItem motionWalk;

  public MainHomeSportBinding(@NonNull LinearLayout rootView,
      @NonNull MotionRelativeLayoutItem motionCycling,
      @NonNull MotionRelativeLayoutItem motionIndoorRunning,
      @NonNull MotionRelativeLayoutItem motionMountaineering,
      @NonNull MotionRelativeLayoutItem motionRun, @NonNull MotionRelativeLayoutItem motionWalk) {
    this.rootView = rootView;
    this.motionCycling = motionCycling;
    this.motionIndoorRunning = motionIndoorRunning;
    this.motionMountaineering = motionMountaineering;
    this.motionRun = motionRun;
    this.motionWalk = motionWalk;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainHomeSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so that it returns the inflated root itself. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_main_home_sport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHomeSportBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this block, skipping the return and landing on the throw
    // below. Only a run where every lookup succeeds reaches the constructor.
    missingId: {
      id = R.id.motion_cycling;
      MotionRelativeLayoutItem motionCycling =
          ViewBindings.findChildViewById(rootView, id);
      if (motionCycling == null) {
        break missingId;
      }

      id = R.id.motion_indoor_running;
      MotionRelativeLayoutItem motionIndoorRunning =
          ViewBindings.findChildViewById(rootView, id);
      if (motionIndoorRunning == null) {
        break missingId;
      }

      id = R.id.motion_mountaineering;
      MotionRelativeLayoutItem motionMountaineering =
          ViewBindings.findChildViewById(rootView, id);
      if (motionMountaineering == null) {
        break missingId;
      }

      id = R.id.motion_run;
      MotionRelativeLayoutItem motionRun =
          ViewBindings.findChildViewById(rootView, id);
      if (motionRun == null) {
        break missingId;
      }

      id = R.id.motion_walk;
      MotionRelativeLayoutItem motionWalk =
          ViewBindings.findChildViewById(rootView, id);
      if (motionWalk == null) {
        break missingId;
      }

      return new MainHomeSportBinding((LinearLayout) rootView, motionCycling, motionIndoorRunning,
          motionMountaineering, motionRun, motionWalk);
    }
    // Turns the int id of the failed lookup into its resource name for the message. For example,
    // if motion_run is missing after three earlier hits, the message names motion_run, not the
    // views found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
