/*
 * Turns one day of watch readings from the local database into 24-point line charts for drawing,
 * and fills a step statistics bean. The blood pressure, blood oxygen, heart rate and temperature
 * methods share one algorithm: starting at the end of the requested day, they walk backwards one
 * minute at a time and average the readings of each minute that has any. They keep at most 24 such
 * minutes, number them 0 upward from the latest, pad with zero-valued points up to 24, then map
 * values to screen y so the largest charted value lands at 0 and zero lands at chartHeight. The
 * ECG method applies the same padding and scaling to the last 24 samples of a JSON payload. No
 * state is kept between calls, and each call re-reads the database.
 */
package app.ble4;

import com.rd.rdlitepal.bean.history.EcgDataBean;
import com.rd.rdlitepal.bean.history.StepPartDayBean;
import com.rd.rdlitepal.bean.table.BOBean;
import com.rd.rdlitepal.bean.table.BPBean;
import com.rd.rdlitepal.bean.table.HeartRateBean;
import com.rd.rdlitepal.bean.table.StepBean;
import com.rd.rdlitepal.bean.table.StepPartBean;
import com.rd.rdlitepal.bean.table.TempBean;
import com.rd.rdlitepal.db.WatchBoDB;
import com.rd.rdlitepal.db.WatchBpDB;
import com.rd.rdlitepal.db.WatchHeartDB;
import com.rd.rdlitepal.db.WatchStepDB;
import com.rd.rdlitepal.db.WatchTempDB;
import com.rd.rdpresenter.bean.LineChartPoint;
import com.rd.rdpresenter.bean.StepStatisticsBean;

import com.google.gson.Gson;

import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.CollectionsKt;

