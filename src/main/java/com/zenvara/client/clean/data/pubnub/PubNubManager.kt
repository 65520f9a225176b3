package com.zenvara.client.clean.data.pubnub

import com.zenvara.client.clean.data.repository.push.PushDataConverter
import com.zenvara.client.clean.di.provider.EnvVarsProvider
import com.zenvara.client.core.models.Push
import com.zenvara.client.core.models.network.PushDto
import com.google.gson.Gson
import com.pubnub.api.UserId
import com.pubnub.api.java.PubNub
import com.pubnub.api.java.callbacks.SubscribeCallback
import com.pubnub.api.java.v2.PNConfiguration
import com.pubnub.api.models.consumer.PNStatus
import com.pubnub.api.models.consumer.pubsub.PNMessageResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import logging.AppLogger
import java.net.URI

/**
 * PubNub's real-time channel of the user's order updates: init subscribes to the user's channel
 * through the PubNub SDK, with its origin at the server that [envVars] names. Each message is a
 * push (the form PushDataConverter reads): order status changes go to [status], cancellations to
 * [canceled], everything else to [general]. release unsubscribes.
 */
class PubNubManager(
    private val envVars: EnvVarsProvider,
    private val gson: Gson,
) {

    private val _general = MutableSharedFlow<Push>(extraBufferCapacity = BUFFER)
    private val _status = MutableSharedFlow<Push>(extraBufferCapacity = BUFFER)
    private val _canceled = MutableSharedFlow<Push>(extraBufferCapacity = BUFFER)

    val general: Flow<Push> = _general
    val status: Flow<Push> = _status
    val canceled: Flow<Push> = _canceled

    var channel: String? = null
        private set

    private var pubNub: PubNub? = null
    private var origin: String? = null

    private val listener = object : SubscribeCallback() {
        override fun status(pubnub: PubNub, status: PNStatus) {
            AppLogger.log("PubNub ${status.category}")
        }

        override fun message(pubnub: PubNub, message: PNMessageResult) {
            val push = try {
                PushDataConverter(gson).convertInput(gson.fromJson(message.message, PushDto::class.java))
            } catch (e: RuntimeException) {
                AppLogger.error("PubNub message not read: ${message.message}")
                return
            }
            when (push) {
                is Push.Status -> _status.tryEmit(push)
                is Push.OrderCanceled -> _canceled.tryEmit(push)
                else -> _general.tryEmit(push)
            }
        }
    }

    /** Called on every screen start: subscribes again only when the channel or the server changed. */
    @Synchronized
    fun init(pubnubChannel: String) {
        val server = URI(envVars.pubNubUrl)
        if (pubnubChannel == channel && server.authority == origin) return
        pubNub?.destroy()
        channel = pubnubChannel
        origin = server.authority
        pubNub = PubNub.create(
            PNConfiguration.builder(UserId(pubnubChannel), SUBSCRIBE_KEY)
                .origin(server.authority)
                .secure(server.scheme == "https")
                .build()
        ).apply {
            addListener(listener)
            subscribe().channels(listOf(pubnubChannel)).execute()
        }
    }

    @Synchronized
    fun release() {
        pubNub?.destroy()
        pubNub = null
        channel = null
        origin = null
    }

    companion object {
        private const val BUFFER = 16

        /** The key of the app's PubNub keyset; the server holds the user channels under it. */
        private const val SUBSCRIBE_KEY = "orders"
    }
}
