package com.zenvara.client.features.discovery

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.data.DeepLinkManager
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.DeepLink
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.discovery.models.DeepLinkState
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal class DiscoveryVM(
    private val userInteractor: UserInteractor,
    private val locationInteractor: LocationInteractor,
    private val onboardingInteractor: OnboardingInteractor,
    private val deepLinkManager: DeepLinkManager,
    private val user: Flow<User?>,
    private val _searchQuery: MutableSharedFlow<SearchQuery>,
    private val location: Flow<UserLocation?>,
    private val _deeplinkState: MutableStateFlow<DeepLinkState>,
) : BaseViewModel(), DiscoveryVMContract {

    companion object

    override fun processDeepLink(url: String) {
        // Each call starts its own coroutine in viewModelScope, so overlapping links can emit out
        // of order, and work still pending stops when the view model is cleared.
        viewModelScope.launch {
            when (val deeplink = deepLinkManager.parse(url)) {
                is DeepLink.ProfileReferral -> {
                    // Read before the auth check so both unauthorized outcomes carry the same
                    // location flag.
                    val hasLocation = userLocation.first() != null
                    if (isAuthorized) {
                        // An authorized user whose fetch fails is still routed as unauthorized.
                        userInteractor.getUser().successDataOrNull()?.let {
                            _deeplinkState.emit(DeepLinkState.ProfileReferral(it))
                        }
                            ?: _deeplinkState.emit(DeepLinkState.ReferralUnauth(hasLocation))
                    } else {
                        _deeplinkState.emit(DeepLinkState.ReferralUnauth(hasLocation))
                    }
                }
                is DeepLink.Referral -> {
                    // With neither id nor slug there is nothing to load, so only the code is
                    // passed on.
                    if (deeplink.id == null && deeplink.slug == null) {
                        _deeplinkState.emit(DeepLinkState.RefCode(deeplink.code))
                    } else {
                        loadReferData(deeplink.code, deeplink.id, deeplink.slug)
                    }
                }
                is DeepLink.ProfileMealProgram ->
                    _deeplinkState.emit(DeepLinkState.ProfileMealProgram)
                is DeepLink.ProfileRewardProgram -> {
                    if (isAuthorized) {
                        // As with the referral branch, a failed user fetch falls back to the
                        // unauthorized state.
                        userInteractor.getUser().successDataOrNull()?.let {
                            _deeplinkState.emit(DeepLinkState.RewardProgram())
                        }
                            ?: _deeplinkState.emit(DeepLinkState.RewardProgramUnauth)
                    } else {
                        _deeplinkState.emit(DeepLinkState.RewardProgramUnauth)
                    }
                }
                is DeepLink.Search -> {
                    // An empty query emits nothing. Otherwise filters reset to default and only
                    // the previous position is kept.
                    if (deeplink.query.isNotEmpty()) {
                        val prev = getPreviousSearchQuery()
                        val q = SearchQuery(
                            latLng = prev?.latLng,
                            filters = FilterInfo.DEFAULT,
                            searchString = deeplink.query
                        )
                        _searchQuery.emit(q)
                    }
                }
                is DeepLink.SearchComplex -> {
                    val req = deeplink.filters
                    delay(300L)
                    val prev = getPreviousSearchQuery()
                    (req.sortPoint?.let { locationInteractor.getGeoLocation(it).successDataOrNull() })?.let {
                        // Runs only when sortPoint is set and geocoding it succeeds. Otherwise the
                        // stored location is left unchanged.
                        locationInteractor.setUserLocation(UserLocation(LocationType.GEOCODE, it))
                    }
                    // Missing fields fall back to the previous position, default filters and an
                    // empty search string.
                    searchQuery = SearchQuery(
                        latLng = req.sortPoint ?: prev?.latLng,
                        filters = req.filters ?: FilterInfo.DEFAULT,
                        searchString = req.searchString ?: ""
                    )
                }
                is DeepLink.Shortener -> {
                    // If following the link fails, no state is emitted.
                    onboardingInteractor.followLink(deeplink.uri).successDataOrNull()?.let {
                        _deeplinkState.emit(DeepLinkState.ExternalLink(it))
                    }
                }
                is DeepLink.Restaurant -> {
                    // A missing id becomes 0, and the slug is passed through as given.
                    _deeplinkState.emit(DeepLinkState.Restaurant(deeplink.id ?: 0, deeplink.slug))
                }
                is DeepLink.None ->
                    _deeplinkState.emit(DeepLinkState.ExternalLink(deeplink.uri))
            }
        }
    }
}
