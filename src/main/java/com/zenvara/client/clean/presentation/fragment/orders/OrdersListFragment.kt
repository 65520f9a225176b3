/*
 * Shows the user's order history as a paged list and reacts to taps on its items. Paged data from
 * the activity-scoped OrderListVM is pushed into OrdersFeedController, which drives the list view.
 * The controller is created once in onCreate, but the view-bound collectors and the load-state
 * listener are attached in onViewCreated and detached in onDestroyView, because the controller
 * outlives each view. Reorder outcomes come back from the view model as LiveData events and lead
 * to a confirmation dialog, an unavailable-menu dialog, or a jump to checkout in
 * RestaurantActivity.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.binding.FragmentOrdersListBinding
import com.zenvara.client.ColorResources
import com.zenvara.client.OrdersActivity
import com.zenvara.client.ResourceIds
import com.zenvara.client.RestaurantActivity
import com.zenvara.client.StringResources2
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.clean.presentation.fragment.orders.renderers.OrderRenderer
import com.zenvara.client.clean.presentation.viewmodel.orders.OrderListVM
import com.zenvara.client.clean.presentation.viewmodel.orders.ReorderState
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filter
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class OrdersListFragment : Fragment() {
    /**
     * Scoped to the host activity, so the same instance survives this fragment's view and fragment
     * recreation while the activity lives.
     */
    private val orderListVM: OrderListVM by activityViewModel()
    /**
     * Remembers the last item sent to reorder so the "runReorder" retry can repeat it; it is never
     * cleared.
     */
    private var reorderItem: HistoryItemUI? = null
    /**
     * Held so the exact same lambda instance can be removed from the controller in onDestroyView.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Lives for the whole fragment, not just the view, so it must not keep references to a
     * destroyed binding.
     */
    lateinit var feedController: OrdersFeedController
    private lateinit var binding: FragmentOrdersListBinding

    @SuppressLint("ClickableViewAccessibility")
    private fun blockMotionTransition(doBlock: Boolean) {
        if (doBlock)
            with(ResourceIds.expanded) {
                binding.motionLayout.setTransition(this, this)
            }
        else {
            binding.motionLayout.setTransition(ResourceIds.expanded, ResourceIds.collapsed)
        }
        binding.motionLayout.transitionToStart()
        binding.toolbar.elevation = 0f
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called in onCreate, so it runs once per fragment instance rather than on every view
        // recreation.
        orderListVM.onScreenOrdersShown()

        feedController = OrdersFeedController(
            object : OrderRenderer.Listener {
                override fun onOrderClick(item: HistoryItemUI) {
                    if (item.isUpcoming)
                        findNavController().navigateSafely(
                            OrdersListFragmentDirections.navActionOrdersListToUpcomingOrder(item.id)
                        )
                    else
                        findNavController().navigateSafely(
                            OrdersListFragmentDirections.navActionOrdersListToCompletedOrder(
                                item.id
                            )
                        )
                }

                override fun onReorderClick(item: HistoryItemUI) {
                    // Stored before the request so a network retry can resend the same item.
                    reorderItem = item
                    orderListVM.reorder(item)
                    AnalyticsAgentHub.dispatch(Event.OnReorderTapped(Event.OnReorderTapped.ReorderType.LIST))
                }

                override fun onViewMenuClick(item: HistoryItemUI) {
                    orderListVM.checkMenuAvailability(item.addressId, item.menuId)
                }
            }
        )
        // The first load happens here; a view rebuilt from the back stack reuses the loaded data
        // without refreshing.
        feedController.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrdersListBinding.inflate(inflater)

        // The host must be OrdersActivity; this cast throws otherwise.
        val ordersActivity = activity as OrdersActivity
        binding.toolbar.setNavigationOnClickListener {
            ordersActivity.onBackPressedDispatcher.onBackPressed()
        }

        setupSwipeToRefresh()

        // The retry tag picks what to repeat: "getOrders" (same value as TAG_GET_ORDERS) refreshes
        // the feed and "runReorder" resends the remembered item; other tags do nothing. Dismissing
        // the error dialog finishes the whole activity.
        handleNetworkIssues(
            orderListVM.noInternetConnection,
            serverErrorEvent = orderListVM.serverError,
            lcOwner = this,
            context = requireContext(),
            fragmentManager = childFragmentManager,
            dismissListener = { requireActivity().finish() },
            onTryAgainAction = {
                when (it) {
                    "getOrders" -> {
                        feedController.refresh()
                    }
                    "runReorder" -> {
                        reorderItem?.let { orderListVM.reorder(it) }
                    }
                }
            }
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // onDestroy can run without onCreateView ever running, so the binding may not exist.
        if (::binding.isInitialized) {
            binding.loader.stopAnimations()
            binding.loaderMore.stopAnimations()
        }
    }

    override fun onDestroyView() {
        // Must happen before the view goes away, since the longer-lived controller would otherwise
        // keep calling into a dead binding.
        loadStateListener?.let { feedController.removeLoadStateListener(it) }
        loadStateListener = null
        binding.sectionsRecyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each collector is cancelled when the view is destroyed and started again for the next
        // view.
        viewLifecycleOwner.lifecycleScope.launch {
            orderListVM.ordersPaged.collect { feedController.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Only true values trigger a refresh; false emissions are dropped.
            orderListVM.onReloadFeed.filter { it }.collect { feedController.refresh() }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            orderListVM.isLoading.collect { setProgressBarVisibility(it) }
        }

        // Runs on each paging state change. The full-screen loader shows only while a refresh runs
        // with an empty list, the swipe spinner only while a refresh runs over existing items, and
        // loaderMore while the next page is appended.
        loadStateListener = fun(combinedLoadStates: CombinedLoadStates) {
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    setProgressBarVisibility(combinedLoadStates)
                    setRefreshing(combinedLoadStates)
                    binding.loaderMore.visibility =
                        if (combinedLoadStates.source.append is LoadState.Loading) VISIBLE else GONE
                    setEmptyState(combinedLoadStates)
                }
            }
        }.also { feedController.addLoadStateListener(it) }

        binding.sectionsRecyclerView.setHasFixedSize(true)
        binding.sectionsRecyclerView.setController(feedController)

        // A snackbar appears only for UPCOMING_REQUEST_CODE with RESULT_OK; every other result is
        // ignored.
        orderListVM.onActivityResult.observe(viewLifecycleOwner) { (requestCode, resultCode) ->
            if (requestCode == UPCOMING_REQUEST_CODE && resultCode == RESULT_OK) {
                Snackbar(requireActivity(), StringResources2.upcoming_canceled_snackbar_txt).show()
            }
        }
        // The pair's first and second values become the two restaurant navigation arguments.
        orderListVM.onMenuAvailability.observe(viewLifecycleOwner) {
            findNavController().navigateSafely(
                OrdersListFragmentDirections.navActionOrdersListToRestaurant(
                    it.first,
                    it.second
                )
            )
        }
        orderListVM.onReorderResult.observe(viewLifecycleOwner){
            when(it){
                is ReorderState.CartIsNotEmpty -> showNewOrderDialog(it.historyItem)
                is ReorderState.MenuUnavailable -> showUnavailableMenuDialog(it.restaurantId)
                is ReorderState.Success -> navigateToCheckout(it.restaurantId)
            }
        }

    }

    /**
     * The "to_checkout" flag distinguishes this launch from the plain restaurant launch in
     * showUnavailableMenuDialog.
     */
    private fun navigateToCheckout(restaurantId: Int) {
        startActivity(
            Intent(requireContext(), RestaurantActivity::class.java)
                .putExtra("id", restaurantId)
                .putExtra("to_checkout", true)
        )
    }
    /**
     * isLoading is true when the refresh has finished (NotLoading). Finished with no items:
     * subtitle shown, swipe refresh disabled, header locked expanded. Finished with items:
     * subtitle hidden, refresh enabled, collapse allowed. While the refresh is Loading or Error,
     * only the subtitle is hidden.
     */
    fun setEmptyState(loadState: CombinedLoadStates) {
        val hasData = !feedController.adapter.isEmpty()
        val isLoading = loadState.source.refresh is LoadState.NotLoading

        binding.noOrdersSubtitleText.visibility = if (!hasData && isLoading) VISIBLE else GONE

        if (isLoading) {
            binding.noOrdersSubtitleText.visibility = if (hasData) GONE else VISIBLE
            binding.refreshLayout.isEnabled = hasData
            blockMotionTransition(!hasData)
        }
    }

    private fun setProgressBarVisibility(loadState: CombinedLoadStates) {
        // With 0 items and refresh Loading this shows the loader; with 10 items and refresh
        // Loading it stays hidden, and setRefreshing shows the spinner instead.
        setProgressBarVisibility(loadState.source.refresh is LoadState.Loading && feedController.adapter.isEmpty())
    }

    private fun setProgressBarVisibility(isLoading: Boolean) {
        binding.loader.visibility = if (isLoading) VISIBLE else GONE
        binding.loaderBackView.setIsLoading(isLoading)
    }

    fun setRefreshing(loadState: CombinedLoadStates) {
        // The inverse case of the loader: true only when data is already on screen, so the two
        // indicators never show together.
        val refreshLoading =
            loadState.source.refresh is LoadState.Loading && !feedController.adapter.isEmpty()
        binding.refreshLayout.isRefreshing = refreshLoading
    }

    private fun setupSwipeToRefresh() {
        binding.refreshLayout.setColorSchemeColors(
            getColorCompat(resources, ColorResources.salmon),
            getColorCompat(resources, ColorResources.primary),
            getColorCompat(resources, ColorResources.thunderbird)
        )
        binding.refreshLayout.setProgressBackgroundColorSchemeResource(ColorResources.white)
        // A pull runs the same refresh as the initial load and the "getOrders" retry.
        binding.refreshLayout.setOnRefreshListener { feedController.refresh() }
    }

    private fun showNewOrderDialog(historyItem: HistoryItemUI) {
        GenericDialog.newInstance(
            title = getString(StringResources2.new_order_title),
            text = getString(StringResources2.new_order_text),
            leftButton = getString(StringResources2.cancel),
            rightButton = getString(StringResources2.new_order_button)
        ).withOnKeyListener { dialog, button ->
            when (button) {
                // Only the right button resends the reorder, with true as the second argument; any
                // other button just closes the dialog.
                GenericDialog.Button.RIGHT -> orderListVM.reorder(historyItem, true)
                else -> {
                    // do nothing
                }
            }
            dialog.dismiss()
        }.show(parentFragmentManager, null)
    }

    private fun showUnavailableMenuDialog(restaurantId: Int) {
        GenericDialog.newInstance(
            title = getString(StringResources2.unavailable_menu_title),
            text = getString(StringResources2.unavailable_menu_text),
            leftButton = getString(StringResources2.cancel),
            rightButton = getString(StringResources2.view_menus)
        ).withOnKeyListener { dialog, button ->
            when (button) {
                // Opens the restaurant without the "to_checkout" extra, unlike navigateToCheckout.
                GenericDialog.Button.RIGHT ->
                    startActivity(
                        Intent(requireContext(), RestaurantActivity::class.java)
                            .putExtra("id", restaurantId)
                    )
                else -> {
                    // do nothing
                }
            }
            dialog.dismiss()
        }.show(parentFragmentManager, null)
    }

    companion object {
        const val TAG_GET_ORDERS = "getOrders"
        /**
         * Compared with the request code delivered through onActivityResult to decide on the
         * cancellation snackbar.
         */
        const val UPCOMING_REQUEST_CODE = 999
    }
}
