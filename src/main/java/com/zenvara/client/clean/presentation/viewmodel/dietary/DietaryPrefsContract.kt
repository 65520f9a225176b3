/*
 * Declares what the dietary preferences screen observes and calls: the loaded preferences, a
 * routing action, button status, a save-success signal, and edits to the comment and item
 * selections.
 */
package com.zenvara.client.clean.presentation.viewmodel.dietary

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.dietary.DietaryPreferences

interface DietaryPrefsContract {

    val prefs: LiveData<DietaryPreferences>

    val dpStatus: LiveData<DpAction>

    val button: LiveData<ButtonStatus>

    val onUpdateSuccess: LiveData<Any>

    fun checkDpStatus()

    fun loadDietaryPrefs()

    fun invalidateDietaryPrefs()

    fun saveDietaryPrefs()

    fun updateDpComment(comment: String)

    fun updateDpItemSelection(itemId: Int, isSelected: Boolean)
}
