/*
 * Exposes the meal program state and the calls that save, paint and reset the system bar colours.
 */
package com.zenvara.client.features.wallet.b2b

import kotlinx.coroutines.flow.StateFlow

interface B2BMealProgramVMContract {
  val state: StateFlow<B2BUIState>
  fun paintSystemBars()
  fun resetSystemBars()
  fun saveBarsColors(statusBarColor: Int, navigationBarColor: Int)
}
