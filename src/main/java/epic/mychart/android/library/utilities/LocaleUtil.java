package epic.mychart.android.library.utilities;

import epic.mychart.android.library.R;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Country helpers for the organization list and the language the library's screens are shown in.
 */
public final class LocaleUtil {
    private LocaleUtil() {
    }

    /**
     * @return the flag of the country of the organization directory, or the no-country flag
     */
    public static int getFlagResource(String countryCode) {
        // A null code throws NullPointerException. Codes are matched exactly, so only upper case.
        switch (countryCode) {
            case "US":
                return R.drawable.wp_flag_icon_us;
            case "GB":
                return R.drawable.wp_flag_icon_gb;
            case "NL":
                return R.drawable.wp_flag_icon_nl;
            default:
                return R.drawable.wp_flag_icon_none;
        }
    }

    /**
     * @return the device's language and country
     */
    public static Locale getCurrentLocale() {
        // The system configuration is read, so a locale set only on the app's own resources is not
        // seen here.
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static boolean isUsLocale() {
        // Only the country is compared, so en_US and es_US both count as US.
        return Locale.US.getCountry().equals(getCurrentLocale().getCountry());
    }
}
