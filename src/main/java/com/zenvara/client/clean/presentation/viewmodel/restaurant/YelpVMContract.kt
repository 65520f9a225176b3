/*
 * Exposes Yelp info as a StateFlow that loadYelpInfo fills for a given id.
 */
package com.zenvara.client.clean.presentation.viewmodel.restaurant

import com.zenvara.client.core.models.yelp.YelpInfoItem
import kotlinx.coroutines.flow.StateFlow

interface YelpVMContract {
  val onYelpInfoLoaded: StateFlow<YelpInfoItem>

  fun loadYelpInfo(yelpId: String)
}
