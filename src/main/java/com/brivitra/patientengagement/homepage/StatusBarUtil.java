package com.brivitra.patientengagement.homepage;

import android.content.Context;
import android.content.res.Resources;

public final class StatusBarUtil {
    private StatusBarUtil() {
    }

    /**
     * @return the system's status bar height in pixels, 0 where the system has none
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the name is not found.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Any positive id is read as a pixel size.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
