/*
 * Lets the base messaging service handle each incoming push message first, then records the time
 * it arrived and its message id through the injected repository. A new token is only logged and
 * handed to the base class.
 */
package org.dalradex.dfd.infrastructure

import timber.log.Timber

import com.syladex.scldata.data.model.PushNotificationEvent
import com.syladex.scldata.data.repository.PushNotificationRepository
import com.google.firebase.messaging.RemoteMessage

import epic.mychart.android.library.api.pushnotifications.WPAPIFirebaseMessagingService

import java.time.LocalDateTime


import org.koin.android.ext.android.inject

/**
 * Intercepts incoming Epic notifications.
 */
class PushNotificationInterceptorService : WPAPIFirebaseMessagingService() {
    private val repository: PushNotificationRepository by inject()

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("[onMessageReceived] remoteMessage=$remoteMessage")
        super.onMessageReceived(remoteMessage)

        // Record the time the message was received
        val nowTimestamp = LocalDateTime.now()
        // A message without an id is still recorded, with an empty string in place of the id.
        val epicToken = remoteMessage.messageId ?: ""

        repository.recordNotification(
            PushNotificationEvent(nowTimestamp,epicToken)
        )
    }

    override fun onNewToken(token: String) {
        Timber.d("[onNewToken]")
        super.onNewToken(token)
    }
}
