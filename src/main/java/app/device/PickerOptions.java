/*
 * Supplies the fixed string lists shown by pickers (ages, heights, weights, hours, minutes, years
 * and similar) and converts a few values between stored numbers and display labels. Each list is
 * rebuilt on every call, so callers can change what they get back. Its position order is what ties
 * a picked index back to a value. Three methods share one seconds label scheme: getSecondsOptions
 * and formatSecondsOption build "N <second>" labels or the always-on label, and parseSecondsOption
 * turns such a label back into an int, with the always-on label standing for 0. Date strings are
 * parsed as yyyy-MM-dd to pick month and weekday string resources, and sportTypeNames maps a
 * position to a sport name resource.
 */
package app.device;

import android.content.Context;
import android.content.res.Resources;

import com.rd.maxtop.mtwear.R;

import app.util2.DateUtils;
import app.util2.DensityUtils;
import app.util2.ValueUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class PickerOptions {
    /**
     * Builds one entry for each count 1, 2 and 3 by putting the count into the days_in_advance
     * format string. The count is passed as a String, so that resource needs a %s style
     * placeholder; a %d placeholder would make String.format throw.
     */
    public static ArrayList<String> getDaysInAdvanceOptions(Context context) {
        ArrayList<String> daysInAdvanceOptions = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            if (i == 1) {
                daysInAdvanceOptions.add(String.format(context.getResources().getString(R.string.days_in_advance), String.valueOf(i)));

            } else {
                daysInAdvanceOptions.add(String.format(context.getResources().getString(R.string.days_in_advance), String.valueOf(i)));

            }
        }
        return daysInAdvanceOptions;
    }

    /**
     * Position 0 holds my_man and position 1 holds my_woman, so a picker index maps to a gender by
     * this order.
     */
    public static ArrayList<String> getGenderOptions(Context context) {
        ArrayList<String> genderOptions = new ArrayList<>();
        genderOptions.add(context.getString(R.string.my_man));
        genderOptions.add(context.getString(R.string.my_woman));
        return genderOptions;
    }

    /**
     * The upper bound 91 is exclusive, so this yields 71 entries, "20" through "90".
     */
    public static ArrayList<String> getAgeOptions(Context context) {
        ArrayList<String> ageOptions = new ArrayList<>();
        for (int i = 20; i < 91; i++) {
            ageOptions.add(String.valueOf(i));
        }
        return ageOptions;
    }

    /**
     * Both bounds are inclusive, giving 111 entries from "100" to "210".
     */
    public static ArrayList<String> getHeightOptionsCm() {
        ArrayList<String> heightOptions = new ArrayList<>();
        for (int i = 100; i <= 210; i++) {
            heightOptions.add(String.valueOf(i));
        }
        return heightOptions;
    }

    /**
     * Both bounds are inclusive, giving 45 entries from "39" to "83".
     */
    public static ArrayList<String> getHeightOptionsInch() {
        ArrayList<String> heightOptions = new ArrayList<>();
        for (int i = 39; i <= 83; i++) {
            heightOptions.add(String.valueOf(i));
        }

        return heightOptions;
    }

    /**
     * Index 0 is the general map label and index 1 the satellite label.
     */
    public static ArrayList<String> getMapTypeOptions(Context context) {
        ArrayList<String> mapTypeOptions = new ArrayList<>();
        mapTypeOptions.add(context.getString(R.string.general_map));
        mapTypeOptions.add(context.getString(R.string.satellite_map));
        return mapTypeOptions;
    }

    /**
     * Four fixed values in ascending order: "5", "30", "60", "120".
     */
    public static ArrayList<String> getReminderOptions() {
        ArrayList<String> reminderOptions = new ArrayList<>();
        reminderOptions.add("5");
        reminderOptions.add("30");
        reminderOptions.add("60");
        reminderOptions.add("120");
        return reminderOptions;
    }

    public static ArrayList<String> getDistanceOptions() {
        ArrayList<String> distanceOptions = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            // Multiples of 50 from 50 (i = 1) up to 1000 (i = 20), 20 entries in all.
            distanceOptions.add(50 * i + "");
        }
        return distanceOptions;
    }

    public static ArrayList<String> getStepGoalOptions() {
        ArrayList<String> stepGoalOptions = new ArrayList<>();
        // Runs in steps of 1000 with both ends included, giving 17 entries from "4000" to "20000".
        for (int i = 4000; i <= 20000; i += 1000) {
            stepGoalOptions.add(String.valueOf(i));
        }
        return stepGoalOptions;
    }

    /**
     * Both bounds are inclusive, giving 131 entries from "20" to "150". getDistinctConvertedValues
     * also builds its list from this one.
     */
    public static ArrayList<String> getWeightOptionsKg() {
        ArrayList<String> weightOptions = new ArrayList<>();
        for (int i = 20; i <= 150; i++) {
            weightOptions.add(String.valueOf(i));
        }
        return weightOptions;
    }

    public static ArrayList<String> getDurationOptions(Context context) {
        ArrayList<String> durationOptions = new ArrayList<>();

        // The bound 15 is exclusive, so the entries are "1" through "14".
        for (int i = 1; i < 15; i++) {
            durationOptions.add(i + "");
        }
        return durationOptions;
    }


    public static List<String> getYearOptions() {
        List<String> options = new ArrayList<>();
        String today = DateUtils.getToday();
        // Takes the text before the first '-' as the year, so getToday must return a string that
        // starts with the year. A non-numeric prefix makes parseInt throw NumberFormatException.
        String s = today.split("-")[0];
        int currentYear = Integer.parseInt(s);
        // Runs from 2020 through two years past the current year. For a current year Y that gives
        // Y - 2017 entries, and none at all if Y is before 2018.
        for (int i = 2020; i <= currentYear + 2; i++) {

            // Locale.ENGLISH keeps the digits ASCII whatever the device locale is, so the labels
            // parse back as plain numbers.
            options.add(String.format(Locale.ENGLISH, "%d", i));
        }
        return options;
    }

    public static List<String> getMonthOptions() {
        List<String> options = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            // %02d pads to two digits, so the entries run "01" to "12".
            options.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return options;
    }

    public static List<String> getTensOptions() {
        List<String> options = new ArrayList<>();
        for (int i = 1; i < 7; i++) {
            // Six entries, 10 to 60 in steps of 10.
            options.add(10 * i + "");
        }
        return options;
    }

    public static List<String> getIntervalOptions() {
        List<String> options = new ArrayList<>();
        // Twelve entries from 30 to 360 in steps of 30, both ends included.
        for (int i = 30; i <= 360; i += 30) {
            options.add(String.valueOf(i));
        }
        return options;
    }

    public static List<String> getHours24Labels() {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            // The 24 labels run "00" to "23".
            hours.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return hours;
    }

    public static List<String> getMinuteOptions() {
        List<String> options = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            // The 60 labels run "00" to "59".
            options.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return options;
    }

    public static List<String> getHourOptionsByFormat(Context context) {
        List<String> options = new ArrayList<>();
        int start, end;
        // In 12-hour mode the labels are "01" to "12", with no "00". In 24-hour mode they are "00"
        // to "23". The index therefore means a different hour in each mode.
        if (!DateUtils.is24HourFormat(context)) {
            start = 1;
            end = 13;
        } else {
            start = 0;
            end = 24;
        }

        for (int i = start; i < end; i++) {
            options.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return options;
    }

    public static List<String> getHourOptions(boolean isHalfHour) {
        List<String> options = new ArrayList<>();

        for (int i = 0; i < 24; i++) {
            // Pads by hand for hours below 10, giving "00:00" through "23:00". With isHalfHour
            // true, each full hour is followed by its ":30" entry, so the list has 48 entries
            // instead of 24.
            options.add((i < 10) ? "0" + i + ":00" : i + ":00");
            if (isHalfHour) {
                options.add((i < 10) ? "0" + i + ":30" : i + ":30");
            }
        }

        return options;
    }

    /**
     * Three fixed values in ascending order: "3", "5", "10".
     */
    public static ArrayList<String> getCountdownOptions() {
        ArrayList<String> durationOptions = new ArrayList<>();
        durationOptions.add("3");
        durationOptions.add("5");
        durationOptions.add("10");
        return durationOptions;
    }


    /**
     * Maps every kilogram weight through DensityUtils.convertValue and keeps each resulting value
     * once. The values stay in the order they first appear, so the output follows the ascending
     * input order of 20 to 150.
     */
    public static ArrayList<String> getDistinctConvertedValues() {

        ArrayList<String> weightOptions = getWeightOptionsKg();
        ArrayList<String> distinctValues = new ArrayList<>();

        for (String weight : weightOptions) {
            int convertedValue = DensityUtils.convertValue(ValueUtils.parseIntSafe(weight));
            if (distinctValues.isEmpty()) {
                distinctValues.add(convertedValue + "");
            } else {
                // Compares the text forms, so two inputs that convert to the same int add only one
                // entry. contains is a linear scan, which is acceptable for 131 inputs.
                if (!distinctValues.contains(convertedValue + "")) {
                    distinctValues.add(convertedValue + "");
                }
            }

        }

        return distinctValues;
    }

    public static ArrayList<String> getHalfStepOptions() {
        ArrayList<String> distanceOptions = new ArrayList<>();
        float i = 0;
        for (int k = 0; k < 20; k++) {
            // Adding 0.5 to a float is exact in binary, so the 20 entries are exactly "0.5",
            // "1.0", up to "10.0". String.valueOf(float) always adds the ".0" to whole values.
            i += 0.5;
            distanceOptions.add(String.valueOf(i));
        }
        return distanceOptions;
    }

    public static List<String> getStepOptions() {
        List<String> options = new ArrayList<>();
        // Ten entries from 100 to 1000 in steps of 100.
        for (int i = 100; i <= 1000; i += 100) {
            options.add(String.valueOf(i));
        }
        return options;
    }


    public static ArrayList<String> getTemperatureUnits(Context context) {
        ArrayList<String> temperatureUnits = new ArrayList<>();
        // Index 0 is Celsius and index 1 Fahrenheit.
        temperatureUnits.add(context.getString(R.string.celsius));
        temperatureUnits.add(context.getString(R.string.fahrenheit));
        return temperatureUnits;
    }

    public static ArrayList<String> getUnitSystems(Context context) {

        ArrayList<String> unitSystems = new ArrayList<>();
        // Index 0 is metric and index 1 imperial.
        unitSystems.add(context.getString(R.string.metric_units));
        unitSystems.add(context.getString(R.string.imperial_units));

        return unitSystems;
    }

    /**
     * Builds the same 24 labels, "00" to "23", as getHours24Labels.
     */
    public static List<String> getHourLabels(Context context) {
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return hours;
    }

    public static ArrayList<String> getSecondsOptions(Context context, ArrayList<String> allOptionsList) {
        String seconds_time = context.getResources().getString(R.string.second);
        ArrayList<String> options = new ArrayList<>();

        // With an empty input list it falls back to 5 through 60 seconds in steps of 5, which is
        // 12 labels such as "5 <second>". Otherwise each input string is labelled in its own
        // order.
        if (allOptionsList.isEmpty()) {
            for (int i = 5; i <= 60; i += 5) {
                options.add(i + " " + seconds_time);
            }
        } else {
            for (String ghost1 : allOptionsList) {
                // An input of "0" is shown as the always-on label rather than "0 <second>". That
                // matches formatSecondsOption and parseSecondsOption, which also treat 0 as
                // always-on.
                if (ghost1.equals("0")) {
                    options.add(context.getResources().getString(R.string.sport_screen_always_on));
                } else {
                    options.add(ghost1 + " " + seconds_time);
                }
            }
        }


        return options;
    }

    /**
     * Reverses the labels built by getSecondsOptions and formatSecondsOption. For example, "15
     * <second>" has its spaces removed and then the second text stripped, which leaves "15". The
     * number returned is whatever parseIntSafe makes of that text.
     */
    public static int parseSecondsOption(Context context, String stringGhost) {
        // The always-on label stands for 0
        if (stringGhost.equals(context.getResources().getString(R.string.sport_screen_always_on))) {
            return 0;
        }

        String cleanInput = stringGhost.replaceAll(" ", "");
        // replaceAll reads the second resource as a regular expression, so its text is matched as
        // a pattern rather than taken literally.
        String numOnly = cleanInput.replaceAll(context.getResources().getString(R.string.second), "");
        return ValueUtils.parseIntSafe(numOnly);
    }

    public static String formatSecondsOption(Context context, int ghost1) {
        // Gives the always-on label for 0 and "N <second>" for anything else. That is the same
        // form getSecondsOptions builds, so parseSecondsOption can read the result back.
        if (ghost1 == 0) {
            return context.getResources().getString(R.string.sport_screen_always_on);
        } else {
            return ghost1 + " " + context.getResources().getString(R.string.second);
        }
    }

    /**
     * Reads value as a bit set of weekdays: bits 0 to 5 are Monday to Saturday and bit 6 is
     * Sunday. 0 gives the one-time label and 127, all seven bits set, gives every_day. For
     * example, 65 (bits 0 and 6) gives the Sunday name followed by the Monday name, comma-joined.
     * Bits above 6 are never tested.
     */
    public static String getRepeatDescription(Context context, int value) {
        if (value == 0) {
            return context.getString(R.string.one_time_alert);
        }
        if (value == 127) {
            return context.getString(R.string.every_day);
        }
        Resources resources = context.getResources();

        // Day names, Monday first
        String[] dayNames = new String[]{
                resources.getString(R.string.weak_monday),
                resources.getString(R.string.weak_tuesday),
                resources.getString(R.string.weak_wednesday),
                resources.getString(R.string.weak_thursday),
                resources.getString(R.string.weak_friday),
                resources.getString(R.string.weak_saturday),
                resources.getString(R.string.weak_sunday)
        };

        StringBuilder daysString = new StringBuilder();

        // Sunday (bit 6) is listed first
        if (ValueUtils.isBitSet(value, 6)) {
            daysString.append(dayNames[6]);
        }

        // Monday to Saturday (bits 0-5)
        for (int i = 0; i < 6; i++) {
            if (ValueUtils.isBitSet(value, i)) {
                // A comma goes before every name except the first, so there is no leading or
                // trailing separator.
                if (daysString.length() > 0) {
                    daysString.append(",");
                }
                daysString.append(dayNames[i]);
            }
        }

        return daysString.toString();
    }

    /**
     * Parses a yyyy-MM-dd date and returns the short month name resource for it.
     */
    public static int getMonthResId(String string) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {

            // If parsing fails, or parse returns null so that requireNonNull throws, the exception
            // is caught. The calendar then keeps its current time, so the current month's resource
            // is returned.
            Date date = formatter.parse(string);
            calendar.setTime(Objects.requireNonNull(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Calendar.MONTH is zero-based, matching the Calendar.JANUARY to DECEMBER constants in the
        // switch. month_jan is only the initial value before the switch.
        int month = calendar.get(Calendar.MONTH);
        int weakResId = R.string.month_jan;

        switch (month) {
            case Calendar.JANUARY:
                weakResId = R.string.month_jan;
                break;
            case Calendar.FEBRUARY:
                weakResId = R.string.month_feb;
                break;
            case Calendar.MARCH:
                weakResId = R.string.month_mar;
                break;
            case Calendar.APRIL:
                weakResId = R.string.month_apr;
                break;
            case Calendar.MAY:
                weakResId = R.string.month_may;
                break;
            case Calendar.JUNE:
                weakResId = R.string.month_jun;
                break;
            case Calendar.JULY:
                weakResId = R.string.month_jul;
                break;
            case Calendar.AUGUST:
                weakResId = R.string.month_aug;
                break;
            case Calendar.SEPTEMBER:
                weakResId = R.string.month_sep;
                break;
            case Calendar.OCTOBER:
                weakResId = R.string.month_oct;
                break;
            case Calendar.NOVEMBER:
                weakResId = R.string.month_nov;
                break;
            case Calendar.DECEMBER:
                weakResId = R.string.month_Dec;
                break;
        }
        return weakResId;
    }

    public static String getDayLabel(Context context, String date) {
        // Returns the today label when DateUtils.isToday accepts the date, and otherwise the
        // weekday name from getWeekdayResId.
        if (DateUtils.isToday(date)) {
            return context.getResources().getString(R.string.today);
        }
        int weekdayResId = getWeekdayResId(date);
        return context.getResources().getString(weekdayResId);
    }


    /**
     * Parses the date the same way as getMonthResId. On a parse failure it falls back to today's
     * weekday.
     */
    public static int getWeekdayResId(String string) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ENGLISH);
        Calendar calendar = Calendar.getInstance();
        try {

            Date date = formatter.parse(string);
            calendar.setTime(Objects.requireNonNull(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        // Sunday has no case below, so weak_sun serves both as the initial value and as Sunday's
        // result.
        int weakResId = R.string.weak_sun;
        switch (dayOfWeek) {
            case Calendar.MONDAY:
                weakResId = R.string.weak_mon;
                break;
            case Calendar.TUESDAY:
                weakResId = R.string.weak_tue;
                break;
            case Calendar.WEDNESDAY:
                weakResId = R.string.weak_wed;
                break;
            case Calendar.THURSDAY:
                weakResId = R.string.weak_thu;
                break;
            case Calendar.FRIDAY:
                weakResId = R.string.weak_fri;
                break;
            case Calendar.SATURDAY:
                weakResId = R.string.weak_sat;
                break;
        }
        return weakResId;
    }

    // Name resources for the sport types
    public static final int[] sportTypeNames = {
            R.string.sportshistory_jianzou,
            R.string.sportshistory_jianzou,
            R.string.sportshistory_huwaipao,
            R.string.sportshistory_shineipao,
            R.string.cilmbing,
            R.string.sportshistory_pingpang,
            R.string.sportshistory_lanqiu,
            R.string.sportshistory_zuqiu,
            R.string.sportshistory_yumaoqiu,
            R.string.sportshistory_yujia,
            R.string.sportshistory_youyong,
            R.string.riding,
            R.string.sportshistory_yueyepao,
            R.string.sportshistory_banma,
            R.string.sportshistory_quanma,
            R.string.sportshistory_tiaosheng,
            R.string.sportshistory_huabing,
            R.string.sportshistory_jianshen,
            R.string.sportshistory_wangqiu,
            R.string.sportshistory_xingai,
            R.string.sport_type_dumbbel,
            R.string.sport_type_archery,
            R.string.sport_type_ellipticalMachine,
            R.string.sport_type_rowingMachine,
            R.string.sport_type_plunge,
            R.string.sport_type_dance,
            R.string.sport_type_stretch,
            R.string.sport_type_boxing,
            R.string.sport_type_pushPull,
            R.string.sport_type_SitUps,
            R.string.sport_type_curling,
            R.string.sport_type_rollerSkating,
            R.string.sport_type_skateboard,
            R.string.sport_type_paraglider,
            R.string.sport_type_ski,
            R.string.sport_type_boating,
            R.string.sport_type_weightlifting,
            R.string.sport_type_sailboat,
            R.string.sport_type_riding,
            R.string.sport_type_diving,
            R.string.sport_type_surf,
            R.string.sport_type_rockClimbing,
            R.string.sport_type_Taekwondo,
            R.string.sport_type_triathlon,
            R.string.sport_type_feat,
            R.string.sport_type_racing,
            R.string.sport_type_motorboat,
            R.string.sport_type_baseball,
            R.string.sport_type_bowling,
            R.string.sport_type_volleyball,
            R.string.sport_type_waterPolo,
            R.string.sport_type_soccerball,
            R.string.sport_type_golf,
            R.string.sport_type_billiards,
            R.string.sport_type_hockey,
            R.string.sport_type_hardDrawing,
            R.string.sport_type_benchPress,
            R.string.sport_type_aerobics,
            R.string.sport_type_swing,
            R.string.sport_type_pulpBoard,
            R.string.sport_type_fishing,
            R.string.sport_type_kite,
            R.string.sport_type_hulaHoop,
            R.string.sport_type_shuttlecock,
            R.string.sport_type_rings,
            R.string.sport_type_plate,
            R.string.sport_type_climbStairs,
            R.string.sport_type_staircases,
            R.string.sport_type_bungeeJumping,
            R.string.sport_type_squat,
            R.string.sport_type_barbell,
            R.string.sport_type_hipHop,
            R.string.sport_type_strength,
            R.string.sport_type_beam,
            R.string.sport_type_stepper,
            R.string.sport_type_atv,
            R.string.sport_type_legPress,
            R.string.sport_type_chin,
            R.string.sport_type_cheerleading,
            R.string.sport_type_frisbee,
            R.string.sport_type_darts,
            R.string.sport_type_snowmobile,
            R.string.sport_type_highJump,
            R.string.sport_type_hammer,
            R.string.sport_type_polevault,
            R.string.sport_type_longJump,
            R.string.sport_type_javelin,
            R.string.sport_type_fencing,
            R.string.sport_type_parallelBars,
            R.string.sport_type_softball,
            R.string.sport_type_wildswimming,
            R.string.sport_type_hurdle,
            R.string.sport_type_trampoline,
            R.string.sport_type_tumble,
            R.string.sport_type_cricket,
            R.string.sport_type_IceHockey,
            R.string.sport_type_fitnessBall,
            R.string.sport_type_eSports,
            R.string.sport_type_handstand,
            R.string.sport_type_horizontalBar,
            R.string.sport_type_gateball,
            R.string.sport_type_flight,
            R.string.sport_type_airrifle,
            R.string.sport_type_airpistol,
            R.string.sport_type_chineseChess,
            R.string.sport_type_weiqi,
            R.string.sport_type_chess,
            R.string.sport_type_pommeledHorse,
            R.string.sport_type_kettlebell,
            R.string.sport_type_kabaddi,
            R.string.sport_type_judo,
            R.string.sport_type_militaryPentathlon,
            R.string.sport_type_parkour,
            R.string.sport_type_beachVolleyball,
            R.string.sport_type_pushUp,
            R.string.sport_type_bike_indoor,
            R.string.sport_type_snowboarding,
            R.string.sport_type_abWheel,
            R.string.sport_type_pullRope,
            R.string.sport_type_battleRope,
            R.string.sport_type_shotPut,
            R.string.sport_type_bmx,
            R.string.sport_type_grassSkiing,
            R.string.sport_type_quarterMarathon,
            R.string.sport_type_poolSwimming,
    };
}
