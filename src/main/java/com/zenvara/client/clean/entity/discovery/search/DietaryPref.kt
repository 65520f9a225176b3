/*
 * Enumerates dietary preferences, pairing each JSON string with an integer index.
 */
package com.zenvara.client.clean.entity.discovery.search

import com.zenvara.client.ext.capitalizeAll

enum class DietaryPref(val jsonName: String, val index: Int) {
    /**
     * Indexes run 0 to 4 in declaration order, matching each ordinal.
     */
    VEGETARIAN("vegetarian",0),
    VEGAN("vegan",1),
    GLUTEN_FREE("gluten-free",2),
    HALAL("halal",3),
    KOSHER("kosher",4);

    fun toStandardForm() = jsonName.capitalizeAll()
}
