/*
 * Turns Android sensor readings and one-second timer ticks into running totals for a sport
 * session, and posts them on the default EventBus as one reused SportEvent. onSensorChanged sends
 * accelerometer readings to handleAccelerometer, which sets the stationary flag. It sends step
 * sensor readings, only while idle is true, to handleStepSensor, which derives distance, pace,
 * calories, cadence and stride from the step count and the user's height. onTick advances the
 * clocks. publishData posts at most one data event per second, except the stop event; stopSport
 * sends that stop event and then reset clears the session.
 */
package com.rd.rdmap.sport;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.amap.api.maps.model.LatLng;
import com.rd.rdmap.sport.event.SportDataEvent;
import com.rd.rdmap.sport.event.SportEvent;

import org.greenrobot.eventbus.EventBus;

import calorie.CalorieCalculator;
import app.sport.model.SportType;
import app.util2.TimeFormatUtils;
import app.util2.ValueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks step and accelerometer sensor data of a sport session and posts it as SportEvents
 */
public class LocationTrackerBase implements SensorEventListener, StepTimer.TickListener {

    public SportType sportType;

    /**
     * Changed only by setUserInfo with a value above 20; used only for the calorie calculation.
     */
    public int weight = 60; // user weight in kg
    /**
     * Drives every step-based length: one step counts as 0.45 of the height in centimetres, so 170
     * gives 76.5 cm.
     */
    public int height = 170;// user height in cm
    /**
     * Below 1, handleStepSensor estimates distance from steps for sports other than IndoorRunning.
     */
    public int gpsSignal = 0;// gps signal strength
    /**
     * While true, onSensorChanged forwards step sensor events; while false, handleAccelerometer
     * posts a time update whenever it detects movement.
     */
    public boolean idle = true;
    public boolean restFlag = false;
    public List<LatLng> trackPoints = new ArrayList();// gps track points
    public List<Integer> cadences = new ArrayList();// cadence list
    public List<Integer> ratios = new ArrayList();// stride ratio list
    public List<String> paceList = new ArrayList();// current speed list
    public List<String> kmPaces = new ArrayList();// per 1km speed list
    /**
     * When true, the next step counter reading becomes the new baseline instead of counting steps.
     */
    public boolean firstSample = true; // first sample flag
    public boolean resumePending = false;
    public double distanceTotal = 0D;
    public double distanceGps = 0D;
    public double altitude = 0D;
    public float speedGps = 0F;
    /**
     * Seconds since the last completed kilometre; onTick increments it and the kilometre split
     * sets it back to 0.
     */
    public int kmTime = 0;
    public int currentRatio = 0;
    public int elapsedSeconds = 0;
    /**
     * Metres; for IndoorRunning it is computed from steps, for other sports this class only reads
     * it and adds extraDistance.
     */
    public int distance = 0;
    /**
     * Metres covered since the last kilometre split, brought back below 1000 by the modulo after
     * each split.
     */
    public double kmRemainder = 0D;
    public double calories = 0D;
    /**
     * Metres estimated from steps while the GPS signal is below 1.
     */
    public int extraDistance = 0;
    public String currentPace = "0'00''";
    /**
     * Step total derived from the previous reading; detectSteps returns the difference from it.
     */
    public float lastStepValue = 0F;
    /**
     * Step counter reading taken at the first sample; later readings are counted relative to it.
     */
    public float baseline = 0F;
    public int stepCount = 0;
    /**
     * Previous raw step counter reading, compared to tell whether the counter moved.
     */
    public float lastAccelValue = 0F;
    /**
     * Distance seen at the last kilometre update, so only newly added metres go into kmRemainder.
     */
    public double lastDistance = 0D;
    /**
     * Milliseconds of the last accepted accelerometer sample, used for the 200 ms throttle and the
     * rate calculation; reset leaves it as is.
     */
    public long lastSampleTime;
    /**
     * Time of the last posted data event, used to limit data events to one per second.
     */
    public long lastEventTime = 0L;
    public SportEvent currentEvent;
    public boolean acceptSteps = true;
    /**
     * Set by handleAccelerometer; while true, onTick counts staticSeconds and handleStepSensor
     * computes nothing.
     */
    public boolean stationary = false;
    public int staticSeconds = 0;
    /**
     * Previous accelerometer axes, used for the change between samples; reset does not clear them.
     */
    public float lastX = 0F;
    public float lastY = 0F;
    public float lastZ = 0F;

