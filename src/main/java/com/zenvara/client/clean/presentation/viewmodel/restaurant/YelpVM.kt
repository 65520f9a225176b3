/*
 * Loads Yelp info by id through the interactor and publishes the latest result on a StateFlow. A
 * stub stands in before any load, on error, and when the data is null.
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.RestaurantInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.yelp.YelpInfoItem
import com.zenvara.client.core.models.yelp.YelpInfoStub
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class YelpVM (
  private val restaurantInteractor: RestaurantInteractor,
) : BaseViewModel(), YelpVMContract {
  /**
   * Seeded with a stub so collectors always have a value.
   */
  private val yelpInfo = MutableStateFlow<YelpInfoItem>(YelpInfoStub())
  override val onYelpInfoLoaded: StateFlow<YelpInfoItem> = yelpInfo

  override fun loadYelpInfo(yelpId: String) {
    viewModelScope.launch {
      // Each call launches its own coroutine, so with overlapping calls the last to finish sets
      // the value.
      when (val result = restaurantInteractor.getYelpInfo(yelpId)) {
        is Result.Success -> yelpInfo.value = result.data ?: YelpInfoStub()
        is Result.Error -> yelpInfo.value = YelpInfoStub()
      }
    }
  }
}
