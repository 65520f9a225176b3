/*
 * Sends one push-setting change: invoke wraps isPushEnabled in a UserSettingsDto inside a
 * UserSettingUpdateRequest and passes it with userId to updateUserSettings on the repository's
 * api.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.network.settings.UserSettingUpdateRequest
import com.zenvara.client.core.models.network.user.UserSettingsDto

internal class UpdatePushSettingsCall(
    private val repository: UserRepositoryImpl,
    private val userId: Int,
    private val isPushEnabled: Boolean
) {
    suspend operator fun invoke() =
        repository.api.updateUserSettings(
            userId,
            UserSettingUpdateRequest(
                UserSettingsDto(
                    isPushEnabled
                )
            )
        )
}
