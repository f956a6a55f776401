/*
 * Keeps one process-wide instance that launches the route Activity and then serves that Activity's
 * settings. showRouteActivity stores the caller's params and callback and builds the launch Intent
 * from them, and the Activity later reads those params back through the getters here. The Activity
 * registers itself through onRouteActivityCreated. It clears its reference, the callback and the
 * params through onRouteActivityDestroyed. The marker and exit methods act on it only while it is
 * registered.
 */
package com.amap.api.navi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.col._3nsl.fx;
import com.amap.api.col._3nsl.gk;
import com.amap.api.navi.model.NaviPoi;
import com.autonavi.amap.navicore.AMapNaviCoreManager;

import java.util.ArrayList;
import java.util.List;

public class AmapNaviPage {

	/**
	 * Volatile together with the synchronized getInstance makes lazy creation happen once across
	 * threads.
	 */
	private static volatile AmapNaviPage mInstance;
	private AmapRouteActivity mRouteActivity;
	/**
	 * Never null: the constructor and onRouteActivityDestroyed both set fresh defaults, and
	 * showRouteActivity assigns it only after rejecting null params.
	 */
	private AmapNaviParams mParams;

	public static final String TAG = "AmapNaviPage";
	private INaviInfoCallback mCallback;

	private AmapNaviPage() {
		mParams = new AmapNaviParams();
	}

	public static synchronized AmapNaviPage getInstance() {
		if (mInstance == null) {
			mInstance = new AmapNaviPage();
		}
		return mInstance;
	}

	public static synchronized void destroy() {
	}

	public void onRouteActivityCreated(AmapRouteActivity activity) {
		mRouteActivity = activity;
	}

	public void onRouteActivityDestroyed() {
		mRouteActivity = null;
		mCallback = null;
		// Resets to default params, so getters called after the Activity closes no longer see the
		// last launch's settings.
		mParams = new AmapNaviParams();
	}

	public synchronized void showRouteActivity(Context context,
			AmapNaviParams params, INaviInfoCallback callback) {
		showRouteActivity(context, params, callback, AmapRouteActivity.class);
	}

	public synchronized void showRouteActivity(Context context,
			final AmapNaviParams params, INaviInfoCallback callback,
			Class<? extends AmapRouteActivity> clazz) {
		try {
			// Throwing jumps to the catch, and the finally guard also skips the summary, so
			// nothing happens beyond a printed stack trace.
			if (context == null || params == null || clazz == null) {
				throw new Exception("context is null or params is null or targetClass is null !");
			}

			mCallback = callback;
			mParams = params;
			// Only DRIVER and MOTORCYCLE keep the strategy preference view. Every other type has
			// it switched off on the caller's own params object, which mParams now refers to.
			if (AmapNaviType.DRIVER == params.getNaviType()
					|| AmapNaviType.MOTORCYCLE == mParams.getNaviType()) {
			} else {
				mParams.setShowRouteStrategyPreferenceView(false);
			}
			NaviPoi end = params.getEnd();
			NaviPoi start = params.getStart();
			ArrayList<NaviPoi> wayArrayList = new ArrayList<NaviPoi>();
			List<NaviPoi> wayList = params.getWays();
			// Keeps waypoints that are non-null and have a coordinate or a non-empty POI id; for
			// example [null, A with a coordinate, B with only an empty id] gives [A].
			if (wayList != null && wayList.size() > 0) {
				for (NaviPoi p : wayList) {
					if (p != null
							&& (p.getCoordinate() != null || !TextUtils.isEmpty(p
									.getPoiId()))) {
						wayArrayList.add(p);
					}
				}
			}

			// The base theme style is used when the theme matches none of the listed cases. A null
			// theme makes the switch throw a NullPointerException, which the catch absorbs, so no
			// Activity starts.
			int themeId = R.style.AMapNavTheme;
			AmapNaviTheme theme = params.getTheme();
			switch (theme) {
			case BLUE:
				themeId = R.style.AMapNavTheme_Blue;
				break;
			case WHITE:
				themeId = R.style.AMapNavTheme_White;
				break;
			case BLACK:
				themeId = R.style.AMapNavTheme_Black;
				break;
			default:
				break;
			}

			// The shared navigation instance is configured from params before the Activity
			// launches.
			AMapNavi naviInstance = AMapNavi.getInstance(context);
			AMapNaviCoreManager.setOpenNextRoadInfo(params.isSecondActionVisible());
			naviInstance.setMultipleRouteNaviMode(params.isMultipleRouteNaviMode());
			naviInstance.setTruckMultipleRouteNaviMode(params
					.isTruckMultipleRouteNaviMode());
			naviInstance.setUseInnerVoice(params.getIsUseInnerVoice(), true);
			Bundle bundle = params.getBundle();
			if (bundle == null) {
				bundle = new Bundle();
			}
			// isNaviPage reads mParams, which was just set to params, so navi_mode is written only
			// for the NAVI page type.
			if (isNaviPage()) {
				bundle.putInt("navi_mode", params.getNaviMode());
			}
			bundle.putParcelable("start_poi", start);
			bundle.putParcelable("end_poi", end);
			bundle.putParcelableArrayList("ways", wayArrayList);
			bundle.putParcelable("car_info", params.getCarInfo());

			Bundle themeBundle = new Bundle();
			themeBundle.putInt("themeId", themeId);

			Intent intent = new Intent(context, clazz);

			// NEW_TASK lets a non-Activity context start the Activity. CLEAR_TOP finishes any
			// activities above an existing instance of the target in its task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// The route data and the themeId bundle travel as two separate extras, "data" and
			// "theme".
			intent.putExtra("data", bundle);
			intent.putExtra("theme", themeBundle);
			context.startActivity(intent);
		} catch (Throwable e) {
			// The error is only printed; the caller gets no return value or callback telling it
			// the launch failed.
			e.printStackTrace();
		} finally {
			// Runs whether or not the launch succeeded, unless context or params is null.
			if (context != null && params != null) {
			// The summary is written even when the launch threw after validation. broadcastMode is
			// 3 when AmapRouteActivity.isMuteMode is set and otherwise comes from fx.a.
			// isDirectGPSNavi is true only for the NAVI page type, and a null car info is written
			// as "{}".
			gk
					.a("composite",
							"broadcastMode:"
									+ ( !AmapRouteActivity.isMuteMode ? fx.a(context,
											"SCALE_BROADCAST_CHANGE",
											2) : 3)
									+ ",showBackupRoute:"
									+ params.isDrawBackUpOverlay()
									+ ",isMultiPathsNaviMode:"
									+ params.isMultipleRouteNaviMode()
									+ ",strategy:"
									+ params.getRouteStrategy()
									+ ",vehicle:"
									+ (params.getCarInfo() != null ? params
											.getCarInfo().toString() : "{}")
									+ ",isDirectGPSNavi:"
									+ (params.getPageType() == AmapPageType.NAVI ? true
											: false)
									+ ",isNeedCalculateRoute:"
									+ params.isNeedCalculateRouteWhenPresent()
									+ ",isNeedDestroyWhenDismiss:"
									+ params.isNeedDestroyDriveManagerInstanceWhenNaviExit());
			}
		}
	}

