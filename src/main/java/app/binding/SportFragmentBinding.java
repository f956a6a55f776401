/*
 * Gives typed access to the fragment_sport_layout views under a LinearLayout root. These are the
 * lock, settings, start, suspend and finish controls, the distance, calorie, pace and time
 * readouts, two container layouts and a SlideUnlock view. Like NfcCardItemBinding, it offers only
 * the inflate overload that takes a parent, and that overload hands the new tree to bind. bind
 * performs 21 ordered lookups and throws a NullPointerException naming the first id it cannot
 * find, so a binding it returns has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.RoundAnimationView;
import com.rd.tengfei.view.SlideUnlock;
import com.rd.tengfei.view.text.TypefaceTextView;

public final class SportFragmentBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton btLock;

  @NonNull
  public final ImageButton btSetting;

  /**
   * Unlike the other sport controls, this field is typed RoundAnimationView, so bind looks it up
   * and casts it as that type rather than as an ImageButton.
   */
  @NonNull
  public final RoundAnimationView btSportFinish;

  @NonNull
  public final ImageButton btSportStart;

  @NonNull
  public final ImageButton btSportSuspend;

  /**
   * The distance, calorie, pace and time value fields use TypefaceTextView, while caption fields
   * such as homeDistanceNumberUp are plain TextView.
   */
  @NonNull
  public final TypefaceTextView homeDistanceNumber;

  @NonNull
  public final TextView homeDistanceNumberUp;

  @NonNull
  public final TypefaceTextView homeKalTv;

  @NonNull
  public final TextView homePaceTextTvUp;

  @NonNull
  public final TypefaceTextView homePaceTv;

  @NonNull
  public final TypefaceTextView homeTimeTv;

  @NonNull
  public final LinearLayout lrSportStartStop;

  @NonNull
  public final LinearLayout lrTopView;

  @NonNull
  public final SlideUnlock slideUnlock;

  /**
   * Parameter order must match the call in bind exactly, because many neighbouring parameters
   * share a type, for example btSportStart and btSportSuspend as ImageButton or several TextView
   * captions, so swapped arguments would still compile.
   */
  public SportFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btLock,
      @NonNull ImageButton btSetting, @NonNull RoundAnimationView btSportFinish,
      @NonNull ImageButton btSportStart, @NonNull ImageButton btSportSuspend,
      @NonNull TypefaceTextView homeDistanceNumber, @NonNull TextView homeDistanceNumberUp,
      @NonNull TextView homeKalTextTvUp, @NonNull TypefaceTextView homeKalTv,
      @NonNull TextView homePaceTextTvUp, @NonNull TypefaceTextView homePaceTv,
      @NonNull TextView homeTimeTextTv, @NonNull TypefaceTextView homeTimeTv,
      @NonNull LinearLayout lrSportStartStop, @NonNull LinearLayout lrTopView,
      @NonNull SlideUnlock slideUnlock, @NonNull ImageView sportIconPaceIv,
      @NonNull ImageView sportsIconConsumptionIv, @NonNull ImageView sportsIconDurationIv,
      @NonNull LinearLayout sportvaluesLl, @NonNull RelativeLayout trajectoryDistanceLl) {
    this.rootView = rootView;
    this.btLock = btLock;
    this.btSetting = btSetting;
    this.btSportFinish = btSportFinish;
    this.btSportStart = btSportStart;
    this.btSportSuspend = btSportSuspend;
    this.homeDistanceNumber = homeDistanceNumber;
    this.homeDistanceNumberUp = homeDistanceNumberUp;
    this.homeKalTv = homeKalTv;
    this.homePaceTextTvUp = homePaceTextTvUp;
    this.homePaceTv = homePaceTv;
    this.homeTimeTv = homeTimeTv;
    this.lrSportStartStop = lrSportStartStop;
    this.lrTopView = lrTopView;
    this.slideUnlock = slideUnlock;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root container-specific layout params without attaching
    // it; addView does the attaching and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_sport_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportFragmentBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // Lookups run top to bottom; when several views are absent, only the first in this order is
      // reported, so a missing bt_lock hides any later gap.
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
      // findChildViewById is generic and the result is cast to the declared type on assignment, so
      // a view with this id but another class throws ClassCastException here instead of breaking
      // out.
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

      // Value and caption views are checked as neighbours, for example home_distance_number and
      // then home_distance_number_up, each failing on its own id.
      id = R.id.home_distance_number;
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

      id = R.id.lr_sport_start_stop;
      LinearLayout lrSportStartStop = ViewBindings.findChildViewById(rootView, id);
      if (lrSportStartStop == null) {
        break missingId;
      }

      id = R.id.lr_top_view;
      LinearLayout lrTopView = ViewBindings.findChildViewById(rootView, id);
      if (lrTopView == null) {
        break missingId;
      }

      id = R.id.slide_unlock;
      SlideUnlock slideUnlock = ViewBindings.findChildViewById(rootView, id);
      if (slideUnlock == null) {
        break missingId;
      }

      // The icon and container lookups at the end must also succeed before any binding is built.
      id = R.id.sport_icon_pace_iv;
      ImageView sportIconPaceIv = ViewBindings.findChildViewById(rootView, id);
      if (sportIconPaceIv == null) {
        break missingId;
      }

      id = R.id.sports_icon_consumption_iv;
      ImageView sportsIconConsumptionIv = ViewBindings.findChildViewById(rootView, id);
      if (sportsIconConsumptionIv == null) {
        break missingId;
      }

      id = R.id.sports_icon_duration_iv;
      ImageView sportsIconDurationIv = ViewBindings.findChildViewById(rootView, id);
      if (sportsIconDurationIv == null) {
        break missingId;
      }

      id = R.id.sportvalues_ll;
      LinearLayout sportvaluesLl = ViewBindings.findChildViewById(rootView, id);
      if (sportvaluesLl == null) {
        break missingId;
      }

      id = R.id.trajectory_distance_ll;
      RelativeLayout trajectoryDistanceLl = ViewBindings.findChildViewById(rootView, id);
      if (trajectoryDistanceLl == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; rootView is cast to LinearLayout, so
      // any other root type throws ClassCastException.
      return new SportFragmentBinding((LinearLayout) rootView, btLock, btSetting, btSportFinish,
          btSportStart, btSportSuspend, homeDistanceNumber, homeDistanceNumberUp, homeKalTextTvUp,
          homeKalTv, homePaceTextTvUp, homePaceTv, homeTimeTextTv, homeTimeTv, lrSportStartStop,
          lrTopView, slideUnlock, sportIconPaceIv, sportsIconConsumptionIv, sportsIconDurationIv,
          sportvaluesLl, trajectoryDistanceLl);
    }
    // With 21 checks, id pinpoints the failing one: if only slide_unlock is absent, the first 15
    // lookups pass, the block breaks at the 16th, and the message carries slide_unlock's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
