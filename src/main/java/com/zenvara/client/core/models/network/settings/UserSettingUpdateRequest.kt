/*
 * Request body that wraps the user's settings object under the JSON key "settings" for Gson.
 */
package com.zenvara.client.core.models.network.settings

import com.zenvara.client.core.models.network.user.UserSettingsDto
import com.google.gson.annotations.SerializedName

data class UserSettingUpdateRequest(
    @SerializedName("settings") val settings: UserSettingsDto,
)
