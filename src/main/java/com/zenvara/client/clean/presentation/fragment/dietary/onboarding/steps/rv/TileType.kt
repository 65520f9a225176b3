/*
 * Picks the selected-state icon TileVH shows: exclusion for ALLERGY, check for FOOD.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.onboarding.steps.rv

enum class TileType {
    ALLERGY,
    FOOD
}
