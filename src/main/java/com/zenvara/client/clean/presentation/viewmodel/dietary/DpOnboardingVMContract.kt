/*
 * Declares what the dietary onboarding screen observes and calls: the preference, next-button and
 * submit-status streams, and the actions for loading, toggling items, changing step, reporting
 * keyboard state, editing the note and submitting.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

import androidx.lifecycle.LiveData
import com.zenvara.client.clean.presentation.fragment.KeyboardState
import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.dietary.DpCategoryType
import com.zenvara.client.core.models.dietary.DpItem

interface DpOnboardingVMContract {
    val prefs: LiveData<DietaryPreferences>
    val nextButton: LiveData<ButtonState>
    val submitStatus: LiveData<Boolean>

    fun loadDietaryPrefs()
    fun onItemClicked(categoryType: DpCategoryType, item: DpItem)
    fun setCurrentStep(step: Step)
    fun onKeyboardStateChanged(state: KeyboardState)
    fun submitOnboarding()
    fun updateNote(note: String)
}
