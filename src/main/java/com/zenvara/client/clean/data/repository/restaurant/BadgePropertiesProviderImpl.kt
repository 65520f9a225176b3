/*
 * Implements badge-view tracking on a key-value storage, reading the whole id-to-flag map on each
 * call and writing it back whole on each update.
 */
package com.zenvara.client.clean.data.repository.restaurant

import com.zenvara.client.core.common.storage.KeyValueStorage

internal class BadgePropertiesProviderImpl(
    private val storage: KeyValueStorage
) : BadgePropertiesProvider {

    enum class Keys {
        BADGE_MAP
    }

    private data class BadgeIdsWrapper(val badges: HashMap<Int, Boolean>)

    // Viewed badge ids are persisted as a single wrapper object under one storage key
    private var badgesWrapper: BadgeIdsWrapper?
        get() = storage.get(Keys.BADGE_MAP.name, BadgeIdsWrapper::class.java)
        set(value) {
            storage.put(Keys.BADGE_MAP.name, value)
        }

    override fun isViewed(badgeId: Int): Boolean {
        // A missing map, a missing id or a stored false all read as not viewed.
        return badgesWrapper?.badges?.get(badgeId) == true
    }

    override fun setViewed(badgeId: Int) {
        // Each call reads the stored map, adds the id and writes the whole map back. If nothing is
        // stored yet, it starts from an empty map.
        val badgeIds = badgesWrapper?.badges ?: hashMapOf()
        badgeIds[badgeId] = true
        badgesWrapper = BadgeIdsWrapper(badgeIds)
    }
}
