/*
 * Wraps a navigation map view around one core object built from this view and optional options.
 * Most public methods forward to that core. On any Throwable they print the stack trace, pass the
 * error with the class and method name to nr.c, and return a fixed fallback. The view does not
 * receive lifecycle calls itself, so the host must forward onCreate, onResume, onPause,
 * onSaveInstanceState and onDestroy. If building the core fails, core stays null, so each later
 * call throws a NullPointerException that the catch turns into the fallback value.
 */
package com.amap.api.navi;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.amap.api.col._3nsl.ib_2;
import com.amap.api.col._3nsl.nr;
import com.amap.api.maps.AMap;
import com.amap.api.navi.view.DirectionView;
import com.amap.api.navi.view.DriveWayView;
import com.amap.api.navi.view.NextTurnTipView;
import com.amap.api.navi.view.OverviewButtonView;
import com.amap.api.navi.view.TrafficButtonView;
import com.amap.api.navi.view.TrafficProgressBar;
import com.amap.api.navi.view.ZoomButtonView;
import com.amap.api.navi.view.ZoomInIntersectionView;

public class AMapNaviView extends FrameLayout {
	/**
	 * Values for setNaviMode; getNaviMode returns CAR_UP_MODE when the core call fails.
	 */
	public static final int CAR_UP_MODE = 0;
	public static final int NORTH_UP_MODE = 1;

	/**
	 * The delegate for nearly every call. It is null when init threw and is replaced by reInit.
	 */
	private ib_2 core;

	public AMapNaviView(Context context) {
		super(context);
		init(null);
	}

