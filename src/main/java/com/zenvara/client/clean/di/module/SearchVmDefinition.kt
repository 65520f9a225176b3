/*
 * Builds SearchVM for Koin from the search interactor and resource storage found in the given
 * scope.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.features.discovery.search.SearchInteractor
import com.zenvara.client.features.discovery.search.SearchVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SearchVmDefinition : Function2<Scope, ParametersHolder, SearchVM> {

    /**
     * Nothing is read from p2, so both dependencies must be available in the scope.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): SearchVM {
        return SearchVM(
            searchInteractor = p1.get<SearchInteractor>(),
            resStorage = p1.get<ResStorage>()
        )
    }

}