import app.util2.ValueUtils;
import app.util2.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class WatchChartData {
    /**
     * Shared instance. The class has no other fields, so calls made through it share no state.
     */
    public static final WatchChartData INSTANCE = new WatchChartData();

    /**
     * Returns two parallel lists, high first and low second, each holding exactly 24 points, or an
     * empty list when the day has no readings. Both lists are scaled by the maximum of the high
     * series, so the low line is drawn on the same vertical scale as the high line.
     */
    public final List<List<LineChartPoint>> getDayBloodPressureCharts(String address, String date, float chartHeight) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(date, "date");
        // Filled only at the very end, after both series have been renumbered, padded and scaled.
        ArrayList<List<LineChartPoint>> charts = new ArrayList<>();
        List highPoints = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        List lowPoints = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        List dayBP = WatchBpDB.getDayBP(address, date);
        // A null result from the database is treated the same as an empty day; both return an
        // empty list rather than two padded zero charts.
        if (dayBP == null) {
            return CollectionsKt.emptyList();
        }
        if (dayBP.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // Exclusive upper bound of the current one-minute window. It starts one second after the
        // date's 23:59:59 and only moves down, 60000 ms per step, across all slots, so no minute
        // is scanned twice.
        long windowEnd = DateUtils.parseDateTimeToMillis(date + " 23:59:59") + 1000;
        int slot = 1;
        // Each pass produces one point per series for one minute that holds readings. There are at
        // most 24 passes, and the loop stops early once no reading earlier than windowEnd is left.
        while (slot < 25 && !dayBP.isEmpty()) {
            List window = CollectionsKt.emptyList();
            List remaining = dayBP;
            // step back one minute at a time until a minute containing readings is found
            while (window.isEmpty() && !remaining.isEmpty()) {
                Collection inWindow = new ArrayList<>();
                int index = 0;
                for (Object o : remaining) {
                    int nextIndex = index + 1;
                    // Kotlin's guard against the int counter wrapping past Integer.MAX_VALUE; the
                    // counter does not affect which readings are picked.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    BPBean bean = (BPBean) o;
                    // The window is half-open. A reading at exactly windowEnd - 60000 belongs to
                    // this minute, and one at windowEnd belonged to the later one. Example:
                    // windowEnd 1000060000 takes readings from 1000000000 through 1000059999.
                    if (bean.getWatchDate() < windowEnd && bean.getWatchDate() >= windowEnd - 60000) {
                        inWindow.add(o);
                    }
                    index = nextIndex;
                }
                window = CollectionsKt.plus(window, inWindow);
                // After this step, windowEnd is the start of the minute just scanned, so that
                // minute's readings fail the next < windowEnd test.
                windowEnd -= (long) 60000;
                // drop the leading readings that are not before the new window end
                ArrayList rest = new ArrayList<>();
                // Keeps the list from the first reading earlier than windowEnd onward. Entries
                // after that first match are kept without checking their dates. The inner loop
                // ends as soon as this leaves nothing.
                boolean found = false;
                for (Object o : remaining) {
                    if (found) {
                        rest.add(o);
                        continue;
                    }
                    if (((BPBean) o).getWatchDate() < windowEnd) {
                        rest.add(o);
                        found = true;
                    }
                }
                remaining = rest;
            }
            // Sums are int, so the averages below are whole numbers.
            int highSum = 0;
            int lowSum = 0;
            for (Object o : window) {
                BPBean bean = (BPBean) o;
                highSum += bean.getWatchHp();
                lowSum += bean.getWatchLp();
            }
            // Integer division truncates. Highs of 121 and 124 give 245 / 2 = 122.
            int highAverage = highSum / window.size();
            int lowAverage = lowSum / window.size();
            // The slot number is only provisional; x is overwritten with the list index below.
            float x = slot;
            highPoints.add(new LineChartPoint(x, highAverage));
            lowPoints.add(new LineChartPoint(x, lowAverage));
            // Trims the day list by the same rule, so the next slot starts its search below the
            // minute just averaged, reusing the windowEnd carried over from the inner loop.
            ArrayList nextDayBP = new ArrayList<>();
            boolean found = false;
            for (Object o : dayBP) {
                if (found) {
                    nextDayBP.add(o);
                    continue;
                }
                if (((BPBean) o).getWatchDate() < windowEnd) {
                    nextDayBP.add(o);
                    found = true;
                }
            }
            slot++;
            dayBP = nextDayBP;
        }
        // Renumbers x from 0: slot 1, the latest minute found, becomes x 0, and slot n becomes n -
        // 1. The copy is mutable so padding can be appended, but the point objects themselves are
        // the ones created above.
        List highChart = CollectionsKt.toMutableList(highPoints);
        int highIndex = 0;
        for (Object o : highChart) {
            int nextIndex = highIndex + 1;
            if (highIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((LineChartPoint) o).setX(highIndex);
            highIndex = nextIndex;
        }
        List lowChart = CollectionsKt.toMutableList(lowPoints);
        int lowIndex = 0;
        for (Object o : lowChart) {
            int nextIndex = lowIndex + 1;
            if (lowIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((LineChartPoint) o).setX(lowIndex);
            lowIndex = nextIndex;
        }
        // Every slot added one point to each series, so both lists have the same size and one
        // check pads both.
        if (highChart.size() < 24) {
            int size = highChart.size();
            int missing = 24 - highChart.size();
            for (int n = 1; n <= missing; n++) {
                // Padding starts right after the last real point. With 5 real points at x 0..4,
                // the padding gets x 5..23 and y 0.
                float x = n + size - 1;
                highChart.add(new LineChartPoint(x, 0.0F));
                lowChart.add(new LineChartPoint(x, 0.0F));
            }
        }
        float minY = Float.MAX_VALUE;
        // The maximum is taken over the high series only and starts at 0. With padding present, at
        // least one point has y 0.
        float maxY = 0.0F;
        for (LineChartPoint point : (List<LineChartPoint>) highChart) {
            if (point.getY() > maxY) {
                maxY = point.getY();
            }
        }
        for (LineChartPoint point : (List<LineChartPoint>) lowChart) {
            if (point.getY() < minY) {
                minY = point.getY();
            }
        }
        // Both series use this scale. Example: chartHeight 200 and highest high 160 give a scale
        // of 1.25. A value of 80 becomes 80 * 1.25 = 100 and y = 200 - 100 = 100. The highest
        // value maps to y 0, and padding maps to y 200, the bottom edge.
        float scale = chartHeight / (maxY - 0.0F);
        for (LineChartPoint point : (List<LineChartPoint>) highChart) {
            point.setY(chartHeight - ValueUtils.roundFloat((point.getY() - 0.0F) * scale, 1));
        }
        for (LineChartPoint point : (List<LineChartPoint>) lowChart) {
            point.setY(chartHeight - ValueUtils.roundFloat((point.getY() - 0.0F) * scale, 1));
        }
        charts.add(highChart);
        charts.add(lowChart);
        return charts;
    }

    /**
     * Uses the same minute-averaging and 24-point layout as the blood pressure chart, for a single
     * oxygen series that supplies its own maximum. It returns an empty list when the database
     * gives null or no readings for the day.
     */
    public final List<LineChartPoint> getDayBloodOxygenChart(String address, String date, float chartHeight) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(date, "date");
        List points = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        List dayBO = WatchBoDB.getDayBO(address, date);
        if (dayBO == null) {
            return CollectionsKt.emptyList();
        }
        if (dayBO.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // The window bound starts at the following midnight and is shared by all 24 slots, moving
        // only downward.
        long windowEnd = DateUtils.parseDateTimeToMillis(date + " 23:59:59") + 1000;
        int slot = 1;
        while (slot < 25 && !dayBO.isEmpty()) {
            List window = CollectionsKt.emptyList();
            List remaining = dayBO;
            // step back one minute at a time until a minute containing readings is found
            while (window.isEmpty() && !remaining.isEmpty()) {
                Collection inWindow = new ArrayList<>();
                int index = 0;
                for (Object o : remaining) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    BOBean bean = (BOBean) o;
                    // Uses the same half-open one-minute window as blood pressure: a reading at
                    // windowEnd - 60000 is included, and one at windowEnd is not.
                    if (bean.getWatchDate() < windowEnd && bean.getWatchDate() >= windowEnd - 60000) {
                        inWindow.add(o);
                    }
                    index = nextIndex;
                }
                window = CollectionsKt.plus(window, inWindow);
                windowEnd -= (long) 60000;
                // drop the leading readings that are not before the new window end
                ArrayList rest = new ArrayList<>();
                boolean found = false;
                // Drops only leading entries that are not earlier than the new window end, and
                // keeps the rest as they are.
                for (Object o : remaining) {
                    if (found) {
                        rest.add(o);
                        continue;
                    }
                    if (((BOBean) o).getWatchDate() < windowEnd) {
                        rest.add(o);
                        found = true;
                    }
                }
                remaining = rest;
            }
            int sum = 0;
            for (Object o : window) {
                sum += ((BOBean) o).getWatchBO();
            }
            // Integer average. Readings 97 and 98 give 195 / 2 = 97.
            int average = sum / window.size();
            points.add(new LineChartPoint(slot, average));
            // Trims the outer list so the next slot continues below the minute just averaged.
            ArrayList nextDayBO = new ArrayList<>();
            boolean found = false;
            for (Object o : dayBO) {
                if (found) {
                    nextDayBO.add(o);
                    continue;
                }
                if (((BOBean) o).getWatchDate() < windowEnd) {
                    nextDayBO.add(o);
                    found = true;
                }
            }
            slot++;
            dayBO = nextDayBO;
        }
        // The slot-based x values 1..n become 0..n-1, matching the order in which minutes were
        // found, newest first.
        List chart = CollectionsKt.toMutableList(points);
        int index = 0;
        for (Object o : chart) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((LineChartPoint) o).setX(index);
            index = nextIndex;
        }
        if (chart.size() < 24) {
            int size = chart.size();
            int missing = 24 - chart.size();
            // Padding continues x right after the last real point with y 0. With 3 real points, x
            // 3..23 are added.
            for (int n = 1; n <= missing; n++) {
                chart.add(new LineChartPoint(n + size - 1, 0.0F));
            }
        }
        float minY = Float.MAX_VALUE;
        // Starts at 0 and is then raised by every point, real or padding.
        float maxY = 0.0F;
        for (LineChartPoint point : (List<LineChartPoint>) chart) {
            if (point.getY() > maxY) {
                maxY = point.getY();
            }
            if (point.getY() < minY) {
                minY = point.getY();
            }
        }
        // Example: chartHeight 100 and maximum 99 give a scale of about 1.0101. The value 99 maps
        // to y 0, and padding maps to y 100.
        float scale = chartHeight / (maxY - 0.0F);
        for (LineChartPoint point : (List<LineChartPoint>) chart) {
            point.setY(chartHeight - ValueUtils.roundFloat((point.getY() - 0.0F) * scale, 1));
        }
        return chart;
    }

    /**
     * Decodes ecgData with Gson into EcgDataBean and charts at most its last 24 samples. It
     * returns an empty list when decoding yields null or the sample list is null or empty. There
     * is no time windowing here; each sample becomes one point.
     */
    public final List<LineChartPoint> getEcgChart(String ecgData, float chartHeight) {
        Intrinsics.checkNotNullParameter(ecgData, "ecgData");
        List points = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        EcgDataBean ecgDataBean = new Gson().fromJson(ecgData, EcgDataBean.class);
        if (ecgDataBean != null) {
            Collection ecgList = ecgDataBean.getEcgList();
            if (ecgList != null && !ecgList.isEmpty()) {
                Iterable recentEcg;
                // Keeps only the newest 24 samples. With 30 samples, indexes 6..29 are kept,
                // through a subList view of the bean's own list.
                if (ecgDataBean.getEcgList().size() > 24) {
                    recentEcg = ecgDataBean.getEcgList().subList(ecgDataBean.getEcgList().size() - 24,
                            ecgDataBean.getEcgList().size());
                } else {
                    recentEcg = ecgDataBean.getEcgList();
                }
                Iterator iterator = recentEcg.iterator();
                // The list holds at least one sample here, so the minimum search always has a
                // starting value.
                if (!iterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                Integer minEcg = (Integer) iterator.next();
                while (iterator.hasNext()) {
                    Integer value = (Integer) iterator.next();
                    if (minEcg.compareTo(value) > 0) {
                        minEcg = value;
                    }
                }
                // Shifts all samples up by the absolute minimum plus 50. With a minimum of -30,
                // samples -30, 0 and 20 become 50, 80 and 100. A positive minimum still adds: a
                // minimum of 10 lifts it to 70.
                int offset = Math.abs(minEcg.intValue());
                int pointIndex = 0;
                for (Object o : recentEcg) {
                    int nextIndex = pointIndex + 1;
                    if (pointIndex < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    Integer value = (Integer) o;
                    points.add(new LineChartPoint(pointIndex, value.intValue() + offset + 50));
                    pointIndex = nextIndex;
                }
                // Points were already created with x equal to their index, so this pass leaves x
                // unchanged.
                List chart = CollectionsKt.toMutableList(points);
                int index = 0;
                for (Object o : chart) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    ((LineChartPoint) o).setX(index);
                    index = nextIndex;
                }
                // Fewer than 24 samples are padded with y 0 points, which fall below the shifted
                // samples since those are at least 50.
                if (chart.size() < 24) {
                    int size = chart.size();
                    int missing = 24 - chart.size();
                    for (int n = 1; n <= missing; n++) {
                        chart.add(new LineChartPoint(n + size - 1, 0.0F));
                    }
                }
                // The chart always has 24 points after padding, so this iterator has a first
                // element.
                Iterator pointIterator = chart.iterator();
                if (!pointIterator.hasNext()) {
                    throw new NoSuchElementException();
                }
                float maxY = ((LineChartPoint) pointIterator.next()).getY();
                while (pointIterator.hasNext()) {
                    maxY = Math.max(maxY, ((LineChartPoint) pointIterator.next()).getY());
                }
                // Example: chartHeight 100 and maximum 100 give a scale of 1. A shifted sample of
                // 50 becomes y 50, and padding becomes y 100.
                float scale = chartHeight / (maxY - 0.0F);
                for (LineChartPoint point : (List<LineChartPoint>) chart) {
                    point.setY(chartHeight - ValueUtils.roundFloat((point.getY() - 0.0F) * scale, 1));
                }
                return chart;
            }
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Works like the oxygen chart but first discards readings whose rate is not positive. It
     * returns an empty list when the day has no readings or none of them is positive, so zero
     * rates never pull a minute's average down.
     */
    public final List<LineChartPoint> getDayHeartRateChart(String address, String date, float chartHeight) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(date, "date");
        List points = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        List<HeartRateBean> dayHeartRateList = WatchHeartDB.getDayHeartRateList(address, date);
        if (dayHeartRateList == null) {
            return CollectionsKt.emptyList();
        }
        if (dayHeartRateList.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        long windowEnd = DateUtils.parseDateTimeToMillis(date + " 23:59:59") + 1000;
        // only readings with a positive heart rate are charted
        ArrayList validRates = new ArrayList<>();
        int filterIndex = 0;
        for (Object o : dayHeartRateList) {
            int nextIndex = filterIndex + 1;
            if (filterIndex < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            if (((HeartRateBean) o).getWatchHeartRate() > 0) {
                validRates.add(o);
            }
            filterIndex = nextIndex;
        }
        // A day holding only zero or negative rates ends here with no chart.
        if (validRates.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // Up to 24 occupied minutes, searched downward from the following midnight, each giving
        // one averaged point.
        for (int slot = 1; slot < 25 && !validRates.isEmpty(); slot++) {
            List window = CollectionsKt.emptyList();
            ArrayList remaining = validRates;
            // step back one minute at a time until a minute containing readings is found
            while (window.isEmpty() && !remaining.isEmpty()) {
                Collection inWindow = new ArrayList<>();
                int index = 0;
                for (Object o : remaining) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    HeartRateBean bean = (HeartRateBean) o;
                    // Uses the same half-open window [windowEnd - 60000, windowEnd) as the other
                    // charts.
                    if (bean.getWatchDate() < windowEnd && bean.getWatchDate() >= windowEnd - 60000) {
                        inWindow.add(o);
                    }
                    index = nextIndex;
                }
                window = CollectionsKt.plus(window, inWindow);
                windowEnd -= (long) 60000;
                // drop the leading readings that are not before the new window end
                ArrayList rest = new ArrayList<>();
                boolean found = false;
                // Keeps the filtered list from the first reading earlier than windowEnd onward.
                for (Object o : remaining) {
                    if (found) {
                        rest.add(o);
                        continue;
                    }
                    if (((HeartRateBean) o).getWatchDate() < windowEnd) {
                        rest.add(o);
                        found = true;
                    }
                }
                remaining = rest;
            }
            int sum = 0;
            for (Object o : window) {
                sum += ((HeartRateBean) o).getWatchHeartRate();
            }
            // Integer average of positive rates. Rates 72, 75 and 80 give 227 / 3 = 75.
            int average = sum / window.size();
            points.add(new LineChartPoint(slot, average));
            // Trims the filtered list, not the raw database list, so discarded zero rates never
            // come back.
            ArrayList nextRates = new ArrayList<>();
            boolean found = false;
            for (Object o : validRates) {
                if (found) {
                    nextRates.add(o);
                    continue;
                }
                if (((HeartRateBean) o).getWatchDate() < windowEnd) {
                    nextRates.add(o);
                    found = true;
                }
            }
            validRates = nextRates;
        }
        // Renumbers x so the newest averaged minute sits at 0.
        List chart = CollectionsKt.toMutableList(points);
        int index = 0;
        for (Object o : chart) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((LineChartPoint) o).setX(index);
            index = nextIndex;
        }
        if (chart.size() < 24) {
            int size = chart.size();
            int missing = 24 - chart.size();
            for (int n = 1; n <= missing; n++) {
                chart.add(new LineChartPoint(n + size - 1, 0.0F));
            }
        }
        // After padding, the chart has 24 points, so there is always a first value for the
        // maximum.
        Iterator pointIterator = chart.iterator();
        if (!pointIterator.hasNext()) {
            throw new NoSuchElementException();
        }
        float maxY = ((LineChartPoint) pointIterator.next()).getY();
        while (pointIterator.hasNext()) {
            maxY = Math.max(maxY, ((LineChartPoint) pointIterator.next()).getY());
        }
        // Example: chartHeight 150 and maximum rate 100 give a scale of 1.5. A rate of 60 becomes
        // 90 and y = 150 - 90 = 60.
        float scale = chartHeight / (maxY - 0.0F);
        for (LineChartPoint point : (List<LineChartPoint>) chart) {
            point.setY(chartHeight - ValueUtils.roundFloat((point.getY() - 0.0F) * scale, 1));
        }
        return chart;
    }

    /**
     * Fills the given bean in place and returns that same instance. It compares the single stored
     * record with the most steps against the largest step value from the slot-compensated day
     * parts between 2010-01-01 and today, and the larger source supplies all six fields. A tie, or
     * a missing single record, goes to the day-part source.
     */
    public final StepStatisticsBean fillStepStatistics(String address, StepStatisticsBean stepStatisticsBean) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(stepStatisticsBean, "statisticsBean");
        // A null result here counts as 0 steps in the comparison below.
        StepBean stepMax = WatchStepDB.getStepMax(address);
        StepPartDayBean dayStepPartOfSlotWithCompensation = WatchStepDB.getDayStepPartOfSlotWithCompensation(address, "2010-01-01", DateUtils.getToday());
        int partMaxStep = 0;
        int watchStep = stepMax != null ? stepMax.getWatchStep() : 0;
        if (dayStepPartOfSlotWithCompensation != null) {
            partMaxStep = dayStepPartOfSlotWithCompensation.getMaxStep();
        }
        // The comparison is strict: 8000 steps against a part maximum of 8000 takes the else
        // branch.
        if (watchStep > partMaxStep) {
            stepStatisticsBean.setMaxDistance(stepMax != null ? stepMax.getWatchDistance() : 0.0f);
            stepStatisticsBean.setMaxCalorie(stepMax != null ? stepMax.getWatchCalorie() : 0.0f);
            stepStatisticsBean.setMaxStep(stepMax != null ? stepMax.getWatchStep() : 0);
            // Uses the device's current time, so the totals in this branch are keyed by the
            // current date. They are the sum of that date's statistics record and its first step
            // record, and each counts 0 when absent.
            String formatDate = DateUtils.formatDate(Calendar.getInstance().getTimeInMillis());
            StepPartBean stepStatistics = WatchStepDB.getStepStatistics(address, formatDate);
            StepBean dayStepFirst = WatchStepDB.getDayStepFirst(address, formatDate);
            stepStatisticsBean.setTotalAllStep((stepStatistics != null ? stepStatistics.getWatchStep() : 0) + (dayStepFirst != null ? dayStepFirst.getWatchStep() : 0));
            stepStatisticsBean.setTotalAllCalorie((stepStatistics != null ? stepStatistics.getWatchCalorie() : 0.0f) + (dayStepFirst != null ? dayStepFirst.getWatchCalorie() : 0.0f));
            stepStatisticsBean.setTotalAllDistance((stepStatistics != null ? stepStatistics.getWatchDistance() : 0.0f) + (dayStepFirst != null ? dayStepFirst.getWatchDistance() : 0.0f));
        } else {
            // Each field falls back to 0 when the range query returned null, so a device with no
            // data gets an all-zero bean.
            stepStatisticsBean.setMaxDistance(dayStepPartOfSlotWithCompensation != null ? dayStepPartOfSlotWithCompensation.getMaxDistance() : 0.0f);
            stepStatisticsBean.setMaxCalorie(dayStepPartOfSlotWithCompensation != null ? dayStepPartOfSlotWithCompensation.getMaxCalorie() : 0.0f);
            stepStatisticsBean.setMaxStep(dayStepPartOfSlotWithCompensation != null ? dayStepPartOfSlotWithCompensation.getMaxStep() : 0);
            stepStatisticsBean.setTotalAllStep(dayStepPartOfSlotWithCompensation != null ? dayStepPartOfSlotWithCompensation.getTotalStep() : 0);
            stepStatisticsBean.setTotalAllCalorie(dayStepPartOfSlotWithCompensation != null ? dayStepPartOfSlotWithCompensation.getTotalCalorie() : 0.0f);
            stepStatisticsBean.setTotalAllDistance(dayStepPartOfSlotWithCompensation != null ? dayStepPartOfSlotWithCompensation.getTotalDistance() : 0.0f);
        }
        return stepStatisticsBean;
    }

    /**
     * Follows the same flow as the oxygen chart for temperatures, but sums and averages in float.
     * Readings of 36.5 and 36.8 average to 36.65 instead of being truncated.
     */
    public final List<LineChartPoint> getDayTempChart(String address, String date, float chartHeight) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(date, "date");
        List points = CollectionsKt.toMutableList(CollectionsKt.emptyList());
        List dayTempList = WatchTempDB.getDayTempList(address, date);
        if (dayTempList == null) {
            return CollectionsKt.emptyList();
        }
        if (dayTempList.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        // The window bound starts at the following midnight and moves down by one minute per inner
        // step across all slots.
        long windowEnd = DateUtils.parseDateTimeToMillis(date + " 23:59:59") + 1000;
        for (int slot = 1; slot < 25 && !dayTempList.isEmpty(); slot++) {
            List window = CollectionsKt.emptyList();
            List remaining = dayTempList;
            // step back one minute at a time until a minute containing readings is found
            while (window.isEmpty() && !remaining.isEmpty()) {
                Collection inWindow = new ArrayList<>();
                int index = 0;
                for (Object o : remaining) {
                    int nextIndex = index + 1;
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                    }
                    TempBean bean = (TempBean) o;
                    // Uses the same half-open window [windowEnd - 60000, windowEnd) as the other
                    // charts.
                    if (bean.getWatchDate() < windowEnd && bean.getWatchDate() >= windowEnd - 60000) {
                        inWindow.add(o);
                    }
                    index = nextIndex;
                }
                window = CollectionsKt.plus(window, inWindow);
                windowEnd -= (long) 60000;
                // drop the leading readings that are not before the new window end
                ArrayList rest = new ArrayList<>();
                boolean found = false;
                // Keeps the list from the first reading earlier than windowEnd onward.
                for (Object o : remaining) {
                    if (found) {
                        rest.add(o);
                        continue;
                    }
                    if (((TempBean) o).getWatchDate() < windowEnd) {
                        rest.add(o);
                        found = true;
                    }
                }
                remaining = rest;
            }
            float sum = 0.0F;
            for (Object o : window) {
                sum += ((TempBean) o).getWatchTemp();
            }
            // Float division, so a one-reading minute keeps its exact temperature.
            float average = sum / window.size();
            points.add(new LineChartPoint(slot, average));
            // Trims the day list so the next slot searches below the minute just averaged.
            ArrayList nextTempList = new ArrayList<>();
            boolean found = false;
            for (Object o : dayTempList) {
                if (found) {
                    nextTempList.add(o);
                    continue;
                }
                if (((TempBean) o).getWatchDate() < windowEnd) {
                    nextTempList.add(o);
                    found = true;
                }
            }
            dayTempList = nextTempList;
        }
        // Renumbers x from 0 in the order minutes were found, newest first.
        List chart = CollectionsKt.toMutableList(points);
        int index = 0;
        for (Object o : chart) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            ((LineChartPoint) o).setX(index);
            index = nextIndex;
        }
        if (chart.size() < 24) {
            int size = chart.size();
            int missing = 24 - chart.size();
            // Padding points carry y 0, so they sit at the bottom edge once scaled.
            for (int n = 1; n <= missing; n++) {
                chart.add(new LineChartPoint(n + size - 1, 0.0F));
            }
        }
        float minY = Float.MAX_VALUE;
        // Starts at 0 and rises to the highest averaged temperature.
        float maxY = 0.0F;
        for (LineChartPoint point : (List<LineChartPoint>) chart) {
            if (point.getY() > maxY) {
                maxY = point.getY();
            }
            if (point.getY() < minY) {
                minY = point.getY();
            }
        }
        // Example: chartHeight 120 and maximum 37.0 give a scale of about 3.243. A temperature of
        // 36.0 gives a product of about 116.76, which passes through ValueUtils.roundFloat(…, 1)
        // before being subtracted from 120, landing near y 3.2. The maximum lands at 0 and padding
        // lands at 120.
        float scale = chartHeight / (maxY - 0.0F);
        for (LineChartPoint point : (List<LineChartPoint>) chart) {
            point.setY(chartHeight - ValueUtils.roundFloat((point.getY() - 0.0F) * scale, 1));
        }
        return chart;
    }
}
