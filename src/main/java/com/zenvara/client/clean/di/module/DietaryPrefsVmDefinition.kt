/*
 * Creates a DietaryPrefsVM whose single constructor argument is looked up in the Koin scope by
 * type; the passed parameters go unused.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.dietary.DietaryPrefsVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DietaryPrefsVmDefinition : Function2<Scope, ParametersHolder, DietaryPrefsVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DietaryPrefsVM = DietaryPrefsVM(scope.get())
}
