/*
 * Derives menstrual-cycle date windows from a device record and turns them into a status phrase, a
 * phase code and month-grid lists of DateBean cells. computeCycleWindow anchors the record's start
 * date and moves it by whole cycles to the window around a given day, and shiftCycleWindow offsets
 * such a window by a day count to get neighbouring ones. Dates travel as zero-padded yyyy-MM-dd
 * strings, are shifted and measured through DateUtils and matched with TextUtils.equals. Each
 * calendar builder emits, per month, a header item, blanks up to the first weekday in a
 * Sunday-first week, one cell per day and trailing blanks.
 */
package app.device;

import android.content.Context;
import android.text.TextUtils;

import com.rd.maxtop.mtwear.R;
import com.rd.rdbluetooth.bean.MenstrualBean;
import com.rd.rdpresenter.bean.DateBean;

import app.util2.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CycleCalendar {

    /**
     * One cycle's dates as yyyy-MM-dd strings. As filled by computeCycleWindow with period start
     * P, cycle C and duration D they are fertileStart = P-19, fertileEnd = P-10, periodStart = P,
     * periodEnd = P+D-1 and nextFertileStart = P-19+C, and shiftCycleWindow keeps these gaps by
     * moving all five together.
     */
    public static class CycleWindow {
        public String fertileStart;
        public String fertileEnd;
        public String periodStart;
        public String periodEnd; // 经期结束
        public String nextFertileStart;
    }

    /**
     * Three cycles' boundary dates plus targetDate, read by getCyclePhase; an empty
     * firstFertileStart or thirdFertileStart makes it skip that cycle, while the second cycle's
     * fields are always compared.
     */
    public static class CycleBoundaries {
        public String firstFertileStart;
        public String firstFertileEnd;
        public String firstPeriodStart;
        public String firstPeriodEnd;
        public String firstNextFertileStart;
        public String secondFertileStart;
        public String secondFertileEnd;
        public String secondPeriodStart;
        public String secondPeriodEnd;
        public String secondNextFertileStart;
        public String thirdFertileStart;
        public String thirdFertileEnd;
        public String thirdPeriodStart;
        public String thirdPeriodEnd;
        public String thirdNextFertileStart;
        public String targetDate;
    }

    /**
     * Returns null unless both the period length and the cycle length are positive; a positive
     * cycle is also what lets both shifting loops below reach their end.
     */
    public static CycleWindow computeCycleWindow(MenstrualBean data, String today) {
        int duration = data.getContinuousDay();
        int cycle = data.getCycle();
        if (duration > 0 && cycle > 0) {
            // Builds the record's start date as yyyy-MM-dd, zero-padding month and day below 10
            // (month 3, day 7 give -03-07) so it matches the strings the calendar builders format
            // and compare with TextUtils.equals.
            StringBuffer sb1 = new StringBuffer();
            sb1.append(data.getStartYear()).append("-");
            if (data.getStartMonth() < 10) {
                sb1.append("0").append(data.getStartMonth()).append("-");
            } else {
                sb1.append(data.getStartMonth()).append("-");
            }
            if (data.getStartDay() < 10) {
                sb1.append("0").append(data.getStartDay());
            } else {
                sb1.append(data.getStartDay());
            }
            String periodStart = sb1.toString(); // 经期开始
            // With period start P, cycle 28 and duration 5 this gives fertileStart P-19,
            // fertileEnd P-10, periodEnd P+4 and nextFertileStart P+9: a ten-day fertile window
            // ending ten days before the period.
            String fertileStart = DateUtils.addDays(periodStart, (-14 - 5));
            String fertileEnd = DateUtils.addDays(periodStart, -10);
            String periodEnd = DateUtils.addDays(periodStart, duration - 1); // 经期结束
            String nextFertileStart = DateUtils.addDays(fertileStart, cycle);
            // Reading getMillisBetween(a, b) as the span from a to b, this advances all five dates
            // a whole cycle at a time while nextFertileStart is on or before today; with cycle 28
            // and today 40 days after fertileStart F, one step leaves fertileStart at F+28 and
            // nextFertileStart at F+56.
            while (DateUtils.getMillisBetween(nextFertileStart, today) >= 0) {
                fertileStart = DateUtils.addDays(fertileStart, cycle);
                fertileEnd = DateUtils.addDays(fertileEnd, cycle);
                periodStart = DateUtils.addDays(periodStart, cycle);
                periodEnd = DateUtils.addDays(periodEnd, cycle);
                nextFertileStart = DateUtils.addDays(nextFertileStart, cycle);
            }
            // Steps back a cycle at a time while fertileStart is still after today, which handles
            // a start date in the future; after both loops today lies on or after fertileStart and
            // before nextFertileStart.
            while (DateUtils.getMillisBetween(today, fertileStart) > 0) {
                fertileStart = DateUtils.addDays(fertileStart, -cycle);
                fertileEnd = DateUtils.addDays(fertileEnd, -cycle);
                periodStart = DateUtils.addDays(periodStart, -cycle);
                periodEnd = DateUtils.addDays(periodEnd, -cycle);
                nextFertileStart = DateUtils.addDays(nextFertileStart, -cycle);
            }
            CycleWindow window = new CycleWindow();
            window.fertileStart = fertileStart;
            window.fertileEnd = fertileEnd;
            window.periodStart = periodStart;
            window.periodEnd = periodEnd;
            window.nextFertileStart = nextFertileStart;
            return window;
        }
        return null;
    }

    /**
     * Classifies today against the window in four ranges checked in order (before the period, in
     * the period, after the period, in the fertile window) and builds a phrase from string
     * resources; when no range holds, the result is an empty string. The window is expected to
     * come from computeCycleWindow for the same record and day.
     */
    public static String buildStatusText(Context context, MenstrualBean data, CycleWindow window,
                                         String today, String language) {
        String fertileStart = window.fertileStart;
        String fertileEnd = window.fertileEnd;
        String periodStart = window.periodStart;
        String periodEnd = window.periodEnd;
        String nextFertileStart = window.nextFertileStart;

        StringBuffer sb = new StringBuffer();
        // Strictly after fertileEnd and strictly before periodStart: the day count until
        // periodStart fills the several_days_later template, followed by the menstrual_period
        // label.
        if (DateUtils.getMillisBetween(fertileEnd, today) > 0
                && DateUtils.getMillisBetween(today, periodStart) > 0) {
            int days = DateUtils.getDaysBetween(today, periodStart);
            String text = context.getResources().getString(R.string.several_days_later);
            sb.append(String.format(Locale.ENGLISH, text, String.valueOf(days)));
            sb.append(context.getResources().getString(R.string.menstrual_period));
        } else if (DateUtils.getMillisBetween(periodStart, today) >= 0
                && DateUtils.getMillisBetween(today, periodEnd) >= 0) {
            // The +1 makes periodStart day 1, so two days after periodStart reads as day 3.
            int days = DateUtils.getDaysBetween(periodStart, today) + 1;
            // Chinese locales put the auxiliary_word_di resource between the label and the number
            // and days_unit after it; every other language gets label, days_unit, then the number.
            if (TextUtils.equals(language, "zh-CN")
                    || TextUtils.equals(language, "zh-TW")) {
                sb.append(context.getResources().getString(R.string.menstrual_period));
                sb.append(context.getResources().getString(R.string.auxiliary_word_di));
                sb.append(String.valueOf(days));
                sb.append(context.getResources().getString(R.string.days_unit));
            } else {
                sb.append(context.getResources().getString(R.string.menstrual_period));
                sb.append(context.getResources().getString(R.string.days_unit));
                sb.append(String.valueOf(days));
            }
        } else if (DateUtils.getMillisBetween(periodEnd, today) > 0
                && DateUtils.getMillisBetween(today, nextFertileStart) > 0) {
            int days = DateUtils.getDaysBetween(today, nextFertileStart);
            String text = days > 1 ? context.getResources().getString(R.string.several_days_later)
                    : context.getResources().getString(R.string.several_days_later);
            sb.append(String.format(Locale.ENGLISH, text, String.valueOf(days)));
            sb.append(context.getResources().getString(R.string.ovulation_period));
        } else if (DateUtils.getMillisBetween(today, fertileEnd) >= 0
                && DateUtils.getMillisBetween(fertileStart, today) >= 0) {
            int days = DateUtils.getDaysBetween(fertileStart, today) + 1;
            String text = context.getResources().getString(R.string.ovulation_period);
            // When duration + 19 exceeds the cycle, the start of this fertile window falls inside
            // the previous period, so the count is shifted by the overlap. With duration 7 and
            // cycle 24 the overlap is 2: fertileStart gives 1 - 2 = -1, which becomes 6 with the
            // period label, matching day 6 of the previous period that began 24 days before
            // periodStart; the third fertile day gives 1 as fertile day 1.
            if (data.getContinuousDay() + 19 > data.getCycle()) {
                days -= (data.getContinuousDay() + 19 - data.getCycle());
                if (days <= 0) {
                    days += data.getContinuousDay();
                    text = context.getResources().getString(R.string.menstrual_period);
                }
            }
            // Same word-order rule as the in-period branch.
            if (TextUtils.equals(language, "zh-CN")
                    || TextUtils.equals(language, "zh-TW")) {
                sb.append(text);
                sb.append(context.getResources().getString(R.string.auxiliary_word_di));
                sb.append(String.valueOf(days));
                sb.append(context.getResources().getString(R.string.days_unit));
            } else {
                sb.append(text);
                sb.append(context.getResources().getString(R.string.days_unit));
                sb.append(String.valueOf(days));
            }
        }
        return sb.toString();
    }

    /**
     * Builds a month-by-month grid from c2's fertile-window month (or the month before it when
     * that is the current month) through the month of n2.nextFertileStart, marking period and
     * fertile days from all five windows and flagging ovulation days. Without windows it falls
     * back to two months starting with the current one and sets no state on their days. Any
     * exception ends the build and returns the months added so far.
     */
    public static List<DateBean> buildCalendarMonths(MenstrualBean data,
                                                     CycleWindow c1, CycleWindow n1,
                                                     CycleWindow c2, CycleWindow n2,
                                                     CycleWindow c3) {
        List<DateBean> monthList = new ArrayList<>();
        try {
            int monthCount = 0;
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
            Date today = new Date();
            Date startDate = today;
            // One ovulation marker per window, each 14 days before its periodStart; they stay null
            // without windows, and TextUtils.equals against null never matches a formatted date.
            String ov3 = null;
            String ov1 = null;
            String ov2 = null;
            String ov5 = null;
            String ov4 = null;

            if (c2 != null || n2 != null) {
                String benchmark = c2.fertileStart;
                String today2 = DateUtils.getToday();
                String[] todayParts = today2.split("-");
                String[] benchmarkParts = benchmark.split("-");
                // start one month earlier when the fertile window begins in the current month
                if (TextUtils.equals(todayParts[0], benchmarkParts[0])
                        && TextUtils.equals(todayParts[1], benchmarkParts[1])) {
                    startDate = dateFormat.parse(DateUtils.addMonths(c2.fertileStart, -1));
                } else {
                    startDate = dateFormat.parse(c2.fertileStart);
                }
                // A period start P puts its marker at P-14, the sixth day of the fertile window
                // P-19 to P-10.
                ov1 = DateUtils.addDays(c1.periodStart, -14);
                ov3 = DateUtils.addDays(c3.periodStart, -14);
                ov2 = DateUtils.addDays(c2.periodStart, -14);
                ov5 = DateUtils.addDays(n1.periodStart, -14);
                ov4 = DateUtils.addDays(n2.periodStart, -14);
            }

            start.setTime(startDate);
            Date limitDate;
            if (c2 != null || n2 != null) {
                limitDate = dateFormat.parse(n2.nextFertileStart);
            } else {
                // Without windows the limit is one month after now; since start is reset to the
                // first of the current month below, exactly this month and the next pass the loop
                // test.
                start.add(Calendar.MONTH, 1);
                limitDate = new Date(start.getTimeInMillis());
            }
            // Formatting and re-parsing drops the time of day, so the limit and the start both sit
            // at midnight and the month loop compares whole days rather than clock times.
            String limitDateStr = dateFormat.format(limitDate);
            limitDate = dateFormat.parse(limitDateStr);
            String startDateStr = dateFormat.format(startDate);
            start.setTime(dateFormat.parse(startDateStr));
            // Month headers always begin on the first, whatever day startDate falls on.
            start.set(Calendar.DAY_OF_MONTH, 1);

            Calendar monthEndCal = Calendar.getInstance();
            // Each pass appends one month as header, leading blanks, day cells and trailing
            // blanks, then moves start to the first of the next month.
            while (start.getTimeInMillis() <= limitDate.getTime()) {
                DateBean month = new DateBean();
                month.setDate(start.getTime());
                month.setMonthStr(monthFormat.format(month.getDate()));
                month.setItemType(DateBean.item_type_month);
                monthList.add(month);

                Date monthEndDate;
                // First of this month, plus one month, minus one day gives the last day, so months
                // of 28 to 31 days need no table.
                monthEndCal.setTime(start.getTime());
                monthEndCal.set(Calendar.DAY_OF_MONTH, 1);
                monthEndCal.add(Calendar.MONTH, 1);
                monthEndCal.add(Calendar.DATE, -1);
                monthEndDate = monthEndCal.getTime();

                end.setTime(start.getTime());
                end.set(Calendar.DAY_OF_MONTH, 1);
                while (end.getTimeInMillis() <= monthEndDate.getTime()) {
                    if (end.get(Calendar.DAY_OF_MONTH) == 1) {
                        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so a month starting on
                        // a Wednesday (4) gets three blank cells before day 1 in a Sunday-first
                        // row.
                        int diff = end.get(Calendar.DAY_OF_WEEK) - 1;
                        addBlankDates(monthList, diff, month.getMonthStr());
                    }

                    String date = dateFormat.format(end.getTime());
                    DateBean row = new DateBean();
                    // monthCount is raised the first time today's date is met, so at most one cell
                    // in the whole list carries the today flag.
                    if (monthCount == 0 && TextUtils.equals(date, dateFormat.format(new Date()))) {
                        row.setToday(true);
                        monthCount++;
                    }
                    row.setDate(end.getTime());
                    row.setDay("" + end.get(Calendar.DAY_OF_MONTH));
                    row.setMonthStr(month.getMonthStr());

                    // States are assigned only when both c2 and n2 are given; otherwise no state
                    // is set on the cell.
                    if (c2 != null && n2 != null) {
                        // The branches run from most to least specific, so where windows overlap a
                        // period boundary wins over a day inside a period, which wins over fertile
                        // boundaries and fertile days; a day matching no window gets no state.
                        if (TextUtils.equals(date, c2.periodStart)
                                || TextUtils.equals(date, n2.periodStart)
                                || TextUtils.equals(date, c1.periodStart)
                                || TextUtils.equals(date, n1.periodStart)
                                || TextUtils.equals(date, c3.periodStart)) {
                            row.setItemState(DateBean.ITEM_MENSTRUATION_BEGIN_DATE);
                        } else if (TextUtils.equals(date, c2.periodEnd)
                                || TextUtils.equals(date, n2.periodEnd)
                                || TextUtils.equals(date, c1.periodEnd)
                                || TextUtils.equals(date, n1.periodEnd)
                                || TextUtils.equals(date, c3.periodEnd)) {
                            row.setItemState(DateBean.ITEM_MENSTRUATION_END_DATE);
                        } else if (DateUtils.getMillisBetween(c2.periodStart, date) >= 0
                                && DateUtils.getMillisBetween(date, c2.periodEnd) >= 0
                                || (DateUtils.getMillisBetween(n2.periodStart, date) >= 0
                                && DateUtils.getMillisBetween(date, n2.periodEnd) >= 0)
                                || (DateUtils.getMillisBetween(c1.periodStart, date) >= 0
                                && DateUtils.getMillisBetween(date, c1.periodEnd) >= 0)
                                || (DateUtils.getMillisBetween(n1.periodStart, date) >= 0
                                && DateUtils.getMillisBetween(date, n1.periodEnd) >= 0)
                                || (DateUtils.getMillisBetween(c3.periodStart, date) >= 0
                                && DateUtils.getMillisBetween(date, c3.periodEnd) >= 0)) {
                            row.setItemState(DateBean.ITEM_MENSTRUATION_DATE);
                        } else if (TextUtils.equals(date, c2.fertileStart)
                                || TextUtils.equals(date, n2.fertileStart)
                                || TextUtils.equals(date, c1.fertileStart)
                                || TextUtils.equals(date, n1.fertileStart)
                                || TextUtils.equals(date, c3.fertileStart)) {
                            row.setItemState(DateBean.ITEM_FERTILE_BEGIN_DATE);
                        } else if (TextUtils.equals(date, c2.fertileEnd)
                                || TextUtils.equals(date, n2.fertileEnd)
                                || TextUtils.equals(date, c1.fertileEnd)
                                || TextUtils.equals(date, n1.fertileEnd)
                                || TextUtils.equals(date, c3.fertileEnd)) {
                            row.setItemState(DateBean.ITEM_FERTILE_END_DATE);
                        } else if ((DateUtils.getMillisBetween(date, c2.fertileEnd) >= 0
                                && DateUtils.getMillisBetween(c2.fertileStart, date) >= 0)
                                || (DateUtils.getMillisBetween(date, n2.fertileEnd) >= 0
                                && DateUtils.getMillisBetween(n2.fertileStart, date) >= 0)
                                || (DateUtils.getMillisBetween(date, c1.fertileEnd) >= 0
                                && DateUtils.getMillisBetween(c1.fertileStart, date) >= 0)
                                || (DateUtils.getMillisBetween(date, n1.fertileEnd) >= 0
                                && DateUtils.getMillisBetween(n1.fertileStart, date) >= 0)
                                || (DateUtils.getMillisBetween(date, c3.fertileEnd) >= 0
                                && DateUtils.getMillisBetween(c3.fertileStart, date) >= 0)) {
                            row.setItemState(DateBean.ITEM_FERTILE_DATE);
                        }

                        // Ovulation flags need cycle >= duration + 14. The previous period ends at
                        // periodStart - cycle + duration - 1, so this holds exactly when that end
                        // falls before the marker at periodStart - 14; with duration 5, a cycle of
                        // 19 qualifies and 18 does not. The flag is independent of the item state,
                        // so a cell can have both.
                        if (data.getCycle() >= data.getContinuousDay() + 14) {
                            if (TextUtils.equals(date, ov2)
                                    || TextUtils.equals(date, ov4)
                                    || TextUtils.equals(date, ov1)
                                    || TextUtils.equals(date, ov5)
                                    || TextUtils.equals(date, ov3)) {
                                row.setOvulationDay(true);
                            }
                        }
                    }
                    monthList.add(row);
                    if (end.getTimeInMillis() == monthEndDate.getTime()) {
                        // Pads the last week: a month ending on Saturday (7) gets no blanks, one
                        // ending on Friday (6) gets one.
                        int diff = 7 - end.get(Calendar.DAY_OF_WEEK);
                        addBlankDates(monthList, diff, month.getMonthStr());
                    }
                    end.add(Calendar.DAY_OF_MONTH, 1);
                }
                // Moves to the first of the next month; end and monthEndCal are reset from it on
                // the next pass.
                start.add(Calendar.MONTH, 1);
            }
        } catch (Exception exception) {
        }
        return monthList;
    }

    /**
     * Returns a single month grid for the month containing DateUtils.getToday(), with every day in
     * the normal state.
     */
    public static List<DateBean> buildMonthsForToday() {
        String today = DateUtils.getToday();
        return buildPlainMonths(today);
    }

    /**
     * Returns a new window with all five dates moved by cycle days, negative values moving
     * backwards; a null source or a zero shift returns null rather than an unshifted copy.
     */
    public static CycleWindow shiftCycleWindow(CycleWindow source, int cycle) {
        if (source == null || cycle == 0) {
            return null;
        }
        CycleWindow window = new CycleWindow();
        window.fertileStart = DateUtils.addDays(source.fertileStart, cycle);
        window.fertileEnd = DateUtils.addDays(source.fertileEnd, cycle);
        window.periodStart = DateUtils.addDays(source.periodStart, cycle);
        window.periodEnd = DateUtils.addDays(source.periodEnd, cycle);
        window.nextFertileStart = DateUtils.addDays(source.nextFertileStart, cycle);
        return window;
    }

    /**
     * Builds the grid for the single month containing monthStart (yyyy-MM-dd) and marks it from
     * c1, n1 and n2 in the same priority order as buildCalendarMonths, but only when n1 and n2 are
     * both given. Any exception, including a parse failure, returns whatever was appended so far.
     */
    public static List<DateBean> buildMonthsFrom(String monthStart,
                                                  MenstrualBean data,
                                                  CycleWindow c1, CycleWindow n1,
                                                  CycleWindow n2) {
        List<DateBean> monthList = new ArrayList<>();
        try {
            Calendar start = Calendar.getInstance();
            Calendar end = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
            int monthCount = 0;
            Date startDate = dateFormat.parse(monthStart);
            start.setTime(startDate);

            String ov1 = null;
            String ov2 = null;
            String ov3 = null;
            if (n1 != null && n2 != null) {
                ov1 = DateUtils.addDays(c1.periodStart, -14);
                ov2 = DateUtils.addDays(n1.periodStart, -14);
                ov3 = DateUtils.addDays(n2.periodStart, -14);
            }

            // start is the first and end the last day of the month, both at the parsed midnight,
            // so the outer loop runs exactly once: after one pass start has moved to the next
            // month and is past end.
            start.set(Calendar.DAY_OF_MONTH, 1);
            end.setTime(startDate);
            end.set(Calendar.DAY_OF_MONTH, 1);
            end.add(Calendar.MONTH, 1);
            end.add(Calendar.DAY_OF_MONTH, -1);

            // year first finds the month end, then is reset to the first and used as the day
            // cursor.
            Calendar year = Calendar.getInstance();
            while (start.getTimeInMillis() < end.getTimeInMillis()) {
                DateBean month = new DateBean();
                month.setDate(start.getTime());
                month.setMonthStr(monthFormat.format(month.getDate()));
                month.setItemType(DateBean.item_type_month);
                monthList.add(month);

                Date monthEndDate;
                year.setTime(start.getTime());
                year.set(Calendar.DAY_OF_MONTH, 1);
                year.add(Calendar.MONTH, 1);
                year.add(Calendar.DAY_OF_MONTH, -1);
                monthEndDate = year.getTime();

                year.set(Calendar.DAY_OF_MONTH, 1);
                while (year.getTimeInMillis() <= monthEndDate.getTime()) {
                    if (year.get(Calendar.DAY_OF_MONTH) == 1) {
                        int diff = year.get(Calendar.DAY_OF_WEEK) - 1;
                        addBlankDates(monthList, diff, month.getMonthStr());
                    }

                    String dateStr = dateFormat.format(year.getTime());
                    DateBean row = new DateBean();
                    if (monthCount == 0 && TextUtils.equals(dateStr, dateFormat.format(new Date()))) {
                        row.setToday(true);
                        monthCount++;
                    }
                    row.setDate(year.getTime());
                    row.setDay("" + year.get(Calendar.DAY_OF_MONTH));
                    row.setMonthStr(month.getMonthStr());

                    if (n1 != null && n2 != null) {
                        if (TextUtils.equals(dateStr, c1.periodStart)
                                || TextUtils.equals(dateStr, n1.periodStart)
                                || TextUtils.equals(dateStr, n2.periodStart)) {
                            row.setItemState(DateBean.ITEM_MENSTRUATION_BEGIN_DATE);
                        } else if (TextUtils.equals(dateStr, c1.periodEnd)
                                || TextUtils.equals(dateStr, n1.periodEnd)
                                || TextUtils.equals(dateStr, n2.periodEnd)) {
                            row.setItemState(DateBean.ITEM_MENSTRUATION_END_DATE);
                        } else if (DateUtils.getMillisBetween(c1.periodStart, dateStr) >= 0
                                && DateUtils.getMillisBetween(dateStr, c1.periodEnd) >= 0
                                || (DateUtils.getMillisBetween(n1.periodStart, dateStr) >= 0
                                && DateUtils.getMillisBetween(dateStr, n1.periodEnd) >= 0)
                                || (DateUtils.getMillisBetween(n2.periodStart, dateStr) >= 0
                                && DateUtils.getMillisBetween(dateStr, n2.periodEnd) >= 0)) {
                            row.setItemState(DateBean.ITEM_MENSTRUATION_DATE);
                        } else if (TextUtils.equals(dateStr, c1.fertileStart)
                                || TextUtils.equals(dateStr, n1.fertileStart)
                                || TextUtils.equals(dateStr, n2.fertileStart)) {
                            row.setItemState(DateBean.ITEM_FERTILE_BEGIN_DATE);
                        } else if (TextUtils.equals(dateStr, c1.fertileEnd)
                                || TextUtils.equals(dateStr, n1.fertileEnd)
                                || TextUtils.equals(dateStr, n2.fertileEnd)) {
                            row.setItemState(DateBean.ITEM_FERTILE_END_DATE);
                        } else if ((DateUtils.getMillisBetween(c1.fertileStart, dateStr) >= 0
                                && DateUtils.getMillisBetween(dateStr, c1.fertileEnd) >= 0)
                                || (DateUtils.getMillisBetween(n1.fertileStart, dateStr) >= 0
                                && DateUtils.getMillisBetween(dateStr, n1.fertileEnd) >= 0)
                                || (DateUtils.getMillisBetween(n2.fertileStart, dateStr) >= 0
                                && DateUtils.getMillisBetween(dateStr, n2.fertileEnd) >= 0)) {
                            row.setItemState(DateBean.ITEM_FERTILE_DATE);
                        }

                        // Same ovulation condition as buildCalendarMonths, applied to markers from
                        // c1, n1 and n2.
                        if (data.getCycle() >= data.getContinuousDay() + 14) {
                            if (TextUtils.equals(dateStr, ov1)
                                    || TextUtils.equals(dateStr, ov2)
                                    || TextUtils.equals(dateStr, ov3)) {
                                row.setOvulationDay(true);
                            }
                        }
                    }
                    monthList.add(row);
                    if (year.getTimeInMillis() == monthEndDate.getTime()) {
                        int diff = 7 - year.get(Calendar.DAY_OF_WEEK);
                        addBlankDates(monthList, diff, month.getMonthStr());
                    }
                    year.add(Calendar.DAY_OF_MONTH, 1);
                }
                start.add(Calendar.MONTH, 1);
            }
        } catch (Exception exception) {
        }
        return monthList;
    }

    /**
     * Builds a one-month grid around monthStart with every day in the normal state and no cycle
     * markers.
     */
    public static List<DateBean> buildPlainMonths(String monthStart) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");
        List<DateBean> monthList = new ArrayList<>();

        Calendar start = Calendar.getInstance();
        Calendar end = Calendar.getInstance();
        try {
            // On a parse failure the stack trace is printed and both calendars keep the current
            // moment, so the grid shows the current month instead.
            Date startDate = dateFormat.parse(monthStart);
            start.setTime(startDate);
            end.setTime(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        start.set(Calendar.DAY_OF_MONTH, 1);
        end.set(Calendar.DAY_OF_MONTH, 1);
        end.add(Calendar.MONTH, 1);
        end.add(Calendar.DAY_OF_MONTH, -1);

        Calendar year = Calendar.getInstance();
        int monthCount = 0;
        while (start.getTimeInMillis() < end.getTimeInMillis()) {
            DateBean month = new DateBean();
            month.setDate(start.getTime());
            month.setMonthStr(monthFormat.format(month.getDate()));
            monthList.add(month);

            Date monthEndDate;
            year.setTime(start.getTime());
            year.set(Calendar.DAY_OF_MONTH, 1);
            year.add(Calendar.MONTH, 1);
            year.add(Calendar.DAY_OF_MONTH, -1);
            monthEndDate = year.getTime();

            year.set(Calendar.DAY_OF_MONTH, 1);
            while (year.getTimeInMillis() <= monthEndDate.getTime()) {
                if (year.get(Calendar.DAY_OF_MONTH) == 1) {
                    int diff = year.get(Calendar.DAY_OF_WEEK) - 1;
                    addBlankDates(monthList, diff, month.getMonthStr());
                }
                String dateStr = dateFormat.format(year.getTime());
                DateBean row = new DateBean();
                if (monthCount == 0 && TextUtils.equals(dateStr, dateFormat.format(new Date()))) {
                    row.setToday(true);
                    monthCount++;
                }
                row.setDate(year.getTime());
                row.setDay("" + year.get(Calendar.DAY_OF_MONTH));
                row.setMonthStr(month.getMonthStr());
                row.setItemState(DateBean.ITEM_STATE_NORMAL);
                monthList.add(row);
                if (year.getTimeInMillis() == monthEndDate.getTime()) {
                    int diff = 7 - year.get(Calendar.DAY_OF_WEEK);
                    addBlankDates(monthList, diff, month.getMonthStr());
                }
                year.add(Calendar.DAY_OF_MONTH, 1);
            }
            start.add(Calendar.MONTH, 1);
        }
        return monthList;
    }

    /**
     * Returns 3 when targetDate is inside a period range, 1 when inside a fertile range and 2 for
     * the gaps between them or when no range matches. Cycles are checked first, second, third; a
     * later cycle can replace a 1 or 2 from an earlier one, but a 3 stops further checks.
     */
    public static int getCyclePhase(CycleBoundaries boundaries) {
        int state = 2;
        if (!TextUtils.isEmpty(boundaries.firstFertileStart)) {
            if (DateUtils.getMillisBetween(boundaries.firstPeriodStart, boundaries.targetDate) >= 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.firstPeriodEnd) >= 0) {
                state = 3;
            } else if (DateUtils.getMillisBetween(boundaries.targetDate, boundaries.firstFertileEnd) >= 0
                    && DateUtils.getMillisBetween(boundaries.firstFertileStart, boundaries.targetDate) >= 0) {
                state = 1;
            } else if ((DateUtils.getMillisBetween(boundaries.firstFertileEnd, boundaries.targetDate) > 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.firstPeriodStart) > 0)
                    || (DateUtils.getMillisBetween(boundaries.firstPeriodEnd, boundaries.targetDate) > 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.firstNextFertileStart) > 0)) {
                state = 2;
            }
        } else {
            state = 2;
        }

        // The second cycle has no emptiness check and is compared whenever the first did not yield
        // 3.
        if (state != 3) {
            if (DateUtils.getMillisBetween(boundaries.secondPeriodStart, boundaries.targetDate) >= 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.secondPeriodEnd) >= 0) {
                state = 3;
            } else if (DateUtils.getMillisBetween(boundaries.targetDate, boundaries.secondFertileEnd) >= 0
                    && DateUtils.getMillisBetween(boundaries.secondFertileStart, boundaries.targetDate) >= 0) {
                state = 1;
            } else if ((DateUtils.getMillisBetween(boundaries.secondFertileEnd, boundaries.targetDate) > 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.secondPeriodStart) > 0)
                    || (DateUtils.getMillisBetween(boundaries.secondPeriodEnd, boundaries.targetDate) > 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.secondNextFertileStart) > 0)) {
                state = 2;
            }
        }

        // The third cycle returns its result directly; if targetDate falls in none of its ranges
        // the earlier state is kept.
        if (state != 3 && !TextUtils.isEmpty(boundaries.thirdFertileStart)) {
            if (DateUtils.getMillisBetween(boundaries.thirdPeriodStart, boundaries.targetDate) >= 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.thirdPeriodEnd) >= 0) {
                return 3;
            } else if (DateUtils.getMillisBetween(boundaries.targetDate, boundaries.thirdFertileEnd) >= 0
                    && DateUtils.getMillisBetween(boundaries.thirdFertileStart, boundaries.targetDate) >= 0) {
                return 1;
            } else if ((DateUtils.getMillisBetween(boundaries.thirdFertileEnd, boundaries.targetDate) > 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.thirdPeriodStart) > 0)
                    || (DateUtils.getMillisBetween(boundaries.thirdPeriodEnd, boundaries.targetDate) > 0
                    && DateUtils.getMillisBetween(boundaries.targetDate, boundaries.thirdNextFertileStart) > 0)) {
                return 2;
            }
        }
        return state;
    }

    /**
     * Appends count placeholder cells carrying only the month string, used to pad a week row; zero
     * or a negative count adds nothing.
     */
    public static void addBlankDates(List<DateBean> monthList, int count, String monthStr) {
        for (int i = 0; i < count; i++) {
            DateBean bean = new DateBean();
            bean.setMonthStr(monthStr);
            monthList.add(bean);
        }
    }
}
