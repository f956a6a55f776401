/*
 * Runs a sport session in the background. On creation it registers with EventBus, holds a partial
 * wake lock with a repeating five-second alarm, creates the location listener and step timer,
 * registers motion sensors and satellite status, and starts AMap updates every two seconds.
 * initListeners must run before the sensor, satellite and AMap registrations, because each of them
 * passes an object it creates. A start command carries sport type, weight and height to the
 * listener, and SportStatusEvent messages then resume, pause or stop the timer and listener.
 * onDestroy undoes each registration and releases the wake lock and alarm.
 */
package com.rd.rdmap.sport;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.LocationManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.util.Log;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.rd.rdmap.sport.event.SportStatusEvent;

import app.sport.model.SportState;
import app.sport.model.SportType;

import androidx.core.content.ContextCompat;
import com.google.gson.Gson;
import config.LocationConfigProvider;
import sportsetting.SportSettingManager;
import org.greenrobot.eventbus.EventBus;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 运动Service*/
public class SportService extends Service {
    public static final String LOG_TAG = SportService.class.getSimpleName();

    /**
     * Shared by AMap, the sensors, the timer and the satellite callbacks; null before
     * initListeners and after onDestroy.
     */
    public GdMapLocationListener locationListener=null;
    public GnssStatus.Callback gnssStatusCallback;
    public GpsStatus.Listener gpsStatusListener;

    public StepTimer sportTimeTask=null;

    public SportType sportType;

    public AlarmManager alarmManager;
    public PendingIntent alarmIntent;
    public PowerManager.WakeLock wakeLock;
    public SensorManager sensorManager;
    public Sensor accelerometer, stepCounter, stepDetector;
    public AMapLocationClient amapClient;
    public AMapLocationClientOption clientOption = null;
    public boolean sensorRegistered = true;
    /**
     * Last satellite level, from 0 to 3, shared by both satellite paths so the listener hears only
     * changes.
     */
    public int signal = 0;
    public LocationManager locationManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(LOG_TAG, "SportService onCreate()");

        EventBus.getDefault().register(this);
        startAlarm();
        initListeners();
        registerSensors();
        registerGpsListeners();
        startAmapLocation();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(LOG_TAG, "SportService onDestroy()");

        if (sportTimeTask!=null) {
            sportTimeTask.stopTimer();
        }

        // Sensors are unregistered while locationListener is still set, because unregisterSensors
        // passes it; the listener is nulled only afterwards.
        unregisterSensors();