    public void setSportType(SportType sportType) {
        this.sportType = sportType;
    }


    /**
     * Set user info for calorie calculation
     *
     * @param newWeight weight in kg
     * @param newHeight height in cm
     */
    public void setUserInfo(int newWeight, int newHeight) {
        // Values at or below these limits are ignored, keeping the previous or default value.
        if (newWeight > 20) {
            weight = newWeight;
        }

        if (newHeight > 100) {
            height = newHeight;
        }

    }

    /**
     * Called on each timer tick (every second)
     */
    @Override
    public void onTick(int seconds) {
        // Takes the timer's own count, so time during a StepTimer pause is not added.
        elapsedSeconds = seconds;
        ++kmTime;
        if (stationary) {
            ++staticSeconds;
        }

        // Posts on every tick, so the UI clock moves once a second even without sensor data.
        sendTimeUpdate();
    }

    /**
     * Send time update event to UI
     */
    public void sendTimeUpdate() {
        // Only the state changes on the shared event; the data payload set by earlier posts stays
        // attached.
        currentEvent = obtainEvent(SportEvent.SPORT_TIME);
        currentEvent.setSportTime(elapsedSeconds);
        currentEvent.setPhoneStaticTime(staticSeconds);
        EventBus.getDefault().post(currentEvent);
    }

    /**
     * Resume handling step sensor events and reset the static time
     */
    public void clearStatic() {
        idle = true;
        // Makes detectSteps take the next step counter reading as a fresh baseline, so steps taken
        // while handling was off are not counted.
        firstSample = true;
        staticSeconds = 0;
    }

    /**
     * Stop handling step sensor events and reset the static time
     */
    public void beginActivity() {
        // Steps no longer reach handleStepSensor, because onSensorChanged checks idle.
        idle = false;
        staticSeconds = 0;
    }

