/*
 * Binds the five sport rows of the home screen (run, walk, cycling, mountaineering and indoor
 * running), each a MotionRelativeLayoutItem filled from its matching part of one SportParentBean.
 */
package app.holder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.rd.rdpresenter.bean.SportParentBean;
import com.rd.tengfei.view.item.MotionRelativeLayoutItem;

import app.binding.MainHomeSportBinding;

/**
 * This class manages the viewing home sport screen.
 */
public class SportViewHolder extends BaseViewHolder {
    /**
     * The five rows are taken from the binding once in the constructor and reused on every bind.
     */
    public final MotionRelativeLayoutItem runItem;
    public final MotionRelativeLayoutItem walkItem;
    public final MotionRelativeLayoutItem cyclingItem;
    public final MotionRelativeLayoutItem mountaineeringItem;
    public final MotionRelativeLayoutItem indoorRunningItem;

    public SportViewHolder(Context context, MainHomeSportBinding binding) {
        super(context, binding.getRoot());
        this.runItem = binding.motionRun;
        this.walkItem = binding.motionWalk;
        this.cyclingItem = binding.motionCycling;
        this.mountaineeringItem = binding.motionMountaineering;
        this.indoorRunningItem = binding.motionIndoorRunning;
        itemView.setOnClickListener(v -> onItemClick(v));
    }

    public static void onItemClick(View view) {

    }

    @SuppressLint("DefaultLocale")
    public void bind(SportParentBean item) {
        if (item != null) {
            // Each row receives the sub-bean returned by the matching getter on the parent bean.
            runItem.setData(item.getMotionRunBean());
            walkItem.setData(item.getMotionWalkBean());
            cyclingItem.setData(item.getMotionCyclingBean());
            mountaineeringItem.setData(item.getMotionMountaineeringBean());
            indoorRunningItem.setData(item.getMotionIndoorRunningBean());
        } else {
            // With no parent bean, each row is still handed null, so every row gets a setData call
            // on each bind.
            runItem.setData(null);
            walkItem.setData(null);
            cyclingItem.setData(null);
            mountaineeringItem.setData(null);
            indoorRunningItem.setData(null);
        }
    }

}
