/*
 * Defines what the dish details screen needs from its view model. Arguments go in through setArgs.
 * Product data comes back through a Result2 state flow and modifiers as a feed item list.
 * Unavailability arrives as a shared flow of Unit events.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.DishDetailsUI
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.utils.Result2
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface DishDetailsVMContract : BaseVMContract {

    fun setArgs(args: DishDetailsFragmentArgs)

    val dataForSetupUI: StateFlow<Result2<DishDetailsUI>>

    val modifiersList: StateFlow<List<FeedItem>>

    fun loadProductById(id: Int, withSkeletons: Boolean)

    fun isProductUnavailable(): SharedFlow<Unit>

    suspend fun clearProductCache()

    var comment: String?
}
