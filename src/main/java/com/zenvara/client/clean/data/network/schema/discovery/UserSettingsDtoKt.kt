/*
 * Maps the nullable settings DTO to UserById.Settings, turning each null into false, an empty list
 * or an empty string.
 */
package com.zenvara.client.clean.data.network.schema.discovery

import com.zenvara.client.clean.entity.user.UserById

/**
 * Arguments are positional, so they must follow the Settings constructor's parameter order.
 */
fun UserSettingsDto.toSettings() =
    UserById.Settings(
        isPushEnabled ?: false,
        dietaryPrefsIds ?: emptyList(),
        dietaryPrefsComment ?: "",
        isDpOnboardingPassed ?: false,
        isB2bEnabled ?: false
    )
