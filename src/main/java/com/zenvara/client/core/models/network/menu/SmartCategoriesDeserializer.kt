/*
 * Builds a SmartCategoriesResponse from a JSON object whose keys are menu ids and whose values are
 * category arrays. Each key becomes one MenuDto, so {"77": [...]} gives MenuDto(id = 77,
 * categories = ...).
 */
package com.zenvara.client.core.models.network.menu

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

class SmartCategoriesDeserializer : JsonDeserializer<SmartCategoriesResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext
    ) = if (json != null && json.isJsonObject) {
        val jsonObject = json.asJsonObject
        val keys = jsonObject.keySet()
        // The TypeToken keeps the generic element type, so the context decodes each element as a
        // CategoryDto.
        val type = object : TypeToken<List<CategoryDto>>() {}.type
        SmartCategoriesResponse(
            keys.map { jsonKey ->
                MenuDto(
                    id = jsonKey.toInt(),
                    categories = context.deserialize<List<CategoryDto>>(
                        jsonObject[jsonKey],
                        type
                    )
                )
            }
        )
    } else {
        // Null or non-object input gives an empty menu list.
        SmartCategoriesResponse(emptyList())
    }
}
