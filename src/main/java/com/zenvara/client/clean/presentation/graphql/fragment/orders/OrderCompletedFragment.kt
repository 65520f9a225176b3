/*
 * Shows one past order from the shared HistoryOrderVM and lets the user reorder it, open its menu,
 * leave feedback, or view taxes and credits. onViewCreated requests the order by the navigation
 * id. Each loaded order rebuilds an OrderDetailsAdapter, sets the status line, and uses
 * isAnyMenuAvailable and opensAt to choose between the reorder button and an opening-time note.
 * Reorder, menu-check, distance and error results come back through view-model observers, which
 * open RestaurantActivity, dialogs or navigation. The adapter field exists only after the first
 * order arrives, and reorderItem keeps the order last sent by the reorder button so a failed
 * request can be retried.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import com.zenvara.client.ext.formatTime
import com.zenvara.client.ext.formatDate
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zenvara.client.R
import com.zenvara.client.RestaurantActivity
import com.zenvara.client.adapters.graphql.orders.OrderDetailsAdapter
import com.zenvara.client.clean.entity.graphql.history.HistoryOrder
import com.zenvara.client.clean.entity.history.AddressStatus
import com.zenvara.client.clean.entity.history.FeedbackType
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming.HistoryOrderVM
import com.zenvara.client.clean.presentation.graphql.viewmodel.upcoming.ReorderState
import com.zenvara.client.ext.isTodayAt
import com.zenvara.client.ext.isTomorrowAt
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setTextColorRes
import databinding.OrderCompletedBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.threeten.bp.ZonedDateTime

class OrderCompletedFragment : Fragment() {

    /**
     * Set in onCreateView and used by every observer, so observers must only run while the view
     * exists.
     */
    lateinit var binding: OrderCompletedBinding
    /**
     * Written only by the reorder button, and read when the "runReorder" request is retried.
     */
    private var reorderItem: HistoryOrder? = null
    /**
     * Koin's sharedViewModel scopes this view model to the host activity, so its observable values
     * can outlive this fragment's view.
     */
    private val historyOrderVM: HistoryOrderVM by sharedViewModel()
    /**
     * Rebuilt for every loaded order, so it is uninitialized until the first order arrives.
     */
    private lateinit var adapter: OrderDetailsAdapter

    private val headerClickListener = object : OrderDetailsAdapter.OrderClickListener {
        // Passes the feedback type's enum name as a string argument, together with its id.
        override fun onFeedbackClickListener(type: FeedbackType, feedbackId: Int) {
            findNavController().navigateSafely(
                OrderCompletedFragmentDirections.navActionCompletedOrderToFeedback(type.name, feedbackId)
            )
        }
    }

    private val taxesClickListener = object : OrderDetailsAdapter.TaxesClickListener {
        override fun onTaxesClick() {
            // The taxes are read from the current adapter at click time, so they belong to the
            // order shown last.
            findNavController().navigateSafely(
                OrderCompletedFragmentDirections.navActionCompletedOrderToTaxes(
                    adapter.getTaxes()
                )
            )
        }
    }

    private val creditsClickListener = object : OrderDetailsAdapter.CreditsClickListener {
        override fun onCreditsClick(title: String, description: String, isBanned: Boolean) {
            // For a banned user, the dialog gets an extra text and a help-center label; otherwise
            // both are null.
            GenericDialog.newInstance(
                title,
                description,
                if (isBanned) getString(R.string.checkout_credits_dialog_text_banned) else null,
                if (isBanned) getString(R.string.help_center) else null,
                getString(R.string.got_it)
            ).withOnKeyListener { dialog, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    // Only BUTTON_POSITIVE opens the FAQ, and every key dismisses the dialog.
                    FaqDialog.start(childFragmentManager)
                }
                dialog.dismiss()
            }.show(childFragmentManager, "credits")
        }
    }

    private fun isAnyMenuAvailable(
        addressStatus: AddressStatus,
        availTime: String?,
        isPaused: Boolean
    ): Boolean {
        // The checks run cheapest first, and any one of them ends the call before the time string
        // is parsed.
        if (isPaused) return false
        if (addressStatus == AddressStatus.UNAVAILABLE) return false
        if (availTime.isNullOrEmpty()) return false

        val time = ZonedDateTime.parse(availTime)
        // Now is taken in the parsed time's zone, so both values share one zone.
        val now = ZonedDateTime.now(time.zone)

        // True only when the available time has already passed. For example, 09:00
        // today with the clock at 10:30 gives true, while 18:00 today or any time tomorrow gives
        // false.
        return time.isBefore(now)
    }

    fun loadOrder() {
        // Reads the id from this fragment's navigation arguments on each call, so a retry asks for
        // the same order.
        historyOrderVM.getOrder(navArgs<OrderCompletedFragmentArgs>().value.id)
    }

    private fun navigateToCheckout(id: Int) {
        // The "to_checkout" flag sends RestaurantActivity on toward checkout for that restaurant.
        startActivity(
            Intent(requireContext(), RestaurantActivity::class.java)
                .putExtra("id", id)
                .putExtra("to_checkout", true)
        )
    }

    private fun opensAt(availTime: String?, isPaused: Boolean): String {
        val resources = binding.root.resources

        // A null or empty time means no address is available. Any other value is parsed, and
        // ZonedDateTime.parse throws on text it cannot read.
        if (availTime.isNullOrEmpty()) {
            return resources.getString(R.string.order_unavailable_address)
        }

        val time = ZonedDateTime.parse(availTime)
        val now = ZonedDateTime.now(time.zone)

        val str = when {
            // This branch is checked first, so a paused address whose time has passed gets
            // available_later, whatever day that time falls on. For example, 09:00 today with the
            // clock at 10:30, paused, gives available_later.
            now.isAfter(time) && isPaused -> resources.getString(R.string.available_later)

            // When not paused, a time that isTodayAt accepts shows only the formatted time. A time
            // that isTomorrowAt accepts shows a fixed text, and any other time shows both time and
            // date.
            time.isTodayAt(now) ->
                resources.getString(R.string.available_from, time.formatTime())

            time.isTomorrowAt(now) -> resources.getString(R.string.available_tomorrow)

            else -> resources.getString(
                R.string.available_from_n,
                time.formatTime(),
                time.formatDate()
            )
        }

        return str
    }

    private fun showNewOrderDialog(order: HistoryOrder) {
        GenericDialog.newInstance(
            getString(R.string.new_order_title),
            getString(R.string.new_order_text),
            null,
            getString(R.string.cancel),
            getString(R.string.new_order_button)
        ).withOnKeyListener { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Only BUTTON_NEGATIVE repeats the reorder, with the second argument set to true.
                // Every key then dismisses the dialog.
                historyOrderVM.reorder(order, true)
            }

            dialog.dismiss()
        }.show(parentFragmentManager, null)
    }

    private fun showUnavailableMenuDialog(restId: Int) {
        GenericDialog.newInstance(
            getString(R.string.unavailable_menu_title),
            getString(R.string.unavailable_menu_text),
            null,
            getString(R.string.cancel),
            getString(R.string.view_menus)
        ).withOnKeyListener { dialog, which ->
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                // Opens the restaurant without the checkout flag, so the user lands on its menus.
                startActivity(
                    Intent(requireContext(), RestaurantActivity::class.java)
                        .putExtra("id", restId)
                )
            }

            dialog.dismiss()
        }.show(parentFragmentManager, null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OrderCompletedBinding.inflate(inflater, container, false)
        // The toolbar's back arrow pops this destination, not the whole activity.
        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadOrder()
        // Runs for each order the view model emits, including the first load and every reload
        // after an error.
        historyOrderVM.onOrderLoaded.observe(viewLifecycleOwner) { order ->
            val anyMenuAvailable =
                isAnyMenuAvailable(order.addressStatus, order.addressAvailTime, order.isPaused)

            binding.tvOpensAt.text = opensAt(order.addressAvailTime, order.isPaused)
            // The two views are exclusive. With a null addressAvailTime, for example,
            // isAnyMenuAvailable gives false and opensAt gives the unavailable-address text, so
            // the note shows and the reorder button is hidden.
            binding.tvOpensAt.visibility = if (anyMenuAvailable) View.GONE else View.VISIBLE
            binding.bReorder.visibility = if (anyMenuAvailable) View.VISIBLE else View.GONE

            // isCancelled is compared with true, so a null value is shown as completed.
            if (order.status.isCancelled == true) {
                binding.tvStatus.text = getString(R.string.past_order_canceled)
                binding.tvStatus.setTextColorRes(R.color.red)
            } else {
                binding.tvStatus.text = getString(R.string.past_order_completed)
                binding.tvStatus.setTextColorRes(R.color.black)
            }

            val helpCenterClickListener = object : OrderDetailsAdapter.HelpCenterClickListener {
                override fun onHelpCenterClicked() {
                    FaqDialog.start(childFragmentManager)
                }
            }

            adapter = OrderDetailsAdapter(
                order,
                headerClickListener,
                taxesClickListener,
                creditsClickListener,
                helpCenterClickListener
            )
            binding.rvOrder.adapter = adapter
            if (order.addressStatus == AddressStatus.AVAILABLE) {
                // A distance already on the address goes straight to the adapter. Otherwise it is
                // fetched by address id and arrives later through onDistanceLoaded.
                order.address.distance?.let { adapter.setDistance(it) } ?: historyOrderVM.getDistanceById(
                    order.address.id
                )
            }
        }

        // The isInitialized check guards against a distance emitted before any order has built the
        // adapter.
        historyOrderVM.onDistanceLoaded.observe(viewLifecycleOwner) { distance ->
            if (this::adapter.isInitialized) adapter.setDistance(distance)
        }

        historyOrderVM.onErrorMessage.observe(viewLifecycleOwner) { _ ->
            GenericDialog.newInstance(
                getString(R.string.whoops),
                getString(R.string.error_descr),
                null,
                null,
                getString(R.string.try_again),
                true
            ).withOnDismissListener {
                // Leaving the dialog by dismissal navigates back. Its key listener instead reloads
                // the order and then dismisses.
                findNavController().navigateUp()
            }.withOnKeyListener { dialog, _ ->
                loadOrder()
                dialog.dismiss()
            }.show(childFragmentManager, "request_error")
        }
        binding.bReorder.setDebouncedClickListener {
            // Uses the view model's latest order, and does nothing if none has loaded yet.
            val order = historyOrderVM.onOrderLoaded.value
            order?.let {
                // The order is kept so the "runReorder" retry below can send it again.
                reorderItem = it
                historyOrderVM.reorder(it)
            }
        }
        binding.tvViewMenu.setDebouncedClickListener {
            val order = historyOrderVM.onOrderLoaded.value

            order?.let {
                // The answer comes back through onMenuAvailability, which opens RestaurantActivity
                // with the pair's first value as "id" and its second as "resume_menu_id".
                historyOrderVM.checkMenuAvailability(it.address.id, it.menuId)
            }
        }
        historyOrderVM.onMenuAvailability.observe(viewLifecycleOwner) { data ->
            startActivity(
                Intent(requireContext(), RestaurantActivity::class.java)
                    .putExtra("id", data.first)
                    .putExtra("resume_menu_id", data.second)
            )
        }

        // Each of the three ReorderState cases maps to one action: go to checkout, confirm
        // replacing the cart, or offer the restaurant's menus.
        historyOrderVM.onReorderResult.observe(viewLifecycleOwner) { result ->
            when (result) {
                is ReorderState.Success -> {
                    navigateToCheckout(result.restaurantId)
                }
                is ReorderState.CartIsNotEmpty -> {
                    showNewOrderDialog(result.order)
                }
                is ReorderState.MenuUnavailable -> {
                    showUnavailableMenuDialog(result.restaurantId)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops the previous value's handling when a new one comes. The launch
            // is tied to the view's lifecycle, so the binding is not touched after the view is
            // gone.
            historyOrderVM.isLoading.collectLatest {
                binding.loader.setIsLoading(it)
            }
        }

        handleNetworkIssues(
            historyOrderVM.onNoInternetConnection,
            historyOrderVM.onServerError,
            viewLifecycleOwner,
            requireContext(),
            childFragmentManager,
            dismissListener = {
                requireActivity().finish()
            }, onTryAgainAction = {
                // the tag names the request that failed
                when (it) {
                    "runReorder" -> {
                        // Nothing is retried if the reorder button was never pressed.
                        reorderItem?.let {
                            historyOrderVM.reorder(it)
                        }
                    }
                    "getOrder" -> {
                        // Reloading the order re-runs the whole observer chain, including the
                        // distance request, so the order, restaurant and distance failures all
                        // retry the same way. Unknown tags do nothing.
                        loadOrder()
                    }
                    "getRestaurantById" -> {
                        loadOrder()
                    }
                    "getDistanceById" -> {
                        loadOrder()
                    }
                }
            })
    }
}
