package org.dalradex.dfd.ui

import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import epic.mychart.android.library.api.timer.WPAPIIdleTimer

/**
 * Resets the idle timeout timer whenever an accessibility event is sent, so that a user
 * working through a screen reader is not treated as idle.
 */
class AccessibilityIdleDelegate : View.AccessibilityDelegate() {
    override fun onRequestSendAccessibilityEvent(
        host: ViewGroup,
        child: View,
        event: AccessibilityEvent
    ): Boolean {
        // The timer is reset before the event is passed on, so every event counts as user activity
        // whether or not a parent later rejects it.
        WPAPIIdleTimer.resetTimer()
        return super.onRequestSendAccessibilityEvent(host, child, event)
    }
}
