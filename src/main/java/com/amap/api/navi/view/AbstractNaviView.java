/*
 * Hosts a TextureMapView inside a FrameLayout and forwards the host's lifecycle calls to it,
 * acting as a base navigation view whose layout and mode hooks are empty here so subclasses can
 * supply them. init must run first: it resolves the context, creates and attaches the map view,
 * and registers this view as the map's load, camera, touch, marker, polyline and resource
 * listener. The options object, currentShowMode and the lane-info flag together decide the map
 * type, the lane view's visibility and the lock-camera settings. A main-looper handler turns
 * EVENT_LOCK_CAR messages into a switch to show mode 1, and onDestroy clears its queue and
 * unregisters the callbacks.
 */
package com.amap.api.navi.view;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.col._3nsl.ha_2;
import com.amap.api.col._3nsl.hc_2;
import com.amap.api.col._3nsl.hp;
import com.amap.api.col._3nsl.ht;
import com.amap.api.col._3nsl.hv;
import com.amap.api.col._3nsl.nr;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviViewListener;
import com.amap.api.navi.AMapNaviViewOptions;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.view.statusbar.TimeChangeBroadcastReceiver;
import com.autonavi.amap.navicore.AMapNaviCoreManager;
import com.autonavi.base.ae.gmap.AMapAppRequestParam;
import com.autonavi.base.ae.gmap.AMapAppResourceItem;
import com.autonavi.base.ae.gmap.ResourceCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 导航视图基类，内部持有TextureMapView，并将其生命周期接口对外提供：
 * onCreate(Bundle),onResume(),onPause(),onSaveInstanceState(Bundle),onDestroy()
 */
