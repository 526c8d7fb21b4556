package epic.mychart.android.library.utilities;

import android.content.Context;

import java.util.Locale;

public final class StringUtil {
    private StringUtil() {
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * @return whether both are null or both hold the same text
     */
    public static boolean isEqual(String first, String second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean isNullOrWhiteSpace(String text) {
        // trim() drops only characters up to U+0020, so a non-breaking space counts as text.
        return text == null || text.trim().isEmpty();
    }

    /**
     * Lower case without the device locale's special rules.
     */
    public static String toLowerCase(String text) {
        // Locale.ROOT keeps "TITLE", for example, from lowering to a dotless "ı" form under a
        // Turkish device locale.
        return text == null ? null : text.toLowerCase(Locale.ROOT);
    }

    /**
     * @return the text trimmed, with runs of white space made one space; null stays null
     */
    public static String normalize(String text) {
        // "  a \n\t b " becomes "a b".
        return text == null ? null : text.trim().replaceAll("\\s+", " ");
    }

    /**
     * @return the HTML fragment as a page sized for the device's screen
     */
    public static String formatHtml(Context context, String html) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"/></head><body>"
                + html + "</body></html>";
    }
}
