package epic.mychart.android.library.utilities;

import android.content.Context;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * @return the date, or null when the text is not in the style's form
     */
    @Nullable
    public static Date parse(String text, DateFormatStyle style) {
        try {
            // Catching RuntimeException also covers null text, which throws from trim().
            // DateFormat.parse stops at the first unmatched character, so trailing text after a
            // valid date is accepted.
            return style.formatter().parse(text.trim());
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    /**
     * @return the ISO-8601 instant, such as 2027-03-07T08:30:00Z
     */
    public static Date parseInstant(String text) {
        // Malformed text throws DateTimeParseException rather than returning null as parse does.
        return Date.from(java.time.Instant.parse(text.trim()));
    }

    public static String format(Context context, Date date, DateFormatStyle style) {
        return style.formatter().format(date);
    }

    public static String formatDate(Context context, Date date, DateFormatStyle style) {
        return format(context, date, style);
    }

    /**
     * @return the date as seen in the time zone, or in the device's for none
     */
    public static String format(Context context, Date date, DateFormatStyle style, @Nullable TimeZone timeZone) {
        // style.formatter() makes a new instance each time, so setting the time zone affects only
        // this call.
        DateFormat formatter = style.formatter();
        if (timeZone != null) {
            formatter.setTimeZone(timeZone);
        }
        return formatter.format(date);
    }

    /**
     * @param pattern a SimpleDateFormat pattern, read in the device's language
     */
    public static String format(Date date, String pattern) {
        // Month and day names in the pattern come out in the device's language.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * @return the same time of day, days later (earlier when negative), in the device's time zone
     */
    public static Date addDays(Date date, int days) {
        // Calendar keeps the wall-clock time across a daylight-saving change, so a day added there
        // may span 23 or 25 hours.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return calendar.getTime();
    }

    /**
     * @return the number of calendar days from start to end in the device's time zone, at most max
     * (0 when end is not after start)
     */
    public static long daysBetween(Date start, Date end, int max) {
        ZoneId zone = ZoneId.systemDefault();
        // Local dates are compared, not elapsed hours, so 23:00 to 01:00 the next day is 1 day.
        long days = ChronoUnit.DAYS.between(start.toInstant().atZone(zone).toLocalDate(), end.toInstant().atZone(zone).toLocalDate());
        // Negative spans become 0, and spans above max become max.
        return Math.max(0, Math.min(days, max));
    }

    public enum DateFormatStyle {
        /** The server's dates, 2027-03-07. */
        SERVER_DATE,
        /** A long date in the device's language. */
        FULL,
        /** A medium date in the device's language, Mar 7, 2027. */
        DATE,
        /** A medium date and a short time in the device's language, Mar 7, 2027, 9:30 AM. */
        DATETIME;

        DateFormat formatter() {
            switch (this) {
                case SERVER_DATE:
                    // Locale.US keeps the digits ASCII whatever the device language is. Parsed
                    // dates fall at midnight in the device's time zone.
                    return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                case DATE:
                    return DateFormat.getDateInstance(DateFormat.MEDIUM);
                case DATETIME:
                    return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT);
                // FULL and any constant without its own case get the full date form.
                default:
                    return DateFormat.getDateInstance(DateFormat.FULL);
            }
        }
    }
}
