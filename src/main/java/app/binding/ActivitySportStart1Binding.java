/*
 * Holds typed references to the views of the sport start layout: a LinearLayout root with a GPS
 * view, four value-and-label readouts, buttons, layouts, a slider and a title bar. Either inflate
 * overload builds the tree and hands it to bind. bind resolves thirty child ids in one fixed
 * sequence and calls the constructor only when every one is found. The first absent id stops the
 * sequence and is named in a NullPointerException. Fields are final and set once in the
 * constructor, so a holder reflects only the tree it was bound from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.GpsView;
import com.rd.tengfei.view.RoundAnimationView;
import com.rd.tengfei.view.item.TitleBarItem;
import com.rd.tengfei.view.text.TypefaceTextView;
import androidx.viewbinding.ViewBindings;

public final class ActivitySportStart1Binding {
    public final LinearLayout rootView;
    /**
     * Resolved from R.id.activity_outdoorrun_core_ll; the field name and the layout id differ.
     */
    public final LinearLayout coreLayout;
    public final GpsView gpsView;
    /**
     * Each readout pairs a TypefaceTextView value with a plain TextView label. Distance uses
     * home_distance_number with home_distance_number_up, calories use home_kal_tv with
     * home_kal_text_tv_up, pace uses home_pace_tv with home_pace_text_tv_up, and time uses
     * home_time_tv with home_time_text_tv.
     */
    public final TypefaceTextView homeDistanceNumber;
    public final TextView homeDistanceNumberUp;
    public final TextView homeKalTextUp;
    public final TypefaceTextView homeKal;
    public final TextView homePaceTextUp;
    public final TypefaceTextView homePace;
    public final TextView homeTimeText;
    public final TypefaceTextView homeTime;
    public final ImageView settingIcon;
    /**
     * Resolved from R.id.ll_suspend.
     */
    public final LinearLayout suspendLayout;
    /**
     * Resolved from R.id.outdoorrun_finish_ib but typed as RoundAnimationView, the same class as
     * slider. The ib suffix in the id does not make it an ImageButton here.
     */
    public final RoundAnimationView finishButton;
    /**
     * lockScreenButton and mapButton come from outdoorrun_lockscreen_ib and outdoorrun_map.
     */
    public final ImageButton lockScreenButton;
    public final ImageButton mapButton;
    public final RoundAnimationView slider;
    /**
     * Resolved from R.id.slider_rl and typed as LinearLayout despite the rl suffix.
     */
    public final LinearLayout sliderLayout;
    public final TitleBarItem titleBarItem;
    /**
     * Resolved from R.id.tv_sport_name, the last id bind checks.
     */
    public final TextView sportName;

    /**
     * Parameters follow bind's lookup order: the root first, then one per id. Many neighbouring
     * parameters share a type, such as the ImageButton and LinearLayout runs. Swapping two
     * arguments at the call in bind would still compile and would store the wrong view.
     */
    public ActivitySportStart1Binding(LinearLayout rootView, LinearLayout coreLayout,
            GpsView gpsView, TypefaceTextView homeDistanceNumber,
            TextView homeDistanceNumberUp, TextView homeKalTextUp,
            TypefaceTextView homeKal, TextView homePaceTextUp, TypefaceTextView homePace,
            TextView homeTimeText, TypefaceTextView homeTime, ImageView settingIcon,
            LinearLayout suspendLayout, LinearLayout bottomLayout,
            RoundAnimationView finishButton, ImageButton lockScreenButton,
            ImageButton mapButton, ImageButton startButton, ImageButton suspendButton,
            RoundAnimationView slider, LinearLayout sliderLayout,
            LinearLayout sportContinueLayout, LinearLayout sportEndLayout,
            LinearLayout sportValuesLayout, TitleBarItem titleBarItem,
            LinearLayout trajectoryDistanceLayout, TextView sportContinueText,
            TextView sportEndText, TextView sportPauseText, TextView sportUnlockText,
            TextView sportName) {
        this.rootView = rootView;
        this.coreLayout = coreLayout;
        this.gpsView = gpsView;
        this.homeDistanceNumber = homeDistanceNumber;
        this.homeDistanceNumberUp = homeDistanceNumberUp;
        this.homeKalTextUp = homeKalTextUp;
        this.homeKal = homeKal;
        this.homePaceTextUp = homePaceTextUp;
        this.homePace = homePace;
        this.homeTimeText = homeTimeText;
        this.homeTime = homeTime;
        this.settingIcon = settingIcon;
        this.suspendLayout = suspendLayout;
        this.finishButton = finishButton;
        this.lockScreenButton = lockScreenButton;
        this.mapButton = mapButton;
        this.slider = slider;
        this.sliderLayout = sliderLayout;
        this.titleBarItem = titleBarItem;
        this.sportName = sportName;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * detached until the caller adds getRoot() somewhere.
     */
    public static ActivitySportStart1Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivitySportStart1Binding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attach false, the inflater only uses parent to build layout params. Adding happens
        // below on request, and then parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.activity_sport_start1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivitySportStart1Binding bind(View rootView) {
        // Any missing view breaks out to report its resource name.
        int id;
        // Each typed local receives the result of ViewBindings.findChildViewById through an
        // unchecked generic cast. A view found under the right id but of the wrong class therefore
        // throws ClassCastException at that assignment, instead of reaching the missing-view
        // message below.
        missingId: {
            // Checks run top to bottom and the block is left at the first null. With both
            // activity_outdoorrun_core_ll and gps_view absent, only activity_outdoorrun_core_ll is
            // reported.
            id = R.id.activity_outdoorrun_core_ll;
            LinearLayout coreLl = ViewBindings.findChildViewById(rootView, id);
            if (coreLl == null) {
                break missingId;
            }

            id = R.id.gps_view;
            GpsView gpsView = ViewBindings.findChildViewById(rootView, id);
            if (gpsView == null) {
                break missingId;
            }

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

            id = R.id.iv_setting;
            ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
            if (ivSetting == null) {
                break missingId;
            }

            id = R.id.ll_suspend;
            LinearLayout llSuspend = ViewBindings.findChildViewById(rootView, id);
            if (llSuspend == null) {
                break missingId;
            }

            // Read as a LinearLayout although its id ends in rl. Changing this view in the layout
            // to another ViewGroup type breaks this assignment with a ClassCastException.
            id = R.id.outdoorrun_bottom_rl;
            LinearLayout outdoorrunBottomRl = ViewBindings.findChildViewById(rootView, id);
            if (outdoorrunBottomRl == null) {
                break missingId;
            }

            // Bound as RoundAnimationView, not ImageButton, despite the ib suffix; the layout must
            // declare that class under this id.
            id = R.id.outdoorrun_finish_ib;
            RoundAnimationView outdoorrunFinishIb = ViewBindings.findChildViewById(rootView, id);
            if (outdoorrunFinishIb == null) {
                break missingId;
            }

            id = R.id.outdoorrun_lockscreen_ib;
            ImageButton outdoorrunLockscreenIb = ViewBindings.findChildViewById(rootView, id);
            if (outdoorrunLockscreenIb == null) {
                break missingId;
            }

            id = R.id.outdoorrun_map;
            ImageButton outdoorrunMap = ViewBindings.findChildViewById(rootView, id);
            if (outdoorrunMap == null) {
                break missingId;
            }

            id = R.id.outdoorrun_start_ib;
            ImageButton outdoorrunStartIb = ViewBindings.findChildViewById(rootView, id);
            if (outdoorrunStartIb == null) {
                break missingId;
            }

            id = R.id.outdoorrun_suspend_ib;
            ImageButton outdoorrunSuspendIb = ViewBindings.findChildViewById(rootView, id);
            if (outdoorrunSuspendIb == null) {
                break missingId;
            }

            id = R.id.slider;
            RoundAnimationView slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            id = R.id.slider_rl;
            LinearLayout sliderRl = ViewBindings.findChildViewById(rootView, id);
            if (sliderRl == null) {
                break missingId;
            }

            // These ids use camel case, unlike their neighbours, and the R.id names must match the
            // layout exactly.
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

            // title_bar_item is the same id the other bindings use for their title bars. The
            // search is limited to this rootView, so each screen resolves its own title bar.
            id = R.id.title_bar_item;
            TitleBarItem titleBarItem = ViewBindings.findChildViewById(rootView, id);
            if (titleBarItem == null) {
                break missingId;
            }

            id = R.id.trajectory_distance_ll;
            LinearLayout trajectoryDistanceLl = ViewBindings.findChildViewById(rootView, id);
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

            id = R.id.tv_sport_name;
            TextView tvSportName = ViewBindings.findChildViewById(rootView, id);
            if (tvSportName == null) {
                break missingId;
            }

            // Arguments are passed in lookup order, position by position against the constructor;
            // for instance, homeKalTextTvUp fills homeKalTextUp and homeKalTv fills homeKal. The
            // LinearLayout cast of rootView is evaluated here, after all thirty lookups.
            return new ActivitySportStart1Binding((LinearLayout) rootView, coreLl, gpsView,
                    homeDistanceNumber, homeDistanceNumberUp, homeKalTextTvUp, homeKalTv,
                    homePaceTextTvUp, homePaceTv, homeTimeTextTv, homeTimeTv, ivSetting, llSuspend,
                    outdoorrunBottomRl, outdoorrunFinishIb, outdoorrunLockscreenIb, outdoorrunMap,
                    outdoorrunStartIb, outdoorrunSuspendIb, slider, sliderRl, sportContinueLl,
                    sportEndLl, sportvaluesLl, titleBarItem, trajectoryDistanceLl,
                    trajectorySportContinueTv, trajectorySportEndTv, trajectorySportPauseTv,
                    trajectorySportUnlockTv, tvSportName);
        }
        // id still holds the last id tried. For a layout missing only tv_sport_name, the
        // twenty-nine earlier checks pass, id is R.id.tv_sport_name, and the message ends with a
        // name of the form <package>:id/tv_sport_name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
