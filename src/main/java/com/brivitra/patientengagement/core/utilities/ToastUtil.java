package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {
    private ToastUtil() {
    }

    /**
     * @return a toast of the string resource; the caller shows it
     */
    public static Toast makeText(Context context, int textId, int duration) {
        // textId must be a string resource; an unknown id throws Resources.NotFoundException.
        return Toast.makeText(context, textId, duration);
    }
}
