/*
 * Shows a route guide as an expandable list without dividers or group arrows, framing the given
 * guide groups between a start entry and an end entry before handing them to a RouteGuideAdapter.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

import com.amap.api.col._3nsl.RouteGuideAdapter;
import com.amap.api.navi.model.AMapNaviRouteGuideGroup;

import java.util.List;

public class NaviGuideWidget extends ExpandableListView {
    public NaviGuideWidget(Context context) {
        super(context);
    }

    public NaviGuideWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NaviGuideWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setGuideData(String startName, String endName, List<AMapNaviRouteGuideGroup> groups) {
        this.setDivider(null);
        this.setGroupIndicator(null);
        // With a null or empty list nothing is added and no adapter is set, so any earlier adapter
        // stays in place, though the divider and indicator are still cleared.
        if (groups != null && groups.size() > 0) {
            // Wrap the guide groups with a start entry (-1) and an end entry (-2)
            AMapNaviRouteGuideGroup startGroup = new AMapNaviRouteGuideGroup();
            startGroup.setGroupIconType(-1);
            startGroup.setGroupName(startName);
            // The caller's list is changed in place: three groups become five, with the start
            // entry at index 0 and the end entry at index 4.
            groups.add(0, startGroup);
            AMapNaviRouteGuideGroup endGroup = new AMapNaviRouteGuideGroup();
            endGroup.setGroupIconType(-2);
            endGroup.setGroupName(endName);
            groups.add(groups.size(), endGroup);
            RouteGuideAdapter adapter = new RouteGuideAdapter(this.getContext(), groups);
            this.setAdapter(adapter);
        }
    }
}
