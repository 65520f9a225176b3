/*
 * Holds the state for the B2B meal program screen: the plan to show and the system bar colours.
 * saveBarsColors stores only the first colours it receives. resetSystemBars publishes those
 * colours together with a reset flag, and paintSystemBars clears the flag. setB2BMealPlan either
 * uses the plan passed in or fetches one through the interactor into the shared
 * PaymentMethodCache.
 */
package com.zenvara.client.features.wallet.b2b

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.b2b.interactors.B2BMealProgramInteractor
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class B2BMealProgramVM(
  private val b2bMealProgramInteractor: B2BMealProgramInteractor,
  private val cache: PaymentMethodCache
) : BaseViewModel(), B2BMealProgramVMContract {
  private val _state = MutableStateFlow(B2BUIState())
  override val state: StateFlow<B2BUIState>
    get() = _state

  override fun paintSystemBars() {
    viewModelScope.launch {
      _state.emit(_state.value.copy(resetSystemBars = false))
    }
  }

  override fun resetSystemBars() {
    viewModelScope.launch {
      _state.emit(_state.value.copy(
        resetSystemBars = true,
        previousStatusBarColor = _statusBarColor,
        previousNavigationBarColor = _navigationBarColor
      ))
    }
  }

  /**
   * -1 marks a colour that has not been saved yet, so later calls to saveBarsColors cannot
   * overwrite the first value.
   */
  private var _statusBarColor = -1
  private var _navigationBarColor = -1
  override fun saveBarsColors(statusBarColor: Int, navigationBarColor: Int) {
    if (_statusBarColor == -1) _statusBarColor = statusBarColor
    if (_navigationBarColor == -1) _navigationBarColor = navigationBarColor
  }

  fun setB2BMealPlan(mealPlan: B2BMealPlanUI?) {
    viewModelScope.launch {
      // Without a passed plan, load it into the cache first
      if (mealPlan == null) {
        isLoading.update { true }
        val b2bMealPlan = b2bMealProgramInteractor.getB2bMealPlan()
        // The cache is overwritten even when the fetch returns no success data, which leaves it
        // null.
        cache.b2BMealPlan = b2bMealPlan.successDataOrNull()
        isLoading.update { false }
      }
      // This replaces the whole state, so the bar flag and the saved colours go back to their
      // defaults.
      _state.update { B2BUIState(mealPlan = mealPlan ?: cache.b2BMealPlan) }
    }
  }
}
