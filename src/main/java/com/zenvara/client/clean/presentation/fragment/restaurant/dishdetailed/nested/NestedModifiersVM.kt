/*
 * Fetches one product for the nested-modifier screen and turns it into two observable states:
 * setup data for the screen and the list of nested modifier items. setArgs must be called before
 * loadNestedModifiers, because the fetched product is matched against those arguments. A
 * successful fetch is reduced on the io dispatcher. Each kind of failure goes to an error flow.
 */
package com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested

import androidx.lifecycle.viewModelScope
import dispatchers.DispatchersProvider
import com.zenvara.client.clean.domain.MenuInteractor
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.BaseDishDetailsVM
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.models.DishDetailsUI
import com.zenvara.client.clean.presentation.fragment.restaurant.dishdetailed.nested.interactors.NestedModifiersInteractor
import com.zenvara.client.clean.presentation.viewmodel.order.OrderCalculationProcessor
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.network.toText
import com.zenvara.client.core.models.order.choice.ModifierChoice
import com.zenvara.client.utils.Result2
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NestedModifiersVM(
    private val menuInteractor: MenuInteractor,
    private val nestedModifiersInteractor: NestedModifiersInteractor,
    private val dispatchers: DispatchersProvider,
    editableOrder: OrderCalculationProcessor,
) : BaseDishDetailsVM(editableOrder), NestedModifiersVMContract {

    companion object {
        /**
         * Sent with server and no-connection errors so the event names the product request that
         * failed.
         */
        const val TAG_GET_MENU_ITEM_BY_ID = "getMenuItemById"
    }

    /**
     * Starts empty and is replaced as a whole on each successful load.
     */
    private val _modifiersList = MutableStateFlow<List<FeedItem>>(emptyList())
    override val modifiersList: StateFlow<List<FeedItem>> = _modifiersList

    /**
     * Stays Result2.Empty until a product that matches the arguments has been reduced.
     */
    private val _dataForSetupUI = MutableStateFlow<Result2<DishDetailsUI>>(Result2.Empty)
    override val dataForSetupUI: StateFlow<Result2<DishDetailsUI>> = _dataForSetupUI

    /**
     * Set by setArgs. Reading it before then throws, so reduceData depends on setArgs having run.
     */
    private lateinit var args: NestedModifiersFragmentArgs

    override fun loadNestedModifiers(productId: Int) {
        viewModelScope.launch {
            // Only the success branch reaches reduceData, and it asserts that the data is
            // non-null.
            when (val result = menuInteractor.getProductById(productId)) {
                is Result.Success -> reduceData(result.data!!)
                is Result.Error.GenericError -> errorMessage.emit(result.exception.message ?: "")
                is Result.Error.RequestError -> errorMessage.emit(result.errorMessage.toText())
                is Result.Error.ServerError -> serverError.emit(TAG_GET_MENU_ITEM_BY_ID)
                is Result.Error.NoInternetConnection -> noInternetConnection.emit(TAG_GET_MENU_ITEM_BY_ID)
            }
        }
    }

    private suspend fun reduceData(product: Product) {
        withContext(dispatchers.io) {
            // Ignore products other than the one this screen was opened for
            if (product.id != args.product.id) return@withContext
            // The node value, when present, is cast to ModifierChoice. With no node, the id falls
            // back to the parent modifier id.
            val nodeValue = args.node?.value as ModifierChoice?
            val currentModifierId = nodeValue?.id ?: args.parentModifierId
            // When no set is found, both modifier lookups below yield null.
            val set = editableOrder.searchForParentSet(args.parentSetId, currentModifierId, product.modifiersSets)
            val currentModifier = set?.modifiers?.find { it.id == currentModifierId }
            val previousModifier = set?.modifiers?.find { it.id == args.parentPreviousModifierId }

            // Setup data is emitted before the nested list is built, so observers receive it
            // first.
            _dataForSetupUI.emit(Result2.Success2(
                DishDetailsUI(
                    parentSet = set,
                    modifier = currentModifier,
                    previousModifier = previousModifier,
                    product = product
                )
            ))
            // Uses the same node and set as the setup data, and asserts that the current modifier
            // was found.
            _modifiersList.emit(nestedModifiersInteractor.getNestedModifiers(product, args.node, currentModifier!!, set))
        }
    }

    override fun setArgs(args: NestedModifiersFragmentArgs) {
        this.args = args
    }
}
