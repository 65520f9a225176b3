/*
 * Maps the nullable settings DTO to UserById.Settings, turning nulls into false or empty values.
 */
@file:JvmName("UserSettingsDtoKt")

package com.zenvara.client.core.models.network.user

import com.zenvara.client.core.models.user.UserById

/**
 * Arguments are positional, so their order must match the Settings constructor.
 */
fun UserSettingsDto.toSettings() = UserById.Settings(
    isPushEnabled ?: false,
    dietaryPrefsIds ?: emptyList(),
    dietaryPrefsComment ?: "",
    isDpOnboardingPassed ?: false,
    isB2bEnabled ?: false
)