	public AMapNaviView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attribute set reaches only FrameLayout; the core gets null options, so XML
		// attributes do not configure it.
		init(null);
	}

	public AMapNaviView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(null);
	}

	public AMapNaviView(Context context, AMapNaviViewOptions aMapNaviViewOptions) {
		super(context);
		// The only constructor that hands options to the core at creation time.
		init(aMapNaviViewOptions);
	}

	/**
	 * Errors here are only printed and not passed to nr.c. The core is left null, so every later
	 * call falls back to its default.
	 */
	private void init(AMapNaviViewOptions aMapNaviViewOptions) {

		try {
			core = new ib_2(this, aMapNaviViewOptions);
		} catch (Throwable e) {
			e.printStackTrace();

		}

	}

	public void displayOverview() {
		try {
			core.l();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "displayOverview");

		}
	}

	public double getAnchorX() {

		try {
			return core.a();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getAnchorX");

		}
		// Reached only when the core call throws, including when core is null, so a returned 0
		// cannot be told apart from a real anchor of 0.
		return 0;
	}

	public double getAnchorY() {

		try {
			return core.b();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getAnchorY");

		}
		return 0;
	}

	public DirectionView getLazyDirectionView() {

		try {
			return core.u();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getLazyDirectionView");

		}
		// Null on failure, so callers of the getLazy methods must check for null before using the
		// widget.
		return null;
	}

	public DriveWayView getLazyDriveWayView() {

		try {
			return core.r();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getLazyDriveWayView");

		}
		return null;
	}

	public NextTurnTipView getLazyNextTurnTipView() {

		try {
			return core.w();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getLazyNextTurnTipView");

		}
		return null;
	}

	public TrafficButtonView getLazyTrafficButtonView() {

		try {
			return core.v();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getLazyTrafficButtonView");

		}
		return null;
	}

	public TrafficProgressBar getLazyTrafficProgressBarView() {

		try {
			return core.t();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getLazyTrafficProgressBarView");

		}
		return null;
	}

	public ZoomInIntersectionView getLazyZoomInIntersectionView() {

		try {
			return core.s();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getLazyZoomInIntersectionView");

		}
		return null;
	}

	public int getLockTilt() {
		try {
			return core.d();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getLockTilt");

		}
		// Fixed fallback returned only when the core call throws; callers cannot tell it from a
		// real tilt value.
		return 30;
	}

	public int getLockZoom() {

		try {
			return core.c();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getLockZoom");

		}
		// Fixed fallback returned only on failure, like the tilt fallback above.
		return 18;
	}

	public AMap getMap() {
		try {
			return core.h();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getMap");

		}
		return null;
	}

	public int getNaviMode() {
		try {
			return core.e();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getNaviMode");

		}
		return CAR_UP_MODE;
	}

	public AMapNaviViewOptions getViewOptions() {

		try {
			return core.g();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "getViewOptions");

		}
		// Null on failure. reInit depends on this, because it then builds the new core with null
		// options.
		return null;
	}

	public boolean isAutoChangeZoom() {
		try {
			return core.f();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "isAutoChangeZoom");

		}
		return false;
	}

	public boolean isOrientationLandscape() {
		try {
			return core.p();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "isOrientationLandscape");

		}
		return false;
	}

	public boolean isRouteOverviewNow() {

		try {
			return core.z();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyOverviewButtonView");

		}
		return false;
	}

	public boolean isShowRoadEnlarge() {
		try {
			return core.o();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "isShowRoadEnlarge");

		}
		// The fallback here and in isTrafficLine is true, unlike the false returned by the other
		// boolean getters.
		return true;
	}

	public boolean isTrafficLine() {
		try {
			return core.n();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "isTrafficLine");

		}
		return true;
	}

	public final void onCreate(Bundle savedInstanceState) {
		try {
			// The bundle may be null on first creation and is passed to the core unchanged; reInit
			// repeats this call with its own bundle.
			core.a(savedInstanceState);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "onCreate");
		}
	}

	public final void onDestroy() {
		try {
			// Child views are detached before core.k runs; if removeAllViews throws, core.k is
			// skipped and the error is reported instead.
			removeAllViews();
			core.k();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "onDestroy");
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		try {
			// The superclass places the children first, so core.q runs after their positions are
			// set.
			super.onLayout(changed, left, top, right, bottom);
			core.q();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "onLayout");
		}
	}

	public final void onPause() {
		try {
			core.j();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "onPause");
		}
	}

	public final void onResume() {
		try {
			core.i();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "onResume");
		}

	}

	public final void onSaveInstanceState(Bundle outState) {
		try {
			// The host must call this from its own state-saving step, or the core gets nothing to
			// restore in onCreate or reInit.
			core.b(outState);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "onSaveInstanceState");
		}
	}

	public void reInit(Bundle savedInstanceState) {
		try {
			// onDestroy is skipped when there is no core to release.
			if (core != null) {
				onDestroy();
			}
			// The options are read from the core that onDestroy just released. If that read
			// throws, null is passed, the same as the no-options constructors.
			core = new ib_2(this, getViewOptions());
			core.a(savedInstanceState);
		} catch (Throwable e) {
			// Failures here are only printed, not passed to nr.c.
			e.printStackTrace();
		}
	}

	public void recoverLockMode() {

		try {
			core.m();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "recoverLockMode");

		}
	}

	public void setAMapNaviViewListener(AMapNaviViewListener aMapNaviViewListener) {
		try {
			core.a(aMapNaviViewListener);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setAMapNaviViewListener");
		}
	}

	public void setCarOverlayVisible(boolean isCarOverlayVisible) {
		try {
			core.b(isCarOverlayVisible);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setCarOverlayVisible");

		}
	}

	/**
	 * Each lazy setter hands a host-supplied widget to the core. The matching core.a overload is
	 * chosen at compile time by the parameter's declared type.
	 */
	public void setLazyDirectionView(DirectionView directionView) {

		try {
			core.a(directionView);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyDirectionView");

		}
	}

	public void setLazyDriveWayView(DriveWayView driveWayView) {

		try {
			core.a(driveWayView);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyDriveWayView");

		}
	}

	public void setLazyNextTurnTipView(NextTurnTipView nextTurnTipView) {

		try {
			core.a(nextTurnTipView);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyNextTurnTipView");

		}
	}

	public void setLazyOverviewButtonView(OverviewButtonView overviewButtonView) {

		try {
			core.a(overviewButtonView);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyOverviewButtonView");

		}
	}

	public void setLazyTrafficButtonView(TrafficButtonView trafficButtonView) {
		try {
			core.a(trafficButtonView);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyTrafficButtonView");

		}
	}

	public void setLazyTrafficProgressBarView(
			TrafficProgressBar trafficProgressBarView) {

		try {
			core.a(trafficProgressBarView);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyTrafficProgressBarView");

		}
	}

	public void setLazyZoomButtonView(ZoomButtonView zoomButtonView) {

		try {
			core.a(zoomButtonView);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyZoomButtonView");

		}
	}

	public void setLazyZoomInIntersectionView(
			ZoomInIntersectionView zoomInIntersectionView) {

		try {
			core.a(zoomInIntersectionView);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLazyZoomInIntersectionView");

		}
	}

	/**
	 * Tilt goes to core.b(int) and zoom goes to core.a(int). These int overloads differ only by
	 * name, so swapping the calls would silently write the other setting.
	 */
	public void setLockTilt(int lockTilt) {

		try {
			core.b(lockTilt);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLockTilt");

		}
	}

	public void setLockZoom(int lockZoom) {

		try {
			core.a(lockZoom);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setLockZoom");

		}
	}

	public void setNaviMode(int naviMode) {
		try {
			core.c(naviMode);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setNaviMode");

		}
	}

	public void setOnCameraChangeListener(AMap.OnCameraChangeListener onCameraChangeListener) {
		try {
			core.a(onCameraChangeListener);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setOnCameraChangeListener");

		}
	}

	public void setOnMapLoadedListener(AMap.OnMapLoadedListener onMapLoadedListener) {
		try {
			core.a(onMapLoadedListener);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setOnMapLoadedListener");
		}
	}

	public void setOnMapTouchListener(AMap.OnMapTouchListener onMapTouchListener) {
		try {
			core.a(onMapTouchListener);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setOnMapTouchListener");

		}
	}

	public void setOnMarkerClickListener(AMap.OnMarkerClickListener onMarkerClickListener) {
		try {
			core.a(onMarkerClickListener);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setOnMarkerClickListener");
		}
	}

	public void setOnPolylineClickListener(
			AMap.OnPolylineClickListener onPolylineClickListener) {

		try {
			core.a(onPolylineClickListener);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setOnPolylineClickListener");

		}
	}

	/**
	 * Forwards to the five-flag form with the waypoint and charge-station markers both set
	 * visible.
	 */
	@Deprecated
	public void setRouteMarkerVisible(boolean mTBTStartpointMarkerVisible,
			boolean mTBTEndpointMarkerVisible, boolean mTBTPassedIconVisible) {
		try {
			setRouteMarkerVisible(mTBTStartpointMarkerVisible,
					mTBTEndpointMarkerVisible, mTBTPassedIconVisible, true,
					true);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setRouteMarkerVisible");
		}
	}

	public void setRouteMarkerVisible(boolean mTBTStartpointMarkerVisible,
			boolean mTBTEndpointMarkerVisible, boolean mTBTPassedIconVisible,
			boolean mTBTWayPointMarkerVisible,
			boolean mTBTChargeStationVisible) {

		try {
			core.a(mTBTStartpointMarkerVisible, mTBTEndpointMarkerVisible,
					mTBTPassedIconVisible, mTBTWayPointMarkerVisible,
					mTBTChargeStationVisible);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setRouteMarkerVisible");

		}
	}

	public void setShowMode(int showMode) {
		try {
			// The mode value is passed through without any range check.
			core.d(showMode);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setShowMode");

		}
	}

	public void setTrafficLightsVisible(boolean isTrafficLightsVisible) {

		try {
			core.c(isTrafficLightsVisible);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setTrafficLightsVisible");

		}
	}

	/**
	 * Controls the value that isTrafficLine later reads back from the core.
	 */
	public void setTrafficLine(boolean isTrafficLine) {

		try {
			core.a(isTrafficLine);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "isTrafficLine");

		}
	}

	public void setViewOptions(AMapNaviViewOptions aMapNaviViewOptions) {

		try {
			core.a(aMapNaviViewOptions);
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "setViewOptions");

		}
	}


	/**
	 * Zooms by one core step; the change reaches the host only through the camera listener, if one
	 * is set.
	 */
	public void zoomIn() {
		try {
			core.x();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "zoomIn");

		}
	}

	public void zoomOut() {
		try {
			core.y();
		} catch (Throwable e) {
			e.printStackTrace();
			nr.c(e, "AMapNaviView", "zoomOut");

		}
	}
}
