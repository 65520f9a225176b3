/*
 * Declares the push flows for general, status and canceled messages, plus PubNub/FCM setup and
 * teardown.
 */
package com.zenvara.client.clean.data.repository.push

import com.zenvara.client.core.models.Push
import com.zenvara.client.core.models.Repository

import kotlinx.coroutines.flow.Flow

interface PushRepository : Repository {

    val general: Flow<Push>
    val status: Flow<Push>
    val canceled: Flow<Push>

    fun init(pubnubChannel: String)

    fun registerFCM(newToken: String? = null)

    suspend fun release()
}
