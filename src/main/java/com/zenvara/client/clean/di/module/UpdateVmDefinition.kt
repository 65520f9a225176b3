package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.UpdateVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Parameters are ignored; both dependencies come from the scope.
 */
internal object UpdateVmDefinition : Function2<Scope, ParametersHolder, UpdateVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UpdateVM = UpdateVM(scope.get(), scope.get())
}
