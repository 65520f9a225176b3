/*
 * Shows one past order and lets the user reorder it or open its menu. loadOrder asks
 * HistoryOrderVM for the order whose id comes from the navigation arguments. Each non-null value
 * of the view model's order flow rebuilds the status line, the availability text and reorder
 * button, and a new OrderDetailsAdapter wired to the listener fields. Distance, menu-availability,
 * reorder, error, loading and network events come back from the same view model and lead to
 * dialogs, navigation or RestaurantActivity launches. loadOrder is also what the error dialog and
 * the network retry handler call to start over.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.FragmentOrderCompletedBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.RestaurantActivity
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.adapters.orders.OrderDetailsAdapter
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.viewmodel.upcoming.HistoryOrderVM
import com.zenvara.client.clean.presentation.viewmodel.upcoming.ReorderState
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.history.AddressStatus
import com.zenvara.client.core.models.history.FeedbackType
import com.zenvara.client.core.models.history.HistoryOrder
import com.zenvara.client.core.models.rewards.BubbleData
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrowAt
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.discovery.ui.BottomPanelListener
import com.zenvara.client.features.orders.ui.BottomPanel
import com.zenvara.client.features.rewards.RewardInfoDialog
import com.zenvara.client.shared.compose.theme.AppTheme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.threeten.bp.ZonedDateTime

class OrderCompletedFragment : Fragment() {

    /**
     * Set in onCreateView, so it may only be read after that point, as onViewCreated and opensAt
     * do.
     */
    private lateinit var binding: FragmentOrderCompletedBinding
    private val historyOrderVM: HistoryOrderVM by viewModel()
    /**
     * Replaced on every order emission. The taxes listener reads it without a check because it is
     * only reached through an adapter that already exists.
     */
    private lateinit var adapter: OrderDetailsAdapter
    /**
     * Holds the order last sent to reorder from the button, so the "runReorder" retry can repeat
     * it. While it is null that retry does nothing.
     */
    private var reorderItem: HistoryOrder? = null

    private val headerClickListener = object :
        OrderDetailsAdapter.FeedbackClickListener {
        // The feedback type is passed to the feedback screen by its enum name, together with the
        // feedback id.
        override fun onFeedbackClickListener(type: FeedbackType, feedbackId: Int) {
            findNavController().navigateSafely(
                OrderCompletedFragmentDirections.navActionCompletedOrderToFeedback(
                    type.name, feedbackId
                )
            )
        }
    }

    private val taxesClickListener = object : OrderDetailsAdapter.TaxesClickListener {
        override fun onTaxesClick() {
            // The taxes shown come from the adapter currently bound, which means they belong to
            // the latest order emission.
            findNavController().navigateSafely(
                OrderCompletedFragmentDirections.navActionCompletedOrderToTaxes(
                    adapter.getTaxes()
                )
            )
        }
    }

    private val creditsClickListener = object : OrderDetailsAdapter.CreditsClickListener {
        override fun onCreditsClick(
            title: String, description: String, isBanned: Boolean
        ) {
            // With isBanned the dialog adds the banned text and a left Help Center button. Without
            // it only the right "got it" button is shown. Either button dismisses the dialog.
            GenericDialog.newInstance(
                title = title,
                text = description,
                bannedText = if (isBanned) getString(StringResources2.checkout_credits_dialog_text_banned) else null,
                leftButton = if (isBanned) getString(StringResources2.help_center) else null,
                rightButton = getString(StringResources2.got_it)
            )
                .withOnKeyListener { dialog, button ->
                    if (button == GenericDialog.Button.LEFT) {
                        FaqDialog.start(childFragmentManager)
                    }
                    dialog.dismiss()
                }
                .show(childFragmentManager, "credits")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container, because the fragment returns the root for the framework
        // to attach.
        binding = FragmentOrderCompletedBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().popBackStack()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadOrder()
        lifecycleScope.launch {
            // filterNotNull skips the empty state. collectLatest cancels an unfinished block when
            // a newer order arrives, so only the latest order ends up bound.
            historyOrderVM.order.filterNotNull().collectLatest { order: HistoryOrder ->
                val isAnyMenuAvailable = isAnyMenuAvailable(
                    order.addressStatus, order.addressAvailTime, order.isPaused
                )
                // The opening-time text and the reorder button are always shown in opposite
                // states. For example, a paused order makes isAnyMenuAvailable false, so the text
                // appears and the button is hidden.
                binding.opensAtText.text = opensAt(order.addressAvailTime, order.isPaused)
                binding.opensAtText.visibility = if (!isAnyMenuAvailable) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                binding.reorderButton.visibility = if (!isAnyMenuAvailable) {
                    View.GONE
                } else {
                    View.VISIBLE
                }

                // isCancelled is nullable, and a null value is treated as completed (black text).
                val orderStatusText = if (order.status.isCancelled == true) {
                    binding.orderStatusText.setTextColorRes(ColorResources.red)
                    getString(StringResources2.past_order_canceled)
                } else {
                    binding.orderStatusText.setTextColorRes(ColorResources.black)
                    getString(StringResources2.past_order_completed)
                }
                binding.orderStatusText.text = orderStatusText

                // The last argument is the reward click handler, which opens the cashback dialog
                // with the reward's percent.
                adapter = OrderDetailsAdapter(
                    order,
                    headerClickListener,
                    taxesClickListener,
                    creditsClickListener,
                    object : OrderDetailsAdapter.HelpCenterClickListener {
                        override fun onHelpCenterClicked() {
                            FaqDialog.start(childFragmentManager)
                        }
                    },
                    { reward -> showRewardInfoDialog(reward.percent) }
                )
                binding.itemsRecyclerView.adapter = adapter

                // Distance is only filled in for available addresses. If the order already carries
                // one it is set directly; otherwise a request goes out and the result arrives
                // through onDistanceLoaded.
                if (order.addressStatus == AddressStatus.AVAILABLE) {
                    order.address.distance?.let { adapter.distance = it }
                        ?: historyOrderVM.getDistanceById(order.address.id)
                }

                setupRewardMiniBanner()
            }
        }

        // The check guards against a distance arriving before any order has produced an adapter.
        historyOrderVM.onDistanceLoaded.observe(viewLifecycleOwner) {
            if (::adapter.isInitialized) {
                adapter.distance = it
            }
        }

        // Any emitted error opens this dialog. Dismissing it pops the screen, and the right button
        // reloads the order by id.
        historyOrderVM.errorMessage.flowWithLifecycle(lifecycle).onEach {
            GenericDialog.newInstance(
                title = getString(StringResources2.whoops),
                text = getString(StringResources2.error_descr),
                leftButton = null,
                rightButton = getString(StringResources2.try_again),
                addCloseIcon = true
            )
                .withOnDismissListener { findNavController().popBackStack() }
                .withOnKeyListener { dialog, _ ->
                    loadOrder()
                    dialog.dismiss()
                }
                .show(childFragmentManager, "request_error")
        }.launchIn(lifecycleScope)

        // Does nothing while the view model has no current order. Otherwise it stores the order
        // for a possible retry before requesting the reorder.
        binding.reorderButton.setDebouncedClickListener {
            historyOrderVM.currentOrder?.let {
                reorderItem = it
                historyOrderVM.reorder(it)
            }
        }

        binding.viewMenuText.setDebouncedClickListener {
            // The availability result arrives later through onMenuAvailability.
            val order = historyOrderVM.currentOrder ?: return@setDebouncedClickListener
            historyOrderVM.checkMenuAvailability(order.address.id, order.menuId)
        }
        historyOrderVM.onMenuAvailability.observe(viewLifecycleOwner) {
            // The pair's first value is passed as "id" and its second as "resume_menu_id".
            startActivity(
                Intent(requireContext(), RestaurantActivity::class.java)
                    .putExtra("id", it.first)
                    .putExtra("resume_menu_id", it.second)
            )
        }
        historyOrderVM.onReorderResult.observe(viewLifecycleOwner) {
            // CartIsNotEmpty asks before a forced reorder, and MenuUnavailable offers to open the
            // restaurant instead.
            when (it) {
                is ReorderState.Success -> {
                    navigateToCheckout(it.restaurantId)
                }
                is ReorderState.CartIsNotEmpty -> {
                    showNewOrderDialog(it.order)
                }
                is ReorderState.MenuUnavailable -> {
                    showUnavailableMenuDialog(it.restaurantId)
                }
            }
        }

        // Runs in the view lifecycle scope, so the loader stops being updated once the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            historyOrderVM.isLoading.collectLatest {
                binding.loaderBackView.setIsLoading(it)
            }
        }

        handleNetworkIssues(
            historyOrderVM.noInternetConnection,
            serverErrorEvent = historyOrderVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { requireActivity().finish() },
            onTryAgainAction = {
                // Repeats the request that failed, identified by its tag
                when (it) {
                    "runReorder" -> {
                        // Repeats the reorder with the same order the button last sent.
                        reorderItem?.let { historyOrderVM.reorder(it) }
                    }
                    "getRestaurantById" -> {
                        // Loading the order again also re-triggers the distance request for
                        // available addresses, which is why the distance failure maps here too.
                        loadOrder()
                    }
                    "getDistanceById" -> {
                        loadOrder()
                    }
                    "getOrder" -> {
                        loadOrder()
                    }
                    else -> {}
                }
            }
        )
    }

    /**
     * Returns false when the order is paused, the address is UNAVAILABLE or the time is null or
     * empty. Otherwise it returns true if the time falls today by isTodayAt or lies after now. For
     * example, a time earlier today counts as available, while one from yesterday does not.
     */
    private fun isAnyMenuAvailable(
        addressStatus: AddressStatus?, availTime: String?, isPaused: Boolean
    ): Boolean {
        when {
            isPaused -> return false
            addressStatus == AddressStatus.UNAVAILABLE -> return false
            availTime.isNullOrEmpty() -> return false
        }
        // parse expects an ISO date-time with an offset or zone, and throws DateTimeParseException
        // on any other text.
        val zonedTime = ZonedDateTime.parse(availTime)
        // Now is taken in the order's own zone, so the day comparisons use that zone rather than
        // the device's.
        val now = ZonedDateTime.now(zonedTime.zone)
        return zonedTime.isTodayAt(now) || zonedTime.isAfter(now)
    }


    private fun loadOrder() {
        // The args delegate is read afresh on each call, so every reload uses the id this screen
        // was opened with.
        val args: OrderCompletedFragmentArgs by navArgs()
        historyOrderVM.getOrder(args.id)
    }

    private fun navigateToCheckout(restaurantId: Int) {
        // The "to_checkout" extra asks RestaurantActivity to open on the checkout for the given
        // restaurant.
        startActivity(
            Intent(requireContext(), RestaurantActivity::class.java)
                .putExtra("id", restaurantId)
                .putExtra("to_checkout", true))
    }

    private fun opensAt(availTime: String?, isPaused: Boolean): String {
        return with(binding.root.resources) {
            // A null or empty time means the address itself is unavailable. No opening time is shown.
            if (availTime.isNullOrEmpty()) {
                return@with getString(StringResources2.order_unavailable_address)
            }
            val zonedTime = ZonedDateTime.parse(availTime)
            val now = ZonedDateTime.now(zonedTime.zone)
            // Order matters: a paused order with a future time shows "available later" before the
            // today and tomorrow checks are tried. A time in the past on another day falls through
            // to the time-and-date text.
            when {
                now.isBefore(zonedTime) && isPaused -> {
                    getString(StringResources2.available_later)
                }
                zonedTime.isTodayAt(now) -> {
                    getString(
                        StringResources2.available_from,
                        zonedTime.formatTime()
                    )
                }
                zonedTime.isTomorrowAt(now) -> {
                    getString(StringResources2.available_tomorrow)
                }
                else -> {
                    getString(
                        StringResources2.available_from_n,
                        zonedTime.formatTime(),
                        zonedTime.formatDate()
                    )
                }
            }
        }
    }

    /**
     * Called on every order emission. Each setContent call replaces the previous composition.
     */
    private fun setupRewardMiniBanner() {
        val view = binding.bottomComposeView

        // If setting the disposal strategy throws IllegalStateException, the banner is left unset
        // for this emission.
        try {
            view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this))
        } catch (ise: IllegalStateException) {
            return
        }

        view.setContent {
            AppTheme {
                BottomPanel(
                    viewModel = historyOrderVM,
                    listener = object : BottomPanelListener {
                        // History and upcoming-panel clicks have no effect on this screen.
                        override fun onHistoryClick() {}

                        override fun onUpcomingPanelClick(orderId: Int) {}

                        override fun onRewardBannerClick() {
                            // The bubble is null when there is no reward info or hasScreenData is
                            // false. A missing title becomes an empty string.
                            val bubbleData = historyOrderVM.currentOrder?.rewardInfo?.takeIf { it.hasScreenData() }
                                ?.let {
                                    BubbleData(
                                        it.rsTitle ?: "",
                                        it.rsSubtitle
                                    )
                                }
                            RewardInfoDialog(true, bubbleData)
                                .show(childFragmentManager, null)
                        }
                    }
                )
            }
        }
    }

    /**
     * Shown on the parent fragment manager, unlike the credits and reward dialogs, which use
     * childFragmentManager.
     */
    private fun showNewOrderDialog(order: HistoryOrder) {
        GenericDialog.newInstance(
            title = getString(StringResources2.new_order_title),
            text = getString(StringResources2.new_order_text),
            leftButton = getString(StringResources2.cancel),
            rightButton = getString(StringResources2.new_order_button)
        )
            .withOnKeyListener { dialog, button ->
                if (button == GenericDialog.Button.RIGHT) {
                    // forceReorder is set only after the user confirms in the dialog raised because the
                    // cart was not empty.
                    historyOrderVM.reorder(order, forceReorder = true)
                }
                dialog.dismiss()
            }
            .show(parentFragmentManager, null)
    }

    private fun showRewardInfoDialog(percent: Int) {
        // The percent is inserted with a sign appended, so 5 appears as "5%" in both title and
        // text.
        GenericDialog.newInstance(
            title = getString(StringResources2.reward_program__enjoy_cashback, "$percent%"),
            text = getString(
                StringResources2.reward_program__get_back_to_credit_balance_after_you_receive_your_order,
                "$percent%"
            ),
            leftButton = null,
            rightButton = getString(StringResources2.got_it),
            addCloseIcon = true
        )
            .withOnKeyListener { dialog, _ ->
                dialog.dismiss()
            }
            .show(childFragmentManager, null)
    }

    private fun showUnavailableMenuDialog(restaurantId: Int) {
        GenericDialog.newInstance(
            getString(StringResources2.unavailable_menu_title),
            getString(StringResources2.unavailable_menu_text),
            leftButton = getString(StringResources2.cancel),
            rightButton = getString(StringResources2.view_menus)
        ).withOnKeyListener { dialog, button ->
            if (button == GenericDialog.Button.RIGHT) {
                // Opens the restaurant without a menu id or checkout flag, so the user can choose
                // another menu.
                startActivity(
                    Intent(requireContext(), RestaurantActivity::class.java)
                        .putExtra("id", restaurantId)
                )
            }
            dialog.dismiss()
        }.show(this.parentFragmentManager, null)
    }
}
