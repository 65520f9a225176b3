/*
 * Routes events from the checkout screen's order section to the fragment's two view models, its
 * navigation controller and its dialogs. Several handlers first report the click to checkoutVM,
 * then change order state through orderVM or navigate with fragment directions built from the
 * current order and restaurant. onItemClick and onItemRemove do nothing when checkoutVM has no
 * order or restaurant loaded. The only stored state is the fragment reference, so every call reads
 * the view models' current state.
 */
package com.zenvara.client.features.checkout

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zenvara.client.PromotionsActivity
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.features.checkout.ui.OrderListener
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.launch

class CheckoutFragmentOrderListener(
    private val checkoutFragment: CheckoutFragment
) : OrderListener {

    override fun addItems() {
        // A missing restaurant gives an empty title rather than skipping the click, so
        // onAddItemsClick still runs.
        val restaurantTitle = checkoutFragment.checkoutVM.restaurant?.title.orEmpty()
        checkoutFragment.checkoutVM.onAddItemsButtonClick(restaurantTitle)
        checkoutFragment.onAddItemsClick()
    }

    override fun addNote() {
        checkoutFragment.findNavController().navigateSafely(
            CheckoutFragmentDirections.navActionCheckoutToSpecialInstructions()
        )
    }

    override fun addPromoCode() {
        // The promo click is reported before the authorization check, so guests are reported too;
        // they are then sent to handleMissingRegistration instead of the promotions screen.
        checkoutFragment.checkoutVM.onPromoButtonClick()
        if (!checkoutFragment.checkoutVM.isAuthorized()) {
            checkoutFragment.handleMissingRegistration()
        } else {
            val intent = Intent(checkoutFragment.requireContext(), PromotionsActivity::class.java).apply {
                putExtra("from_checkout", true)
            }
            // PromotionsActivity is started through the fragment's promotionsLauncher, so any
            // result goes to that launcher's callback.
            checkoutFragment.promotionsLauncher.launch(intent)
        }
    }

    override fun onDisabledNoteClick() {
        checkoutFragment.disabledNoteDialog()
    }

    override fun onItemClick(localId: Int, id: Int) {
        // Both the order and the restaurant must be loaded; if either is null the tap is ignored.
        val order = checkoutFragment.checkoutVM.order ?: return
        val restaurantData = checkoutFragment.checkoutVM.restaurant ?: return
        // Only the product id is passed, via Product.fromId; menu and restaurant ids come from the
        // order, and the day-offs, note limit and tzOffset come from the restaurant.
        checkoutFragment.findNavController().navigateSafely(
            CheckoutFragmentDirections.navActionCheckoutToDishDetails(
                localId = localId,
                product = Product.fromId(id),
                menuId = order.menuId,
                restaurantId = order.restaurantId,
                daysOff = restaurantData.dayOffs.toTypedArray(),
                productNoteMaxLength = restaurantData.productNoteMaxLength,
                timeZone = restaurantData.tzOffset
            )
        )
    }

    override fun onItemCollapse(id: Int) {
        checkoutFragment.checkoutVM.onItemCollapse(id)
    }

    override fun onItemExpand(id: Int) {
        checkoutFragment.checkoutVM.onItemExpand(id)
    }

    override fun onItemRemove(item: OrderItem) {
        // Without restaurant data the whole removal is skipped, not just the report.
        val restaurantData = checkoutFragment.checkoutVM.restaurant ?: return
        checkoutFragment.checkoutVM.onRemoveItemButtonClick(restaurantData.title, item.productTitle)
        // deleteItem and reloadOrder run one after the other in a single coroutine on the
        // fragment's lifecycleScope, so the reload is requested after the delete and both stop if
        // the fragment's lifecycle is destroyed.
        checkoutFragment.lifecycleScope.launch {
            checkoutFragment.orderVM.deleteItem(item.id)
            checkoutFragment.orderVM.reloadOrder()
        }
    }

    override fun placeOrderClick() {
        checkoutFragment.checkoutVM.placeOrder()
    }

    override fun selectTip(tip: TipOptionItem) {
        // Both tip callbacks fire before the branch, so they run for custom and preset tips alike.
        checkoutFragment.checkoutVM.onTipsButtonClick()
        checkoutFragment.checkoutVM.tipChanged()
        val preCheck = checkoutFragment.checkoutVM.getPreCheck()
        if (tip.isCustomTip) {
            // With no pre-check, the custom-tip screen receives -1 as totalForTip and 0 as
            // subtotalNTaxNFees.
            checkoutFragment.findNavController().navigateSafely(
                CheckoutFragmentDirections.navActionCheckoutToCustomTip(
                    preCheck?.totalForTip ?: -1,
                    preCheck?.subtotalNTaxNFees ?: 0
                )
            )
        } else {
            // A preset tip is saved to orderVM first and then passed to forceReCalcIfNeeded.
            checkoutFragment.orderVM.saveTipOptionSelection(tip)
            checkoutFragment.forceReCalcIfNeeded(tip)
        }
    }

    override fun setOrderType(type: OrderType) {
        val title = checkoutFragment.checkoutVM.restaurant?.title.orEmpty()
        // Any type other than PICKUP is reported as a dine-in click, while orderVM receives the
        // type itself either way.
        if (type == OrderType.PICKUP) {
            checkoutFragment.checkoutVM.onPickupOptionClick(title)
        } else {
            checkoutFragment.checkoutVM.onDineInOptionClick(title)
        }
        checkoutFragment.orderVM.setOrderType(type)
    }

    override fun setUtensilsQuantity(quantity: Int) {
        checkoutFragment.orderVM.setUtensilsQuantity(quantity)
    }

    override fun tableSizeDecrease() {
        // Each tap changes the table size by a step of 1.
        checkoutFragment.orderVM.decrementTableSize(1)
    }

    override fun tableSizeIncrease() {
        checkoutFragment.orderVM.incrementTableSize(1)
    }

    override fun tipInfo() {
        // The dialog has only a right button and is cancelable; any button press just dismisses
        // it.
        val dialog = GenericDialog.newInstance(
            title = checkoutFragment.getString(StringResources2.order_preview_servers_tip_title),
            text = checkoutFragment.getString(StringResources2.order_preview_tip_description),
            leftButton = null,
            rightButton = checkoutFragment.getString(StringResources2.order_preview_tip_description_confirm),
            cancelable = true
        ).withOnKeyListener { d, _ -> d.dismiss() }
        dialog.show(checkoutFragment.childFragmentManager, null)
    }
}
