/*
 * Binds the activity_sport_indoor layout to typed references; its LinearLayout root holds image
 * buttons, a GpsView, TypefaceTextView readouts with their TextView labels, a SlideUnlock,
 * RoundAnimationView controls and several containers and texts. Either inflate overload creates
 * the tree detached and hands its root to bind. bind looks up twenty-nine child ids in a fixed
 * order and passes them, after the root, to the constructor in that same order. A binding is built
 * only when every lookup succeeds; otherwise a NullPointerException names the first id not found.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.GpsView;
import com.rd.tengfei.view.RoundAnimationView;
import com.rd.tengfei.view.SlideUnlock;
import com.rd.tengfei.view.text.TypefaceTextView;

public final class SportIndoorBinding {
  public final LinearLayout rootView;

  public final ImageButton btLock;

  public final ImageButton btSetting;

  /**
   * Typed as RoundAnimationView, not ImageButton like the other bt_ fields, so the view with id
   * bt_sport_finish must be of that class or the assignment in bind fails with a
   * ClassCastException.
   */
  public final RoundAnimationView btSportFinish;

  public final GpsView gpsView;

  public final TypefaceTextView homeDistanceNumber;

  public final TextView homeDistanceNumberUp;

  public final TypefaceTextView homeKalTv;

  public final TextView homePaceTextTvUp;

  public final TypefaceTextView homePaceTv;

  public final TypefaceTextView homeTimeTv;

  public final LinearLayout llSlider;

  public final LinearLayout llSuspend;

  public final LinearLayout lrSportStartStop;

  public final RoundAnimationView slider;

  /**
   * Arguments are positional and many parameters share a type: five ImageButtons, six
   * LinearLayouts besides the root, and nine plain TextViews. A reordered call therefore still
   * compiles but sends views to the wrong parameters; btInDoorRunMap sits between homeTimeTv and
   * llSlider, matching where in_door_run_map is looked up.
   */
  public SportIndoorBinding(LinearLayout rootView, ImageButton btLock,
      ImageButton btSetting, RoundAnimationView btSportFinish,
      ImageButton btSportStart, ImageButton btSportSuspend,
      GpsView gpsView, TypefaceTextView homeDistanceNumber,
      TextView homeDistanceNumberUp, TextView homeKalTextTvUp,
      TypefaceTextView homeKalTv, TextView homePaceTextTvUp,
      TypefaceTextView homePaceTv, TextView homeTimeTextTv,
      TypefaceTextView homeTimeTv, ImageButton btInDoorRunMap,
      LinearLayout llSlider, LinearLayout llSuspend,
      LinearLayout lrSportStartStop, SlideUnlock slideUnlock,
      RoundAnimationView slider, LinearLayout sportContinueLl,
      LinearLayout sportEndLl, LinearLayout sportvaluesLl,
      RelativeLayout trajectoryDistanceLl, TextView trajectorySportContinueTv,
      TextView trajectorySportEndTv, TextView trajectorySportPauseTv,
      TextView trajectorySportUnlockTv, TextView tvSportModel) {
    this.rootView = rootView;
    this.btLock = btLock;
    this.btSetting = btSetting;
    this.btSportFinish = btSportFinish;
    this.gpsView = gpsView;
    this.homeDistanceNumber = homeDistanceNumber;
    this.homeDistanceNumberUp = homeDistanceNumberUp;
    this.homeKalTv = homeKalTv;
    this.homePaceTextTvUp = homePaceTextTvUp;
    this.homePaceTv = homePaceTv;
    this.homeTimeTv = homeTimeTv;
    this.llSlider = llSlider;
    this.llSuspend = llSuspend;
    this.lrSportStartStop = lrSportStartStop;
    this.slider = slider;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static SportIndoorBinding inflate(LayoutInflater inflater) {
    // Passing a null parent and no attach leaves the root's layout_ attributes without a container
    // to produce layout params until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  public static SportIndoorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so bind always receives the layout root; the later
    // addView needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sport_indoor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SportIndoorBinding bind(View rootView) {
    // id holds the view being looked up so a missing one can be reported by name.
    int id;
    // Lookups stop at the first null; for example, if bt_sport_start is absent, only bt_lock,
    // bt_setting and bt_sport_finish have been checked, and the message names bt_sport_start even
    // if later ids are also missing.
    missingId: {
      id = R.id.bt_lock;
      ImageButton btLock = ViewBindings.findChildViewById(rootView, id);
      if (btLock == null) {
        break missingId;
      }

      id = R.id.bt_setting;
      ImageButton btSetting = ViewBindings.findChildViewById(rootView, id);
      if (btSetting == null) {
        break missingId;
      }

      id = R.id.bt_sport_finish;
      RoundAnimationView btSportFinish = ViewBindings.findChildViewById(rootView, id);
      if (btSportFinish == null) {
        break missingId;
      }

      id = R.id.bt_sport_start;
      ImageButton btSportStart = ViewBindings.findChildViewById(rootView, id);
      if (btSportStart == null) {
        break missingId;
      }

      id = R.id.bt_sport_suspend;
      ImageButton btSportSuspend = ViewBindings.findChildViewById(rootView, id);
      if (btSportSuspend == null) {
        break missingId;
      }

      id = R.id.gps_view;
      GpsView gpsView = ViewBindings.findChildViewById(rootView, id);
      if (gpsView == null) {
        break missingId;
      }

      id = R.id.home_distance_number;
      // home_distance_number, home_kal_tv, home_pace_tv and home_time_tv must be TypefaceTextView
      // instances, while the matching _up and _text ids are looked up as plain TextView, so
      // changing a readout's class in the layout requires changing its type here as well.
      TypefaceTextView homeDistanceNumber = ViewBindings.findChildViewById(rootView, id);
      if (homeDistanceNumber == null) {
        break missingId;
      }

      id = R.id.home_distance_number_up;
      TextView homeDistanceNumberUp = ViewBindings.findChildViewById(rootView, id);
      if (homeDistanceNumberUp == null) {
        break missingId;
      }

      id = R.id.home_kal_text_tv_up;
      TextView homeKalTextTvUp = ViewBindings.findChildViewById(rootView, id);
      if (homeKalTextTvUp == null) {
        break missingId;
      }

      id = R.id.home_kal_tv;
      TypefaceTextView homeKalTv = ViewBindings.findChildViewById(rootView, id);
      if (homeKalTv == null) {
        break missingId;
      }

      id = R.id.home_pace_text_tv_up;
      TextView homePaceTextTvUp = ViewBindings.findChildViewById(rootView, id);
      if (homePaceTextTvUp == null) {
        break missingId;
      }

      id = R.id.home_pace_tv;
      TypefaceTextView homePaceTv = ViewBindings.findChildViewById(rootView, id);
      if (homePaceTv == null) {
        break missingId;
      }

      id = R.id.home_time_text_tv;
      TextView homeTimeTextTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeTextTv == null) {
        break missingId;
      }

      id = R.id.home_time_tv;
      TypefaceTextView homeTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (homeTimeTv == null) {
        break missingId;
      }

      id = R.id.in_door_run_map;
      // The local and parameter are named btInDoorRunMap while the id is in_door_run_map, so
      // search for the id, not the variable name, when locating this button in the layout.
      ImageButton btInDoorRunMap = ViewBindings.findChildViewById(rootView, id);
      if (btInDoorRunMap == null) {
        break missingId;
      }

      id = R.id.ll_slider;
      LinearLayout llSlider = ViewBindings.findChildViewById(rootView, id);
      if (llSlider == null) {
        break missingId;
      }

      id = R.id.ll_suspend;
      LinearLayout llSuspend = ViewBindings.findChildViewById(rootView, id);
      if (llSuspend == null) {
        break missingId;
      }

      id = R.id.lr_sport_start_stop;
      LinearLayout lrSportStartStop = ViewBindings.findChildViewById(rootView, id);
      if (lrSportStartStop == null) {
        break missingId;
      }

      id = R.id.slide_unlock;
      // slide_unlock resolves to SlideUnlock while slider resolves to RoundAnimationView, so these
      // adjacent ids cannot be exchanged in the layout without a ClassCastException here.
      SlideUnlock slideUnlock = ViewBindings.findChildViewById(rootView, id);
      if (slideUnlock == null) {
        break missingId;
      }

      id = R.id.slider;
      RoundAnimationView slider = ViewBindings.findChildViewById(rootView, id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.sportContinueLl;
      LinearLayout sportContinueLl = ViewBindings.findChildViewById(rootView, id);
      if (sportContinueLl == null) {
        break missingId;
      }

      id = R.id.sportEndLl;
      LinearLayout sportEndLl = ViewBindings.findChildViewById(rootView, id);
      if (sportEndLl == null) {
        break missingId;
      }

      id = R.id.sportvalues_ll;
      LinearLayout sportvaluesLl = ViewBindings.findChildViewById(rootView, id);
      if (sportvaluesLl == null) {
        break missingId;
      }

      id = R.id.trajectory_distance_ll;
      // trajectory_distance_ll is the one container looked up as a RelativeLayout, so the layout
      // must declare it with that class.
      RelativeLayout trajectoryDistanceLl = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryDistanceLl == null) {
        break missingId;
      }

      id = R.id.trajectory_sport_continue_tv;
      TextView trajectorySportContinueTv = ViewBindings.findChildViewById(rootView, id);
      if (trajectorySportContinueTv == null) {
        break missingId;
      }

      id = R.id.trajectory_sport_end_tv;
      TextView trajectorySportEndTv = ViewBindings.findChildViewById(rootView, id);
      if (trajectorySportEndTv == null) {
        break missingId;
      }

      id = R.id.trajectory_sport_pause_tv;
      TextView trajectorySportPauseTv = ViewBindings.findChildViewById(rootView, id);
      if (trajectorySportPauseTv == null) {
        break missingId;
      }

      id = R.id.trajectory_sport_unlock_tv;
      TextView trajectorySportUnlockTv = ViewBindings.findChildViewById(rootView, id);
      if (trajectorySportUnlockTv == null) {
        break missingId;
      }

      id = R.id.tv_sport_model;
      TextView tvSportModel = ViewBindings.findChildViewById(rootView, id);
      if (tvSportModel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all twenty-nine lookups pass, so a root of
      // another type fails here with a ClassCastException instead of the missing-view error.
      return new SportIndoorBinding((LinearLayout) rootView, btLock, btSetting, btSportFinish,
          btSportStart, btSportSuspend, gpsView, homeDistanceNumber, homeDistanceNumberUp,
          homeKalTextTvUp, homeKalTv, homePaceTextTvUp, homePaceTv, homeTimeTextTv, homeTimeTv,
          btInDoorRunMap, llSlider, llSuspend, lrSportStartStop, slideUnlock, slider, sportContinueLl,
          sportEndLl, sportvaluesLl, trajectoryDistanceLl, trajectorySportContinueTv,
          trajectorySportEndTv, trajectorySportPauseTv, trajectorySportUnlockTv, tvSportModel);
    }
    // id holds the failed id, and getResourceName turns it into package:id/entry form, for example
    // a name ending in :id/gps_view when the GpsView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
