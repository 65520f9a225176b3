/*
 * Builds the dietary preferences model from the dictionary response: each response category
 * becomes a DpCategory in input order, and the user's comment from settings is attached to the
 * result.
 */
package com.zenvara.client.clean.data.repository.user

import com.zenvara.client.clean.data.network.schema.user.DietaryPrefsDictionaryResponse
import com.zenvara.client.clean.data.repository.Converter
import com.zenvara.client.clean.entity.dietary.DietaryPreferences
import com.zenvara.client.clean.entity.dietary.DpCategory
import com.zenvara.client.clean.entity.dietary.DpItem
import com.zenvara.client.clean.entity.user.User

class DietaryPrefsConverter(val user: User) : Converter<List<DietaryPrefsDictionaryResponse.Data>, DietaryPreferences> {
    override fun convertInput(input: List<DietaryPrefsDictionaryResponse.Data>): DietaryPreferences {
        val list = mutableListOf<DpCategory>()

        // A choice's flag is true only when its id is in the user's dietaryPrefItemIds, so the
        // flags reflect the User given at construction; empty input gives no categories.
        input.forEach { data ->
            val categories = DpCategory(data.id, data.title, data.onboardingTitle, data.description, data.choices
                    .map { choice ->
                        DpItem(choice.id, choice.title, choice.image, user.settings.dietaryPrefItemIds.contains(choice.id))
                    })
            list.add(categories)
        }

        return DietaryPreferences(list, user.settings.dietaryPrefComment)
    }
}
