/*
 * Keeps the dietary preferences in a field for as long as this object lives, with no expiry.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.core.models.network.user.DietaryPrefsDictionaryResponse

class InMemoryDictionaryCache : DictionaryCache {

    private var cachedDietaryPrefs: List<DietaryPrefsDictionaryResponse.Data> = emptyList()

    /**
     * An empty list counts as absent, so storing an empty response leaves this false.
     */
    override fun hasDietaryPrefs() = cachedDietaryPrefs.isNotEmpty()

    override fun getDietaryPrefs() = cachedDietaryPrefs

    override fun putDietaryPrefs(response: List<DietaryPrefsDictionaryResponse.Data>) {
        cachedDietaryPrefs = response
    }

}
