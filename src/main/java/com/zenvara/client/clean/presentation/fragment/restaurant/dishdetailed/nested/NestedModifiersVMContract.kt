package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested

import com.zenvara.client.clean.presentation.BaseVMContract
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.DishDetailsUI
import com.zenvara.client.core.models.menu.Modifier
import com.zenvara.client.utils.UiState
import kotlinx.coroutines.flow.StateFlow

interface NestedModifiersVMContract : BaseVMContract {
    /**
     * Empty until a load for the screen's own product succeeds.
     */
    val modifiersList: StateFlow<List<Modifier>>
    val dataForSetupUI: StateFlow<UiState<DishDetailsUI>>
    /**
     * Must be called before loadNestedModifiers, which reads these args.
     */
    fun setArgs(args: NestedModifiersFragmentArgs)
    fun loadNestedModifiers(productId: Int)
}
