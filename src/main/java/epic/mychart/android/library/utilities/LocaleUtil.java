package epic.mychart.android.library.utilities;

import android.content.res.Resources;

import java.util.Locale;

public final class LocaleUtil {
    private LocaleUtil() {
    }

    /**
     * @return the device's language and country
     */
    public static Locale getCurrentLocale() {
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static boolean isUsLocale() {
        return Locale.US.getCountry().equals(getCurrentLocale().getCountry());
    }
}