    /**
     * Handle accelerometer sensor event
     * Detects if phone is stationary based on acceleration threshold
     */
    public final void handleAccelerometer(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long now = System.currentTimeMillis();
            long elapsed = now - lastSampleTime;
            // Samples closer than 200 ms are dropped, which also keeps elapsed above zero for the
            // division below; on the first call lastSampleTime is 0, so elapsed is huge and the
            // sample reads as still.
            if (elapsed < 200L) {
                return;
            }

            lastSampleTime = now;
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            float deltaX = x - lastX;
            float deltaY = y - lastY;
            float deltaZ = z - lastZ;
            lastX = x;
            lastY = y;
            lastZ = z;
            float deltaYSquared = deltaY * deltaY;
            boolean moving = false;
            // Length of the change vector between this sample and the previous one.
            double magnitude = Math.sqrt(deltaX * deltaX + deltaYSquared + deltaZ * deltaZ);
            double rate = magnitude / elapsed;
            // The threshold is a change of 0.03 per millisecond: with elapsed 200 ms, a change of
            // 6 gives 0.03 × 10000 = 300 and counts as moving.
            if (rate * 10000.0D >= 300.0D) {
                moving = true;
            }

            if (moving) {
                stationary = false;
                staticSeconds = 0;
                if (!idle) {
                    // While step handling is off, movement still refreshes the time display with
                    // staticSeconds back at 0.
                    sendTimeUpdate();
                }
            } else {
                stationary = true;
            }
        }

    }

    /**
     * Handle step detector / counter sensor event
     * Updates step count, distance, pace, cadence, stride ratio
     */
    public final void handleStepSensor(SensorEvent event) {
        int newSteps = detectSteps(event);
        if (newSteps > 0) {
            stepCount += newSteps;
        }

        // Steps from this event are added even while stationary, but nothing else is computed
        // then.
        if (stepCount > 0 && !stationary) {
            int stepLen;
            int temp;
            int value;
            if (sportType == SportType.IndoorRunning) {
                // Metres from steps: 1000 steps at height 170 give (int)(1000 × 76.5 / 100) = 765.
                distance = (int) (stepCount * (height * 0.45F) / 100.0F);
                if (distance > 0) {
                    temp = elapsedSeconds;
                    value = distance;
                    currentPace = TimeFormatUtils.formatPace(temp, value);
                    // Zero paces are kept out of paceList, so they never enter the pace
                    // statistics.
                    if (!currentPace.equals("0'00''")) {
                        paceList.add(currentPace);
                    }

                    if (lastDistance != value) {
                        // Adds only the metres gained since the last update, rounded to 2
                        // decimals.
                        kmRemainder += ValueUtils.roundDouble(value - lastDistance, 2);
                        double remainder = kmRemainder;
                        // Once 1000 m have built up, the pace of that kilometre is taken from
                        // kmTime, the metres past 1000 are carried over and the kilometre clock
                        // restarts.
                        if (remainder >= 1000.0D) {
                            temp = kmTime;
                            String kmPace = TimeFormatUtils.formatPace(temp, remainder);
                            if (!kmPace.equals("0'00''")) {
                                kmPaces.add(kmPace);
                            }

                            double before = kmRemainder;
                            kmRemainder = before % 1000.0D;
                            kmTime = 0;
                        }

                        lastDistance = distance;
                    }

                    calories = CalorieCalculator.calculate(weight, distance, elapsedSeconds, sportType);
                    // Step length in whole centimetres, 76 for height 170; temp becomes a step
                    // estimate recomputed from distance.
                    stepLen = (int) (height * 0.45D);
                    temp = distance * 100 / stepLen;
                    value = elapsedSeconds;
                    // Whole minutes elapsed, raised to 1 under a minute so the division never
                    // divides by zero; 600 s gives 10.
                    stepLen = (int) (value / 60.0F);
                    value = stepLen;
                    if (stepLen == 0) {
                        value = 1;
                    }

                    // Cadence in steps per minute: 765 m gives 76500 / 76 = 1006 steps, and 1006 /
                    // 10 minutes = 100.
                    stepLen = (int) (temp * 1.0D / value);
                    if (stepLen > 0) {
                        cadences.add(stepLen);
                    }

                    // Stride in centimetres per step, 76500 / 1006 = 76; temp is reused to hold it
                    // for the list below.
                    if (temp == 0) {
                        currentRatio = 0;
                    } else {
                        value = distance;
                        stepLen = value * 100;
                        temp = stepLen / temp;
                        currentRatio = temp;
                    }

                    if (temp > 0) {
                        ratios.add(temp);
                    }

                    // Still subject to the one-second limit in publishData.
                    publishData(SportEvent.SPORT_DATA, distance, "SENSOR\u53d1\u9001\u6570\u636e:");
                }
            } else if (gpsSignal < 1) {
                if (resumePending) {
                    resumePending = false;
                }

                // Same 0.45 × height step length as for IndoorRunning.
                extraDistance = (int) (stepCount * (height * 0.45F) / 100.0F);
                value = distance;
                if (extraDistance + value > 0) {
                    stepLen = elapsedSeconds;
                    currentPace = TimeFormatUtils.formatPace(stepLen, extraDistance + value);
                    if (!currentPace.equals("0'00''")) {
                        paceList.add(currentPace);
                    }

                    // On this path lastDistance holds the previous extraDistance, so the kilometre
                    // update runs only when the step estimate changed.
                    if (lastDistance != extraDistance) {
                        kmRemainder += ValueUtils.roundDouble(distance + extraDistance - lastDistance, 2);
                        double remainder = kmRemainder;
                        if (remainder >= 1000.0D) {
                            stepLen = kmTime;
                            String kmPace = TimeFormatUtils.formatPace(stepLen, remainder);
                            if (!kmPace.equals("0'00''")) {
                                kmPaces.add(kmPace);
                            }

                            double before = kmRemainder;
                            kmRemainder = before % 1000.0D;
                            kmTime = 0;
                        }

                        lastDistance = extraDistance;
                    }

                    // Calories, cadence and stride use the IndoorRunning formulas, applied to
                    // distance + extraDistance.
                    calories = CalorieCalculator.calculate(weight, distance + extraDistance, elapsedSeconds, sportType);
                    stepLen = (int) (height * 0.45D);
                    temp = (distance + extraDistance) * 100 / stepLen;
                    value = elapsedSeconds;
                    stepLen = (int) (value / 60.0F);
                    value = stepLen;
                    if (stepLen == 0) {
                        value = 1;
                    }

                    stepLen = (int) (temp * 1.0D / value);
                    if (stepLen > 0) {
                        cadences.add(stepLen);
                    }

                    // Kept apart from temp so the list gets the stride rather than the step
                    // estimate.
                    int ratio;
                    if (temp == 0) {
                        ratio = 0;
                        currentRatio = 0;
                    } else {
                        value = distance + extraDistance;
                        stepLen = value * 100;
                        stepLen = stepLen / temp;
                        currentRatio = stepLen;
                        ratio = stepLen;
                    }

                    if (ratio > 0) {
                        ratios.add(ratio);
                    }

                    publishData(SportEvent.SPORT_DATA, distance + extraDistance, "SENSOR\u53d1\u9001\u6570\u636e:");
                }
            }
        }

    }

    /**
     * calculate fastest(max) average(ave) slowest(min) pace from paceList
     *
     * @return String[] { maxPace, avePace, minPace }, entries are null while paceList is empty
     */
    public final String[] getPaceStats() {
        // Stays all null while paceList is empty, and publishData passes those nulls on.
        String paces[] = new String[3];
        if (!paceList.isEmpty()) {
            int size = paceList.size();
            int total = 0;
            int max = 0;
            // Starts at 1000 so the first nonzero value replaces it; if every parsed value is 0,
            // min stays 1000 and max 0.
            int min = 1000;
            int temp;
            String pace;
            // convert pace string to second
            for (int i = 0; i < size; i++) {
                pace = paceList.get(i);
                temp = TimeFormatUtils.parseTime(pace);
                if (temp != 0) {
                    total += temp;
                    if (max < temp) {
                        max = temp;
                    }
                    if (min > temp) {
                        min = temp;
                    }
                }
            }
            // Index 0 gets the smallest parsed value and index 2 the largest.
            paces[0] = TimeFormatUtils.formatTime(min);
            // Divides by every entry, zeros included, and truncates: 300, 330 and 0 give 630 / 3 =
            // 210.
            temp = (int) (total * 1.0f / size);
            paces[1] = TimeFormatUtils.formatTime(temp);
            paces[2] = TimeFormatUtils.formatTime(max);
        }
        return paces;
    }

    /**
     * Once created, the same SportEvent is returned every time with only its state changed, so
     * every post on the bus carries this one object.
     */
    public final SportEvent obtainEvent(int state) {
        if (currentEvent == null) {
            currentEvent = new SportEvent();
        }

        currentEvent.setState(state);
        return currentEvent;
    }

    /**
     * Set the GPS signal and post it
     *
     * @param signal signal strength (0=no, greater than 0 = usable)
     */
    public void setGpsSignal(int signal) {
        gpsSignal = signal;
        currentEvent = obtainEvent(SportEvent.SPORT_SING);
        currentEvent.setGpsSignal(gpsSignal);
        EventBus.getDefault().post(currentEvent);
    }

    /**
     * Publish sport data event to UI via EventBus
     *
     * @param state         event state
     * @param totalDistance total distance in meters
     * @param msg           label of the caller, not used
     */
    public void publishData(int state, int totalDistance, String msg) {
        long now = System.currentTimeMillis();
        // Data events less than 1000 ms after the last one are dropped, except SPORT_DATA_STOP,
        // which always goes out.
        if (now - lastEventTime < 1000L) {
            if (state != SportEvent.SPORT_DATA_STOP) {
                return;
            }
        }

        lastEventTime = now;
        int maxCad;
        int aveCad;
        int minCad;
        currentEvent = obtainEvent(state);
        // Fields are set on the payload taken from the shared event, which is set back on it
        // before posting.
        SportDataEvent dataEvent = currentEvent.getSportEventData();
        dataEvent.setSpeedGps(speedGps);
        dataEvent.setAltitude(altitude);
        dataEvent.setMile(totalDistance);
        dataEvent.setCalorie(calories);
        dataEvent.setCurrentSpeed(currentPace);

        String paceStats[] = getPaceStats();
        String maxPace = paceStats[0];
        String avePace = paceStats[1];
        String minPace = paceStats[2];
        dataEvent.setMaxCurrentSpeed(maxPace);
        dataEvent.setAveCurrentSpeed(avePace);
        dataEvent.setMinCurrentSpeed(minPace);

        int cadenceStats[] = null;
        // Indoor running reports the raw step count, cycling reports 0 steps and no cadence, other
        // sports report computePercent of height and distance plus cadence.
        if (sportType == SportType.IndoorRunning) {
            dataEvent.setStep(stepCount);
            cadenceStats = getCadenceStats();
        } else if (sportType == SportType.Cycling) {
            dataEvent.setStep(0);
        } else {
            dataEvent.setStep(TimeFormatUtils.computePercent(height, totalDistance));
            cadenceStats = getCadenceStats();
        }

        // Only the cycling branch leaves this null, since getCadenceStats always returns an array.
        if (cadenceStats == null) {
            dataEvent.setMaxBp(0);
            dataEvent.setAveBp(0);
            dataEvent.setMinBp(0);
        } else {
            maxCad = cadenceStats[0];
            aveCad = cadenceStats[1];
            minCad = cadenceStats[2];
            dataEvent.setMaxBp(maxCad);
            dataEvent.setAveBp(aveCad);
            dataEvent.setMinBp(minCad);
        }
        currentEvent.setSportEventData(dataEvent);
        EventBus.getDefault().post(currentEvent);
    }

    /**
     * calculate fastest(max) average(ave) slowest(min) cadence from cadences
     *
     * @return int[] { maxCadence, aveCadence, minCadence }
     */
    public final int[] getCadenceStats() {
        // All three stay 0 when cadences is empty.
        int cads[] = new int[3];
        cads[0] = 0;
        cads[1] = 0;
        cads[2] = 0;
        if (!cadences.isEmpty()) {
            int size = cadences.size();
            int total = 0;
            int max = 0;
            // handleStepSensor adds only positive cadences, so this start value caps the reported
            // minimum at 1000.
            int min = 1000;
            int temp;
            for (int i = 0; i < size; i++) {
                temp = cadences.get(i);
                if (temp != 0) {
                    total += temp;
                    if (max < temp) {
                        max = temp;
                    }
                    if (min > temp) {
                        min = temp;
                    }
                }
            }
            // Index 0 is the largest cadence, index 2 the smallest; the average is truncated to
            // int.
            cads[0] = max;
            temp = (int) (total * 1.0f / size);
            cads[1] = temp;
            cads[2] = min;
        }
        return cads;
    }

    /**
     * Post an event with state 1
     */
    public void notifyStarted() {
        currentEvent = obtainEvent(SportEvent.SPORT_SERVICE_STARTED);
        EventBus.getDefault().post(currentEvent);
    }

    /**
     * Post an event with state 6
     */
    public void notifyLocationChanged() {
        currentEvent = obtainEvent(SportEvent.SPORT_LOCATION_CHANGE);
        EventBus.getDefault().post(currentEvent);
    }

    /**
     * Reset the tracking state
     */
    public final void reset() {
        // Weight and height are restored to their defaults (60 kg / 170 cm) here.
        weight = 60;
        height = 170;
        // sportType, currentEvent, lastSampleTime and the last accelerometer axes are not cleared,
        // so a new session keeps its sport type.
        gpsSignal = 0;
        idle = true;
        restFlag = false;
        trackPoints.clear();
        cadences.clear();
        ratios.clear();
        paceList.clear();
        kmPaces.clear();
        firstSample = true;
        resumePending = false;
        distanceTotal = 0D;
        distanceGps = 0D;
        altitude = 0D;
        speedGps = 0F;
        kmTime = 0;
        currentRatio = 0;
        elapsedSeconds = 0;
        distance = 0;
        kmRemainder = 0D;
        calories = 0D;
        extraDistance = 0;
        currentPace = "0'00''";
        lastStepValue = 0F;
        baseline = 0F;
        stepCount = 0;
        lastAccelValue = 0F;
        lastDistance = 0D;
        lastEventTime = 0L;
        acceptSteps = true;
        stationary = false;
        staticSeconds = 0;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events with no sensor, and events arriving before setSportType, are ignored.
        if (event.sensor != null) {
            if (sportType == null) {
                return;
            }

            int type = event.sensor.getType();
            if (type != Sensor.TYPE_ACCELEROMETER) {
                // 18 and 19 are Sensor.TYPE_STEP_DETECTOR and TYPE_STEP_COUNTER.
                if ((type == 18 || type == 19) && idle) {
                    handleStepSensor(event);
                }
            } else {
                handleAccelerometer(event);
            }
            return;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Publish the final data event (state 3) and reset the tracking state
     */
    public void stopSport() {
        // The stop state passes the one-second limit, so the final totals are always posted before
        // reset clears them.
        if (sportType == SportType.IndoorRunning) {
            publishData(SportEvent.SPORT_DATA_STOP, distance, "\u7ed3\u675f\u8fd0\u52a8:");
        } else {
            publishData(SportEvent.SPORT_DATA_STOP, distance + extraDistance, "\u7ed3\u675f\u8fd0\u52a8:");
        }
        reset();
    }

    /**
     * Detect number of steps from step sensor event
     */
    public final int detectSteps(SensorEvent event) {
        // A step detector event reports its steps directly in values[0], with no baseline.
        if (event.sensor.getType() == Sensor.TYPE_STEP_DETECTOR) {
            return (int) event.values[0];
        }
        float total;
        // The step counter is cumulative, so the first reading only sets the baseline; total 0
        // makes the delta zero or negative, clamped to 0, and lastStepValue restarts at 0.
        if (firstSample) {
            firstSample = false;
            if (acceptSteps) {
                baseline = event.values[0];
                total = 0.0F;
            } else {
                total = 1.0F;
            }
        } else if (!acceptSteps) {
            total = 1.0F;
        } else {
            float value = event.values[0];
            // An unchanged reading repeats the previous total, giving 0 new steps.
            if (value != lastAccelValue) {
                lastAccelValue = event.values[0];
                float current = event.values[0];
                float base = baseline;
                // Readings at or below the baseline count as 0.
                if (current - base > 0.0F) {
                    total = event.values[0] - base;
                } else {
                    total = 0.0F;
                }
            } else {
                total = lastStepValue;
            }
        }

        // New steps are the growth of the total since the last reading, never negative: baseline
        // 5000, reading 5012 and previous total 10 give 12 − 10 = 2.
        float delta = total - lastStepValue;
        float steps = delta;
        if (delta < 0.0F) {
            steps = 0.0F;
        }

        lastStepValue = total;
        return (int) steps;
    }
}
