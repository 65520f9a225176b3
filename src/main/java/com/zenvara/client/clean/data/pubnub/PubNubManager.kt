package com.zenvara.client.clean.data.pubnub

import com.zenvara.client.core.models.Push
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.AppLogger

/**
 * Stand-in for the PubNub real-time channel of order updates: PubNub is an outside service that
 * this build does not reach, so the streams stay silent and order status comes from polling
 * `order/v6/`. init and release only track the subscribed channel.
 */
class PubNubManager {

    private val _general = MutableSharedFlow<Push>()
    private val _status = MutableSharedFlow<Push>()
    private val _canceled = MutableSharedFlow<Push>()

    val general: Flow<Push> = _general
    val status: Flow<Push> = _status
    val canceled: Flow<Push> = _canceled

    var channel: String? = null
        private set

    fun init(pubnubChannel: String) {
        channel = pubnubChannel
        AppLogger.log("PubNub channel $pubnubChannel (not connected in this build)")
    }

    suspend fun release() {
        channel = null
    }
}
