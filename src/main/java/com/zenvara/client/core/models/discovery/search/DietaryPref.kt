/*
 * Lists dietary preferences, each with a JSON name and a fixed index.
 */
package com.zenvara.client.core.models.discovery.search

import com.zenvara.client.core.ext.capitalize

enum class DietaryPref(val jsonName: String, val index: Int) {
    VEGETARIAN("vegetarian", 0),
    VEGAN("vegan", 1),
    GLUTEN_FREE("gluten-free", 2),
    HALAL("halal", 3),
    KOSHER("kosher", 4);

    /**
     * Builds display text by passing jsonName to the imported capitalize extension.
     */
    fun toStandardForm() = jsonName.capitalize()
}
