/*
 * Looks up a colour resource's value, through ResourcesCompat when only Resources are at hand or
 * through ContextCompat when a Context is.
 */
package epic.mychart.android.library.utilities;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

import android.content.Context;
import androidx.core.content.ContextCompat;

/**
 * Colours of the library's resources.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    public static int getColor(Resources resources, int colorId) {
        // A null theme means any theme attributes in the colour are resolved without a theme.
        return ResourcesCompat.getColor(resources, colorId, null);
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
