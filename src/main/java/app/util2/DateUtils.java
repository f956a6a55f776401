/*
 * Converts between epoch milliseconds, calendar fields and date or time strings, mostly in
 * "yyyy-MM-dd" style patterns, and does month and day arithmetic on such strings. Every method is
 * static and builds its own SimpleDateFormat or Calendar per call, so no formatter state is shared
 * between calls. Most patterns are pinned to Locale.ENGLISH so digits stay ASCII whatever the
 * device language, and all work in the device's default time zone, so results are local wall-clock
 * values. String parsers mostly swallow parse errors and fall back to today, zero, null or the
 * calendar's current time, while getDayOfWeek passes ParseException to the caller. The 12/24-hour
 * helpers read the system time setting and app string resources to build AM/PM labels.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;

import com.rd.rdlanguage.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

@SuppressLint("SimpleDateFormat")
public class DateUtils {

    /**
     * Takes the first seven characters, so "2024-03-15" gives "2024-03"; input shorter than seven
     * characters throws StringIndexOutOfBoundsException.
     */
    public static String getYearMonth(String date) {
        return date.substring(0, 7);
    }

    /**
     * Shifts a "yyyy-MM-dd" date by the given months and days and formats it as "yyyy.MM";
     * falls back to the current month when the date is empty or cannot be parsed.
     */
    public static String formatYearMonthShifted(String date, int months, int days) {
        // Months are added before days, and Calendar.add clamps to the month's last day, so
        // "2024-01-31" with months 1 and days 1 becomes Feb 29, then Mar 1, giving "2024.03". A
        // null result from parse throws NullPointerException, which the ParseException handler
        // does not catch.
        Locale locale = Locale.ENGLISH;
        SimpleDateFormat yearMonthFormat = new SimpleDateFormat("yyyy.MM", locale);
        if (!ValueUtils.isEmptyString(date)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            try {
                Calendar calendar = Calendar.getInstance();
                Date parsed = dateFormat.parse(date);
                Objects.requireNonNull(parsed);
                calendar.setTime(parsed);
                calendar.add(Calendar.MONTH, months);
                calendar.add(Calendar.DAY_OF_MONTH, days);
                return yearMonthFormat.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Reached when the date is empty or did not parse; the current local month is returned
        // instead.
        return yearMonthFormat.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Shifts a "yyyy-MM-dd" date by the given months and days;
     * falls back to today when the date is empty or cannot be parsed.
     */
    public static String shiftDate(String date, int months, int days) {
        // Empty input returns today's "yyyy-MM-dd" without parsing. A parse failure also returns
        // today, so callers cannot tell a shifted date from a fallback.
        if (ValueUtils.isEmptyString(date)) {
            return getToday();
        }
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            Calendar calendar = Calendar.getInstance();
            Date parsed = dateFormat.parse(date);
            Objects.requireNonNull(parsed);
            calendar.setTime(parsed);
            calendar.add(Calendar.MONTH, months);
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return dateFormat.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return getToday();
        }
    }

    /**
     * Shifts a "yyyy-MM-dd" date by the given months and days and formats it as "MM.dd";
     * falls back to the current day when the date is empty or cannot be parsed.
     */
    public static String formatMonthDayShifted(String date, int months, int days) {
        // Same shift-then-format flow as formatYearMonthShifted, with "MM.dd" output; the year is
        // dropped, so shifting across a year boundary is not visible in the result.
        Locale locale = Locale.ENGLISH;
        SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM.dd", locale);
        if (!ValueUtils.isEmptyString(date)) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            try {
                Calendar calendar = Calendar.getInstance();
                Date parsed = dateFormat.parse(date);
                Objects.requireNonNull(parsed);
                calendar.setTime(parsed);
                calendar.add(Calendar.MONTH, months);
                calendar.add(Calendar.DAY_OF_MONTH, days);
                return monthDayFormat.format(calendar.getTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return monthDayFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String formatDate(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    public static String formatSlashDate(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    public static String formatDateMinute(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    public static String formatYearMonth(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    public static String formatHour(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    public static String formatHourMinute(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    public static String formatHourMinuteSecond(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    public static String formatMonthDay(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    public static String formatDateTime(long timeInMillis) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        return simpleDateFormat.format(new Date(timeInMillis));
    }

    @SuppressLint("DefaultLocale")
    public static String formatDuration(int time) {
        String timeStr = "";
        if (time < 60) { // 1min
            timeStr = String.format(Locale.ENGLISH, "00:00:%02d", time);
        } else if (time < 60 * 60) {
            timeStr = String.format(Locale.ENGLISH, "00:%02d:%02d", time / 60, time % 60);
        } else {
            timeStr = String.format(Locale.ENGLISH, "%02d:%02d:%02d", time / (60 * 60), time % (60 * 60) / 60, time % (60 * 60) % 60);
        }
        return timeStr;
    }

    public static int getHourOfDay(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public static int getMinute(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date(timeInMillis));
        return calendar.get(Calendar.MINUTE);
    }

    /**
     * Month is 1-based here and converted to Calendar's 0-based MONTH. Milliseconds are cleared so
     * the same fields always map to the same value, and the lenient calendar rolls out-of-range
     * fields into the next unit.
     */
    public static long toMillis(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime().getTime();
    }

    /**
     * A result of 0 stands for empty input, the literal "00:00:00", or any parse failure, so
     * callers cannot tell these apart from the epoch itself.
     */
    public static long parseDateTimeToMillis(String dateTimeStr) {
        try {
            if (TextUtils.isEmpty(dateTimeStr))
                return 0;
            if (dateTimeStr.equals("00:00:00"))
                return 0;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            return simpleDateFormat.parse(dateTimeStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Parses as local midnight of that date; empty or unparsable input gives 0.
     */
    public static long parseDateToMillis(String dateStr) {
        try {
            if (TextUtils.isEmpty(dateStr))
                return 0;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            return simpleDateFormat.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseDateMinuteToMillis(String dateStr) {
        try {
            if (TextUtils.isEmpty(dateStr))
                return 0;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            return simpleDateFormat.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Date-only strings (no colon) get " 00:00:00" appended so they parse as local midnight. If a
     * parse fails the calendar keeps its previous time: now for the start, the start time for the
     * end. Null input throws from contains.
     */
    public static long getMillisBetween(String startDateTime, String endDateTime) {
        if (!startDateTime.contains(":"))
            startDateTime += " 00:00:00";
        if (!endDateTime.contains(":"))
            endDateTime += " 00:00:00";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(startDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time1 = calendar.getTimeInMillis();
        try {
            calendar.setTime(sdf.parse(endDateTime));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time2 = calendar.getTimeInMillis();
        return time2 - time1;
    }

    /**
     * Calendar.DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7; subtracting one gives Sunday = 0
     * through Saturday = 6.
     */
    public static int getDayOfWeek(String dateStr) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar date = Calendar.getInstance();
        date.setTime(simpleDateFormat.parse(dateStr));
        return date.get(Calendar.DAY_OF_WEEK) - 1;
    }

    public static int getDaysBetween(String startDate, String endDate) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(sdf.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Adding the zone and DST offsets measures each date on local wall-clock time, so a day
        // that loses an hour to a DST change is still counted as 24 hours rather than 23, which
        // integer division would truncate to zero.
        long time1 = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        try {
            calendar.setTime(sdf.parse(endDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        long time2 = calendar.getTimeInMillis() + calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET);
        // Integer division truncates toward zero, so a negative span (end before start) gives a
        // negative count.
        long between_days = (time2 - time1) / (1000 * 3600 * 24);
        return Integer.parseInt(String.valueOf(between_days));
    }

    /**
     * Midnight 0 becomes 12 and afternoon hours drop by 12; e.g. 0 gives 12, 12 stays 12, 15 gives
     * 3.
     */
    public static int to12Hour(int hour) {
        if (hour == 0) {
            hour = 12;
        } else if (hour > 12) {
            hour -= 12;
        }
        return hour;
    }

    public static int to24Hour(String amString, int hour) {
        // Any marker other than exactly "AM" is treated as PM; e.g. ("PM", 3) gives 15, ("PM", 12)
        // stays 12, ("AM", 12) gives 0.
        if (!"AM".equals(amString) && hour < 12) {
            hour += 12;
        } else if ("AM".equals(amString) && hour == 12) {
            hour = 0;
        }
        return hour;
    }

    public static String getCurrentHourMinute() {
        return formatNow("HH:mm");
    }

    /**
     * Uses the Android DateFormat pattern syntax and the default locale and time zone.
     */
    public static String formatNow(final String format) {
        return DateFormat.format(format, System.currentTimeMillis()).toString();
    }

    public static String getTimeZoneOffset() {
        SimpleDateFormat formatter = new SimpleDateFormat("ZZ", Locale.ENGLISH);
        String format = formatter.format(new Date());
        // The "ZZ" pattern yields an RFC 822 offset such as "+0530"; characters 3 to 5 are the
        // minutes, converted to hundredths of an hour: 30 / 60 * 100 = 50, so the result is
        // "+05.50", and "+0000" gives "+00.0".
        int fraction = format.length() >= 5 ? (int) (Double.parseDouble(format.substring(3, 5)) / (double) 60 * 100) : 0;

        if (fraction == 100)
            fraction = 0;

        return format.substring(0, 3) + "." + fraction;
    }

    /**
     * Rolling day 1 back by one wraps to the last day of the same month without changing the
     * month; e.g. year 2024, month 2 gives 29. monthOfYear is 1-based.
     */
    public static int getDaysInMonth(int year, int monthOfYear) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        return calendar.get(Calendar.DATE);
    }

    public static long subtractMonths(long timeInMillis, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.add(Calendar.MONTH, -month);
        return calendar.getTimeInMillis();
    }

    /**
     * Six days back, so together with the given day the range spans seven calendar days; the time
     * of day is kept.
     */
    public static long getMillisSixDaysBefore(long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        calendar.add(Calendar.DATE, -6);
        return calendar.getTimeInMillis();
    }

    /**
     * Formatting now as "yyyy-MM-dd" and parsing it back yields local midnight of today.
     */
    public static long getTodayStartMillis() {
        return parseDateToMillis(getToday());
    }

    public static long getCurrentHourStartMillis() {
        // Floors the epoch time to a whole UTC hour, e.g. 3,725,000 becomes 3,600,000; this
        // matches the local hour start only where the zone offset is a whole number of hours.
        return (long) Math.floor(System.currentTimeMillis() / (60 * 60 * 1000 * 1.0)) * 60 * 60 * 1000;
    }

    public static long getCurrentSecondStartMillis() {
        // Drops the millisecond part, e.g. 1,234,567 becomes 1,234,000.
        return (long) Math.floor(System.currentTimeMillis() / (1000d)) * 1000;
    }

    public static String getToday() {
        return formatDate(System.currentTimeMillis());
    }

    public static String addMonths(String startDate, int months) {
        // A zero shift returns the input unchanged without parsing it. If parsing fails the
        // calendar stays at now, so the result is shifted from today. Calendar.add clamps, so
        // "2024-01-31" plus one month gives "2024-02-29".
        if (months == 0)
            return startDate;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            calendar.setTime(format.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.MONTH, months);
        return format.format(calendar.getTime());
    }

    public static String addDays(String startDate, int days) {
        // Zero returns the input as is; a parse failure shifts from today instead, as in
        // addMonths.
        if (days == 0)
            return startDate;
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            calendar.setTime(format.parse(startDate));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        calendar.add(Calendar.DATE, days);
        return format.format(calendar.getTime());
    }

    public static int countDaysInclusive(String endDate, String startDate) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Calendar calendarEnd = Calendar.getInstance();
        Calendar calendarStart = Calendar.getInstance();
        try {
            Date end = format.parse(endDate);
            Objects.requireNonNull(end);
            calendarEnd.setTime(end);
            Date start = format.parse(startDate);
            Objects.requireNonNull(start);
            calendarStart.setTime(start);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }

        long start = calendarStart.getTime().getTime();
        long end = calendarEnd.getTime().getTime();
        // quot is the whole-day span from start to end, e.g. start "2024-01-01" and end
        // "2024-01-03" gives 2. The end calendar is then moved back quot + 1 days; if that lands
        // on the start's day of month, the span was short by an hour or so (such as across a DST
        // change) and truncated, so one day is added back. In the example the end moves to Dec 31,
        // which differs from day 1, so 2 is returned.
        int quot = (int) ((end - start) / (1000 * 60 * 60 * 24));
        calendarEnd.add(Calendar.DATE, -quot);
        calendarEnd.add(Calendar.DATE, -1);
        if (calendarStart.get(Calendar.DAY_OF_MONTH) == calendarEnd.get(Calendar.DAY_OF_MONTH)) {
            quot += 1;
        }
        return quot;
    }

    public static List<String> getAmPmMarkers() {
        List<String> list = new ArrayList<>(1);
        list.add("AM");
        list.add("PM");
        return list;
    }

    /**
     * 是否是24小时制
     */
    public static boolean is24HourFormat(Context context) {
        // The setting is null when never set, which counts as 12-hour.
        String timeFormat = Settings.System.getString(context.getContentResolver(), Settings.System.TIME_12_24);
        return "24".equals(timeFormat);
    }

    /**
     * Expects time as "HH:mm:ss". In 24-hour mode it is returned untouched; otherwise it is
     * attached to today's date, parsed, and its hour picks the AM or PM label from app resources
     * before reformatting in 12-hour form, e.g. "15:04:05" becomes "03:04:05" plus the PM label.
     */
    public static String formatTimeLocalized(Context context, String time) {
        Locale locale = Locale.ENGLISH;
        try {
            final boolean is24HourFormat = is24HourFormat(context);
            if (is24HourFormat)
                return time;
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", locale);
            String today = simpleDateFormat.format(new Date());
            SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale);
            long timeInMillis = simpleDateFormat2.parse(today + " " + time).getTime();

            SimpleDateFormat simpleDateFormat3 = new SimpleDateFormat("HH");
            final String formatTime = simpleDateFormat3.format(timeInMillis);
            final int hour = ValueUtils.parseIntSafe(formatTime);
            String timeLabel = context.getString(hour < 12 ? R.string.time_am : R.string.time_pm);
            SimpleDateFormat simpleDateFormat4 = new SimpleDateFormat("hh:mm:ss", locale);
            // Chinese default locales put the AM/PM label before the time; all others put it
            // after.
            if (Locale.getDefault().getLanguage().contains("zh"))
                return String.format(locale, "%s %s", timeLabel, simpleDateFormat4.format(timeInMillis));
            return String.format(locale, "%s %s", simpleDateFormat4.format(timeInMillis), timeLabel);
        } catch (Exception e) {
            // any parse or lookup failure leaves the input unchanged
        }
        return time;
    }

    /**
     * The first count fields of a split "yyyy-MM-dd" date as one number (year, then month, then
     * day), so two dates compare in calendar order; e.g. 2026-1-15 with count 3 gives 20260115.
     */
    public static int dateFieldsValue(String[] fields, int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            // Each field shifts the total by two decimal digits, so month and day values below 100
            // never carry into the field before them.
            value = value * 100 + Integer.parseInt(fields[i]);
        }
        return value;
    }

    /**
     * Compares against today's local "yyyy-MM-dd", so the input must use that exact zero-padded
     * form; null gives false.
     */
    public static boolean isToday(String date) {
        final String today = formatDate(System.currentTimeMillis());
        return today.equals(date);
    }

    /**
     * Returns null when the text does not parse, so callers must check the result.
     */
    public static Date parseDate(String dateText) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        try {
            return simpleDateFormat.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * monthOfYear is 1-based, and the lenient calendar rolls overflow forward, e.g. (2024, 2, 30)
     * gives "2024-03-01".
     */
    public static String toDateString(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear - 1);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return simpleDateFormat.format(calendar.getTime());
    }

    /**
     * Formats in the default time zone, so the same Date can give a different day on a device in
     * another zone.
     */
    public static String formatIsoDate(Date dateTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        return dateFormat.format(dateTime);
    }
}
