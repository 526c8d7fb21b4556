package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

public final class AccessibilityUtil {
    private AccessibilityUtil() {
    }

    /**
     * @return whether a spoken-feedback service that explores by touch is on
     */
    public static boolean isTalkBackEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Touch exploration is required too, so a service that is on but does not explore by touch
        // counts as off; a missing manager counts as off.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /**
     * Has the screen reader, when one is on, read out the text.
     */
    public static void announceWithTalkBack(Context context, int textRes) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Any enabled service gets the announcement, not only one that explores by touch; with
        // none on, nothing is sent.
        if (manager != null && manager.isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.getText().add(context.getString(textRes));
            manager.sendAccessibilityEvent(event);
        }
    }
}
