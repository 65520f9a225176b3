/*
 * Holds the dietary preference dictionary. hasDietaryPrefs lets callers check whether it is
 * already stored before fetching.
 */
package com.zenvara.client.clean.data.cache

import com.zenvara.client.core.models.network.user.DietaryPrefsDictionaryResponse

interface DictionaryCache {

    fun hasDietaryPrefs(): Boolean

    fun getDietaryPrefs(): List<DietaryPrefsDictionaryResponse.Data>

    fun putDietaryPrefs(response: List<DietaryPrefsDictionaryResponse.Data>)

}
