/*
 * Builds a RestaurantInfoVM from three scope lookups and does not read the passed parameters.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.features.restaurant.RestaurantInfoInteractor
import com.zenvara.client.features.restaurant.RestaurantInfoVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RestaurantInfoVmDefinition : Function2<Scope, ParametersHolder, RestaurantInfoVM> {
    /**
     * The middle argument is pinned to RestaurantInfoInteractor, and the first and third are
     * inferred.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): RestaurantInfoVM = RestaurantInfoVM(scope.get(), scope.get<RestaurantInfoInteractor>(), scope.get())
}