        if (locationListener!=null) {
            locationListener.stopSport();
            // stopSport and then reset2 clear the track and filter state before the reference is
            // dropped.
            locationListener.reset2();
            locationListener=null;
        }
        if (locationManager != null) {
            // Unregisters through the same API-level split used for registering. locationManager
            // is null when permission was missing, and then nothing is unregistered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (gnssStatusCallback != null) {
                    locationManager.unregisterGnssStatusCallback(gnssStatusCallback);
                }
            } else {
                if (gpsStatusListener != null) {
                    locationManager.removeGpsStatusListener(gpsStatusListener);
                }
            }
        }
        if (amapClient != null) {
            // amapClient is set only when its constructor succeeded in startAmapLocation.
            amapClient.disableBackgroundLocation(true);
            amapClient.stopLocation();
            amapClient.onDestroy();
        }

        EventBus.getDefault().unregister(this);
        cancelAlarmAndWakeLock();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SportStatusEvent sportStatusEvent) {
        // Every branch below uses both objects, so the event is dropped with a log entry when
        // either is missing.
        if (locationListener==null||sportTimeTask ==null) {
            Log.e(LOG_TAG,"Error! gdMapLocationListener==null || sportTimeTask==null!");
            return;
        }

        Log.e(LOG_TAG,new Gson().toJson(sportStatusEvent));

        SportState befSportStatusEnum=sportStatusEvent.getBefSportStatusEnum();
        SportState sportStatusEnum=sportStatusEvent.getSportStatusEnum();

        switch (sportStatusEnum) {
            case start:
                if (befSportStatusEnum==SportState.lock)
                    return;//忽略锁屏消息

                // Resumes the timer and calls clearStatic on the listener; suspend below does the
                // reverse pair, pause and beginActivity.
                sportTimeTask.resume();
                locationListener.clearStatic();
                break;
            case suspend:
                if (befSportStatusEnum==SportState.lock)
                    return;//忽略锁屏消息

                sportTimeTask.pause();
                locationListener.beginActivity();
                break;
            case stop:
                // Stop halts the timer and the listener but leaves the sensors, satellite
                // callbacks and AMap client running until onDestroy.
                sportTimeTask.stopTimer();
                locationListener.stopSport();
                break;
            default:
                break;
        }
    }

    public final int satelliteLevel(int total) {
        /*信号，等级区间为[0, 3]：*/
        if (total <= 0) {
            return 0;
        }
        if (total <= 4) {
            return 1;
        }
        if (total <= 6) {
            return 2;
        }
        return 3;
    }

    public final void createGpsStatusListener() {
        gpsStatusListener = (event) -> updateGpsLevel(event);
    }

    private void updateGpsLevel(int event) {
        // Only satellite status events matter; satellites reporting an SNR of 0 are not counted.
        if (event != GpsStatus.GPS_EVENT_SATELLITE_STATUS) {
            return;
        }
        GpsStatus status = locationManager.getGpsStatus(null);
        if (status == null) {
            return;
        }
        int total = status.getMaxSatellites();
        int available = 0;
        for (GpsSatellite data : status.getSatellites()) {
            if (data.getSnr() == 0 || available > total) {
                continue;
            }
            available++;
        }
        int level = satelliteLevel(available);
        // The listener is told only when the level changes, so repeated events with the same level
        // stop here.
        if (signal == level) {
            return;
        }
        signal = level;
        if (locationListener != null) {
            locationListener.setGpsSignal(signal);
        }
    }

    public final void createGnssCallback() {
        gnssStatusCallback = new GnssStatus.Callback() {
            @Override
            public void onSatelliteStatusChanged(GnssStatus status) {
                super.onSatelliteStatusChanged(status);
                int available = 0;
                int total = status.getSatelliteCount();
                for (int i = 0; i < total; i++) {
                    // Same counting rule for API 24 and later: satellites with a carrier-to-noise
                    // density of 0 are skipped.
                    if (status.getCn0DbHz(i) == 0) {
                        continue;
                    }
                    available++;
                }
                int level = satelliteLevel(available);
                if (signal == level) {
                    return;
                }

                signal = level;
                if (locationListener != null) {
                    locationListener.setGpsSignal(signal);
                }
            }
        };
    }

    public final void initListeners() {
        if (locationListener == null) {
            locationListener = new GdMapLocationListener(this);
        }
        if (sportTimeTask == null) {
            // The timer and listener are reused if they already exist, and the timer is given the
            // listener.
            sportTimeTask = new StepTimer(false);
        }
        sportTimeTask.setListener(locationListener);
        // GnssStatus callbacks exist from Android N (API 24); older devices use the GpsStatus
        // listener. Only one of the two is created, and registerGpsListeners and onDestroy check
        // the same version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            createGnssCallback();
        } else {
            createGpsStatusListener();
        }
    }

    /**
     * 注册GPS传感器监听
     */
    @SuppressLint("MissingPermission")
    public final void registerGpsListeners() {
        // Without fine location permission only an error is logged, and locationManager stays
        // null.
        if (!hasLocationPermission()) {
            Log.e(LOG_TAG,"ERROR! 没有定位权限。");
        } else {
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                if (gnssStatusCallback != null) {
                    locationManager.registerGnssStatusCallback(gnssStatusCallback);
                }
            } else {
                if(gpsStatusListener!=null)
                    locationManager.addGpsStatusListener(gpsStatusListener);
            }
        }
    }

    public final void startAmapLocation() {
        try {
            // If the client cannot be built, the method returns with amapClient null and no AMap
            // updates.
            amapClient = new AMapLocationClient(this);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        clientOption = new AMapLocationClientOption();
        // AMap delivers results straight to locationListener. At the 2000 ms interval,
        // filterLocation's default limit between consecutive fixes is 44 m.
        amapClient.setLocationListener(locationListener);
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        clientOption.setInterval(2000L);
        amapClient.setLocationOption(clientOption);
        // Whether background location is on, and its notification, come from
        // LocationConfigProvider.
        amapClient.enableBackgroundLocation(LocationConfigProvider.getInstance().isBackgroundEnabled(),
                LocationConfigProvider.getInstance().buildNotification(getApplicationContext()));
        amapClient.startLocation();
    }

    /**
     * 注册步数传感器监听
     */
    public final void registerSensors() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The listener receives accelerometer and step events at the fastest rate.
        sensorManager.registerListener(locationListener, accelerometer,
                SensorManager.SENSOR_DELAY_FASTEST);

        stepCounter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        // sensorRegistered keeps the result of the step counter registration.
        sensorRegistered = sensorManager.registerListener(locationListener, stepCounter,
                SensorManager.SENSOR_DELAY_FASTEST);
        //计步器注册失败时改用步伐检测器
        if (!sensorRegistered) {
            stepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            sensorManager.registerListener(locationListener, stepDetector,
                    SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 获取唤醒锁并启动Alarm
     */
    public final void startAlarm() {
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // The wake lock has no timeout; it is held until cancelAlarmAndWakeLock runs in onDestroy.
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, LOG_TAG);
        wakeLock.acquire();

        Intent broadcast = new Intent("com.action.ALARM_LOCATION_CLOCK");
        // FLAG_IMMUTABLE is required for PendingIntents on Android 12 and later. Request code 0
        // with FLAG_UPDATE_CURRENT reuses one PendingIntent, which cancel later matches.
        alarmIntent = PendingIntent.getBroadcast(this, 0, broadcast,PendingIntent.FLAG_UPDATE_CURRENT| PendingIntent.FLAG_IMMUTABLE);

        alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Sends the broadcast now and then about every 5000 ms, waking the device.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(),
                5000, alarmIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent!=null&&intent.getAction()!=null) {
            Log.d(LOG_TAG, "onStartCommand:" + intent.getAction() + "  " + flags + "  " + startId);
            // Only this action configures a session. SportSettingManager is reset, then sport
            // type, weight and height are read from the intent and handed to the listener before
            // notifyStarted. Nothing is configured if the listener does not exist.
            if ("CONNECT_SPORT_ACTION_START".equals(intent.getAction())) {
                SportSettingManager.reset();
                if (locationListener!=null) {
                    sportType=SportSettingManager.sportTypeFrom(intent);
                    int weight = SportSettingManager.weightFrom(intent);
                    int height = SportSettingManager.heightFrom(intent);

                    locationListener.setSportType(sportType);
                    locationListener.setUserInfo(weight, height);
                    locationListener.notifyStarted();
                }
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 注销传感器监听
     */
    public final void unregisterSensors() {
        if (sensorManager!=null) {
            // The accelerometer is unregistered only when a listener is set; the step sensors are
            // unregistered whenever they were looked up.
            if (accelerometer!=null&&locationListener!=null)
                sensorManager.unregisterListener(locationListener, accelerometer);

            if (stepDetector != null)
                sensorManager.unregisterListener(locationListener, stepDetector);

            if (stepCounter != null)
                sensorManager.unregisterListener(locationListener, stepCounter);
        }
    }

    public final void cancelAlarmAndWakeLock() {
        // One release matches the single acquire in startAlarm.
        if (wakeLock != null) {
            wakeLock.release();
        }

        if (alarmManager!=null&&alarmIntent!=null)
            alarmManager.cancel(alarmIntent);
    }

}
