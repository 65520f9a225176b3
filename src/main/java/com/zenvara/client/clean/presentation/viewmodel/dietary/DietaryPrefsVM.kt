/*
 * Keeps a loaded snapshot of the user's dietary preferences and an edited working copy;
 * loadDietaryPrefs must succeed before any edit, invalidate or save call, because only it sets
 * both lateinit properties. Each edit swaps in a changed copy and recomputes the button status
 * against the snapshot. Saving sends the working copy to the interactor, and checkDpStatus picks
 * which flow to open.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.ext.replaceItem
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DietaryPrefsVM(
    private val userInteractor: UserInteractor
) : BaseViewModel(), DietaryPrefsContract {

    /**
     * Snapshot from the last successful load; the button is enabled only while the working copy
     * differs from it.
     */
    private lateinit var initialPrefs: DietaryPreferences
    private lateinit var updatedPrefs: DietaryPreferences

    private val _dpStatus = SingleLiveEvent<DpAction>()
    override val dpStatus: LiveData<DpAction> = _dpStatus

    private val _prefs = MutableLiveData<DietaryPreferences>()
    override val prefs: LiveData<DietaryPreferences> = _prefs

    private val _button = MutableLiveData<ButtonStatus>()
    override val button: LiveData<ButtonStatus> = _button

    private val _onUpdateSuccess = SingleLiveEvent<Any>()
    override val onUpdateSuccess: LiveData<Any> = _onUpdateSuccess

    private fun updateButtonStatus() {
        // Example: no item selected and an empty comment gives NO_PREFERENCES; ticking one item
        // switches the label to UPDATE and enables the button until it is unticked again.
        val selectedItems = updatedPrefs.categories.flatMap { it.items }.any { it.isSelected }
        val status = ButtonStatus(
            text = if (!selectedItems && updatedPrefs.comment.isEmpty()) ButtonText.NO_PREFERENCES else ButtonText.UPDATE,
            isEnabled = updatedPrefs != initialPrefs
        )
        _button.postValue(status)
    }

    override fun checkDpStatus() {
        viewModelScope.launch {
            // A null user from init is treated as not signed in.
            val user = userInteractor.init()
            if (user != null) {
                val status =
                    if (user.isDietaryPrefsOnboarded) DpAction.EDIT_DP else DpAction.START_DP_ONBOARDING_FOR_AUTH
                _dpStatus.postValue(status)
            } else
                _dpStatus.postValue(DpAction.START_DP_ONBOARDING_FOR_UNAUTH)
        }
    }

    override fun invalidateDietaryPrefs() {
        // Re-posts the working copy, including unsaved edits, to prefs observers.
        _prefs.postValue(updatedPrefs)
    }

    override fun loadDietaryPrefs() {
        viewModelScope.launch {
            when (val result = userInteractor.getDietaryPreferences()) {
                is Result.Success -> {
                    // Returns without touching any state if the success carries no data, leaving
                    // the lateinit properties unset.
                    val prefs = result.successDataOrNull() ?: return@launch
                    initialPrefs = prefs
                    updatedPrefs = prefs
                    _prefs.postValue(result.data)
                    updateButtonStatus()
                }
                is Result.Error -> {
                    handleDefaultErrors(result, "get_dietary_prefs")
                }
            }
        }
    }

    override fun saveDietaryPrefs() {
        viewModelScope.launch {
            // The loading flag is set for the duration of the update and cleared after both
            // success and error.
            isLoading.update { true }
            when (val result = userInteractor.updateDietaryPreferences(updatedPrefs)) {
                is Result.Success -> {
                    _onUpdateSuccess.postValue(Any())
                }
                is Result.Error -> {
                    handleDefaultErrors(result, "update_dietary_prefs")
                }
            }
            isLoading.update { false }
        }
    }

    override fun updateDpComment(comment: String) {
        updatedPrefs = updatedPrefs.copy(comment = comment)
        updateButtonStatus()
    }

    override fun updateDpItemSelection(itemId: Int, isSelected: Boolean) {
        // Finds the first category holding the id; an unknown id returns silently and leaves the
        // button unchanged.
        val category =
            updatedPrefs.categories.firstOrNull { category -> category.items.any { it.id == itemId } }
                ?: return
        val item = category.items.firstOrNull { it.id == itemId } ?: return
        // Rebuilds the lists with copied category and item objects, so the objects in initialPrefs
        // keep their original values.
        updatedPrefs = updatedPrefs.copy(
            categories = updatedPrefs.categories.toMutableList().replaceItem(
                category,
                category.copy(
                    items = category.items.toMutableList().replaceItem(
                        item,
                        item.copy(isSelected = isSelected)
                    )
                )
            )
        )
        updateButtonStatus()
    }
}
