/*
 * Receives AMap location fixes for a sport session and turns usable fixes into track points,
 * updating distance, pace, calorie, cadence and stride figures held by LocationTrackerBase.
 * onLocationChanged drops indoor-running, failed and idle-time fixes, normalises coordinates into
 * the latitude and longitude fields, then calls processLocation. processLocation asks
 * filterLocation whether the fix fits the recent track. filterLocation keeps its own state in
 * firstFix, lastAcceptedLocation, candidateLocation and the pending and outlier lists, so fixes
 * must arrive in time order. A rejected fix in a track of two or more points gets a second test
 * through isValidSegment, and reset2 returns all of this state to its start.
 */
package com.rd.rdmap.sport;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.rd.rdmap.sport.event.SportEvent;

import app.sport.model.SportType;
import app.util2.CoordTransform;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;

import calorie.CalorieCalculator;
import sportsetting.SportSettingManager;

/** 高德地图定位监听*/
public class GdMapLocationListener extends LocationTrackerBase implements AMapLocationListener {
    public GdMapLocationListener(Context context) {
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Indoor running takes no GPS fixes, so these results are ignored entirely, including the
        // altitude list.
        if (sportType==SportType.IndoorRunning)
            return;

        // Only successful fixes (error code 0) received while idle is true go on; null results and
        // failed fixes are dropped without any record.
        if (null != aMapLocation && idle) {
            if (aMapLocation.getErrorCode() == 0) {
                // GCJ02 coordinates are kept as they are where AMap reports its data available for
                // the point. Elsewhere they are shifted to WGS84 and written back into the AMap
                // object, so processLocation and trackLocations see the converted values.
                if (TextUtils.equals(aMapLocation.getCoordType(), com.rd.rdmap.location.RDMapLocation.COORD_TYPE_GCJ02)) {
                    if (CoordinateConverter.isAMapDataAvailable(aMapLocation.getLatitude(), aMapLocation.getLongitude())) {
                        latitude = aMapLocation.getLatitude();
                        longitude = aMapLocation.getLongitude();
                    } else {
                        double[] wgs = CoordTransform.gcjToWgs(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                        latitude = wgs[0];
                        longitude = wgs[1];
                        aMapLocation.setLatitude(latitude);
                        aMapLocation.setLongitude(longitude);
                    }
                } else {
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                }
                // Altitude is recorded for every successful fix, whether or not processLocation
                // later keeps the point.
                altitude = aMapLocation.getAltitude();
                speedGps = aMapLocation.getSpeed();
                String city = aMapLocation.getCity();
                int locationType = aMapLocation.getLocationType();
                long time = aMapLocation.getTime();
                altitudes.add(altitude);
                processLocation(aMapLocation);
            }
        }
    }

    /**
     * Coordinates of the last fix after conversion; processLocation builds track points from these
     * fields, not from its location argument.
     */
    public double latitude, longitude;
    /**
     * Filled only in the empty-track branch, so it holds only points that start a track.
     */
    public ArrayList<LatLng> trackPoints2 = new ArrayList<LatLng>();
    public ArrayList<AMapLocation> trackLocations = new ArrayList<>();
    /**
     * Points that passed the distance check but are held back until acceptedCount exceeds 3, then
     * moved into acceptedLocations.
     */
    public List<AMapLocation> pendingLocations = new ArrayList<>();//候选集合
    /**
     * Cluster of far-off points led by candidateLocation. It is adopted as a block once it holds
     * more than four points, and replaced when a new point jumps away from the candidate.
     */
    public List<AMapLocation> outlierLocations = new ArrayList<>();
    public ArrayList<Float> trackSpeeds = new ArrayList<>();

    /**
     * Whole metres of each segment added to totalDistance.
     */
    public List<Integer> segmentDistances = new ArrayList<>();

    /**
     * Coordinate text for each kept point; a point that completes a kilometre gets "KM" and the
     * kilometre count appended, e.g. "30.5KM3".
     */
    public List<String> latitudeTexts = new ArrayList<>();
    public List<String> longitudeTexts = new ArrayList<>();

    public List<Float> speedRecords = new ArrayList<>();

    public List<Double> altitudes = new ArrayList<>();

    /**
     * Puts the filter back into its first-fix state, so the next fix restarts the staging, and
     * gives lastAcceptedLocation a fresh object. It also resets SportSettingManager.
     */
    public void reset2() {
        trackPoints2.clear();
        trackLocations.clear();
        pendingLocations.clear();
        outlierLocations.clear();
        trackSpeeds.clear();
        acceptedLocations.clear();
        latitudeTexts.clear();
        longitudeTexts.clear();
        speedRecords.clear();
        segmentDistances.clear();
        altitudes.clear();
        firstFix = Boolean.TRUE;
        lastAcceptedLocation = new AMapLocation("");
        acceptedCount = 0;
        segmentValid = true;
        totalDistance = 0;
        totalKilometers = 0;
        SportSettingManager.reset();
    }

    /**
     * Decides whether a segment that filterLocation rejected should still be kept. Both gaps are
     * whole seconds, each half distance is a speed times its gap, and a gap under 10 s counts as
     * short. Example: gaps of 5 s and 30 s with speeds 2 and 8 give 10 and 240. halfDis1 is under
     * 100 and halfDis2 over 200, the second gap is under 60, and a 300 m segment is not over 1500,
     * so the result is true.
     */
    public final boolean isValidSegment(long beforePrevTime, long prevTime, long currTime, double segmentDistance, float prevSpeed, float currSpeed) {
        long halfPeriod1 = (prevTime - beforePrevTime) / 1000;
        long halfPeriod2 = (currTime - prevTime) / 1000;

        double halfDis1 = prevSpeed * halfPeriod1;
        double halfDis2 = currSpeed * halfPeriod2;

        if (halfPeriod1 < 10) { //从静止开始运动
            if (halfPeriod2 < 10) { //从静止开始运动后，依然静止
                // Two short gaps: kept only when every distance stays under 100.
                return halfDis1 < 100 && halfDis2 < 100 && segmentDistance < 100;
            } else {
                if (halfDis1 < 100 && halfDis2 > 200) {
                    if (halfPeriod2 >= 60) {//超过60秒，返回的定位点认定为有效
                        return true;
                    }
                    if (segmentDistance > 1500) {//位移超过1500，认定为无效
                        return false;
                    }
                    return true;
                }

                return false;
            }
        } else {
            if (halfPeriod2 < 10) { //静止运动
                // A long gap followed by a short one: kept only if the earlier speed covered more
                // than 200 and the new one less than 100.
                return halfDis1 > 200 && halfDis2 < 100;
            } else {
                // Two long gaps: a gap of a minute or more is always kept, and a shorter one is
                // kept unless the segment exceeds 1500.
                if (halfPeriod2 >= 60) {
                    return true;
                }
                if (segmentDistance > 1500) {
                    return false;
                }
                return true;
            }
        }
    }

    /**
     * True until the first fix arrives; that fix is always accepted and becomes the reference
     * point.
     */
    public Boolean firstFix = Boolean.TRUE;
    /**
     * Reference point for the distance check. It is a smoothed position, not the raw last fix.
     */
    public AMapLocation lastAcceptedLocation = new AMapLocation("");
    /**
     * Counts points that passed the distance check. Only reset2 resets it, so once it exceeds 3
     * every later in-range point is accepted at once.
     */
    public int acceptedCount = 0;

    /**
     * Null while there is no outlier cluster; otherwise the smoothed position that later points
     * are measured against.
     */
    public AMapLocation candidateLocation;//候选定位

    // 累积定位列表
    public List<AMapLocation> acceptedLocations = new ArrayList<>();

    public boolean segmentValid = true;//最新的一组点是否有效

    /**
     * Sum of kept segment lengths in metres, rounded to two decimals after each addition.
     */
    public double totalDistance = 0;
    public int totalKilometers = 0;//已经记录了多少个千米打点。

    /**
     * 判断是否要接收的定位点
     *
     * @param currentLocation 新的定位点
     * @return 是否保存
     */
    public final boolean filterLocation(AMapLocation currentLocation) {
        // The very first fix is always accepted: it seeds lastAcceptedLocation with its position
        // and time and is staged as pending point 1.
        if (firstFix) {
            firstFix = Boolean.FALSE;
            lastAcceptedLocation.setLatitude(currentLocation.getLatitude());
            lastAcceptedLocation.setLongitude(currentLocation.getLongitude());
            lastAcceptedLocation.setTime(currentLocation.getTime());
            AMapLocation stagedLoc = new AMapLocation("");
            stagedLoc.setLatitude(currentLocation.getLatitude());
            stagedLoc.setLongitude(currentLocation.getLongitude());
            stagedLoc.setTime(currentLocation.getTime());
            pendingLocations.add(stagedLoc);
            acceptedCount++;
            return true;
        }
        // Normal mode compares the fix with the smoothed reference against the sport's speed limit
        // for the elapsed time. Example: walking (Go) with fixes 2 s apart allows 30 m, so a 40 m
        // jump starts an outlier cluster instead.
        if (candidateLocation == null) {
            long timeInterval = currentLocation.getTime() - lastAcceptedLocation.getTime();
            long maxDistance = maxDeltaForInterval(timeInterval);
            LatLng refPoint = new LatLng(lastAcceptedLocation.getLatitude(), lastAcceptedLocation.getLongitude());
            LatLng newPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            float dist = AMapUtils.calculateLineDistance(refPoint, newPoint);

            if (dist > maxDistance) {
                // Copies are stored rather than the AMap object, so later smoothing of the
                // candidate does not change the caller's location.
                candidateLocation = new AMapLocation("");
                candidateLocation.setLatitude(currentLocation.getLatitude());
                candidateLocation.setLongitude(currentLocation.getLongitude());
                candidateLocation.setTime(currentLocation.getTime());
                outlierLocations.add(candidateLocation);
                return false;
            } else {
                AMapLocation stagedLoc = new AMapLocation("");
                stagedLoc.setLatitude(currentLocation.getLatitude());
                stagedLoc.setLongitude(currentLocation.getLongitude());
                stagedLoc.setTime(currentLocation.getTime());
                pendingLocations.add(stagedLoc);
                acceptedCount++;
                // 更新最后保存点为新点的平滑位置
                double smoothLat = lastAcceptedLocation.getLatitude() * 0.2 + currentLocation.getLatitude() * 0.8;
                double smoothLng = lastAcceptedLocation.getLongitude() * 0.2 + currentLocation.getLongitude() * 0.8;
                lastAcceptedLocation.setLatitude(smoothLat);
                lastAcceptedLocation.setLongitude(smoothLng);
                lastAcceptedLocation.setTime(currentLocation.getTime());
                lastAcceptedLocation.setSpeed(currentLocation.getSpeed());
                // Nothing is accepted until four points have passed. With all fixes in range,
                // calls 2 and 3 return false, and call 4 flushes all four pending points and
                // returns true. After that, each in-range point is flushed and accepted
                // immediately.
                if (acceptedCount > 3) {
                    acceptedLocations.addAll(pendingLocations);
                    pendingLocations.clear();
                } else {
                    return false;
                }
                return true;
            }
        } else {
            // Outlier mode checks points against the cluster's smoothed position at a fixed 16 per
            // second of elapsed time, e.g. 32 m for fixes 2 s apart, whatever the sport type.
            long timeInterval = currentLocation.getTime() - candidateLocation.getTime();
            long maxDistance = (timeInterval / 1000) * 16;
            LatLng refPoint = new LatLng(candidateLocation.getLatitude(), candidateLocation.getLongitude());
            LatLng newPoint = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
            float dist = AMapUtils.calculateLineDistance(refPoint, newPoint);

            if (dist > maxDistance) {
                // A point far from the cluster discards the whole cluster and starts a new one at
                // this point.
                outlierLocations.clear();
                candidateLocation = new AMapLocation("");
                candidateLocation.setLatitude(currentLocation.getLatitude());
                candidateLocation.setLongitude(currentLocation.getLongitude());
                candidateLocation.setTime(currentLocation.getTime());
                outlierLocations.add(candidateLocation);
                return false;
            } else {
                AMapLocation stagedLoc = new AMapLocation("");
                stagedLoc.setLatitude(currentLocation.getLatitude());
                stagedLoc.setLongitude(currentLocation.getLongitude());
                stagedLoc.setTime(currentLocation.getTime());
                outlierLocations.add(stagedLoc);

                double smoothLat = candidateLocation.getLatitude() * 0.2 + currentLocation.getLatitude() * 0.8;
                double smoothLng = candidateLocation.getLongitude() * 0.2 + currentLocation.getLongitude() * 0.8;
                candidateLocation.setLatitude(smoothLat);
                candidateLocation.setLongitude(smoothLng);
                candidateLocation.setTime(currentLocation.getTime());
                candidateLocation.setSpeed(currentLocation.getSpeed());

                // The candidate plus four close points (five entries) make the cluster the new
                // track. Earlier pending points are kept only if more than four had passed;
                // otherwise they are dropped.
                if (outlierLocations.size() > 4) {
                    if (acceptedCount > 4) {
                        acceptedLocations.addAll(pendingLocations);
                    } else {
                        pendingLocations.clear();
                    }
                    acceptedLocations.addAll(outlierLocations);
                    outlierLocations.clear();
                    // lastAcceptedLocation now is the candidate object itself, which was also
                    // added to acceptedLocations, so smoothing in later calls moves that stored
                    // entry too.
                    lastAcceptedLocation = candidateLocation;
                    candidateLocation = null;
                    return true;
                }
                return false;
            }
        }
    }

    /**
     * 根据时间间隔获取允许的最大移动距离上限
     *
     * @param timeIntervalMillis 时间间隔（毫秒）
     * @return 最大允许移动距离（米）
     */
    public final long maxDeltaForInterval(long timeIntervalMillis) {
        // Seconds are truncated, so an interval under 1000 ms gives a limit of 0 and any movement
        // rejects the point. The limit is a per-second figure times seconds: 22 by default, 12 for
        // Mountaineering, 15 for Go and 70 for Cycling. At 2000 ms that gives 44, 24, 30 or 140 m.
        long timeInSeconds = timeIntervalMillis / 1000;
        long distance = 22 * timeInSeconds; //默认

        switch (sportType) {
            case Mountaineering:
                distance = 12 * timeInSeconds; //登山
                break;

            case Go:
                distance = 15 * timeInSeconds; //步行
                break;

            case Cycling:
                distance = 70 * timeInSeconds; //骑行
                break;

            default:
                break;
        }

        return distance;
    }

    /**
     * Appends to trackPoints, pushes the whole list to SportSettingManager and then calls
     * notifyLocationChanged, so each kept point produces one notification.
     */
    public final void addTrackPoint(LatLng latLng) {
        trackPoints.add(latLng);
        SportSettingManager.updateTrackPoints(trackPoints);
        notifyLocationChanged();
    }

    /**
     * 处理接收GPS位置信息
     */
    public final void processLocation(AMapLocation location) {
        if (!idle)
            return;

        // With an empty track the fix is only filtered and stored; no distance is added because
        // there is no previous point.
        if (trackPoints.isEmpty()) {
            LatLng currentLatLng = new LatLng(latitude, longitude);
            if (filterLocation(location)) {
                addTrackPoint(currentLatLng);
                trackPoints2.add(currentLatLng);
                latitudeTexts.add(latitude + "");
                longitudeTexts.add(longitude + "");
                speedRecords.add(speedGps);
                trackLocations.add(location);
                trackSpeeds.add(speedGps);
            }
        } else {
            LatLng currentLatLng = new LatLng(latitude, longitude);
            LatLng lastPoint = trackPoints.get(trackPoints.size() - 1);
            // Distance from the last kept track point, not from the filter's smoothed reference,
            // truncated to whole metres.
            int currentDistance = (int) AMapUtils.calculateLineDistance(lastPoint, currentLatLng);

            // The first fix after a rest only restarts the track position: it is stored if
            // accepted but adds no distance, pace or text entry.
            if (restFlag) {
                restFlag = false;
                if (filterLocation(location)) {
                    addTrackPoint(currentLatLng);
                    trackLocations.add(location);
                    trackSpeeds.add(speedGps);
                }

            } else if (trackLocations.size() < 2) {
                //不够2个运动点，判断后都保存
                if (filterLocation(location)) {
                    addTrackPoint(currentLatLng);
                    trackLocations.add(location);
                    trackSpeeds.add(speedGps);
                } else {
                    //清理第一个点
                    trackPoints.clear();
                    // Together with the line above, this empties the track, so the next fix goes
                    // through the empty-track branch. Trace with all fixes in range: fix 1 starts
                    // the track, fix 2 is rejected and empties it, fix 3 is rejected in the
                    // empty-track branch, fix 4 starts the track again and fix 5 makes it two
                    // points long.
                    trackLocations.clear();
                    trackSpeeds.clear();
                }

            } else {
                // An accepted point in a track of at least two fixes counts towards distance,
                // pace, kilometre splits, cadence and stride.
                if (filterLocation(location)) {
                    segmentValid = true;
                    totalDistance += currentDistance;
                    totalDistance = ValueUtils.roundDouble(totalDistance, 2);
                    segmentDistances.add(currentDistance);

                    addTrackPoint(currentLatLng);
                    speedRecords.add(speedGps);
                    distance += currentDistance;
                    kmRemainder += currentDistance;

                    // Calories are recalculated from the whole distance each time, not added per
                    // segment.
                    calories = CalorieCalculator.calculate(weight, distance, elapsedSeconds, sportType);
                    String curPace = TimeFormatUtils.formatPace(elapsedSeconds, distance);
                    // A zero pace returns at once. The point is then in trackPoints and the
                    // distance totals but not in trackLocations or the text lists, and publishData
                    // is skipped for this fix.
                    if (curPace.equals("0'00''"))
                        return;
                    currentPace = curPace;
                    paceList.add(curPace);
                    // Example: kmRemainder of 980 plus a 35 m segment gives 1015. One kilometre is
                    // counted, 15 m carry over, kmTime restarts and the coordinate texts get the
                    // new kilometre number.
                    if (kmRemainder >= 1000) {//填入一个公里配速
                        String paceForKm = TimeFormatUtils.formatPace(kmTime, kmRemainder);
                        if (!paceForKm.equals("0'00''"))
                            kmPaces.add(paceForKm);
                        totalKilometers += (int) (kmRemainder / 1000);
                        kmRemainder = kmRemainder % 1000;
                        kmTime = 0;
                        latitudeTexts.add(latitude + "KM" + totalKilometers);
                        longitudeTexts.add(longitude + "KM" + totalKilometers);
                    } else {
                        latitudeTexts.add(latitude + "");
                        longitudeTexts.add(longitude + "");
                    }
                    //步频

                    int steps = distance * 100 / (int) (height*0.45);
                    int minutes = (int) (elapsedSeconds / 60f);
                    // Cadence is steps per whole minute of elapsed time, with under a minute
                    // treated as one; 2000 steps after 600 s gives 200.
                    int cur = (int) (steps * 1.0 / (minutes == 0 ? 1 : minutes));

                    if (cur > 0) {
                        cadences.add(cur);
                    }
                    //步幅
                    if (steps == 0) {
                        currentRatio = 0;
                    } else {
                        // Stride in centimetres per step: 1520 m in total over 2000 steps gives
                        // 76.
                        currentRatio = (int) (totalDistance * 100) / steps;
                    }
                    if (currentRatio > 0) {
                        ratios.add(currentRatio);
                    }
                    trackLocations.add(location);
                    trackSpeeds.add(speedGps);
                } else {
                    //判断2个点是否有效
                    long prevTime = trackLocations.get(trackLocations.size() - 2).getTime();
                    long currTime = trackLocations.get(trackLocations.size() - 1).getTime();
                    long thisTime = location.getTime();
                    double segmentDistance = currentDistance;
                    float prevSpeed = trackSpeeds.get(trackSpeeds.size() - 1);
                    float currSpeed = speedGps;

                    // A rejected fix gets a second chance. If the last two stored fixes and this
                    // one form a plausible segment, the fix is kept without running filterLocation
                    // again.
                    boolean validGap = isValidSegment(prevTime, currTime, thisTime, segmentDistance, prevSpeed, currSpeed);
                    if (!validGap) {
                        // An invalid segment is simply dropped, and segmentValid false keeps the
                        // sample flags at the end from being set.
                        segmentValid = false;
                    } else {
                        segmentValid = true;
                        // totalDistance grows here together with distance, for the segment kept
                        // below.
                        totalDistance += segmentDistance;
                        totalDistance = ValueUtils.roundDouble(totalDistance, 2);
                        segmentDistances.add(currentDistance);
                        {
                            addTrackPoint(currentLatLng);
                            speedRecords.add(speedGps);
                            distance += currentDistance;
                            kmRemainder += currentDistance;
                            calories = CalorieCalculator.calculate(weight, distance, elapsedSeconds, sportType);
                            String curPace = TimeFormatUtils.formatPace(elapsedSeconds, distance);
                            if (curPace.equals("0'00''"))
                                return;
                            currentPace = curPace;
                            paceList.add(curPace);
                            if (kmRemainder >= 1000) {//填入一个公里配速
                                String paceForKm = TimeFormatUtils.formatPace(kmTime, kmRemainder);
                                if (!paceForKm.equals("0'00''"))
                                    kmPaces.add(paceForKm);
                                totalKilometers += (int) (kmRemainder / 1000);
                                kmRemainder = kmRemainder % 1000;
                                kmTime = 0;
                                latitudeTexts.add(latitude + "KM" + totalKilometers);
                                longitudeTexts.add(longitude + "KM" + totalKilometers);
                            } else {
                                latitudeTexts.add(latitude + "");
                                longitudeTexts.add(longitude + "");
                            }
                            //步频
                            int steps = (int) totalDistance * 100 / (int) (height*0.45);
                            // An elapsedSeconds of 0 is treated as 1 before dividing by 60, and a
                            // result of 0 minutes then counts as 1.
                            int minutes = Integer.parseInt(Long.toString(elapsedSeconds == 0 ? 1 : elapsedSeconds)) / 60;
                            int cur = (int) (steps * 1.0 / (minutes == 0 ? 1 : minutes));
                            if (cur > 0) {
                                cadences.add(cur);
                            }
                            //步幅
                            if (steps == 0) {
                                currentRatio = 0;
                            } else {
                                currentRatio = (int) (totalDistance * 100) / steps;
                            }
                            if (currentRatio > 0) {
                                ratios.add(currentRatio);
                            }
                            trackLocations.add(location);
                            trackSpeeds.add(speedGps);
                        }
                    }
                }
            }
        }

        // Published for every fix that reaches this point, kept or not, with extraDistance added
        // to the tracked distance.
        publishData(SportEvent.SPORT_DATA, distance + extraDistance, "GDMAP发送数据:");

        //有位移且最新点有效时设置取样标记
        if (distance > 0 && segmentValid) {
            firstSample = true;
            resumePending = true;
        }
    }
}
