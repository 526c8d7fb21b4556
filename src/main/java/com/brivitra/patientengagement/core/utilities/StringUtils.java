package com.brivitra.patientengagement.core.utilities;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * @return true for null, empty or only white space
     */
    public static boolean isNullOrWhiteSpace(CharSequence text) {
        // trim() strips only chars up to U+0020; a no-break space counts as text.
        return text == null || text.toString().trim().isEmpty();
    }
}
