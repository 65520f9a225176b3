/*
 * Creates an NpsVM from one dependency resolved by type in the Koin scope; the passed parameters
 * go unused.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.nps.NpsVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object NpsVmDefinition : Function2<Scope, ParametersHolder, NpsVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NpsVM = NpsVM(scope.get())
}
