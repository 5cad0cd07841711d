/*
 * Turns timestamp strings from the API into display text, either as a dd/MM/yyyy date or as a
 * localized relative phrase such as a number of minutes, hours, days, months or years. The
 * relative path runs parseDate, then buildOutputConfig, then formatOutput. OutputConfig carries
 * integer codes that buildOutputConfig sets and formatOutput switches on to pick a plural string
 * resource, along with the count to insert. A null from any step passes through to the caller.
 */
package app.util;

import android.content.Context;

import com.online.homify.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import logging.AppLogger;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Period;

public final class TimeUtil {
    private static final String TAG = "TimeUtil";

    /**
     * Result of buildOutputConfig. specialCaseResource 1234 overrides everything. Otherwise,
     * whichStringToUse picks the plural resource and value is both its quantity and its format
     * argument.
     */
    public static class OutputConfig {
        public int value = 0;
        public int specialCaseResource = 0;
        int whichStringToUse = 0;

        @Override
        public String toString() {
            return "OutputConfig{"
                    + "whichStringToUse=" + whichStringToUse
                    + ", value=" + value
                    + ", specialCaseResource=" + specialCaseResource
                    + '}';
        }
    }

    /**
     * Each code 1235–1242 maps to one plural resource in the switch. getQuantityString picks the
     * plural form from value and also inserts value into the text. An unknown code returns null.
     */
    private static String formatOutput(Context context, OutputConfig config) {
        if (config == null || context == null) {
            return null;
        }

        // special case: less than a minute
        if (config.specialCaseResource == 1234) {
            return context.getResources()
                    .getString(R.string.less_than_a_minute);
        }

        // Checked only after the special case, so a config with specialCaseResource set never
        // reaches this switch.
        switch (config.whichStringToUse) {
            case 1235:
                return context.getResources()
                        .getQuantityString(R.plurals.x_minutes_format, config.value, config.value);
            case 1236:
                return context.getResources()
                        .getQuantityString(R.plurals.x_hours_format, config.value, config.value);
            case 1237:
                return context.getResources()
                        .getQuantityString(R.plurals.x_days_format, config.value, config.value);
            case 1238:
                return context.getResources()
                        .getQuantityString(R.plurals.about_x_months_format, config.value, config.value);
            case 1239:
                return context.getResources()
                        .getQuantityString(R.plurals.x_months_format, config.value, config.value);
            case 1240:
                return context.getResources()
                        .getQuantityString(R.plurals.about_x_years_format, config.value, config.value);
            case 1241:
                return context.getResources()
                        .getQuantityString(R.plurals.over_x_years_format, config.value, config.value);
            case 1242:
                return context.getResources()
                        .getQuantityString(R.plurals.almost_x_years_format, config.value, config.value);
            default:
                break;
        }
        return null;
    }

