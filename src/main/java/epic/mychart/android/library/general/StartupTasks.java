package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Color;

/**
 * The palette patients are told apart by, and readable text colours on it.
 */
public final class StartupTasks {
    /** Patient colours, by colour index. */
    public static final int[] PALETTE = {
            0xFF1565C0, 0xFF2E7D32, 0xFF6A1B9A, 0xFFC62828, 0xFFEF6C00, 0xFF00838F, 0xFFF9A825, 0xFF4E342E
    };

    private StartupTasks() {
    }

    /**
     * @return the palette colour, or 0 for an index outside it
     */
    public static int getColorForIndex(Context context, int index) {
        return index >= 0 && index < PALETTE.length ? PALETTE[index] : 0;
    }

    /**
     * @return a colour for a patient without a valid colour index, by its place in the session
     */
    public static int calculateColor(Context context, PatientAccess patient) {
        // floorMod keeps the index inside the palette even for negative indexes: with 8 colours,
        // index -1 gives 7 and index 9 gives 1.
        return PALETTE[Math.floorMod(patient.getPatientIndex(), PALETTE.length)];
    }

    /**
     * @return the text colour for the palette colour, or 0 for an index outside it
     */
    public static int getTextColorForIndex(Context context, int index) {
        int color = getColorForIndex(context, index);
        // 0 means no colour, so it gets no text colour; no palette entry is 0, since all are
        // opaque.
        return color == 0 ? 0 : getTextColorForBackground(color);
    }

    public static int calculateTextColor(Context context, PatientAccess patient) {
        return getTextColorForBackground(calculateColor(context, patient));
    }

    /**
     * @return black on light colours, white on dark ones
     */
    public static int getTextColorForBackground(int background) {
        // Weighted brightness from 0 to 1. 0xFFF9A825 gives (0.299*249 + 0.587*168 + 0.114*37)/255
        // ≈ 0.70, so black text; 0xFFEF6C00 gives ≈ 0.53, so white.
        double luminance = (0.299 * Color.red(background) + 0.587 * Color.green(background) + 0.114 * Color.blue(background)) / 255;
        return luminance > 0.6 ? Color.BLACK : Color.WHITE;
    }
}
