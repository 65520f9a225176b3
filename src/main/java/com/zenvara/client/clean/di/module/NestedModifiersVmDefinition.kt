/*
 * Constructs a NestedModifiersVM by resolving all four of its constructor arguments from the Koin
 * scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested.NestedModifiersVM
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested.interactors.NestedModifiersInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NestedModifiersVmDefinition : Function2<Scope, ParametersHolder, NestedModifiersVM> {
    /**
     * Only the second argument is pinned, to NestedModifiersInteractor; the other three are
     * inferred from the constructor, and the passed parameters are ignored.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): NestedModifiersVM = NestedModifiersVM(scope.get(), scope.get<NestedModifiersInteractor>(), scope.get(), scope.get())
}
