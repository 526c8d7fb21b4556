package com.syladex.scldata.data.repository

import android.content.Context
import com.syladex.scldata.data.model.PushNotificationEvent
import java.time.LocalDateTime

/**
 * Keeps the receipt of the last push notification (time and token), written from the messaging
 * thread.
 */
class PushNotificationRepository(context: Context) {
    private val preferences = context.getSharedPreferences("scl_push_notifications", Context.MODE_PRIVATE)

    fun recordNotification(event: PushNotificationEvent) {
        // apply writes in the background and returns at once, so a read right after still sees the
        // new values in memory.
        preferences.edit()
            .putString(KEY_RECEIVED_AT, event.receivedAt.toString())
            .putString(KEY_TOKEN, event.token)
            .apply()
    }

    /** The last notification recorded, or null if none was. */
    fun lastNotification(): PushNotificationEvent? {
        val receivedAt = preferences.getString(KEY_RECEIVED_AT, null) ?: return null
        // The time is stored in ISO form by toString and parsed back with the same form; a missing
        // token reads as "".
        return PushNotificationEvent(LocalDateTime.parse(receivedAt), preferences.getString(KEY_TOKEN, "")!!)
    }

    private companion object {
        const val KEY_RECEIVED_AT = "received_at"
        const val KEY_TOKEN = "token"
    }
}
