/*
 * Keeps the onboarding dietary preferences in memory, changes them when items are toggled or the
 * note is edited, and publishes them and the next-button state to LiveData observers. Call
 * loadDietaryPrefs first: until it stores preferences, item clicks, note edits and submits do
 * nothing. Every change to the selection, the step, the keyboard or the loading flag recomputes
 * the button through updateNextButton. submitOnboarding sends the held preferences and posts a
 * one-shot success event.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.clean.presentation.fragment.KeyboardState
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.dietary.DpCategoryType
import com.zenvara.client.core.models.dietary.DpItem
import com.zenvara.client.core.models.dietary.getCategory
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.ext.replaceItem
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DpOnboardingVM(
    private val userInteractor: UserInteractor
) : BaseViewModel(),
    DpOnboardingVMContract {

    /**
     * The working copy that all edits change; _prefs only mirrors it for observers.
     */
    private var currentPrefs: DietaryPreferences? = null
    private var previousStep: Step? = null

    private val _prefs = MutableLiveData<DietaryPreferences>()
    override val prefs: LiveData<DietaryPreferences> = _prefs

    private val _nextButton = MutableLiveData<ButtonState>()
    override val nextButton: LiveData<ButtonState> = _nextButton

    private val _submitStatus = SingleLiveEvent<Boolean>()
    override val submitStatus: LiveData<Boolean> = _submitStatus

    private var currentStep = Step.ALLERGIES
    private var keyboardState = KeyboardState.CLOSED

    private fun updateNextButton() {
        val isFoodValid =
            currentPrefs?.getCategory(DpCategoryType.FOOD)?.items?.any { it.isSelected } ?: false
        // Only the FOOD step needs at least one selected food item, and every other step counts as
        // valid. On FOOD with nothing selected, or with no preferences loaded, this is false.
        val isValidStep = !(currentStep == Step.FOOD && !isFoodValid)
        // On the NOTE step the button is disabled until the keyboard is CLOSED.
        val isEnabled =
            !(currentStep == Step.NOTE && keyboardState != KeyboardState.CLOSED)

        // postValue lets this run from any thread, and the loading flag is read at the moment of
        // the call.
        _nextButton.postValue(ButtonState(isValidStep, isEnabled, isLoading.value))
    }

    override fun loadDietaryPrefs() {
        viewModelScope.launch {
            when (val result = userInteractor.getDietaryPreferences()) {
                is Result.Success -> {
                    // Success with null data returns without storing anything.
                    val prefs = result.successDataOrNull() ?: return@launch
                    currentPrefs = prefs
                    _prefs.postValue(prefs)
                }

                is Result.Error -> handleDefaultErrors(result, "get_dietary_prefs")
            }
        }
    }

    override fun onItemClicked(categoryType: DpCategoryType, item: DpItem) {
        val prefs = currentPrefs ?: return

        val category = prefs.getCategory(categoryType)

        // Builds new copies of the item, the category and the preferences instead of mutating
        // them, then stores and publishes the result.
        val updatedItem = item.copy(isSelected = !item.isSelected)
        val updatedCategory =
            category.copy(items = category.items.toMutableList().replaceItem(item, updatedItem))
        val updatedPrefs = prefs.copy(
            categories = prefs.categories.toMutableList().replaceItem(
                category,
                updatedCategory
            )
        )

        currentPrefs = updatedPrefs
        _prefs.postValue(updatedPrefs)

        updateNextButton()
    }

    override fun onKeyboardStateChanged(state: KeyboardState) {
        keyboardState = state
        updateNextButton()
    }

    override fun setCurrentStep(step: Step) {
        // previousStep is saved so the check below can tell that the user is leaving NOTE.
        previousStep = currentStep
        currentStep = step

        // Wait for the keyboard to close before refreshing the button when leaving the note step
        if (previousStep == Step.NOTE && step == Step.FOOD && keyboardState == KeyboardState.OPEN) {
            viewModelScope.launch {
                delay(500)
                updateNextButton()
            }
        } else {
            updateNextButton()
        }

        // Entering NOTE posts the held preferences again, so observers also get a comment that
        // updateNote stored without posting.
        if (step == Step.NOTE) {
            currentPrefs?.let {
                _prefs.postValue(it)
            }
        }
    }

    override fun submitOnboarding() {
        viewModelScope.launch {
            // Without loaded preferences the coroutine ends before the loading flag is set.
            val prefs = currentPrefs ?: return@launch
            // The button is refreshed straight away so that it shows the loading state.
            isLoading.update { true }
            updateNextButton()
            when (val result = userInteractor.updateDietaryPreferences(prefs, true)) {
                is Result.Success -> {
                    _submitStatus.postValue(true)
                }

                is Result.Error -> {
                    handleDefaultErrors(result, "update_dp")
                }
            }
            // Loading is cleared after both success and error, so the button becomes usable again.
            isLoading.update { false }
            updateNextButton()
        }
    }

    override fun updateNote(note: String) {
        // The note is stored but not posted. If no preferences are loaded, the value stays null.
        currentPrefs = currentPrefs?.copy(comment = note)
    }
}