public class AbstractNaviView extends FrameLayout implements View.OnClickListener,
        View.OnLongClickListener, AMap.AMapAppResourceRequestListener,AMap.OnCameraChangeListener,
        AMap.OnMapLoadedListener,AMap.OnMarkerClickListener,AMap.OnMapTouchListener,
        AMap.OnPolylineClickListener,
        TimeChangeBroadcastReceiver.OnTimeChangeCallBack {
    /**
     * Message code read by EventHandler.handleMessage, which answers it with
     * updateMapShowMode(NORTH_UP_MODE), that is, mode 1.
     */
    public static final int EVENT_LOCK_CAR = 0;//回到锁车状态
    /**
     * Passed with the failing method's name to nr.c in the catch blocks of the lane-view methods.
     */
    public static final String CLASS_NAME = AbstractNaviView.class.getSimpleName();
    public AMapNavi mAMapNavi;
    /**
     * Created in init and null before init runs, so every lifecycle forwarder depends on init
     * having been called.
     */
    public TextureMapView mapView;
    public AMap aMap;
    public Activity mActivity;
    public TimeChangeBroadcastReceiver mTimeChangeReceiver;
    // 要默认的摄像头状态
    public int mLockTilt = Integer.MAX_VALUE;
    public int mLockZoom = Integer.MAX_VALUE;
    /**
     * Both anchors start from DEFAULT_X and DEFAULT_Y, so a new view locks the car at 0.5 across
     * and 0.75 down.
     */
    public float mAnchorX = (float) DEFAULT_X;//当前实际锁车比例x
    public float mAnchorY = (float) DEFAULT_Y;//当前实际锁车比例y
    /**
     * Never null: it starts as a fresh instance and setViewOptions ignores null, so getters such
     * as getLockZoom can call it without checks.
     */
    public AMapNaviViewOptions mAMapNaviViewOptions = new AMapNaviViewOptions();//视图配置相关  设置后的值
    /**
     * Filled by addAMapNaviViewListener, which rejects null and duplicates, and walked in
     * checkDayAndNight to report the current map type.
     */
    public List<AMapNaviViewListener> viewListenerList = new ArrayList<>();
    public boolean isDayMode = true;
    public boolean isArrivedEnd = false;
    /**
     * Starts at 1. init uses it to pick the render frame rate, enterUnlock moves it to 2 or 3, and
     * the default lane view can only be visible while it equals NORTH_UP_MODE.
     */
    public int currentShowMode = 1;//地图当前显示模式
    public int currentNaviMode = CAR_UP_MODE;
    /**
     * Set true by onResume and false by onPause, so it tracks whether the map view was last
     * resumed.
     */
    public boolean isResume = false;//地图MapView是否Resume
    public EventHandler mEventHandler;
    /**
     * These five external listeners are stored by the matching setOn... methods; the base map
     * callbacks below are empty and do not forward to them.
     */
    public AMap.OnPolylineClickListener onPolylineClickListener;
    public AMap.OnMarkerClickListener onMarkerClickListener;
    public AMap.OnCameraChangeListener onCameraChangeListener;
    public AMap.OnMapLoadedListener onMapLoadedListener;
    public AMap.OnMapTouchListener onMapTouchListener;
    /**
     * Set in init to the base context of an hv wrapper, or else to the context passed in; also
     * used to register the time-change callback.
     */
    public Context mContext;
    public final static int CAR_UP_MODE = 0;//车头向上模式
    /**
     * Its value 1 is also compared against currentShowMode when deciding lane-view visibility.
     */
    public final static int NORTH_UP_MODE = 1;//正北向上模式
    public final static double DEFAULT_X = 0.5;//center_x
    public final static double DEFAULT_Y = 0.75;//center_y
    public final static double DEFAULT_X_LANDSCAPE = 0.65;//横屏情况下 center_x
    public final static double DEFAULT_X_LANDSCAPE_CROSS = 0.75;//横屏交叉口情况下 center_x
    /**
     * Registered through setDriveWayView(view, true). Its visibility is computed in
     * updateDriveWayVisibility rather than set directly.
     */
    private DriveWayView mDefaultDriveWayView;//默认被做作为导航视图的转向车道View
    /**
     * Registered through setDriveWayView(view, false). showLaneInfo and hideLaneInfo set its
     * visibility directly, whatever the options or show mode.
     */
    private DriveWayView mLazyDriveWayView;//外部设置进来的车道View
    /**
     * Set by showLaneInfo and cleared by hideLaneInfo; it is one of the four conditions for
     * showing the default lane view.
     */
    private boolean mHasLaneInfo = false;//是否含有转向车道信息

    /**
     * None of the constructors call init, so the owner must call it before onCreate or any map
     * operation.
     */
    public AbstractNaviView(Context context) {
        super(context);
    }

    public AbstractNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 初始化上下文、导航对象以及地图视图，并注册地图相关监听
     */
    public void init(Context context) {
        try {
            // An hv wrapper is unwrapped to its base context before anything else is derived from
            // it.
            if (context instanceof hv) {
                mContext = ((hv) context).getBaseContext();
            } else {
                mContext = context;
            }
            // The result of ht.c may be null; isOrientationLandscape checks for that before using
            // it.
            mActivity = ht.c(mContext);
            mAMapNavi = AMapNavi.getInstance(mContext);
            mEventHandler = new EventHandler(this);
            mTimeChangeReceiver = TimeChangeBroadcastReceiver.getInstance();
            // The map view is built on the application context, not on the possibly wrapped
            // context passed in.
            mapView = new TextureMapView(mContext.getApplicationContext());
            addView(mapView);
            aMap = mapView.getMap();
            aMap.addOnMapLoadedListener(this);
            aMap.addOnCameraChangeListener(this);
            aMap.addOnMapTouchListener(this);
            aMap.addOnMarkerClickListener(this);
            aMap.addOnPolylineClickListener(this);
            // Evaluated once here: with the initial show mode 1 the map renders at 10 fps, and any
            // other mode passes -1.
            aMap.setRenderFps(1 == currentShowMode ? 10 : -1);
            // Registering this view routes the map's resource requests into onRequest.
            aMap.addAMapAppResourceListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void layoutIntersectionView(boolean checkLayoutChange, int currentMode, int netMode) {

    }

    public void layoutTMC(boolean checkLayoutChange, int currentMode, int netMode) {

    }

    public void layoutSpeed(boolean isLandscapeLayout, boolean checkLayoutChange, int currentMode) {

    }

    /**
     * 包含了
     * 移除消息与回调、移除所有View、MapView的释放等
     */
    public void onDestroy() {
        try {
            if (mEventHandler != null) {
                // Passing null drops every pending message and callback, including a queued
                // EVENT_LOCK_CAR, so none fires after destruction.
                mEventHandler.removeCallbacksAndMessages(null);
            }
            if (mTimeChangeReceiver != null) {
                mTimeChangeReceiver.removeOnTimeChangeCallBack(mContext, this);
            }
            if (null != aMap) {
                aMap.removeAMapAppResourceListener(this);
            }
            // Detaches all children, the map view among them. The map view itself is then
            // destroyed only when this view is not an ha_2 instance.
            this.removeAllViews();
            if (!(this instanceof ha_2)) {
                mapView.onDestroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 在Activity中执行类似的生命周期函数
     *
     * @param savedInstanceState
     */
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Catches Throwable, so a call made before init only prints the error instead of
            // crashing the host.
            mapView.onCreate(savedInstanceState);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * 包含了
     * 地图对象mapView的onResume()
     * 标记应用处于前台
     */
    public void onResume() {
        try {
            mapView.onResume();
            // The flag changes only after mapView.onResume returns; if that call throws, isResume
            // and the foreground state stay as they were.
            isResume = true;
            AMapNaviCoreManager.setTheAppInForeground(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 在Activity中执行类似的生命周期函数
     */
    public void onPause() {
        try {
            mapView.onPause();
            isResume = false;
            AMapNaviCoreManager.setTheAppInForeground(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 在Activity中执行类似的生命周期函数
     *
     * @param savedInstanceState
     */
    public void onSaveInstanceState(Bundle savedInstanceState) {
        try {
            mapView.onSaveInstanceState(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Static, holding only a weak reference, so queued messages do not keep a destroyed view
     * reachable.
     */
    public static class EventHandler extends Handler {
        private WeakReference<AbstractNaviView> mViewRef;

        public EventHandler(AbstractNaviView view) {
            // Bound to the main looper, so handleMessage always runs on the UI thread whatever
            // thread sent the message.
            super(Looper.getMainLooper());
            mViewRef = new WeakReference<AbstractNaviView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                AbstractNaviView view = mViewRef.get();
                // Once the view has been collected, incoming messages are dropped silently.
                if (view == null) {
                    return;
                }
                switch (msg.what) {
                    case EVENT_LOCK_CAR:
                        view.updateMapShowMode(NORTH_UP_MODE);
                        break;
                    default:
                        break;
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 进入非锁车状态
     */
    public void enterUnlock() {
        // Mode 2 is kept as it is and every other mode becomes 3; for example, from the locked
        // mode 1 the map goes to 3.
        updateMapShowMode(currentShowMode == 2 ? 2 : 3);
    }

    /**
     * 放大
     */
    public void zoomIn() {
        try {
            // The view is unlocked before the camera animates, so the zoom change is not
            // overridden by a lock-car camera.
            enterUnlock();
            aMap.animateCamera(CameraUpdateFactory.zoomIn());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩小
     */
    public void zoomOut() {
        try {
            enterUnlock();
            aMap.animateCamera(CameraUpdateFactory.zoomOut());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /*---------------@Override 基类通用实现---------------*/
    @Override
    public void onClick(View view) {

    }

    @Override
    public boolean onLongClick(View view) {
        return false;
    }

    @Override
    public void onRequest(AMapAppRequestParam aMapAppRequestParam) {
        // A null request or a null callback is ignored. Otherwise hc_2.a is asked for the
        // resource; a non-null item of size greater than 0 is reported as success, and anything
        // else fails with the request URL.
        if (aMapAppRequestParam != null) {
            ResourceCallback callback = aMapAppRequestParam.getCallback();//获取到回调对象
            if (callback != null) {
                AMapAppResourceItem resultObj = hc_2.a(mContext, aMapAppRequestParam);
                if (resultObj != null && resultObj.getSize() > 0) {
                    callback.callSuccess(resultObj);
                } else {
                    callback.callFailed(aMapAppRequestParam.getUrl());//请求资源失败
                }
            }
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {

    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public void onPolylineClick(Polyline polyline) {

    }

    @Override
    public void onTouch(MotionEvent motionEvent) {

    }

    @Override
    public void onUpdate() {
        // Called back by the time-change receiver, so in automatic mode the map type is
        // re-evaluated as the time changes.
        checkDayAndNight();
    }

    /*---------------对外接口---------------*/

    /**
     * 标记已到达终点
     */
    public void onArrivedEnd() {
        // Only sets the flag; onNaviStart clears it again.
        isArrivedEnd = true;
    }

    /**
     * 导航开始时重置到达状态和速度显示
     */
    public void onNaviStart() {
        try {
            // Clearing the flag first means a new trip is not reported as arrived, even if
            // setSpeed throws.
            isArrivedEnd = false;
            setSpeed("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 车头向上/正北向上模式
     *
     * @param mode
     */
    public void setNaviMode(int mode) {

    }

    /**
     * [增加静态地图view]
     *
     * @param overviewButtonView 静态地图view
     * @param visible            是否可见
     */
    public void setOverviewButtonView(OverviewButtonView overviewButtonView, boolean visible) {

    }

    /**
     * [增加放大按钮view]
     *
     * @param zoomButtonView 放大按钮view
     * @param visible        是否可见
     */
    public void setZoomButtonView(ZoomButtonView zoomButtonView, boolean visible) {

    }

    /**
     * [增加交通按钮view]
     *
     * @param trafficButtonView 交通按钮view
     * @param visible           是否可见
     */
    public void setTrafficButtonView(TrafficButtonView trafficButtonView, boolean visible) {

    }

    /**
     * [增加路况进度条]
     *
     * @param trafficProgressBar 进度条
     * @param visible            是否可见
     */
    public void setTrafficProgressBar(TrafficProgressBar trafficProgressBar, boolean visible) {

    }


    /**
     * [设置方向指示控件]
     *
     * @param directionView 方向指示控件
     * @param visible       是否可见
     */
    public void setDirectionView(DirectionView directionView, boolean visible) {

    }

    /**
     * [设置是否为横屏模式]
     *
     * @param isLandScape
     */
    public void setIsLandscapeScreen(boolean isLandScape) {
    }

    /**
     * 获取当前地图显示的模式
     *
     * @return 如果设置车头朝上模式={@link #CAR_UP_MODE}
     * 如果设置正北朝上模式={@link #NORTH_UP_MODE}
     */
    public int getNaviMode() {
        // Returns the stored field, which starts as CAR_UP_MODE; setNaviMode does not change it in
        // this class.
        return currentNaviMode;
    }

    /**
     * 获得导航界面的AMap地图对象控制权
     *
     * @return AMap地图对象
     */
    public AMap getMap() {
        return aMap;
    }

    /**
     * [将客户添加的AMapNaviViewListener观察者同步到基类保存]
     *
     * @param listener 基类
     */
    public void addAMapNaviViewListener(AMapNaviViewListener listener) {
        // contains compares with equals, so an equal listener is added only once and notifications
        // are never doubled.
        if (listener != null && !viewListenerList.contains(listener)) {
            viewListenerList.add(listener);
        }
    }

    /**
     * [判断当前是否为横屏]
     *
     * @return true 则为横屏
     */
    public boolean isOrientationLandscape() {
        try {
            // Landscape is detected when the activity requested exactly
            // SCREEN_ORIENTATION_LANDSCAPE or its configuration is landscape. Otherwise the
            // context's configuration decides, and any exception gives false.
            if (mActivity != null && (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || mActivity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                return true;
            }
            if (mContext != null && mContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                return true;
            }
            return false;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * [获取到锁车时地图的倾斜角度]
     *
     * @return the 地图的倾斜角度
     */
    public int getLockTilt() {
        // Reads the options object rather than mLockTilt, so a value set through setLockTilt or
        // setViewOptions is what callers see.
        return mAMapNaviViewOptions.getTilt();
    }

    /**
     * [获取到锁车时地图的缩放级别]
     *
     * @return the 地图的缩放级别
     */
    public int getLockZoom() {
        return mAMapNaviViewOptions.getZoom();
    }

    /**
     * [设置地图在全览状态时，距边界多远]
     *
     * @param rect   各个边需要保留的尺寸
     * @param left   左
     * @param bottom 下
     */
    public void setMapViewPadding(Rect rect, int left, int bottom) {
    }

    /**
     * [增加一个放大路口模拟的view]
     *
     * @param zoomInIntersectionView 放大路口模拟的view
     * @param checkListener          布局是否可见的Listener
     */
    public void setZoomInIntersectionView(ZoomInIntersectionView zoomInIntersectionView, boolean checkListener) {

    }

    /**
     * 设置trafficlights view 是否显示
     */
    public void setTrafficLightsVisible(boolean isShow) {

    }

    /**
     * [设置userview是否显示可见]
     *
     * @param isShow true 显示
     */
    public void setCarOverlayVisible(boolean isShow) {
    }

    public void updateAutoChangeZoom() {

    }

    /*---------------设置回调---------------*/
    public void setNaviViewChangeListener(OnViewChangeListener viewChangeListener) {

    }

    /**
     * 获得视图配置选项
     *
     * @return AMapNaviViewOptions
     */
    public AMapNaviViewOptions getViewOptions() {
        return mAMapNaviViewOptions;
    }

    /**
     * 设置视图配置选项，为null时忽略
     *
     * @param options 视图配置选项
     */
    public void setViewOptions(AMapNaviViewOptions options) {
        if (options == null) {
            return;
        }
        // Keeps the caller's instance itself, so later setLockZoom and setLockTilt calls change
        // that same object. checkViewOptions then applies it and is empty here.
        mAMapNaviViewOptions = options;
        checkViewOptions();
    }

    /**
     * 设置是否在路线上显示箭头
     *
     * @param visible true 显示; false 不显示
     */
    public void showArrowOnRoute(boolean visible) {

    }

    public void setRouteMarkerVisible(boolean isShowMarkerStart, boolean isShowMarkerEnd,
                                      boolean isShowMarkerWay,boolean isShowMarkerPassed,
                                      boolean isShowMarkerForbidden){

    }

    /**
     * 获取地图显示模式
     *
     * @return 当前模式
     */
    public int getMapShowMode() {
        return currentShowMode;
    }

    public void setSpeedViewVisibility(int visibility) {
    }

    /**
     * 设置锁车时的缩放级别，与当前值相同时忽略
     *
     * @param zoom 缩放级别
     */
    public void setLockZoom(int zoom) {
        // An unchanged value returns early, so changeLockCamera runs only on a real change.
        if (zoom == mAMapNaviViewOptions.getZoom()) {
            return;
        }
        mAMapNaviViewOptions.setZoom(zoom);
        changeLockCamera();
    }

    /**
     * 设置锁车时的俯仰角度，与当前值相同时忽略
     *
     * @param tilt 俯仰角度
     */
    public void setLockTilt(int tilt) {
        if (tilt == mAMapNaviViewOptions.getTilt()) {
            return;
        }
        mAMapNaviViewOptions.setTilt(tilt);
        changeLockCamera();
    }

    /**
     * [设置定制化的锁车中心点]
     *
     * @param screenX 地图上锁车X 坐标
     * @param screenY 地图上锁车Y 坐标
     */
    public void setCustomizedLockCenter(double screenX, double screenY) {
    }

    /**
     * [设置是否显示路况]
     *
     * @param isTrafficLine true 显示路况
     */
    public void setTrafficLine(boolean isTrafficLine) {
        // The options value and the map's traffic layer are updated together. isTrafficLine reads
        // the map, not the options.
        mAMapNaviViewOptions.setTrafficLine(isTrafficLine);
        aMap.setTrafficEnabled(isTrafficLine);
    }

    /**
     * [获得是否显示路况]
     *
     * @return true 显示 false 不显示
     */
    public boolean isTrafficLine() {
        // Gives false before init, when aMap is still null.
        return aMap != null && aMap.isTrafficEnabled();
    }

    /*---------------内部操作---------------*/
    public void changeLockCamera() {

    }


    public void setOnMarkerClickListener(AMap.OnMarkerClickListener markerClickListener) {
        onMarkerClickListener = markerClickListener;
    }

    public void setOnPolylineClickListener(AMap.OnPolylineClickListener polylineClickListener) {
        onPolylineClickListener = polylineClickListener;
    }

    /*设置速度显示*/
    public void setSpeed(String speed) {

    }

    public void setOnMapLoadedListener(AMap.OnMapLoadedListener onMapLoadedListener) {
        this.onMapLoadedListener = onMapLoadedListener;

    }

    public void setOnCameraChangeListener(AMap.OnCameraChangeListener onCameraChangeListener) {
        this.onCameraChangeListener = onCameraChangeListener;
    }

    public void setOnMapTouchListener(AMap.OnMapTouchListener onMapTouchListener) {
        this.onMapTouchListener = onMapTouchListener;

    }

    public boolean isArrivedEnd() {
        return isArrivedEnd;
    }

    public void setNaviSpeedView(TextView textView) {

    }

    public void resetLaneInfoLocation(boolean isLandScape, boolean checkLayoutChange, int offset, int currentMode) {

    }

    public void showLaneInfo(AMapLaneInfo laneInfo) {
        // A null lane info is ignored and leaves the current lane display as it is.
        if (laneInfo == null) {
            return;
        }
        try {
            // The external view is filled and shown at once. The default view only gets the bitmap
            // here; its visibility is then settled by updateDriveWayVisibility.
            if (mLazyDriveWayView != null) {//存在外部车道信息View
                mLazyDriveWayView.loadDriveWayBitmap(laneInfo);
                mLazyDriveWayView.setVisibility(View.VISIBLE);
            }
            if (mDefaultDriveWayView != null) {//存在默认车道信息View
                mDefaultDriveWayView.loadDriveWayBitmap(laneInfo);
            }
            mHasLaneInfo = true;
            updateDriveWayVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            nr.c(e, CLASS_NAME, "setMonitorBitmap");
        }
    }

    public void hideLaneInfo() {
        //=========外部设置车道信息 View=========
        try {
            // Only the external view is hidden directly. The default view hides because clearing
            // mHasLaneInfo makes updateDriveWayVisibility choose GONE.
            if (mLazyDriveWayView != null) {
                mLazyDriveWayView.setVisibility(View.GONE);
            }
            //==========默认车道信息 View==========
            mHasLaneInfo = false;
            updateDriveWayVisibility();
        } catch (Throwable e) {
            e.printStackTrace();
            nr.c(e, CLASS_NAME, "hideLaneInfo");
        }
    }

    public void setDriveWayView(DriveWayView driveWayView, boolean isDefault) {
        if (driveWayView == null) {
            return;
        }
        try {
            // A second call with the same flag replaces the earlier view; the two slots are
            // independent.
            if (isDefault) {
                mDefaultDriveWayView = driveWayView;
            } else {
                mLazyDriveWayView = driveWayView;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            nr.c(e, CLASS_NAME, "setDriveWayView");
        }
    }

    public void updateDriveWayVisibility() {
        if (mDefaultDriveWayView != null) {
            // All four conditions must hold. For example, with layout and lane display enabled and
            // lane info present, show mode 3 still gives GONE and show mode 1 gives VISIBLE.
            mDefaultDriveWayView.setVisibility(mAMapNaviViewOptions.isLayoutVisible()
                    && mAMapNaviViewOptions.isLaneInfoShow()
                    && mHasLaneInfo
                    && currentShowMode == NORTH_UP_MODE ? View.VISIBLE : View.GONE);
        }
    }

    //============end:DriveWayView==============

    /**
     * 检查当前日夜模式并同步
     */
    public void checkDayAndNight() {
        try {
            // Forced night mode takes precedence, then automatic mode, then the day type 4.
            // setMapType is called only when the type actually differs.
            if (mAMapNaviViewOptions.isNaviNight()) {
                if (aMap.getMapType() != 6) {
                    aMap.setMapType(6);
                }
            } else if (mAMapNaviViewOptions.isAutoNaviViewNightMode()) {
                // 6 为夜间地图类型，4 为日间地图类型
                int nightMode = hp.a() ? 6 : 4;
                if (aMap.getMapType() != nightMode) {
                    aMap.setMapType(nightMode);
                }
            } else if (aMap.getMapType() != 4) {
                aMap.setMapType(4);
            }
            // Listeners are told the current type on every call, even when it did not change.
            for (AMapNaviViewListener listener : viewListenerList) {
                listener.onMapTypeChanged(aMap.getMapType());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void checkViewOptions() {

    }

    public void updateDayNightMode() {
        // A non-empty custom style path turns the custom style on instead of choosing the day or
        // night map type.
        final String styleDataPath = mAMapNaviViewOptions.getCustomMapStylePath();
        if (TextUtils.isEmpty(styleDataPath)) {
            checkDayAndNight();
        } else {
            // 使用CustomMapStyleOption 设置自定义样式
            CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
            customMapStyleOptions.setEnable(true);
            customMapStyleOptions.setStyleDataPath(styleDataPath);
            aMap.setCustomMapStyle(customMapStyleOptions);
        }
        // The time-change callback stays registered only when no style path is set and automatic
        // night mode is on; in every other case it is removed, so onUpdate stops arriving.
        if (TextUtils.isEmpty(styleDataPath) && mAMapNaviViewOptions.isAutoNaviViewNightMode()) {
            mTimeChangeReceiver.addOnTimeChangeCallBack(mContext, this);
        } else {
            mTimeChangeReceiver.removeOnTimeChangeCallBack(mContext, this);
        }
    }

    public void updateMapShowMode(int mode) {

    }

    /**
     * Callbacks for 2D mode switches that adjust the speed view width and the intersection image.
     */
    public interface OnViewChangeListener {
        /**
         * 2D模式切换时速度条width改动
         *
         * @param isVisible     true进入自定义2D地图
         * @param speedWithIcon -1表示不动态改动width
         */
        void speedViewShowOrHideIntervalSegment(boolean isVisible, float speedWithIcon);

        /**
         * 切换2D模式时 放大图控制 true显示
         *
         * @param isShow true显示 false隐藏
         */
        void showOrHideCrossImage(boolean isShow);
    }
}
