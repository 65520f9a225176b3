/*
 * Runs the restaurant checkout screen. The first combined order-and-restaurant emission builds the
 * CheckoutAdapter and then wires observers on four view models shared with the activity. Order
 * changes flow from OrderVM into the adapter and trigger server pre-checks through CheckoutVM, and
 * each PreCheckInfo result updates the total and enables or disables the place-order button. An
 * order is placed either from the button's card path or from an activity result relayed by
 * RestaurantActivityVM, and success opens the upcoming order and finishes the activity. Errors and
 * network failures open dialogs that re-run the pre-check or go back.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.core.analytics.AnalyticsAgentHub
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import com.zenvara.client.R
import com.zenvara.client.adapters.graphql.checkout.CheckoutAdapter
import com.zenvara.client.adapters.graphql.checkout.CheckoutTouchCallback
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.order.TipOptionItem
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.clean.presentation.activity.AuthActivity
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.clean.presentation.dialog.TipInfoBottomSheet
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.graphql.viewmodel.CheckoutVM
import com.zenvara.client.clean.presentation.graphql.viewmodel.CheckoutVMContract
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.ext.applyInsets
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.statusBarHeight
import com.zenvara.client.ext.observeFlow
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.toLiveData
import com.zenvara.client.utils.merge
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import databinding.CheckoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Uses the navigation controller for every screen change. All four view models come from
 * sharedViewModel, so order, menu and restaurant state are shared with the hosting activity rather
 * than owned by this fragment.
 */
class CheckoutFragment : Fragment() {
    private lateinit var binding: CheckoutBinding
    private val restaurantVM: RestaurantActivityVM by sharedViewModel()
    private val menuVM: MenuVM by sharedViewModel()
    private val checkoutVM: CheckoutVM by sharedViewModel()
    private val orderVM: OrderVM by sharedViewModel()
    private lateinit var adapter: CheckoutAdapter

    /**
     * Latest order seen from OrderVM's merged stream. Analytics, error retries, onResume and the
     * auth result read it, and it stays null until the first emission arrives.
     */
    private var order: Order? = null

    /**
     * Set when the server reports unavailable items; onStop reads and clears it to reload the
     * menu.
     */
    private val hasUnavailable = AtomicBoolean(false)
    /**
     * Cleared when the place-order button is clicked and set again when an order placement result
     * arrives.
     */
    private val placeOrderConsumed = AtomicBoolean(true)

    companion object {
        // Request code for launching AuthActivity from the registration dialog, paired with
        // CHECKOUT_RESULT_CODE as the expected result.
        const val CHECKOUT_REQUEST_CODE = 111
        const val CHECKOUT_RESULT_CODE = 999
        const val FROM_CHECKOUT = "from_checkout"
    }

    /**
     * Only the first merged emission builds the screen: it loads the distance, fills the titles,
     * creates the adapter, corrects an unsupported order type, registers the observers and sends
     * the first pre-check. Later emissions just refresh the cached order, because the observers
     * added by setupObservers take over from there.
     */
    private fun initialLoad() {
        var wired = false
        orderVM.onOrder.toLiveData()
            .merge(orderVM.onRestaurantLoaded)
            .observe(viewLifecycleOwner) { pair ->
                val order = pair.first!!
                if (wired) {
                    this@CheckoutFragment.order = order
                    return@observe
                }
                wired = true
                val restaurant = pair.second
                restaurantVM.getDistance(restaurant.id)
                // An order without items sends the user back to the previous screen.
                if (order.orderItems.isNullOrEmpty()) {
                    navigateBack()
                }
                binding.tvRestaurantName.text = restaurant.title
                binding.tvSubtitle.text = restaurant.title
                // Any pre-check result CheckoutVM already holds is passed in, so earlier totals
                // show at once; it is null when no pre-check has run.
                setupRecycler(order, restaurant, checkoutVM.onPreCheckInfo.value)
                handlePreCheckUpdates()

                // If the restaurant does not offer the current order type, the order is switched
                // to the opposite type through OrderVM.
                if (!restaurant.hasOrderType(order.orderType)) {
                    orderVM.setOrderType(order.orderType.opposite())
                }

                setupObservers()

                // The first pre-check is sent without the force flag, and only then is the order
                // cached on the fragment.
                checkoutVM.preCheckOrder(order)

                this@CheckoutFragment.order = order
            }
    }