    /**
     * Walks thresholds from newest to oldest and returns at the first match, so each bound is the
     * upper edge of its bucket. A future posted date passes the first test and counts as under a
     * minute.
     */
    private static OutputConfig buildOutputConfig(Date postedDate) {
        if (postedDate == null) {
            return null;
        }
        final Date currentDate = new Date();
        DateTime currentDateTime = new DateTime(currentDate);
        OutputConfig result = new OutputConfig();

        DateTime postedDateTime = new DateTime(postedDate);
        // Period splits the gap into fields such as years, months, hours and minutes, so
        // getMinutes and getHours return single fields, not totals. That holds only in buckets
        // where the larger fields are zero. daysBetween counts whole days.
        Period timeElapsed = new Period(postedDateTime, currentDateTime);
        Days daysElapsed = Days.daysBetween(postedDateTime, currentDateTime);

        if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusSeconds(30)
        )) {
            // less than a minute
            result.specialCaseResource = 1234;
            return result;
        }
        // 1 minute
        else if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusMinutes(1)
                        .minusSeconds(30)
        )) {
            // Elapsed time from 30 s up to 1 min 30 s is shown as 1 minute.
            result.whichStringToUse = 1235;
            result.value = 1;
            return result;
        }
        //xx minutes
        else if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusMinutes(44)
                        .minusSeconds(30)
        )) {
            result.whichStringToUse = 1235;
            // Below 44 min 30 s, the hour field is zero, so the minutes field is the total. For
            // example, 12 min 40 s gives 12.
            result.value = timeElapsed.getMinutes();
            return result;
        }
        // about 1 hour ago
        else if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusMinutes(89)
                        .minusSeconds(30)
        )) {
            result.whichStringToUse = 1236;
            // From 44 min 30 s up to 89 min 30 s is shown as 1 hour.
            result.value = 1;
            return result;
        }
        // hours ago -- starting 90 minutes = 1 hour30 minutes
        else if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusHours(23)
                        .minusMinutes(59)
                        .minusSeconds(30)
        )) {
            result.whichStringToUse = 1236;
            // For example, 3 h 10 m elapsed fails the 89 min 30 s test, passes the 23 h 59 m 30 s
            // test and gives an hours field of 3.
            result.value = timeElapsed.getHours();
            return result;
        }
        // 1 day ago
        else if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusHours(41)
                        .minusMinutes(59)
                        .minusSeconds(30)
        )) {
            result.whichStringToUse = 1237;
            // Elapsed time up to 41 h 59 m 30 s is shown as 1 day.
            result.value = 1;
            return result;
        }
        //xx days ago
        else if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusDays(29)
                        .minusHours(23)
                        .minusMinutes(59)
                        .minusSeconds(30)
        )) {
            result.whichStringToUse = 1237;
            // Whole days. For example, 5 days 3 hours gives 5.
            result.value = daysElapsed.getDays();
            return result;
        }
        //about a month ago
        else if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusDays(44)
                        .minusHours(23)
                        .minusMinutes(59)
                        .minusSeconds(30)
        )) {
            result.whichStringToUse = 1238;
            // From about 30 days to 45 days is shown as about 1 month, and the next bucket, up to
            // 60 days, is shown as about 2 months.
            result.value = 1;
            return result;
        }
        // about 2 months ago
        else if (postedDateTime.isAfter(
                new DateTime(currentDate)
                        .minusDays(59)
                        .minusHours(23)
                        .minusMinutes(59)
                        .minusSeconds(30)
        )) {
            result.whichStringToUse = 1238;
            result.value = 2;
            return result;
        }
        //xx months ago
        else if (timeElapsed.getYears() < 1) {
            // Past 60 days and under a year, the months field is shown. For example, 4 months 10
            // days gives 4.
            result.whichStringToUse = 1239;
            result.value = timeElapsed.getMonths();
            return result;
        }
        //about xx years ago
        else if (timeElapsed.getMonths() <= 3) {
            // The year buckets depend on the leftover months field. For example, 14 months elapsed
            // is 1 year 2 months, which is shown as about 1 year.
            result.whichStringToUse = 1240;
            result.value = timeElapsed.getYears();
            return result;
        }
        //over xx years ago
        else if (timeElapsed.getMonths() <= 9) {
            // For example, 20 months elapsed is 1 year 8 months, which is shown as over 1 year.
            result.whichStringToUse = 1241;
            result.value = timeElapsed.getYears();
            return result;
        }
        //almost xx years ago
        else {
            result.whichStringToUse = 1242;
            // Ten or more leftover months round up. For example, 22 months elapsed is 1 year 10
            // months, which is shown as almost 2 years.
            result.value = timeElapsed.getYears() + 1;
            return result;
        }
    }

    public static String formatDate(String date) {
       Date d= parseDate(date);
        if(d!=null){
            // The pattern is built without a locale or time zone, so the day is taken from the
            // device's default time zone even though parsing used UTC.
            return new SimpleDateFormat("dd/MM/yyyy").format(d);
        }
        return null;
    }
    private static Date parseDate(String json){

        // Expects hours, minutes, seconds and milliseconds all separated by colons, followed by a
        // literal Z. The Z is matched as text, and UTC is set explicitly below.
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd'T'HH:mm:ss:SSS'Z'", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return  format.parse(json);
        } catch (ParseException e) {
            // Unparseable input is logged as a warning and becomes null, and formatDate and
            // formatRelativeDate then return null too.
            AppLogger.tag(TAG).warn(new Throwable("I got something un-parse-able from api!",e));
            return null;
        }
        catch (NullPointerException e) {
            // Only the log message depends on whether the input was null. Both cases return null.
            if(json==null) {
                AppLogger.tag(TAG).warn(new Throwable("I got a null from api!",e));
            }
            else{
                AppLogger.tag(TAG).warn(new Throwable("Something else is throwing null!",e));

            }
            return null;
        }

    }

    public static String formatRelativeDate(Context context, String sourceDate) {
        // A null context or an unparseable date both end in a null return, with no exception
        // thrown.
        Date convertedDate= parseDate(sourceDate);
        OutputConfig config = buildOutputConfig(convertedDate);
        return formatOutput(context, config);
    }
}
