/*
 * Declares what the nested-modifiers view model exposes: two read-only state flows for the screen
 * to observe, and setArgs, which must be called before loadNestedModifiers.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.DishDetailsUI
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.utils.Result2
import kotlinx.coroutines.flow.StateFlow

interface NestedModifiersVMContract : BaseVMContract {
    val modifiersList: StateFlow<List<FeedItem>>
    val dataForSetupUI: StateFlow<Result2<DishDetailsUI>>
    fun setArgs(args: NestedModifiersFragmentArgs)
    fun loadNestedModifiers(productId: Int)
}
