/*
 * Builds a BaseActivityVM for Koin, resolving each of its four constructor arguments from the
 * given scope by the parameter's declared type.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.presentation.viewmodel.BaseActivityVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object BaseActivityVmCreator : Function2<Scope, ParametersHolder, BaseActivityVM> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BaseActivityVM = BaseActivityVM(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