	public INaviInfoCallback getCallback() {
		return mCallback;
	}

	public AmapNaviType getNaviType() {
		return mParams.getNaviType();
	}

	public boolean isNaviPage() {
		// Logs at error level on every call, whatever the result.
		Log.e("AmapRouteActivity",
				"isNaviPage: " + (mParams.getPageType() == AmapPageType.NAVI));
		return mParams.getPageType() == AmapPageType.NAVI;
	}

	public boolean isShowCrossImage() {
		return mParams.isShowCrossImage();
	}

	public boolean isDrawRestrictArea() {
		return mParams.isRestrictAreaInfoStatus();
	}

	public boolean isTrafficEnable() {
		return mParams.isTrafficEnabled();
	}

	public boolean isDrawBackUpOverlay() {
		return mParams.isDrawBackUpOverlay();
	}

	public boolean isSecondActionVisible() {
		return mParams.isSecondActionVisible();
	}

	public boolean showExitNaviDialog() {
		Log.e("AmapRouteActivity",
				"showExitNaviDialog: " + mParams.isShowExitNaviDialog());
		return mParams.isShowExitNaviDialog();
	}

	public boolean isShowRouteStrategyPreferenceView() {
		return mParams.isShowRouteStrategyPreferenceView();
	}

	public int getRouteStrategy() {
		return mParams.getRouteStrategy();
	}

	/**
	 * DRIVER and MOTORCYCLE share code 0, WALK gives 1, RIDE gives 2, and any other type gives -1.
	 */
	public int getEngineType() {
		int result = -1;
		switch (mParams.getNaviType()) {
		case DRIVER:
		case MOTORCYCLE:
			result = 0;
			break;
		case WALK:
			result = 1;
			break;
		case RIDE:
			result = 2;
			break;
		default:
			result = -1;
			break;
		}
		return result;
	}

	public boolean showVoiceAssistEnable() {
		return mParams.showVoiceAssistEnable();
	}

	public boolean needCalculateRoute() {
		return mParams.isNeedCalculateRouteWhenPresent();
	}

	public boolean needDestroyManagerOnExit() {
		return mParams.isNeedDestroyDriveManagerInstanceWhenNaviExit();
	}

	/**
	 * Does nothing when no Activity is registered, for example before the first launch or after
	 * onRouteActivityDestroyed.
	 */
	public void addMarker(AMapNaviMarkerOptions options) {
		if (mRouteActivity != null) {
			mRouteActivity.addPositionMarker(options);
		}
	}

	public void removeMarker(AMapNaviMarkerOptions options) {
		if (mRouteActivity != null) {
			mRouteActivity.removePositionMarker(options);
		}
	}

	public void updateMarker(AMapNaviMarkerOptions options) {
		if (mRouteActivity != null) {
			mRouteActivity.updateMarkerPosition(options);
		}
	}

	/**
	 * Only finishes the Activity; the reference, callback and params are cleared when the Activity
	 * calls onRouteActivityDestroyed.
	 */
	public void exitRouteActivity() {
		if (mRouteActivity != null) {
			mRouteActivity.finish();
		}
	}

}
