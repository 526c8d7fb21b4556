package org.dalradex.dfd.ui.util

import com.hadilq.liveevent.LiveEvent

/**
 * A one-shot event without a value: a click or a request the screen acts on once.
 * [call] and [navigate] both fire it (callers name it after what it triggers).
 */
class ActionLiveEvent : LiveEvent<Unit>() {
    fun call() {
        // Assigning value must happen on the main thread, as with any LiveData setter.
        value = Unit
    }

    fun navigate() = call()
}

/** A one-shot event carrying a value, fired with [send]. */
class SendLiveEvent<T> : LiveEvent<T>() {
    fun send(v: T) {
        value = v
    }
}
