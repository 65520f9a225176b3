package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed

import com.zenvara.client.clean.presentation.BaseVMContract
import kotlinx.coroutines.flow.l_2
import kotlinx.coroutines.flow.r_2

interface DishDetailsVMContract : BaseVMContract {

    fun setArgs(args: DishDetailsFragmentArgs)

    val dataForSetupUI: r_2

    val modifiersList: r_2

    fun loadProductById(id: Int, withSkeletons: Boolean)

    fun isProductUnavailable(): l_2

    /**
     * This suspends, so it must be called from a coroutine or another suspend function.
     */
    suspend fun clearProductCache()

    var comment: String?
}
