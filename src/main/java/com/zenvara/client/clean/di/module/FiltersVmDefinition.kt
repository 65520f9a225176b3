/*
 * Creates FiltersVM for Koin by fetching four collaborators from the given scope: the discovery,
 * user and location interactors and the resource storage.
 */
package com.zenvara.client.clean.di.module

import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.DiscoveryInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.features.discovery.filters.FiltersVM
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FiltersVmDefinition: Function2<Scope, ParametersHolder, FiltersVM> {

    /**
     * The parameters holder is never read, so values passed at injection time have no effect, and
     * each get throws if its type has no definition.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): FiltersVM {
        return FiltersVM(
            discoveryInteractor = p1.get<DiscoveryInteractor>(),
            userInteractor = p1.get<UserInteractor>(),
            locationInteractor = p1.get<LocationInteractor>(),
            resStorage = p1.get<ResStorage>()
        )
    }
}
