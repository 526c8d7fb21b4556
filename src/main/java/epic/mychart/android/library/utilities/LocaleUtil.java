package epic.mychart.android.library.utilities;

import java.util.Locale;

/**
 * The language the library's screens are shown in.
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    public static Locale getCurrentLocale() {
        return Locale.getDefault();
    }
}
