/*
 * Immutable state for the meal program screen; only resetSystemBars fills in the previous colours,
 * and it also sets the flag.
 */
package com.zenvara.client.features.wallet.b2b

import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI

data class B2BUIState(
  val mealPlan: B2BMealPlanUI? = null,
  val resetSystemBars: Boolean = false,
  val previousStatusBarColor: Int = 0,
  val previousNavigationBarColor: Int = 0
)