    private fun navigateBack() {
        viewLifecycleOwner.lifecycleScope.launch { onBackPressed() }
    }

    /**
     * Returns to the menu for the order's restaurant. When no restaurant is loaded or it is a
     * different one, the activity is finished and that restaurant's menu is opened. Otherwise the
     * existing menu destination is popped to, and if it is not on the back stack the menu is
     * opened by navigation instead.
     */
    private fun onAddItemsClick() {
        val id = adapter.order.restaurantId
        val r = restaurantVM.onRestaurantLoaded.value
        if (r == null || id != r.id) {
            requireActivity().finish()
            openMenuForSpecifiedRestaurant()
        } else {
            val result = findNavController().popBackStack(R.id.menu, false)
            if (!result) openMenuForSpecifiedRestaurant()
        }
    }

    /**
     * Decides whether a tip change needs a forced server recalculation. With no pre-check info,
     * the checks fall back to a non-negative total, no fee and no discounts, so it returns true
     * and leaves pre-checking to the caller. A processing fee, any discount or a negative total
     * before tax and fees sends a forced pre-check with the tip copied into the order and returns
     * false. For example, a 200 discount makes the caller skip its own pre-check.
     */
    private fun forceReCalcIfNeeded(tip: TipOptionItem): Boolean {
        val s = (adapter.preCheckInfo?.totalWithoutTaxNFees ?: 0) >= 0
        val h = adapter.preCheckInfo?.hasProcessingFee() ?: false
        val d = adapter.preCheckInfo?.hasDiscounts() ?: false

        if (!(s && !h && !d)) {
            checkoutVM.preCheckOrder(adapter.order.copy(selectedTipOption = tip), true)
            return false
        } else {
            return true
        }
    }

    /**
     * Rebuilt on every order emission so the click handler captures the latest order. The label
     * shows dine-in for any order type other than pickup.
     */
    private fun setupButton(
        restaurant: Restaurant,
        order: Order
    ) {
        binding.bPlaceOrder.text = context?.getString(
            if (order.orderType == OrderType.PICKUP) {
                R.string.pickup_btn
            } else R.string.dine_in_btn
        )
        // Authorization is checked before payment, so a signed-out user sees the registration
        // dialog even when no payment method is set.
        binding.bPlaceOrder.setDebouncedClickListener {
            placeOrderConsumed.set(false)
            if (!checkoutVM.isAuthorized()) {
                handleMissingRegistration()
            } else if (order.paymentMethod == null) {
                handleMissingPayment()
            } else {
                // Amounts come from the last pre-check and default to 0 when it is missing. Taxes
                // are summed by price and discounts by value, with null values counted as 0; for
                // example, discounts of 200, null and 50 send 250. No payment token is passed on
                // this path, unlike the activity-result path below.
                checkoutVM.placeOrder(
                    order.copy(restaurantId = restaurant.id),
                    adapter.preCheckInfo?.total ?: 0,
                    adapter.preCheckInfo?.subtotal ?: 0,
                    adapter.preCheckInfo?.taxesInfo?.sumBy { it.price } ?: 0,
                    adapter.preCheckInfo?.tips ?: 0,
                    adapter.preCheckInfo?.discounts?.sumBy { it.value ?: 0 } ?: 0,
                    null,
                    getAllergyString()
                )
            }
        }
    }

    /**
     * Returns null when the adapter holds no special instructions. Otherwise they are joined with
     * comma and space, so nuts and sesame become "nuts, sesame", and that text is placed into the
     * allergy note string.
     */
    private fun getAllergyString(): String? {
        val instructions = adapter.getSpecialInstructions()
        return if (instructions.isEmpty()) {
            null
        } else {
            getString(
                R.string.dp_note_allergic_to,
                instructions.joinToString(", ")
            )
        }
    }

    /**
     * Pops on the main dispatcher and returns whether anything was popped; callers launch it from
     * the view lifecycle scope.
     */
    private suspend fun onBackPressed(): Boolean = withContext(Dispatchers.Main) {
        findNavController().popBackStack()
    }

    /**
     * The payment screen requires a signed-in user; otherwise the registration dialog is shown
     * instead.
     */
    private fun onPaymentClicked() {
        if (checkoutVM.isAuthorized()) {
            findNavController().navigateSafely(CheckoutFragmentDirections.navActionCheckoutToPayment())
        } else {
            handleMissingRegistration()
        }
    }

