package com.zenvara.client.features.discovery

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.data.DeepLinkManager
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.DeepLink
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.discovery.BannerItem
import com.zenvara.client.core.models.discovery.search.SearchQuery
import com.zenvara.client.core.models.user.User
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.features.discovery.models.AnalyticsState
import com.zenvara.client.features.discovery.models.DeepLinkState
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.location.models.latLng
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class DiscoveryVM(
    private val userInteractor: UserInteractor,
    private val locationInteractor: LocationInteractor,
    private val orderInteractor: OrderInteractor,
    private val historyInteractor: HistoryInteractor,
    private val deepLinkManager: DeepLinkManager
) : BaseViewModel(), DiscoveryVMContract {

    override val userFlow: Flow<User?>

    private val _searchQuery: MutableSharedFlow<SearchQuery>

    override val userLocationFlow: Flow<UserLocation?>

    private val location: Flow<LatLng?>

    private val _deeplinkState: MutableStateFlow<DeepLinkState?>

    override val upcomingPanelState: StateFlow<Any?>

    private val _analyticsState: MutableSharedFlow<AnalyticsState>

    private var isLocationRequestInProgress = false

    private var isRewardBannerScrolled: Boolean = false

    /**
     * Each call starts new collectors in viewModelScope, so calling it twice doubles every
     * collection.
     */
    override fun init(context: Context) {
        getUser()
        getUserLocation()
        getLastKnownLocation()

        // On the GPS branch this waits until the first non-null position arrives, however long
        // that takes.
        viewModelScope.launch {
            // The initial query is sent only if none has been emitted before, so a query already
            // made is not replaced by a location lookup.
            if (_searchQuery.replayCache.isEmpty()) {
                // Если нет GPS - достаём предыдущую геолокацию и
                // делаем первоначальный запрос
                val latLng = if (!context.isLocationEnabled()) {
                    // With no stored location this is null, and the first query is sent without
                    // coordinates.
                    userLocationFlow.firstOrNull()?.latLng

                } else {
                    // Пытаемся получить текущую геолокацию устройства
                    val position = getLocation().filterNotNull().take(1).first()

                    // A failed geocode leaves the stored user location unchanged, but the raw
                    // sensor position is still used for the query.
                    locationInteractor.getGeoLocation(position).successDataOrNull()?.let {
                        locationInteractor.setUserLocation(UserLocation(LocationType.SENSOR, it))
                    }

                    position
                }

                _searchQuery.emit(SearchQuery(latLng))
            }
        }


        // Null queries are dropped, and queries that come within 300 ms of each other collapse to
        // the last one.
        viewModelScope.launch {
            getSearchQuery()
                .filterNotNull()
                .debounce(300)
                .collect(
                    onParentSearchQueryCollect
                )
        }


        viewModelScope.launch {
            historyInteractor.getStatus().collect(parentHistoryStatusCollect)
        }
        viewModelScope.launch {
            collectUpcomingOrders()
        }

        viewModelScope.launch {
            orderInteractor.getHasOrder().collect(hasOrderCollector)
        }
    }

    override fun initUser() {
        viewModelScope.launch {
            userInteractor.init()
        }
    }

    override fun isAuthorized(): Boolean = userInteractor.isAuthorized()

    override suspend fun isLocationPermissionsAsked(): Boolean {
        return locationInteractor.isLocationPermissionsAsked()
    }

    override fun isLocationRequestInProgress(): Boolean = isLocationRequestInProgress


    override fun isRewardBannerScrolled() = isRewardBannerScrolled


    override suspend fun handleAuthType(authType: AuthType) {
        // Auth types without a branch here are ignored.
        when (authType) {
            is AuthType.ToCheckout -> {
                _deeplinkState.emit(DeepLinkState.Checkout(authType.id))
            }

            AuthType.OpenReferralProgram -> {
                // If the user cannot be loaded, no referral deeplink is emitted.
                val user = userInteractor.getUser().successDataOrNull() ?: return
                _deeplinkState.emit(DeepLinkState.ProfileReferral(user))
            }

            is AuthType.OpenRewardProgram -> {
                _deeplinkState.emit(DeepLinkState.RewardProgram(authType.withBubble, authType.bubbleData))
            }

            else -> Unit
        }
    }

    override fun onBannerClick(banner: BannerItem) {
        viewModelScope.launch {
            _analyticsState.emit(AnalyticsState.BannerClicked(banner.title))
            // The click is tracked before the destination check, so banners with no destination
            // are still counted.
            val destination = banner.destination ?: return@launch
            val deeplink = deepLinkManager.parse(destination)
            // A referral banner gets its extra handling and is then processed like any other
            // deeplink.
            if (deeplink is DeepLink.ProfileReferral) {
            onDiscoveryReferralBannerClick()
        }
        processDeepLink(destination)
    }
    }
}
