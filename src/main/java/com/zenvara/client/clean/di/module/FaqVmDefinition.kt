/*
 * Creates a FaqVM from two scope lookups inferred by type, without reading the passed parameters.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.faq.FaqVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FaqVmDefinition : Function2<Scope, ParametersHolder, FaqVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FaqVM = FaqVM(scope.get(), scope.get())
}