    private fun openMenuForSpecifiedRestaurant() {
        findNavController().navigateSafely(
            CheckoutFragmentDirections.navActionCheckoutToAnotherRestaurant(
                adapter.order.restaurantId,
                adapter.order.menuId
            )
        )
    }

    /**
     * Called only from the first merged emission, after the adapter exists, because the observers
     * here read or write the adapter.
     */
    private fun setupObservers() {

        // Loads the menu for the current restaurant; nothing happens if no restaurant has loaded
        // yet.
        viewLifecycleOwner.lifecycleScope.launch {
            val restaurant = restaurantVM.onRestaurantLoaded.value ?: return@launch
            menuVM.getMenuByRestaurantId(restaurant)
        }

        restaurantVM.onDistanceLoaded.observe(viewLifecycleOwner) { distance ->
            adapter.restaurantDistance = distance
        }

        checkoutVM.onPreCheckInfo.observe(viewLifecycleOwner) { info ->
            adapter.preCheckInfo = info
            // This write to the total label waits until the view lifecycle is at least started,
            // while handlePreCheckUpdates below writes the same label right away.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                binding.tvTotal.text = info.total.formatPercentPrimary()
            }

            handlePreCheckUpdates()

            // Unavailable items in the result trigger a menu reload for the loaded restaurant.
            if (info.unavailableItems.isNotEmpty()) {
                restaurantVM.onRestaurantLoaded.value?.let { menuVM.getMenuByRestaurantId(it) }
            }
        }

        // Analytics is sent only when an order is cached, with -1 marking a missing total, tip or
        // discount list. After navigating to the upcoming order, the whole activity is finished.
        checkoutVM.onOrderPlaced.observe(viewLifecycleOwner) { result ->
            if (order != null) {
                val orderType = if (order?.orderType == OrderType.PICKUP) "pickup" else "dinein"
                val total = order?.totalSum ?: -1
                val tip = order?.selectedTipOption?.tipCurrencyEquivalent ?: -1
                val discounts = adapter.preCheckInfo?.discounts?.sumBy { it.value ?: 0 } ?: -1
                AnalyticsAgentHub.dispatch(Event.PlaceOrder(orderType, total, tip, discounts))
            }
            placeOrderConsumed.set(true)
            findNavController().navigateSafely(
                CheckoutFragmentDirections.navActionToUpcoming(
                    orderId = result.orderId,
                    showNpsSurvey = result.showNpsSurvey
                )
            )
            requireActivity().finish()
        }

        // Each order update replaces the adapter order and the button handler. A new pre-check is
        // sent only when sensitiveDataEqual reports a difference from the previous adapter order.
        orderVM.onOrder.observe(viewLifecycleOwner) { order ->
            if (order?.orderItems.isNullOrEmpty()) {
                navigateBack()
                return@observe
            }
            var shouldPreCheck = true
            setupButton(adapter.restaurant, order!!)
            val previousOrder = adapter.order
            adapter.order = order
            val tip = order.selectedTipOption
            if (tip != null) {
                adapter.selectedTipOption = tip
                // Custom and small-order tips are shown locally first when they differ from the
                // server tip and do not exceed totalForTip. With totalForTip 2000, a server tip of
                // 300 and a custom tip of 500, the tip shows as 500 at once. A tip of 2500 skips
                // this and relies on the regular pre-check.
                if (tip.isCustomTip || tip.isSmallOrderTip) {
                    if (adapter.preCheckInfo?.tips != tip.tipCurrencyEquivalent &&
                        tip.tipCurrencyEquivalent <= (adapter.preCheckInfo?.totalForTip ?: 0)
                    ) {
                        // show the new tip right away, before the server recalculates
                        adapter.preCheckInfo = adapter.preCheckInfo?.copy(tips = tip.tipCurrencyEquivalent)
                        handlePreCheckUpdates()
                        // When forceReCalcIfNeeded has already sent a forced pre-check it returns
                        // false, which stops a second request below.
                        shouldPreCheck = forceReCalcIfNeeded(tip)
                    }
                }
            }
            if (shouldPreCheck && !order.sensitiveDataEqual(previousOrder)) {
                checkoutVM.preCheckOrder(order)
            }
            binding.rvCheckout.scrollBy(0, 0)
        }

