package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.util.TypedValue;

public final class UiUtil {
    private UiUtil() {
    }

    public static float convertDPtoPX(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
