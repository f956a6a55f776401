/*
 * Landscape navigation info panel that keeps two copies of the turn display, a wide left panel and
 * a compact top strip, and writes each turn update to both so expandNaviInfo can switch between
 * them without a refresh. init inflates the layout and caches every child view; both constructors
 * call it because all other methods dereference those cached views. updateNaviInfo is the
 * per-update entry point: it fills step distance, road name, trip time and distance, traffic
 * lights and the turn icon, then calls updateExitDirectionInfo, whose text can override the road
 * name. The remaining methods toggle the continue button, simulation speed label and GPS
 * indicator.
 */
package com.amap.api.navi.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.col._3nsl.ActivityResolver;
import com.amap.api.col._3nsl.GpsStatusInfo;
import com.amap.api.col._3nsl.LayoutHelper;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.R;
import com.amap.api.navi.model.AMapNaviToViaInfo;
import com.amap.api.navi.model.InnerNaviInfo;
import com.amap.api.navi.view.statusbar.StatusBarGpsItemView;

public class NaviInfoLayout_L extends BaseNaviInfoLayout {
    private static final int mNumSize = 22;
    private static final String mNumColor = "#FFFFFF";
    private static final int mTextSize = 22;
    private static final String mTextColor = "#FFFFFF";
    private ImageView trafficLight = null;
    private TextView trafficLightCount = null;
    private ImageView leftNextTurnTipView = null;
    private ImageView topNextTurnTipView = null;
    private TextView leftNextRoadEnter = null;
    private TextView topNextRoadEnter = null;
    private TextView leftNextRoadName = null;
    private TextView topNextRoadName = null;
    private TextView leftRetainDis = null;
    private TextView leftNextRoadExit = null;
    private TextView topNextRoadExit = null;
    private TextView topRetainDis = null;
    private LinearLayout leftNaviInfoLayout = null;
    private RelativeLayout topNaviInfoLayout = null;
    private Button continueButton = null;
    private TextView timeText = null;
    private TextView distanceText = null;
    private TextView simSpeed = null;
    /**
     * Container around distanceText, shown or hidden as one unit with timeText in
     * updateLandContinueLayout.
     */
    private View navi_sdk_lbs_naviinfo_land_text_distancelayout = null;
    private StatusBarGpsItemView mGPSView = null;

    public NaviInfoLayout_L(Context context) {
        super(context);
        this.init(context);
    }

