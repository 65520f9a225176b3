/*
 * Exposes the PubNub manager's push flows and keeps the device's FCM token registered with the
 * user's backend record and with Intercom. init starts the PubNub channel and then calls
 * registerFCM. registerFCM caches a new token in settingsProvider, fetches one from Firebase when
 * none is cached, and uploads it while the sent flag is false. Uploads run in a coroutine scope
 * owned by the repository, on the IO dispatcher. The flag is set only after the backend update
 * succeeds, so a failed upload is attempted again on the next registerFCM.
 */
package com.zenvara.client.clean.data.repository.push

import android.app.Application

import com.zenvara.client.clean.data.pubnub.PubNubManager
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.clean.data.repository.user.UserSettingsProvider
import com.zenvara.client.core.models.successDataOrNull
import com.google.firebase.messaging.FirebaseMessaging

import io.intercom.android.sdk.push.IntercomPushClient

import dispatchers.DispatchersProvider
import logging.AppLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PushRepositoryImpl(
    private val app: Application,
    private val pubNubManager: PubNubManager,
    private val settingsProvider: UserSettingsProvider,
    dispatchers: DispatchersProvider,
    private val userRepo: UserRepository,
) : PushRepository {

    /**
     * Every sendToken coroutine runs as a child of this job.
     */
    private val repoJob = Job()
    private val repoScope = CoroutineScope(dispatchers.io + repoJob)

    override val general = pubNubManager.general
    override val status = pubNubManager.status
    override val canceled = pubNubManager.canceled

    /**
     * The listener runs later and asynchronously. On failure it only logs, so the cached token
     * stays null and the next registerFCM fetches again.
     */
    private fun getToken() {
        FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                AppLogger.error("Failed to get FCM token")
                return@addOnCompleteListener
            }
            settingsProvider.fcmToken = task.result
            AppLogger.info("Got FCM token")
            sendToken()
        }
    }

    /**
     * Each early return is silent. With no cached token, a failed user fetch or a failed update,
     * isFCMTokenSent stays false. The whole user is sent back, copied with the new token.
     */
    private fun sendToken() = repoScope.launch {
        val fcmToken = settingsProvider.fcmToken ?: return@launch
        val user = userRepo.getUser().successDataOrNull() ?: return@launch
        val payload = user.copy(fcmToken = fcmToken)
        userRepo.updateFCMToken(payload).successDataOrNull() ?: return@launch
        settingsProvider.isFCMTokenSent = true
        AppLogger.info("FCM token sent")
        sendTokenToIntercom(fcmToken)
    }

    private fun sendTokenToIntercom(token: String) =
        IntercomPushClient().sendTokenToIntercom(app, token)

    private fun unregisterFCM() = FirebaseMessaging.getInstance().deleteToken()

    override fun init(pubnubChannel: String) = pubNubManager.init(pubnubChannel).also {
        registerFCM()
    }

    /**
     * A non-empty new token replaces the cached one (a different one is pending upload). With none
     * cached, getToken fetches and sends it; otherwise the upload is retried if pending and
     * Intercom gets the token on every call.
     */
    override fun registerFCM(newToken: String?) {
        // Example: with "A" cached and sent, registerFCM("B") clears the flag, caches "B", uploads
        // it and sends "B" to Intercom. registerFCM("A") leaves the flag unchanged.
        if (!newToken.isNullOrEmpty()) {
            if (newToken != settingsProvider.fcmToken) settingsProvider.isFCMTokenSent = false
            settingsProvider.fcmToken = newToken
        }
        if (settingsProvider.fcmToken == null) {
            return getToken()
        }
        if (!settingsProvider.isFCMTokenSent) {
            sendToken()
        }
        settingsProvider.fcmToken?.let { sendTokenToIntercom(it) }
    }

    /**
     * PubNub is released first. The cached token and the sent flag in settingsProvider are left as
     * they are.
     */
    override suspend fun release() {
        pubNubManager.release()
        unregisterFCM()
    }
}
