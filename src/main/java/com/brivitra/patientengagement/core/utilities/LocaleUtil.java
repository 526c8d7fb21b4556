package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.view.View;

public final class LocaleUtil {
    private LocaleUtil() {
    }

    /**
     * @return whether the context's locale reads right to left
     */
    public static boolean isRightToLeft(Context context) {
        // Follows this context's configuration, which can differ from the system default.
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
