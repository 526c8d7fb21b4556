/*
 * A push token paired with the local date and time at which it was received.
 */
package com.syladex.scldata.data.model

import java.time.LocalDateTime

data class PushNotificationEvent(val receivedAt: LocalDateTime, val token: String)
