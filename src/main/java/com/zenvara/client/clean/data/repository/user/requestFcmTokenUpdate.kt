/*
 * Sends the user's FCM token for their id, using an empty string when the token is null.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.settings.FCMTokenUpdateRequest
import com.zenvara.client.core.models.user.User

internal suspend fun UserRepositoryImpl.requestFcmTokenUpdate(user: User) =
    api.updateFCMToken(user.id, FCMTokenUpdateRequest(user.fcmToken.orEmpty()))
