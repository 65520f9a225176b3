/*
 * Backs each setting with one storage entry, keyed by the name of an enum constant. Reads look the
 * value up by its Java type, and writes go straight through to storage. A Boolean with no saved
 * entry falls back to a default instead of null.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.core.common.storage.KeyValueStorage
import com.zenvara.client.core.models.user.ReferData

class UserSettingsProviderImpl(
    private val storage: KeyValueStorage,
) : UserSettingsProvider {

    /**
     * Entries are stored under the constant's name, so renaming a constant leaves its saved value
     * under the old key, where it is no longer read.
     */
    private enum class Keys {
        FCM_TOKEN, IS_FCM_TOKEN_SENT, IS_LOCATION_ASKED, IS_CAMERA_ASKED,
        REFER_DATA, CONFIRMED_PHONE, INCLUDE_ALLERGY_TO_NOTE
    }

    /**
     * The reified T passes its Java class to storage, so each property's declared type decides how
     * its stored value is read back.
     */
    private inline fun <reified T> get(key: String): T? = storage.get(key, T::class.java)
    private inline fun <T> put(key: String, value: T) =
        storage.put(key, value)

    /**
     * Clears the underlying storage as a whole rather than removing these keys one by one.
     */
    override fun clear() = storage.clear()

    override var fcmToken: String?
        get() = get(Keys.FCM_TOKEN.name)
        set(v) = put(Keys.FCM_TOKEN.name, v)

    /**
     * Unsaved flags read as false here and in the two asked flags below.
     */
    override var isFCMTokenSent: Boolean
        get() = get(Keys.IS_FCM_TOKEN_SENT.name) ?: false
        set(v) = put(Keys.IS_FCM_TOKEN_SENT.name, v)

    override var isLocationAsked: Boolean
        get() = get(Keys.IS_LOCATION_ASKED.name) ?: false
        set(v) = put(Keys.IS_LOCATION_ASKED.name, v)

    override var isCameraAsked: Boolean
        get() = get(Keys.IS_CAMERA_ASKED.name) ?: false
        set(v) = put(Keys.IS_CAMERA_ASKED.name, v)

    override var referData: ReferData?
        get() = get(Keys.REFER_DATA.name)
        set(v) = put(Keys.REFER_DATA.name, v)

    override var confirmedPhone: String?
        get() = get(Keys.CONFIRMED_PHONE.name)
        set(v) = put(Keys.CONFIRMED_PHONE.name, v)

    /**
     * Unlike the other flags, this one reads as true when nothing has been saved.
     */
    override var includeAllergyToNote: Boolean
        get() = get(Keys.INCLUDE_ALLERGY_TO_NOTE.name) ?: true
        set(v) = put(Keys.INCLUDE_ALLERGY_TO_NOTE.name, v)
}
