/*
 * Declares per-user values that are read and written as plain properties. Implementations persist
 * each one, and clear resets them together.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.models.user.ReferData

/**
 * Тонкий слой над KeyValueStorage для пользователь-специфичных настроечек.
 */
interface UserSettingsProvider {
    var fcmToken: String?
    var isFCMTokenSent: Boolean
    var isLocationAsked: Boolean
    var isCameraAsked: Boolean
    var referData: ReferData?
    var confirmedPhone: String?
    var includeAllergyToNote: Boolean
    fun clear()
}
