/*
 * Contract for loading the business meal plan as a UI model, in a Result whose data may be null.
 */
package com.zenvara.client.features.wallet.b2b.interactors

import com.zenvara.client.clean.domain.Interactor
import com.zenvara.client.core.models.Result
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI

interface B2BMealProgramInteractor : Interactor {
    suspend fun getB2bMealPlan(): Result<B2BMealPlanUI?>
}