        // The option list is replaced in place, and the small-order flag is then recomputed for
        // the current adapter order.
        orderVM.onTipOptions.observe(viewLifecycleOwner) { tipOptions ->
            adapter.tipOptions.clear()
            adapter.tipOptions.addAll(tipOptions)
            adapter.isSmallOrder = orderVM.isSmallOrder(adapter.order)
        }

        orderVM.onMinTipAmountPercent.observe(viewLifecycleOwner) {
            adapter.tableSize = it
        }

        restaurantVM.onGPayChecked.observe(viewLifecycleOwner) {
            Logger.log("RTX onGPayChecked hasGooglePay=$it")
            adapter.setServerTipEnabled(it)
        }

        /** processing google pay response **/
        restaurantVM.onActivityResult.observe(viewLifecycleOwner) { resultData ->
            if (resultData.requestCode == 991) {
                // Only results with request code 991 are handled. On success, a token is extracted
                // from the payment data through gpManager and the current adapter order is placed
                // with it; a null intent or null payment data throws. Cancel only clears the
                // loading flag, and an error also shows the missing-payment dialog.
                when (resultData.resultCode) {
                    Activity.RESULT_OK -> {
                        val paymentData = PaymentData.getFromIntent(resultData.data!!)
                        val tokenStr = paymentData!!.toJson()
                        val token = checkoutVM.gpManager.getTokenFromResponse(tokenStr)

                        checkoutVM.placeOrder(
                            adapter.order,
                            adapter.preCheckInfo?.total ?: 0,
                            adapter.preCheckInfo?.subtotal ?: 0,
                            adapter.preCheckInfo?.taxesInfo?.sumBy { it.price } ?: 0,
                            adapter.preCheckInfo?.tips ?: 0,
                            adapter.preCheckInfo?.discounts?.sumBy { it.value ?: 0 } ?: 0,
                            token.id,
                            getAllergyString()
                        )
                    }
                    Activity.RESULT_CANCELED -> {
                        checkoutVM.isLoading.value = false
                    }
                    AutoResolveHelper.RESULT_ERROR -> {
                        checkoutVM.isLoading.value = false
                        handleMissingPayment()
                    }
                }
            }
        }
        checkoutVM.noteFooter
        // For each footer value from the flow, CheckoutVM is told whether that value is null or
        // empty.
        observeFlow(checkoutVM.noteFooter2) {
            checkoutVM.setNoteFooter(it.isNullOrEmpty())
        }
    }

    /**
     * Disables place-order when every order item is reported unavailable, for example 3 items and
     * 3 unavailable. With no pre-check info the size is null, which never equals the count, so the
     * button stays enabled and the total label shows nothing.
     */
    private fun handlePreCheckUpdates() {
        val ordersCount = adapter.order.orderItems.size
        val eq = adapter.preCheckInfo?.unavailableItems?.size == ordersCount
        binding.bPlaceOrder.isEnabled = !eq
        binding.tvTotal.text = adapter.preCheckInfo?.total?.formatPercentPrimary()

    }

    /**
     * Registered in onCreateView, before the first order emission. Handlers that use order!!
     * require that emission to have already been cached.
     */
    private fun setupErrorObservers() {

        checkoutVM.onError.observe(viewLifecycleOwner) { error ->
            when (error) {
                // Partial unavailability forces a new pre-check and flags the menu for reload in
                // onStop; dismissing the dialog refreshes the button state.
                CheckoutVMContract.Errors.SOME_ITEM_UNAVAILABLE -> {
                    showErrorDialog(getString(R.string.item_unavailable)) {
                        handlePreCheckUpdates()
                    }
                    checkoutVM.preCheckOrder(order!!, true)
                    hasUnavailable.set(true)
                }

                // When nothing can be ordered, dismissing the dialog goes back.
                CheckoutVMContract.Errors.ALL_ITEMS_UNAVAILABLE -> {
                    showErrorDialog(getString(R.string.all_items_unavailable)) {
                        navigateBack()
                    }
                    hasUnavailable.set(true)
                }

                CheckoutVMContract.Errors.RESTAURANT_DISABLED -> {
                    GenericDialog.newInstance(
                        getString(R.string.oh_snap),
                        getString(R.string.rest_unavailable),
                        cancelTitle = null,
                        confirmTitle = getString(R.string.got_it)
                    ).withOnKeyListener { _, _, _, _ ->
                        navigateBack()
                        true
                    }.show(childFragmentManager, null)
                }

                // On a ZIP mismatch, the dialog's key-listener callback opens the payment screen.
                CheckoutVMContract.Errors.WRONG_ZIP -> {
                    GenericDialog.newInstance(
                        getString(R.string.charge_declined),
                        getString(R.string.zip_dont_match),
                        confirmTitle = getString(R.string.go_payment),
                        cancelTitle = getString(R.string.cancel)
                    ).withOnKeyListener { _, _, _, _ ->
                        findNavController().navigateSafely(CheckoutFragmentDirections.navActionCheckoutToPayment())
                        true
                    }.show(childFragmentManager, null)
                }

                CheckoutVMContract.Errors.CHARGE_DECLINED -> {
                    GenericDialog.newInstance(
                        getString(R.string.charge_declined),
                        getString(R.string.contact_card_issuer),
                        cancelTitle = null,
                        confirmTitle = getString(R.string.got_it)
                    ).withOnKeyListener { _, _, _, _ ->
                        true
                    }.show(childFragmentManager, null)
                }

                CheckoutVMContract.Errors.TABLE_SIZE_ILLEGAL -> {
                    showErrorDialog(getString(R.string.illegal_table_size), null)
                }

                // Missing modifiers force a pre-check before showing the dialog whose callback
                // goes back.
                CheckoutVMContract.Errors.MODIFIERS_UNAVAILABLE -> {
                    checkoutVM.preCheckOrder(order!!, true)
                    showModifiersUnavailableDialog()
                }
                // An undefined error shows the generic fallback text, while any other unmatched
                // error shows its enum name and goes back on dismissal.
                CheckoutVMContract.Errors.UNDEFINED -> {
                    showErrorDialog(null, null)
                }
                else -> showErrorDialog("error: ${error.name}") {
                    navigateBack()
                }
            }
        }


        checkoutVM.onErrorMessage.observe(viewLifecycleOwner) {
            showErrorDialog(it) {
                navigateBack()
            }
        }


        // Checkout network failures retry the pre-check on dismissal. The trailing block goes back
        // only when no pre-check result has been stored.
        handleNetworkIssues(
            checkoutVM.onNoInternetConnection, checkoutVM.onServerError, viewLifecycleOwner,
            requireContext(), childFragmentManager, dismissListener = {
                checkoutVM.preCheckOrder(order!!)
            }) {
            if (checkoutVM.onPreCheckInfo.value == null) {
                navigateBack()
            }
        }

        // Restaurant network failures retry the pre-check only if an order is cached, and the
        // trailing block always goes back.
        handleNetworkIssues(
            restaurantVM.onNoInternetConnection, restaurantVM.onServerError, viewLifecycleOwner,
            requireContext(), childFragmentManager, dismissListener = {
                order?.let { checkoutVM.preCheckOrder(it) }
            }) {
            navigateBack()
        }
    }

    private fun showModifiersUnavailableDialog() {
        GenericDialog.newInstance(
            getString(R.string.selection_unavailable),
            getString(R.string.check_out_options),
            cancelTitle = null,
            confirmTitle = getString(R.string.see_details),
            showCross = true
        ).withOnKeyListener { _, _, _, _ ->
            navigateBack()
            true
        }.show(childFragmentManager, null)
    }

    /**
     * A null message falls back to "Unexpected error"; the optional listener runs when the dialog
     * is dismissed.
     */
    private fun showErrorDialog(error: String?, dismissListener: (() -> Unit)? = null) {
        GenericDialog.newInstance(
            getString(R.string.oh_snap),
            error ?: "Unexpected error", cancelTitle = null, confirmTitle = getString(R.string.got_it)
        ).withOnDismissListener {
            dismissListener?.invoke()
        }.withOnKeyListener { _, _, _, _ ->
            false
        }.show(childFragmentManager, null)
    }

    /**
     * Builds the adapter with callbacks for tip selection, payment, back and add-items. The
     * Boolean returned by forceReCalcIfNeeded is discarded in the tip callback.
     */
    private fun setupRecycler(
        order: Order,
        restaurant: Restaurant,
        preCheckInfo: PreCheckInfo?
    ) {
        adapter = CheckoutAdapter(
            restaurant, order,
            preCheckInfo,
            onTipListener = { tip, _ ->
                forceReCalcIfNeeded(tip)
            }, {
                onPaymentClicked()
            },
            {
                navigateBack()
            },
            {
                onAddItemsClick()
            }
        )

        // Swiping a row removes the order item at that position, so row positions must match
        // orderItems indices.
        ItemTouchHelper(
            CheckoutTouchCallback(binding.rvCheckout, { removePosition ->
                val mItems = adapter.order.orderItems.toMutableList()
                adapter.removeItem(mItems[removePosition], removePosition)
            })
        ).apply {
            attachToRecyclerView(binding.rvCheckout)
        }

        binding.rvCheckout.adapter = adapter
        adapter.order = order
        binding.rvCheckout.itemAnimator = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initialLoad, whose observer fills its views. The back
        // callback is tied to the view lifecycle, so it is removed together with the view.
        binding = CheckoutBinding.inflate(inflater, container, false)
        binding.mlParent.applyInsets(top = requireActivity().statusBarHeight)
        binding.toolbar.setNavigationOnClickListener {
            navigateBack()
        }

        val infoAction = {
            TipInfoBottomSheet.newInstance {}
                .show(childFragmentManager, null)
        }
        binding.ivInfo.setDebouncedClickListener(infoAction)
        binding.ivInfoToolbar.setDebouncedClickListener(infoAction)

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })

        initialLoad()
        setupErrorObservers()
        orderVM.checkDefaultNote()

        return binding.root
    }

    /**
     * Without a payment method, the saved methods are fetched and the first one is put on the
     * cached order before reloading; with one, the order is just reloaded. In both cases the
     * screen goes back if the order has no items.
     */
    override fun onResume() {
        super.onResume()
        if (order?.paymentMethod == null) {
            checkoutVM.getPaymentMethods()
            checkoutVM.onPaymentMethods.observe(viewLifecycleOwner) { methods ->
                if (methods.isNotEmpty() && order != null) {
                    orderVM.updateOrder(order!!.copy(paymentMethod = methods.first()))
                }
                orderVM.reloadOrder()
            }
            checkoutVM.noteFooter
        } else {
            orderVM.reloadOrder()
        }

        orderVM.hasItems {
            if (!it) {
                navigateBack()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // getAndSet clears the flag while reading it, so each unavailable-item error leads to only
        // one menu reload here.
        if (hasUnavailable.getAndSet(false)) {
            restaurantVM.onRestaurantLoaded.value?.let { menuVM.getMenuByRestaurantId(it) }
        }
    }

    /**
     * The dialog's key-listener callback leads to the payment screen, which still requires
     * authorization.
     */
    private fun handleMissingPayment() {
        GenericDialog.newInstance(
            getString(R.string.missing_payment_dialog_title),
            null,
            cancelTitle = getString(R.string.cancel),
            confirmTitle = getString(R.string.add_payment)
        ).withOnKeyListener { _, _, _, _ ->
            onPaymentClicked()
            true
        }.show(childFragmentManager, "missing_payment")
    }

    /**
     * Starts AuthActivity with the from_checkout flag and CHECKOUT_REQUEST_CODE, so the result
     * comes back to onActivityResult.
     */
    private fun handleMissingRegistration() {
        GenericDialog.newInstance(
            getString(R.string.missing_auth_dialog_title),
            null,
            cancelTitle = getString(R.string.cancel),
            confirmTitle = getString(R.string.get_started)
        ).withOnKeyListener { _, _, _, _ ->
            val args = bundleOf(FROM_CHECKOUT to true)
            startActivityForResult(
                Intent(requireContext(), AuthActivity::class.java).putExtras(
                    args
                ), CHECKOUT_REQUEST_CODE
            )
            true
        }
            .show(childFragmentManager, "missing_registration")
    }

    /**
     * A sign-in that returns CHECKOUT_RESULT_CODE forces a new pre-check for the cached order, if
     * one exists.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CHECKOUT_REQUEST_CODE && resultCode == CHECKOUT_RESULT_CODE) {
            order?.let { checkoutVM.preCheckOrder(it, true) }
        }
    }
}
