/*
 * The onboarding steps in order; FOOD and NOTE change the button rules.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

enum class Step {
    ALLERGIES, DIET, FOOD, NOTE
}
