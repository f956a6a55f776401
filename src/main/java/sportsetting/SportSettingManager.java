package sportsetting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amap.api.maps.model.LatLng;
import com.google.gson.Gson;
import com.rd.rdmap.sport.SportService;
import com.rd.rdmap.sport.beans.SportSettingBean;

import java.util.ArrayList;
import java.util.List;

import app.sport.model.SportType;
import app.storage.KvStore;

/**
 * The sport settings (kept in KvStore as JSON), the sport type handed from screen to screen, the
 * start and stop of SportService with the user's weight and height, and the route of the session
 * that is running.
 */
public class SportSettingManager {
    public static final String KEY_SPORT_MODEL = "KEY_VALUE_SPORT_MODEL";
    public static final String KEY_WEIGHT = "KEY_VALUE_WEIGHT";
    public static final String KEY_HEIGHT = "KEY_VALUE_HEIGHT";
    public static final String KEY_SETTING = "SP_SPORT_SETTING";

    private static List<LatLng> points = new ArrayList<>();

    public static SportSettingBean getSportSetting() {
        String json = KvStore.getInstance().getValue(KEY_SETTING, "");
        SportSettingBean bean = json == null || json.isEmpty() ? null : new Gson().fromJson(json, SportSettingBean.class);
        return bean == null ? new SportSettingBean() : bean;
    }

    public static SportSettingBean getSetting() {
        return getSportSetting();
    }

    public static void saveSportSetting(SportSettingBean bean) {
        KvStore.getInstance().putValue(KEY_SETTING, new Gson().toJson(bean));
    }

    public static void saveSetting(SportSettingBean bean) {
        saveSportSetting(bean);
    }

    /** Opens the screen (countdown, session) for the sport type. */
    public static void startSportActivity(Activity activity, Class<?> cls, SportType sportType) {
        Intent intent = new Intent(activity, cls);
        intent.putExtra(KEY_SPORT_MODEL, sportType);
        activity.startActivity(intent);
    }

    public static void start(Activity activity, Class<?> cls, SportType sportType) {
        startSportActivity(activity, cls, sportType);
    }

    public static SportType getSportType(Activity activity) {
        return sportTypeFrom(activity.getIntent());
    }

    /** Starts SportService for a session of this type. */
    public static void start(Context context, SportType sportType, int weight, int height) {
        Intent intent = new Intent(context, SportService.class);
        intent.setAction("CONNECT_SPORT_ACTION_START");
        intent.putExtra(KEY_SPORT_MODEL, sportType);
        intent.putExtra(KEY_WEIGHT, weight);
        intent.putExtra(KEY_HEIGHT, height);
        context.startService(intent);
    }

    public static void init(Context context, SportType sportType, int weight, int height) {
        start(context, sportType, weight, height);
    }

    public static void stop(Context context) {
        context.stopService(new Intent(context, SportService.class));
    }

    public static void release(Context context) {
        stop(context);
    }

    public static SportType sportTypeFrom(Intent intent) {
        return intent == null ? null : (SportType) intent.getSerializableExtra(KEY_SPORT_MODEL);
    }

    public static int weightFrom(Intent intent) {
        return intent.getIntExtra(KEY_WEIGHT, 0);
    }

    public static int heightFrom(Intent intent) {
        return intent.getIntExtra(KEY_HEIGHT, 0);
    }

    /** A copy, so that the tracker clearing its own list leaves the route a screen holds. */
    public static void updateTrackPoints(List<LatLng> trackPoints) {
        points = new ArrayList<>(trackPoints);
    }

    public static List<LatLng> getPoints() {
        return points;
    }

    public static void reset() {
        points = new ArrayList<>();
    }
}
