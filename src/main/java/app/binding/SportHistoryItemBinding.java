/*
 * Binds one entry of the sport history list from sport_history_item. bind looks up nine image and
 * linear-layout views and eight text views beneath the root and passes them to the constructor.
 * The binding exposes the sport-type image, the root and the eight text views as final fields.
 * Every looked-up id must exist for bind to succeed, and the first absent one in lookup order is
 * named in the NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;


import com.rd.maxtop.mtwear.R;

public final class SportHistoryItemBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imgSportType;

  /**
   * This is the same object as rootView. bind casts the root view itself into this field, so it is
   * not a separate child of the layout.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvCalories;

  @NonNull
  public final TextView tvDanWei;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvFrom;

  @NonNull
  public final TextView tvMile;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvTime;

  public SportHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imgFatBurning, @NonNull ImageView imgSportType,
      @NonNull ImageView imgTime, @NonNull ImageView imgUseTime, @NonNull ImageView ivArrow,
      @NonNull LinearLayout linerStartTime, @NonNull LinearLayout linerUserTime,
      @NonNull LinearLayout llDate, @NonNull LinearLayout llInfo,
      @NonNull ConstraintLayout root, @NonNull TextView tvCalories, @NonNull TextView tvDanWei,
      @NonNull TextView tvDate, @NonNull TextView tvFrom, @NonNull TextView tvMile,
      @NonNull TextView tvName, @NonNull TextView tvSpeed, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgSportType = imgSportType;
    this.root = root;
    this.tvCalories = tvCalories;
    this.tvDanWei = tvDanWei;
    this.tvDate = tvDate;
    this.tvFrom = tvFrom;
    this.tvMile = tvMile;
    this.tvName = tvName;
    this.tvSpeed = tvSpeed;
    this.tvTime = tvTime;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SportHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers pass a parent for layout params. The inflater is told not to attach, and the root is
    // added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.sport_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SportHistoryItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be named in the exception.
    int id;
    // Seventeen ids are checked in the order listed. Each null lookup leaves the block at once, so
    // no later id is searched after the first miss.
    missingId: {
      id = R.id.img_fat_burning;
      ImageView imgFatBurning = ViewBindings.findChildViewById(rootView, id);
      if (imgFatBurning == null) {
        break missingId;
      }

      id = R.id.img_sport_type;
      ImageView imgSportType = ViewBindings.findChildViewById(rootView, id);
      if (imgSportType == null) {
        break missingId;
      }

      id = R.id.img_time;
      ImageView imgTime = ViewBindings.findChildViewById(rootView, id);
      if (imgTime == null) {
        break missingId;
      }

      id = R.id.img_use_time;
      ImageView imgUseTime = ViewBindings.findChildViewById(rootView, id);
      if (imgUseTime == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.liner_start_time;
      LinearLayout linerStartTime = ViewBindings.findChildViewById(rootView, id);
      if (linerStartTime == null) {
        break missingId;
      }

      id = R.id.liner_user_time;
      LinearLayout linerUserTime = ViewBindings.findChildViewById(rootView, id);
      if (linerUserTime == null) {
        break missingId;
      }

      id = R.id.ll_date;
      LinearLayout llDate = ViewBindings.findChildViewById(rootView, id);
      if (llDate == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // root needs no lookup because it is the root view cast to ConstraintLayout. If the layout's
      // top level is another type, this cast throws ClassCastException before any text view is
      // searched.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_calories;
      TextView tvCalories = ViewBindings.findChildViewById(rootView, id);
      if (tvCalories == null) {
        break missingId;
      }

      id = R.id.tv_dan_wei;
      TextView tvDanWei = ViewBindings.findChildViewById(rootView, id);
      if (tvDanWei == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_from;
      TextView tvFrom = ViewBindings.findChildViewById(rootView, id);
      if (tvFrom == null) {
        break missingId;
      }

      id = R.id.tv_mile;
      TextView tvMile = ViewBindings.findChildViewById(rootView, id);
      if (tvMile == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // rootView is cast again here and passed both as the binding's root and as the root
      // argument, so the rootView and root fields refer to one view.
      return new SportHistoryItemBinding((ConstraintLayout) rootView, imgFatBurning, imgSportType,
          imgTime, imgUseTime, ivArrow, linerStartTime, linerUserTime, llDate, llInfo, root,
          tvCalories, tvDanWei, tvDate, tvFrom, tvMile, tvName, tvSpeed, tvTime);
    }
    // The failing id is turned into its resource name, so the message identifies the view by name
    // rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