    public NaviInfoLayout_L(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    /**
     * Returns null for a negative time or when formatting throws, so the caller's setText then
     * clears timeText rather than showing a stale value.
     */
    private Spanned formatRemainTime(int time) {
        if(time < 0) {
            return null;
        } else {
            try {
                String timeInfo = ActivityResolver.toRemainTimeHtml(ActivityResolver.toHourMinute(time), "#FFFFFF", "#FFFFFF");
                // From API 24 the one-argument Html.fromHtml is deprecated, so the legacy-mode
                // overload is used there and the old call below it.
                if (Build.VERSION.SDK_INT >= 24)
                    return Html.fromHtml(timeInfo, Html.FROM_HTML_MODE_LEGACY);
                else
                    return Html.fromHtml(timeInfo);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Each findViewById result is cached in a field; a view id missing from the inflated layout
     * leaves its field null.
     */
    private void init(Context context) {
        LayoutHelper.inflate(context, R.layout.amap_navi_lbs_naviinfo_land, this);
        this.leftNaviInfoLayout = (LinearLayout) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_left);
        this.topNaviInfoLayout = (RelativeLayout) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_top);
        this.leftNextTurnTipView = (ImageView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_nextturn_view_left);
        this.leftRetainDis = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_DisText_left);
        this.leftNextRoadEnter = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_nextRoad_enter_left);
        this.leftNextRoadExit = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_exit_left);
        this.leftNextRoadName = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_nextRoadNameText_left);
        this.topNextTurnTipView = (ImageView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_nextturn_view_top);
        this.topRetainDis = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_DisText_top);
        this.topNextRoadEnter = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_por_nextRoad_enter_collapsed);
        this.topNextRoadExit = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_por_nextRoad_exit_collapsed);
        this.topNextRoadName = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_nextRoadNameText_top);
        this.continueButton = (Button) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_navi_continue);
        this.navi_sdk_lbs_naviinfo_land_text_distancelayout = this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_text_distancelayout);
        this.timeText = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_text_time);
        this.distanceText = (TextView) this.findViewById(R.id_2.navi_sdk_lbs_naviinfo_land_text_distance);
        this.trafficLightCount = (TextView) this.findViewById(R.id_2.traffic_light_count_land);
        this.trafficLight = (ImageView) this.findViewById(R.id_2.traffic_light_land);
        this.simSpeed = (TextView) this.findViewById(R.id_2.sim_speed);
        this.mGPSView = (StatusBarGpsItemView) this.findViewById(R.id_2.navi_gps_view);
    }

    /**
     * Labels both panels for the next maneuver; runs after updateNaviInfo has set the road names,
     * so a direction name found here replaces them.
     */
    private void updateExitDirectionInfo(InnerNaviInfo naviInfo) {
        // The entry label is reset on every call so a label set by an earlier exit does not carry
        // over once the exit info is gone.
        this.leftNextRoadEnter.setText("\u8fdb\u5165");
        this.topNextRoadEnter.setText("\u8fdb\u5165");
        if(naviInfo != null && naviInfo.getExitDirectionInfo() != null) {
            String[] directionNames = naviInfo.getExitDirectionInfo().getDirectionInfo();
            String[] exitNames = naviInfo.getExitDirectionInfo().getExitNameInfo();
            // Only the first direction name is shown; a null or empty array keeps the road name
            // from updateNaviInfo.
            if(directionNames != null && directionNames.length > 0) {
                this.leftNextRoadName.setText(directionNames[0]);
                this.topNextRoadName.setText(directionNames[0]);
            }

            // When exit names exist, both panels switch their entry label and show the first exit
            // name; otherwise the exit views are hidden in both.
            if(exitNames != null && exitNames.length > 0) {
                this.leftNextRoadEnter.setText("去往");
                this.topNextRoadEnter.setText("去往");
                this.leftNextRoadExit.setVisibility(View.VISIBLE);
                this.leftNextRoadExit.setText(exitNames[0]);
                this.topNextRoadExit.setVisibility(View.VISIBLE);
                this.topNextRoadExit.setText(exitNames[0]);
            } else {
                this.leftNextRoadExit.setVisibility(View.GONE);
                this.topNextRoadExit.setVisibility(View.GONE);
            }
        } else {
            this.leftNextRoadExit.setVisibility(View.GONE);
            this.topNextRoadExit.setVisibility(View.GONE);
        }

    }

    @Override
    public void expandNaviInfo(boolean expand) {
        // Exactly one of the two panels is visible at any time: true shows the left panel, false
        // shows the top strip.
        if(expand) {
            this.topNaviInfoLayout.setVisibility(View.GONE);
            this.leftNaviInfoLayout.setVisibility(View.VISIBLE);
        } else {
            this.topNaviInfoLayout.setVisibility(View.VISIBLE);
            this.leftNaviInfoLayout.setVisibility(View.GONE);
        }

    }

    public Button getContinueButton() {
        return this.continueButton;
    }

    public TextView getSimSpeedButton() {
        return this.simSpeed;
    }

    @Override
    public void setGPSViewVisible(boolean visible) {
        this.mGPSView.setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Types 1, 2 and 3 each set a fixed label; any other value leaves the current text unchanged.
     */
    public void updateEmulatorInfo(int type) {
        switch(type) {
            case 1:
                this.simSpeed.setText("\u4f4e\u901f");
                return;
            case 2:
                this.simSpeed.setText("\u4e2d\u901f");
                return;
            case 3:
                this.simSpeed.setText("\u9ad8\u901f");
                return;
            default:
        }
    }

    public void updateGpsStatus(GpsStatusInfo status) {
        this.mGPSView.updateGpsStatus(status);
    }

    public void updateLandContinueLayout(boolean isContinue,int mode) {
        // Mode 2 hides the continue button, time and distance and shows only the speed label; any
        // other mode shows either the continue button or the time and distance, depending on
        // isContinue, and hides the speed label.
        if(mode == 2) {
            this.continueButton.setVisibility(View.GONE);
            this.timeText.setVisibility(View.GONE);
            this.navi_sdk_lbs_naviinfo_land_text_distancelayout.setVisibility(View.GONE);
            this.simSpeed.setVisibility(View.VISIBLE);
        } else {
            this.continueButton.setVisibility(isContinue?View.GONE:View.VISIBLE);
            this.timeText.setVisibility(isContinue?View.VISIBLE:View.GONE);
            this.navi_sdk_lbs_naviinfo_land_text_distancelayout.setVisibility(isContinue?View.VISIBLE:View.GONE);
            this.simSpeed.setVisibility(View.GONE);
        }

    }

    @Override
    public void updateNaviInfo(InnerNaviInfo naviInfo) {
        int curRoadDis = naviInfo.getCurStepRetainDistance();
        // Below 10 the distance is replaced by a fixed word, so a distance of 8 shows that word at
        // the same sizes instead of a formatted number.
        SpannableStringBuilder lenStr = curRoadDis >= 10?ActivityResolver.formatDistance(curRoadDis, 33, 20):ActivityResolver.formatValueWithUnit("现在", 33, "", 20);
        this.leftRetainDis.setText(lenStr);
        this.leftNextRoadName.setText(naviInfo.getNextRoadName());
        // The top strip repeats the same values at smaller text sizes than the left panel.
        lenStr = curRoadDis >= 10?ActivityResolver.formatDistance(curRoadDis, 28, 18):ActivityResolver.formatValueWithUnit("现在", 28, "", 18);
        this.topRetainDis.setText(lenStr);
        this.topNextRoadName.setText(naviInfo.getNextRoadName());
        // Only the first via-point entry is used; null or empty via info leaves it null, which
        // forces the whole-route figures below.
        AMapNaviToViaInfo to = null;
        if(naviInfo.getToViaInfo() != null && naviInfo.getToViaInfo().length > 0) {
            to = naviInfo.getToViaInfo()[0];
        }

        int pathAllDistance = 0;
        int pathAllTime = 0;
        int trafficLightNum = 0;

        try {
            // When the ETA show mode is 1 and a via point exists, time, distance and light count
            // come from that via point; otherwise they cover the rest of the route.
            if(AMapNavi.getInstance(this.getContext()).getNaviSetting().getEtaShowMode() == 1 && to != null) {
                pathAllTime = to.getTime();
                pathAllDistance = to.getDistance();
                trafficLightNum = to.getTrafficlightNum();
            } else {
                pathAllTime = naviInfo.getPathRetainTime();
                pathAllDistance = naviInfo.getPathRetainDistance();
                trafficLightNum = naviInfo.getRouteRemainLightCount();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Spanned nextRoadDisText = this.formatRemainTime(pathAllTime);
        this.timeText.setText(nextRoadDisText);
        // Text size shrinks by one for numbers of seven or more digits: 1234567 gives 21, while
        // 123456 keeps 22.
        int aMapNaviPathFlag = 22 - (String.valueOf(pathAllDistance).length() >= 7?1:0);
        lenStr = ActivityResolver.formatDistance(pathAllDistance, aMapNaviPathFlag, aMapNaviPathFlag);
        this.distanceText.setText(lenStr);
        // The traffic light views are only toggled when the count view exists in the inflated
        // layout.
        if(this.trafficLightCount != null) {
            // Lights are shown only when there is at least one and the distance is under 100000;
            // for example, 3 lights at 120000 hides both views.
            if(trafficLightNum > 0 && pathAllDistance < 100000) {
                this.trafficLightCount.setVisibility(View.VISIBLE);
                this.trafficLight.setVisibility(View.VISIBLE);
                this.trafficLightCount.setText(ActivityResolver.formatValueWithUnit(String.valueOf(trafficLightNum), aMapNaviPathFlag, "", aMapNaviPathFlag));
            } else {
                this.trafficLightCount.setVisibility(View.GONE);
                this.trafficLight.setVisibility(View.GONE);
            }
        }

        Bitmap arrowStr = naviInfo.getIconBitmap();
        // Without a supplied bitmap, the icon type indexes the default icon table and that
        // resource is decoded, so the icon type must be a valid index into it.
        if(arrowStr == null) {
            Resources nextTurnTips = LayoutHelper.getResources(this.getContext());
            arrowStr = BitmapFactory.decodeResource(nextTurnTips, NextTurnTipView.defaultIconTypes[naviInfo.getIconType()]);
        }

        this.leftNextTurnTipView.setImageBitmap(arrowStr);
        this.topNextTurnTipView.setImageBitmap(arrowStr);
        // Called last so that exit and direction text wins over the next road name set above.
        this.updateExitDirectionInfo(naviInfo);
    }
}
