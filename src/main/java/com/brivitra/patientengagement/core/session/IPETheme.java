/*
 * Resolves each of the organization's branded colour roles to a packed ARGB int for a given
 * Android context.
 */
package com.brivitra.patientengagement.core.session;

import android.content.Context;

import androidx.annotation.ColorInt;

/**
 * The organization's branded colours.
 */
public interface IPETheme {
    enum BrandedColor {
        BRAND_BACKGROUND,
        THEMED_HEADER,
        POSITIVE_BRIGHT,
        ACTION_BUTTON_DEFAULT_BACK
    }

    @ColorInt
    int getBrandedColor(Context context, BrandedColor color);
}
