/*
 * Runs the checkout screen: a fragment hosts a Compose view and links it to activity-scoped view
 * models for checkout, order, restaurant and menu state. onCreate registers the place-order result
 * listener, starts Braintree device-data collection and subscribes lifecycle-bound flows.
 * onViewCreated loads the order and restaurant and installs network-error handling. onResume
 * refreshes payment methods or reloads the order, and leaves checkout when the order has no items.
 * Order changes from orderVM are copied into checkoutVM and trigger pre-checks, while checkout
 * actions and errors coming back become navigation, dialogs or a Google Pay flow whose result
 * returns through restaurantVM's activity-result stream.
 */
package com.zenvara.client.features.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.DiscoveryActivity
import com.zenvara.client.R
import com.zenvara.client.RestaurantActivity
import com.zenvara.client.SplashActivity
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.di.provider.EnvVarsProvider
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.isViewReady
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.showDialogIfAbsent
import com.zenvara.client.core.ext.clearTask
import com.zenvara.client.core.models.AuthType
import com.zenvara.client.core.models.menu.Product
import com.zenvara.client.core.models.order.TipOptionItem
import com.zenvara.client.ext.nonNullMediator
import com.zenvara.client.ext.observeOnce
import com.zenvara.client.features.checkout.models.CheckoutError
import com.zenvara.client.features.checkout.models.actions.ChangeTipToMinimum
import com.zenvara.client.features.checkout.models.actions.GoToMenuAction
import com.zenvara.client.features.checkout.models.actions.HandleMissingRegistrationAction
import com.zenvara.client.features.checkout.models.actions.OrderPlacedAction
import com.zenvara.client.features.checkout.models.actions.ReloadOrderAction
import com.zenvara.client.features.checkout.models.actions.ShowUnavailableItemsAction
import com.zenvara.client.features.checkout.models.actions.ShowUnavailableModifiersAction
import com.zenvara.client.features.checkout.models.actions.StartGooglePayFlowAction
import com.zenvara.client.features.checkout.models.actions.UpdateItemAction
import com.zenvara.client.features.checkout.ui.CheckoutWindow
import com.zenvara.client.features.checkout.unavailable_items.UnavailableItemsDialog
import com.zenvara.client.features.checkout.unavailable_modifiers.ModifiersHelper
import com.zenvara.client.features.checkout.unavailable_modifiers.UnavailableModifiersDialog
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.utils.zip
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.DataCollector
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CheckoutFragment : Fragment() {

    /**
     * Assigned in prepareDataCollector during onCreate; as lateinit, reading it before that
     * throws.
     */
    private lateinit var braintreeClient: BraintreeClient
    private lateinit var dataCollector: DataCollector

    /**
     * Scoped to the host activity through Koin's activityViewModel, so every fragment of that
     * activity shares these instances; internal so the listener objects built in onCreateView can
     * reach them.
     */
    internal val checkoutVM: CheckoutVM by activityViewModel()
    internal val orderVM: OrderVM by activityViewModel()
    internal val restaurantVM: RestaurantActivityVM by activityViewModel()
    private val menuVM: MenuVM by activityViewModel()

    /**
     * Passed to CheckoutWindow in onCreateView.
     */
    private val modifiersHelper = ModifiersHelper()

    /**
     * Filled from navigation args in onCreate; onAddItemsClick treats -1 as unset and skips its
     * first comparison.
     */
    private var cameFromRestaurantId = -1

    /**
     * Registered as a property initializer because activity-result launchers must be registered
     * before the fragment is created. On RESULT_OK the current order, if there is one, is
     * pre-checked again with requiresCheck = true; other result codes are ignored.
     */
    internal val promotionsLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                checkoutVM.order?.let { checkoutVM.preCheckOrder(it, requiresCheck = true) }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is cleared before placing the order so a stored result under this key is not
        // delivered a second time.
        setFragmentResultListener(TAG_PLACE_ORDER) { _, _ ->
            clearFragmentResult(TAG_PLACE_ORDER)
            checkoutVM.placeOrder()
        }
        cameFromRestaurantId = navArgs<CheckoutFragmentArgs>().value.restaurantId

        // Device data collection starts here so checkoutVM can receive it before the user places
        // an order.
        prepareDataCollector()
        checkoutVM.scheduleUnavailableItemsCheck()
        // Observers are launched in the fragment's lifecycleScope with flowWithLifecycle on the
        // fragment lifecycle, so each one collects while the fragment is at least STARTED and is
        // cancelled on destroy.
        setupObservers()
        setupErrorObservers()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the listener set in onCreate, so the fragment result key no longer routes to
        // this instance.
        clearFragmentResultListener(TAG_PLACE_ORDER)
    }

    override fun onResume() {
        super.onResume()
        // Without a default payment method, payment methods are fetched when collection starts;
        // the first entry of the first non-empty list is written into the order through orderVM,
        // which then comes back through onOrder and its pre-check.
        if (!checkoutVM.hasDefaultPaymentMethod()) {
            checkoutVM.paymentMethods
                .flowWithLifecycle(lifecycle)
                .onStart { checkoutVM.getPaymentMethods() }
                .filter { it.isNotEmpty() }
                .onEach {
                    // Skipped while checkout has no order yet.
                    val order = checkoutVM.order ?: return@onEach
                    val method = it.first()
                    val newOrder = order.copy(paymentMethod = method)
                    orderVM.updateOrder(newOrder)
                }
                .launchIn(lifecycleScope)
        } else {
            orderVM.reloadOrder()
        }

        checkoutVM.getNoteFooter()

        // An order with no items leaves checkout entirely, to discovery or splash, and clears
        // checkout state afterwards.
        orderVM.hasItems { hasItems ->
            if (!hasItems) {
                navigateOutOfCheckout()
                checkoutVM.clearStates()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Back presses go through navigateBackToMenu instead of the default back handling.
        addBackPressedCallback {
            navigateBackToMenu()
        }

        orderVM.checkDefaultNote()
        loadData()

        // Handles network and server errors from checkoutVM. Retry picks a step by the tag handed
        // back, compared with the constants at the end of the file: the pre-check tag reloads
        // data, the payment tag refetches methods, the place-order tag places the order again.
        // Dismissing finishes the activity.
        handleNetworkIssues(
            checkoutVM.noInternetConnection,
            serverErrorEvent = checkoutVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { requireActivity().finish() },
            onTryAgainAction = {
                when (it) {
                    PREPARE_ORDER_TAG -> loadData()
                    PAYMENT_METHODS_TAG -> checkoutVM.getPaymentMethods()
                    PLACE_ORDER_TAG -> checkoutVM.placeOrder()
                }
            }
        )

        // Same handling for restaurantVM errors, where every retry simply reloads data.
        handleNetworkIssues(
            restaurantVM.noInternetConnection,
            serverErrorEvent = restaurantVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { requireActivity().finish() },
            onTryAgainAction = { loadData() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition lives as long as the fragment, not just until the view detaches, so it
        // disposes on fragment destroy.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@CheckoutFragment))
        setContent {
            // Each listener wraps this fragment, so UI callbacks end up in the internal methods of
            // this class.
            CheckoutWindow(
                viewModel = checkoutVM,
                modifiersHelper = modifiersHelper,
                onBackClick = CheckoutFragmentNavigateBackToMenu(this@CheckoutFragment),
                restaurantListener = CheckoutFragmentRestaurantListener(this@CheckoutFragment),
                orderListener = CheckoutFragmentOrderListener(this@CheckoutFragment),
                preCheckListener = CheckoutFragmentPreCheckListener(this@CheckoutFragment),
                paymentListener = CheckoutFragmentPaymentListener(this@CheckoutFragment)
            )
        }
    }

    /**
     * Guests cannot manage payment methods; they get the registration prompt instead.
     */
    internal fun changePayment() {
        if (checkoutVM.isAuthorized()) {
            findNavController().navigateSafely(CheckoutFragmentDirections.navActionCheckoutToPayment())
        } else {
            handleMissingRegistration()
        }
    }

    /**
     * Informational only: either button just closes the dialog.
     */
    internal fun disabledNoteDialog() {
        GenericDialog.newInstance(
            title = getString(R.string.checkout__restaurant_no_note),
            text = getString(R.string.checkout__we_apologize),
            leftButton = null,
            rightButton = getString(R.string.got_it),
            cancelable = true
        )
            .withOnKeyListener { d, _ -> d.dismiss() }
            .show(childFragmentManager, null)
    }

    // Returns true when the regular pre-check may run, otherwise re-checks the order with the given tip
    internal fun forceReCalcIfNeeded(tip: TipOptionItem): Boolean {
        // Worked cases: with no pre-check the total defaults to 0 and both flags to false, so it
        // returns true at once; a pre-check with total 12, no tax on tips and no discounts also
        // returns true; a total of -5, tax on tips, or any discount starts a pre-check carrying
        // the tip and returns false, so the caller skips its own pre-check.
        val preCheck = checkoutVM.getPreCheck()
        val totalWithoutTaxNFees = preCheck?.totalWithoutTaxNFees ?: 0
        val taxAppliedForTips = totalWithoutTaxNFees >= 0 && preCheck?.hasTaxAppliedForTips() == true
        val hasDiscounts = preCheck?.hasDiscounts() ?: false
        if (totalWithoutTaxNFees >= 0 && !taxAppliedForTips && !hasDiscounts) {
            return true
        }
        checkoutVM.order?.let { order ->
            checkoutVM.preCheckOrder(order.copy(selectedTipOption = tip), requiresCheck = true)
        }
        return false
    }

    /**
     * Shown when the Google Pay flow reports an error; the right button opens payment methods.
     */
    private fun handleMissingPayment() {
        GenericDialog.newInstance(
            title = getString(R.string.missing_payment_dialog_title),
            text = null,
            leftButton = getString(R.string.cancel),
            rightButton = getString(R.string.add_payment)
        )
            .withOnKeyListener { d, b ->
                d.dismiss()
                if (b == GenericDialog.Button.RIGHT) {
                    findNavController().navigateSafely(CheckoutFragmentDirections.navActionCheckoutToPayment())
                }
            }
            .show(childFragmentManager, "missing_payment")
    }

    internal fun handleMissingRegistration() {
        GenericDialog.newInstance(
            title = getString(R.string.missing_auth_dialog_title),
            text = null,
            leftButton = getString(R.string.cancel),
            rightButton = getString(R.string.get_started)
        )
            .withOnKeyListener { d, b ->
                d.dismiss()
                if (b == GenericDialog.Button.RIGHT) {
                    // Raises the shared flag before moving to splash with AuthType.FromCheckout.
                    InMemorySettings.invalidateDiscovery.set(true)
                    findNavController().navigateSafely(
                        CheckoutFragmentDirections.navActionCheckoutToSplash(AuthType.FromCheckout)
                    )
                }
            }
            .show(childFragmentManager, "missing_registration")
    }

    /**
     * Pairs a non-null order with the loaded restaurant through zip and reacts via observeOnce on
     * the view lifecycle; a null order in the pair ends the block.
     */
    private fun loadData() {
        orderVM.onOrder.nonNullMediator()
            .zip(orderVM.onRestaurantLoaded)
            .observeOnce(viewLifecycleOwner) { pair ->
                val order = pair.first ?: return@observeOnce
                val restaurant = pair.second
                restaurantVM.getDistance(restaurant.id)
                // Navigating back does not end the block, so the screen-shown event, order-type
                // check, setOrder and restaurant reload below still run.
                if (order.orderItems.isEmpty()) {
                    navigateBackToMenu()
                    checkoutVM.clearStates()
                }
                checkoutVM.onCheckoutScreenShown(restaurant.title)
                // When the restaurant does not offer the order's type, the order switches to the
                // type given by opposite().
                if (!restaurant.hasOrderType(order.orderType)) {
                    orderVM.setOrderType(order.orderType.opposite())
                }
                checkoutVM.setOrder(order)
                // forceServer = true refreshes the restaurant from the server, whose result
                // arrives through onRestaurantLoaded and starts another pre-check.
                restaurantVM.getRestaurant(order.restaurantId, forceServer = true)
            }
    }

    internal fun navigateBackToMenu() {
        // Returns early unless isViewReady() holds, before findNavController is used.
        if (!isViewReady()) return
        // popBackStack returns false when nothing could be popped; then the activity finishes and,
        // only if the order state has both a restaurant id and a menu id, RestaurantActivity is
        // started with them under "id" and "resume_menu_id".
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
            val state = checkoutVM.orderState.value
            val restaurantId = state.restaurantId ?: return
            val menuId = state.menuId ?: return
            startActivity(
                Intent(requireActivity(), RestaurantActivity::class.java)
                    .putExtra("id", restaurantId)
                    .putExtra("resume_menu_id", menuId)
            )
        }
    }

    private fun navigateOutOfCheckout() {
        if (!isViewReady()) return
        // The new root activity depends on authorization: DiscoveryActivity when signed in,
        // SplashActivity otherwise, each intent passed through clearTask() before the current
        // activity finishes.
        if (checkoutVM.isAuthorized()) {
            startActivity(DiscoveryActivity.createIntent(requireActivity()).clearTask())
        } else {
            startActivity(Intent(requireActivity(), SplashActivity::class.java).clearTask())
        }
        requireActivity().finish()
    }

    internal fun onAddItemsClick() {
        // Checkout was opened for a restaurant other than the one whose menu is loaded
        val isAnotherRestaurant =
            if (cameFromRestaurantId != -1 && cameFromRestaurantId != (checkoutVM.restaurant?.id ?: -1)) {
                // Example: cameFromRestaurantId = 7 while the checkout restaurant id is 9 gives
                // true here.
                true
            } else {
                val loadedRestaurant = restaurantVM.onRestaurantLoaded.value
                // With no navigation-arg id, a missing loaded restaurant or an id different from
                // the checkout restaurant (null counted as -1) both count as another restaurant.
                !(loadedRestaurant != null && (checkoutVM.restaurant?.id ?: -1) == loadedRestaurant.id)
            }
        // Another restaurant finishes this activity and opens that restaurant's menu; otherwise it
        // pops back to the menu destination, and if menu is not on the back stack it opens the
        // menu the same way.
        if (isAnotherRestaurant) {
            requireActivity().finish()
            openMenuForSpecifiedRestaurant()
        } else if (!findNavController().popBackStack(R.id.menu, false)) {
            openMenuForSpecifiedRestaurant()
        }
    }

    private fun openMenuForSpecifiedRestaurant() {
        // Needs both the restaurant id and the menu id of the order; without either nothing
        // happens.
        val restaurantId = checkoutVM.order?.restaurantId ?: return
        val menuId = checkoutVM.order?.menuId ?: return
        findNavController().navigateSafely(
            CheckoutFragmentDirections.navActionCheckoutToAnotherRestaurant(restaurantId, menuId)
        )
    }

    private fun setupObservers() {
        orderVM.onOrder.asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach { order ->
                if (order == null || order.isEmpty()) {
                    navigateBackToMenu()
                    checkoutVM.clearStates()
                } else {
                    // Read before setOrder so the comparison below sees the previous order.
                    val prevOrder = checkoutVM.order
                    checkoutVM.setOrder(order)
                    var doCheck = true

                    order.selectedTipOption?.let { option ->

                        val check = checkoutVM.getPreCheck()
                        val tipAmount = option.tipCurrencyEquivalent

                        // Custom and small-order tips may need a forced recalculation. Example:
                        // tip 5, pre-check tips 3, totalForTip 20 goes to forceReCalcIfNeeded;
                        // with no pre-check, tips is null so it differs, but totalForTip defaults
                        // to 0, so only a tip of at most 0 passes.
                        if (option.isCustomTip || option.isSmallOrderTip) {
                            if (check?.tips != tipAmount && tipAmount <= (check?.totalForTip ?: 0)) {
                                doCheck = forceReCalcIfNeeded(option)
                            }
                        }
                    }

                    // A pre-check runs for the first order seen, or when sensitiveDataEqual
                    // reports a change, unless forceReCalcIfNeeded already started one.
                    if (doCheck && (prevOrder == null || !order.sensitiveDataEqual(prevOrder))) {
                        checkoutVM.preCheckOrder(order)
                    }
                }
            }
            .launchIn(lifecycleScope)

        // Totals computed by checkoutVM are passed back into orderVM, which holds the order
        // itself.
        checkoutVM.totalForTip
            .flowWithLifecycle(lifecycle)
            .onEach { total -> orderVM.updateTotalForTip(total) }
            .launchIn(lifecycleScope)

        orderVM.onRestaurantLoaded.asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach {
                // The restaurant is stored before the pre-check so the check runs with it.
                checkoutVM.setRestaurant(it)

                checkoutVM.order?.let { order ->
                    checkoutVM.preCheckOrder(order)
                }
            }
            .launchIn(lifecycleScope)

        restaurantVM.onDistanceLoaded.asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach { info -> checkoutVM.setRestaurantDistance(info) }
            .launchIn(lifecycleScope)

        checkoutVM.noteFooter
            .asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach { state ->
                if (state is NoteFooterState.Allergies) {
                    // Only an enabled state with a non-empty list produces text; e.g. ["nuts",
                    // "milk"] becomes "nuts, milk" inside the dp_note_allergic_to string, and
                    // other cases give "".
                    val allergies = if (state.isEnabled && state.allergies.isNotEmpty()) {
                        val s = state.allergies.joinToString(", ")
                        getString(R.string.dp_note_allergic_to, s)
                    } else ""
                    checkoutVM.setAllergies(allergies)
                } else if (state is NoteFooterState.UpdateComment.None) {
                    // UpdateComment.None also clears the allergy text; other footer states leave
                    // it as it is.
                    checkoutVM.setAllergies("")
                }
            }
            .launchIn(lifecycleScope)

        // debounce(300) passes on only the last tip options of a burst arriving within 300 ms of
        // each other.
        orderVM.onTipOptions.asFlow()
            .flowWithLifecycle(lifecycle)
            .debounce(300)
            .onEach { options ->
                checkoutVM.setTipOptions(options)
            }
            .launchIn(lifecycleScope)

        orderVM.onMinTipAmountPercent.asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach {
                checkoutVM.setMinTipPercent(it)
            }
            .launchIn(lifecycleScope)

        checkoutVM.checkoutAction
            .flowWithLifecycle(lifecycle)
            .onEach { action ->
                when (action) {
                    is ShowUnavailableModifiersAction -> {
                        // Both dialogs go through showDialogIfAbsent with a fixed tag.
                        childFragmentManager.showDialogIfAbsent("unavailable_modifiers") {
                            UnavailableModifiersDialog()
                        }
                    }

                    is ShowUnavailableItemsAction -> {
                        childFragmentManager.showDialogIfAbsent("unavailable_items") {
                            UnavailableItemsDialog()
                        }
                    }

                    is ReloadOrderAction -> orderVM.reloadOrder()

                    is GoToMenuAction -> {
                        // The title is reported only when known; onAddItemsClick runs in either
                        // case.
                        checkoutVM.restaurant?.title?.let {
                            checkoutVM.onAddItemsButtonClick(it)
                        }
                        onAddItemsClick()
                    }

                    is UpdateItemAction -> {
                        val order = checkoutVM.order
                        val restaurant = checkoutVM.restaurant
                        if (order != null && restaurant != null) {
                            // The product's cached data is cleared before dish details opens for
                            // this item; the action is ignored when the order or restaurant is
                            // missing.
                            menuVM.clearProductCache(action.productId)

                            findNavController().navigateSafely(
                                CheckoutFragmentDirections.navActionCheckoutToDishDetails(
                                    action.localId,
                                    Product.fromId(action.productId),
                                    order.menuId,
                                    order.restaurantId,
                                    restaurant.dayOffs.toTypedArray(),
                                    restaurant.productNoteMaxLength,
                                    restaurant.tzOffset,
                                    action.unavailableModifiers.toTypedArray()
                                )
                            )
                        }
                    }

                    is StartGooglePayFlowAction -> {
                        // The result comes back to the activity with this request code and is read
                        // from restaurantVM.onActivityResult below.
                        AutoResolveHelper.resolveTask(
                            checkoutVM.gpManager.getPaymentTask(action.total),
                            requireActivity(),
                            LOAD_PAYMENT_DATA_REQUEST_CODE
                        )
                    }

                    is HandleMissingRegistrationAction -> handleMissingRegistration()
                    is OrderPlacedAction -> {
                        findNavController().navigateSafely(
                            CheckoutFragmentDirections.navActionToUpcoming(
                                action.result.orderId,
                                showNps = action.result.showNpsSurvey
                            )
                        )
                        // The activity finishes right after navigating to the upcoming-order
                        // screen.
                        requireActivity().finish()
                    }
                    is ChangeTipToMinimum -> {
                        orderVM.changeTipToMinimum()
                    }
                }
            }
            .launchIn(lifecycleScope)

        restaurantVM.onActivityResult.asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach { result ->
                when (result.requestCode) {
                    // Only this request code is handled; results for other request codes are
                    // ignored.
                    LOAD_PAYMENT_DATA_REQUEST_CODE -> {
                        when (result.resultCode) {
                            Activity.RESULT_OK -> {
                                // The non-null assertions throw if an OK result comes without data
                                // or without readable payment data.
                                val paymentData =
                                    PaymentData.getFromIntent(result.data!!)!!
                                val token = checkoutVM.gpManager
                                    .getTokenFromResponse(paymentData.toJson())
                                checkoutVM.payWithGooglePayToken(token.id)
                            }
                            Activity.RESULT_CANCELED -> {
                                // Cancelling just clears the loading state so checkout is usable
                                // again.
                                checkoutVM.isLoading.update { false }
                            }
                            AutoResolveHelper.RESULT_ERROR -> {
                                checkoutVM.isLoading.update { false }
                                // On a Google Pay error, loading is cleared and the user is
                                // offered to add another payment method.
                                handleMissingPayment()
                            }
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun setupErrorObservers() {
        checkoutVM.onError
            .flowWithLifecycle(lifecycle)
            .filterNot { it is CheckoutError.None }
            .onEach { error ->
                when (error) {
                    CheckoutError.RestaurantDisabled -> {
                        showErrorDialog(getString(R.string.rest_unavailable)) {
                            // After the dialog is dismissed the user leaves checkout entirely.
                            navigateOutOfCheckout()
                        }
                    }
                    CheckoutError.SomeItemUnavailable -> {
                        // No dialog here: the unavailable-items check is rescheduled and the order
                        // is pre-checked again, so the result surfaces through checkout actions.
                        checkoutVM.scheduleUnavailableItemsCheck()
                        checkoutVM.order?.let { checkoutVM.preCheckOrder(it, requiresCheck = true) }
                    }
                    CheckoutError.AllItemsUnavailable -> {
                        showErrorDialog(getString(R.string.all_items_unavailable)) {
                            // With nothing left to order, dismissing the dialog sends the user to
                            // add items.
                            onAddItemsClick()
                        }
                    }
                    CheckoutError.ModifiersUnavailable -> {
                        // The pre-check runs before the dialog is shown, both at once.
                        checkoutVM.order?.let { checkoutVM.preCheckOrder(it, requiresCheck = true) }
                        showModifiersUnavailableDialog()
                    }
                    CheckoutError.ChargeDeclined -> {
                        GenericDialog.newInstance(
                            title = getString(R.string.charge_declined),
                            text = getString(R.string.contact_card_issuer),
                            leftButton = null,
                            rightButton = getString(R.string.got_it)
                        )
                            .withOnKeyListener { d, _ -> d.dismiss() }
                            .show(childFragmentManager, null)
                    }
                    CheckoutError.WrongZip -> {
                        GenericDialog.newInstance(
                            title = getString(R.string.charge_declined),
                            text = getString(R.string.zip_dont_match),
                            leftButton = getString(R.string.cancel),
                            rightButton = getString(R.string.go_payment)
                        )
                            .withOnKeyListener { d, b ->
                                d.dismiss()
                                if (b == GenericDialog.Button.RIGHT) {
                                    // The right button opens payment methods, or the registration
                                    // prompt for guests.
                                    changePayment()
                                }
                            }
                            .show(childFragmentManager, null)
                    }
                    CheckoutError.Undefined -> showErrorDialog(null)
                    CheckoutError.TableSizeIllegal -> {
                        showErrorDialog(getString(R.string.illegal_table_size))
                    }
                    CheckoutError.LatinCharactersOnly -> {
                        // Opens the name entry screen instead of showing a dialog.
                        findNavController()
                            .navigateSafely(
                                CheckoutFragmentDirections.navActionCheckoutEnterUserName()
                            )
                    }
                    is CheckoutError.WrongTip -> {
                        showErrorDialog(error.message) {
                            // Dismissing the message sets the tip to its minimum.
                            orderVM.changeTipToMinimum()
                        }
                    }
                    is CheckoutError.OLOUnavailable -> {
                        showErrorDialog(error.message)
                    }
                    CheckoutError.None -> Unit
                }
            }
            .launchIn(lifecycleScope)

        checkoutVM.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach {
                // Any message is shown, and dismissing it reloads the order.
                showErrorDialog(it) {
                    orderVM.reloadOrder()
                }
            }
            .launchIn(lifecycleScope)
    }

    private fun showErrorDialog(error: String?, dismissListener: (() -> Unit)? = null) {
        // A null error shows "Unexpected error"; dismissListener is attached through
        // withOnDismissListener and the key listener dismisses on either button.
        GenericDialog.newInstance(
            title = getString(R.string.oh_snap),
            text = error ?: "Unexpected error",
            leftButton = null,
            rightButton = getString(R.string.got_it),
            cancelable = true
        )
            .withOnDismissListener { dismissListener?.invoke() }
            .withOnKeyListener { d, _ -> d.dismiss() }
            .show(childFragmentManager, null)
    }

    private fun showModifiersUnavailableDialog() {
        GenericDialog.newInstance(
            title = getString(R.string.selection_unavailable),
            text = getString(R.string.check_out_options),
            leftButton = null,
            rightButton = getString(R.string.see_details),
            cancelable = true
        )
            .withOnKeyListener { d, _ -> d.dismiss() }
            .show(childFragmentManager, null)
    }

    private fun prepareDataCollector() {
        // Koin's inject is a lazy delegate, so the provider is resolved here, inside onCreate, on
        // first read.
        val envVarsProvider: EnvVarsProvider by inject()
        braintreeClient = BraintreeClient(requireContext(), envVarsProvider.braintreeToken)
        dataCollector = DataCollector(braintreeClient)
        // The error argument is ignored; only a non-null response reaches checkoutVM.
        dataCollector.collectDeviceData(requireContext()) { response, _ ->
            if (response != null) {
                checkoutVM.setDeviceData(response)
            }
        }
    }

}

/**
 * The fragment result must be set under this same key to reach the listener registered in
 * onCreate.
 */
private const val TAG_PLACE_ORDER = "tagPlaceOrder"
/**
 * Used both to start the Google Pay task and to pick its result out of
 * restaurantVM.onActivityResult.
 */
private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 991
/**
 * These three tags are compared against the tag passed to onTryAgainAction to choose which step to
 * retry.
 */
private const val PREPARE_ORDER_TAG = "preCheckOrder"
private const val PAYMENT_METHODS_TAG = "getPaymentMethod"
private const val PLACE_ORDER_TAG = "placeOrder"
