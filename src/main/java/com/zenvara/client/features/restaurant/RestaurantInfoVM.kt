/*
 * Holds the restaurant info screen state as a StateFlow and fills it from a bundle passed to
 * setBundle, which shows the bundle's data at once and starts map setup, a distance lookup and a
 * Yelp lookup after a short delay. Every state change copies the current value, so fields set by
 * one coroutine survive another's update. The analytics handlers only forward the restaurant name
 * to the analytics object inside a coroutine.
 */
package com.zenvara.client.features.restaurant

import com.zenvara.client.ext.formatTime
import android.content.Context
import androidx.lifecycle.viewModelScope
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.menu.Schedule
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.ext.formatTimeAndDate
import com.zenvara.client.ext.isLocationEnabled
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.features.restaurant.models.MenuAvailability
import com.zenvara.client.features.restaurant.models.RestaurantInfoBundle
import com.zenvara.client.features.restaurant.models.RestaurantInfoState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.threeten.bp.ZonedDateTime

class RestaurantInfoVM(
    private val context: Context,
    private val restaurantInfoInteractor: RestaurantInfoInteractor,
    private val restaurantInfoAnalytics: RestaurantInfoAnalytics
) :
    BaseViewModel(), RestaurantInfoVMContract {

    companion object {
        /**
         * Delay in milliseconds before the map is enabled and the distance and Yelp lookups start.
         */
        private const val INIT_DELAY = 800L
    }

    private val _state = MutableStateFlow(RestaurantInfoState())
    override val state: StateFlow<RestaurantInfoState> = _state

    /**
     * Assigned only by setBundle; the delayed coroutines read the parameter rather than this
     * field.
     */
    private lateinit var bundle: RestaurantInfoBundle

    /**
     * Each handler launches on viewModelScope, so the call is dropped if the ViewModel is cleared
     * first.
     */
    override fun onScreenRestaurantInfoShown(restaurantName: String) {
        viewModelScope.launch {
            restaurantInfoAnalytics.onScreenRestaurantInfoShown(restaurantName)
        }
    }

    override fun onScreenRestaurantInfoMapShown(restaurantName: String) {
        viewModelScope.launch {
            restaurantInfoAnalytics.onScreenRestaurantInfoMapShown(restaurantName)
        }
    }

    override fun onMenuScheduleExpanded(restaurantName: String) {
        viewModelScope.launch {
            restaurantInfoAnalytics.onMenuScheduleExpanded(restaurantName)
        }
    }

    override fun onPhoneButtonClick(restaurantName: String) {
        viewModelScope.launch {
            restaurantInfoAnalytics.onPhoneButtonClick(restaurantName)
        }
    }

    override fun onGetDirectionButtonClick(restaurantName: String) {
        viewModelScope.launch {
            restaurantInfoAnalytics.onGetDirectionButtonClick(restaurantName)
        }
    }

    override fun onGetDirectionButtonMapClick(restaurantName: String) {
        viewModelScope.launch {
            restaurantInfoAnalytics.onGetDirectionButtonMapClick(restaurantName)
        }
    }

    /**
     * Launches four independent coroutines; only the first runs without waiting INIT_DELAY, and
     * the other three have no set order among themselves.
     */
    fun setBundle(bundle: RestaurantInfoBundle) {
        this.bundle = bundle
        viewModelScope.launch {
            _state.emit(
                _state.value.copy(
                    info = bundle.info,
                    menuAvailability = bundle.menuAvailabilityBundle?.run {
                        MenuAvailability(
                            openFrom = formatClosestSchedule(closestSchedule),
                            timetable = timetable
                        )
                    }
                )
            )
        }
        viewModelScope.launch {
            delay(INIT_DELAY)
            _state.emit(_state.value.copy(initMap = true))
        }
        viewModelScope.launch {
            delay(INIT_DELAY)
            // Skips the request when the bundle already has a distance or location services are
            // off.
            if (bundle.info.distance != null || !context.isLocationEnabled()) return@launch
            val distance = restaurantInfoInteractor.getDistance(
                bundle.info.id
            ).successDataOrNull()
            // A failed lookup gives a null distance, and info is rebuilt from the bundle's info
            // rather than from the current state.
            _state.emit(
                _state.value.copy(
                    info = bundle.info.copy(distance = distance)
                )
            )
        }
        viewModelScope.launch {
            delay(INIT_DELAY)
            // Without a Yelp id nothing is requested and yelpInfo keeps its current value.
            val yelpId = bundle.info.yelpId ?: return@launch
            // A failed request emits null for yelpInfo.
            val yelpInfo = restaurantInfoInteractor.getYelpInfo(yelpId).successDataOrNull()
            _state.emit(
                _state.value.copy(yelpInfo = yelpInfo)
            )
        }
    }

    /**
     * Compares the schedule start with now in the start's own zone. If the start is on another
     * day, e.g. tomorrow 09:00, it shows "open from" with time and date. If it is later today,
     * e.g. 18:00 while now is 15:00, it shows "open from" with the time only. Otherwise the start
     * has passed today, and it shows "open until" with the end time.
     */
    private fun formatClosestSchedule(schedule: Schedule): String {
        val now = ZonedDateTime.now(schedule.start.zone)
        val message = when {
            !schedule.start.isTodayAt(now) -> {
                val opensFrom = schedule.start.formatTimeAndDate
                context.getString(R.string.rest_info__open_from, opensFrom)
            }
            schedule.start.isAfter(now) -> {
                val opensToday = schedule.start.formatTime()
                context.getString(R.string.rest_info__open_from, opensToday)
            }
            else -> {
                val closeLabel = schedule.end.formatTime()
                context.getString(R.string.rest_info__open_until, closeLabel)
            }
        }
        return message
    }

    /**
     * Only toggles the showMap flag; initMap is set separately by setBundle.
     */
    fun showMap(show: Boolean) {
        viewModelScope.launch {
            _state.emit(
                _state.value.copy(showMap = show)
            )
        }
    }
}
