/*
 * Builds dietary preferences from the dictionary of categories. A choice is marked selected when
 * its id is among the user's saved dietaryPrefItemIds. The user is fixed at construction, so the
 * result reflects that user's settings as they were then, and the user's saved comment is attached
 * to the result.
 */
package com.zenvara.client.clean.data.repository.user.converter

import com.zenvara.client.core.models.Converter
import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.dietary.DpCategory
import com.zenvara.client.core.models.dietary.DpItem
import com.zenvara.client.core.models.network.user.DietaryPrefsDictionaryResponse
import com.zenvara.client.core.models.user.User

class DietaryPrefsConverter(val user: User):
    Converter<List<DietaryPrefsDictionaryResponse.Data>, DietaryPreferences> {

    override fun convertInput(input: List<DietaryPrefsDictionaryResponse.Data>): DietaryPreferences {
        val categories = input.map { dto ->
            DpCategory(
                    dto.id,
                    dto.title,
                    dto.onboardingTitle,
                    dto.description,
                    dto.choices.map { DpItem(it.id, it.title, it.image, user.settings.dietaryPrefItemIds.contains(it.id)) }
            )
        }
        return DietaryPreferences(categories, user.settings.dietaryPrefComment)
    }
}
