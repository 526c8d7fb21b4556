/*
 * Converts density-independent sizes to pixels and resolves theme colour attributes, using the
 * given context's resources and theme.
 */
package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class UiUtil {
    private UiUtil() {
    }

    /**
     * The result is dp times the display density, so 16 dp at a density of 2.0 gives 32 px.
     */
    public static float convertDPtoPX(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * @return the colour the theme gives the attribute
     */
    public static int getColorFromAttribute(Context context, int attr) {
        TypedValue value = new TypedValue();
        context.getTheme().resolveAttribute(attr, value, true);
        // An attribute that points at a colour resource has a non-zero resourceId, which is
        // loaded. A literal colour has id 0, and its value is in data.
        return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
    }
}
