package epic.mychart.android.library.utilities;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

/**
 * Colours of the library's resources.
 */
public final class ColorUtil {
    private ColorUtil() {
    }

    public static int getColor(Resources resources, int colorId) {
        return ResourcesCompat.getColor(resources, colorId, null);
    }
}
