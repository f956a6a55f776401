/*
 * Binds the fragment_more_sleep layout, whose views include a date selector, a stacked time chart
 * and text views for start and end times, deep and light lengths, an average, and hour and minute
 * totals. inflate builds the tree under an optional parent and hands the root to bind. bind
 * resolves nineteen child ids in a fixed order and throws with the name of the first absent one. A
 * binding object therefore exists only when every one of those views is present in the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.rd.maxtop.mtwear.R;
import com.rd.tengfei.view.DateSelectView;
import com.rd.tengfei.view.columnarchar.MoreTimeStackColumnarChartView;


public final class MoreSleepBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to LinearLayout to fill this field, so
   * any other root type fails there.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clValue;

  @NonNull
  public final DateSelectView dateSelectView;

  @NonNull
  public final MoreTimeStackColumnarChartView moreColumnarChartView;

  @NonNull
  public final TextView tvAverageSleep;

  @NonNull
  public final TextView tvDeepSleepLength;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLightSleepLength;

  @NonNull
  public final TextView tvNotData;

  @NonNull
  public final TextView tvSleepHour;

  @NonNull
  public final TextView tvSleepMin;

  @NonNull
  public final TextView tvStartTime;

  /**
   * vSpace and vSpace1 are typed as plain View, so any view class at those ids satisfies bind.
   */
  @NonNull
  public final View vSpace;

  @NonNull
  public final View vSpace1;

  /**
   * Parameters follow the same order as the lookups in bind, so adding or removing a view means
   * changing the constructor, the call in bind and the field list together.
   */
  public MoreSleepBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clValue,
      @NonNull DateSelectView dateSelectView, @NonNull LinearLayout desc, @NonNull TextView hour,
      @NonNull MoreTimeStackColumnarChartView moreColumnarChartView, @NonNull TextView title,
      @NonNull TextView tvAverageSleep, @NonNull TextView tvDeepSleepLength,
      @NonNull TextView tvEndTime, @NonNull TextView tvLightSleepLength,
      @NonNull TextView tvNotData, @NonNull TextView tvSleepHour, @NonNull TextView tvSleepMin,
      @NonNull TextView tvStartTime, @NonNull TextView tvTitle1, @NonNull TextView tvTitle2,
      @NonNull TextView tvTitle3, @NonNull View vSpace, @NonNull View vSpace1) {
    this.rootView = rootView;
    this.clValue = clValue;
    this.dateSelectView = dateSelectView;
    this.moreColumnarChartView = moreColumnarChartView;
    this.tvAverageSleep = tvAverageSleep;
    this.tvDeepSleepLength = tvDeepSleepLength;
    this.tvEndTime = tvEndTime;
    this.tvLightSleepLength = tvLightSleepLength;
    this.tvNotData = tvNotData;
    this.tvSleepHour = tvSleepHour;
    this.tvSleepMin = tvSleepMin;
    this.tvStartTime = tvStartTime;
    this.vSpace = vSpace;
    this.vSpace1 = vSpace1;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreSleepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False makes inflate return the fragment layout's own root, which bind casts to LinearLayout.
    // The parent still supplies layout params. Attaching happens by hand and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_more_sleep, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreSleepBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so the lookups stop at the
    // first absent view and the later ids are never checked.
    missingId: {
      id = R.id.cl_value;
      ConstraintLayout clValue = ViewBindings.findChildViewById(rootView, id);
      if (clValue == null) {
        break missingId;
      }

      id = R.id.date_select_view;
      DateSelectView dateSelectView = ViewBindings.findChildViewById(rootView, id);
      if (dateSelectView == null) {
        break missingId;
      }

      id = R.id.desc;
      LinearLayout desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.hour;
      TextView hour = ViewBindings.findChildViewById(rootView, id);
      if (hour == null) {
        break missingId;
      }

      id = R.id.moreColumnarChartView;
      MoreTimeStackColumnarChartView moreColumnarChartView =
          ViewBindings.findChildViewById(rootView, id);
      if (moreColumnarChartView == null) {
        break missingId;
      }

      // Unlike the other lookups, this id is taken from com.yalantis.ucrop.R rather than the app's
      // R class. The lookup and the error reporting otherwise work the same way.
      id = com.yalantis.ucrop.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_average_sleep;
      TextView tvAverageSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageSleep == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_length;
      TextView tvDeepSleepLength = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepLength == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_light_sleep_length;
      TextView tvLightSleepLength = ViewBindings.findChildViewById(rootView, id);
      if (tvLightSleepLength == null) {
        break missingId;
      }

      id = R.id.tv_not_data;
      TextView tvNotData = ViewBindings.findChildViewById(rootView, id);
      if (tvNotData == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour;
      TextView tvSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_min;
      TextView tvSleepMin = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMin == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title_1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tv_title_2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tv_title_3;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      // The two spacer lookups come last. A layout lacking only v_space passes all seventeen
      // earlier checks before failing here.
      id = R.id.v_space;
      View vSpace = ViewBindings.findChildViewById(rootView, id);
      if (vSpace == null) {
        break missingId;
      }

      id = R.id.v_space1;
      View vSpace1 = ViewBindings.findChildViewById(rootView, id);
      if (vSpace1 == null) {
        break missingId;
      }

      return new MoreSleepBinding((LinearLayout) rootView, clValue, dateSelectView, desc, hour,
          moreColumnarChartView, title, tvAverageSleep, tvDeepSleepLength, tvEndTime,
          tvLightSleepLength, tvNotData, tvSleepHour, tvSleepMin, tvStartTime, tvTitle1, tvTitle2,
          tvTitle3, vSpace, vSpace1);
    }
    // id still holds the constant of the failed lookup. For example, if tv_end_time is absent, the
    // message names tv_end_time and none of the views found before it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
