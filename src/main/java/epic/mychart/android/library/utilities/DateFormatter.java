package epic.mychart.android.library.utilities;

import android.content.Context;

import androidx.annotation.Nullable;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateFormatter {
    private DateFormatter() {
    }

    /**
     * @return the date, or null when the text is not in the style's form
     */
    @Nullable
    public static Date parse(String text, DateFormatStyle style) {
        try {
            return style.formatter().parse(text.trim());
        } catch (ParseException | RuntimeException e) {
            return null;
        }
    }

    public static String format(Context context, Date date, DateFormatStyle style) {
        return style.formatter().format(date);
    }

    public enum DateFormatStyle {
        /** The server's dates, 2027-03-07. */
        SERVER_DATE,
        /** A long date in the device's language. */
        FULL;

        DateFormat formatter() {
            return this == SERVER_DATE ? new SimpleDateFormat("yyyy-MM-dd", Locale.US) : DateFormat.getDateInstance(DateFormat.FULL);
        }
    }
}
