/*
 * Sends a user's dietary preferences to the settings endpoint and returns the raw Retrofit
 * response.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.network.settings.UserSettingUpdateRequest
import com.zenvara.client.core.models.network.user.UserSettingsDto
import retrofit2.Response

internal suspend fun UserRepositoryImpl.requestDietarySettingsUpdate(
    userId: Int,
    prefs: DietaryPreferences,
    byOnboarding: Boolean
): Response<Any> {
    // Only selected items across all categories are sent, by id, so categories [a selected, b] and
    // [c selected] give [a, c]; the onboarding flag is null rather than false, so this call only
    // ever sets it to true.
    val settingsDto = UserSettingsDto(
        dietaryPrefsIds = prefs.categories.flatMap { it.items }.filter { it.isSelected }.map { it.id },
        dietaryPrefsComment = prefs.comment,
        isDpOnboardingPassed = if (byOnboarding) true else null
    )
    val body = UserSettingUpdateRequest(settingsDto)
    return api.updateUserSettings(userId, body)
}
