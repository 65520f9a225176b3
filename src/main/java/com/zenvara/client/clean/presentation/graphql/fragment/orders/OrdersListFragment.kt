/*
 * Shows a paged order history in a RecyclerView driven by an OrdersFeedController, fed by an
 * OrderListVM shared through Koin's sharedViewModel. The controller is built in onCreate, so it
 * outlives each view. onViewCreated feeds it paging data and attaches a load-state listener that
 * drives the loaders, swipe refresh and empty state; onDestroyView detaches that listener and the
 * adapter again. Order taps navigate to upcoming or completed detail screens, while reorder and
 * view-menu taps go through the view model, whose LiveData results open checkout, the restaurant
 * or a dialog. Network failures go through handleNetworkIssues, whose retry tags rerun the feed
 * refresh or the last reorder.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.zenvara.client.R
import com.zenvara.client.OrdersActivityGraphQL
import com.zenvara.client.RestaurantActivity
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.dialog.GenericDialog
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.orders.OrdersFeedController
import com.zenvara.client.clean.presentation.fragment.orders.models.HistoryItemUI
import com.zenvara.client.clean.presentation.fragment.orders.renderers.OrderRenderer
import com.zenvara.client.clean.presentation.graphql.viewmodel.orders.OrderListVM
import com.zenvara.client.clean.presentation.graphql.viewmodel.orders.ReorderState
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.views.Snackbar
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.FragmentOrdersListBinding

class OrdersListFragment : Fragment() {

    companion object {
        /**
         * Retry tag passed back by handleNetworkIssues; matching it reruns
         * feedController.refresh().
         */
        const val TAG_GET_ORDERS = "getOrders"

        /**
         * Request code compared in the onActivityResult observer; only this code with RESULT_OK
         * shows the cancellation snackbar.
         */
        const val UPCOMING_REQUEST_CODE = 999
    }

    private val orderListVM: OrderListVM by sharedViewModel()

    private lateinit var binding: FragmentOrdersListBinding

    /**
     * Created in onCreate, not onCreateView, so it survives view recreation; it must exist before
     * onViewCreated registers listeners on it.
     */
    internal lateinit var feedController: OrdersFeedController

    /**
     * Kept so onDestroyView can remove exactly the listener added in onViewCreated; otherwise the
     * longer-lived controller would keep calling into a destroyed binding.
     */
    private var loadStateListener: ((CombinedLoadStates) -> Unit)? = null

    /**
     * Remembers the last item passed to reorder so the "runReorder" retry can repeat it; it stays
     * null until a reorder tap happens.
     */
    private var reorderItem: HistoryItemUI? = null

    // A transition from expanded to expanded keeps the header from collapsing
    @SuppressLint("ClickableViewAccessibility")
    private fun blockMotionTransition(doBlock: Boolean) {
        if (doBlock) {
            binding.motionLayout.setTransition(R.id.expanded, R.id.expanded)
        } else {
            binding.motionLayout.setTransition(R.id.expanded, R.id.collapsed)
        }
        binding.motionLayout.t0()
        // Reset on every call, whichever transition is chosen.
        binding.toolbar.elevation = 0f
    }

    /**
     * Opens RestaurantActivity with the restaurant id and the to_checkout flag set to true, after
     * a successful reorder.
     */
    private fun navigateToCheckout(restaurantId: Int) {
        requireContext().let {
            startActivity(
                Intent(it, RestaurantActivity::class.java)
                    .putExtra("id", restaurantId)
                    .putExtra("to_checkout", true)
            )
        }
    }

    /**
     * Only a finished refresh (source.refresh is NotLoading) may show the empty state. For
     * example, a finished refresh with an empty adapter shows the subtitle, disables swipe refresh
     * and blocks the header. A finished refresh with items hides the subtitle and enables refresh.
     * While refresh is Loading or Error, the subtitle is hidden and swipe refresh and the header
     * are left as they were.
     */
    internal fun setEmptyState(loadState: CombinedLoadStates) {
        val isValidDataToDisplay = !feedController.adapter.isEmpty
        val isFinalState = (loadState.source.refresh is LoadState.NotLoading)

        binding.tvNoOrdersSubtitle.isVisible = (isValidDataToDisplay.not() && isFinalState)

        if (isFinalState) {
            binding.tvNoOrdersSubtitle.isVisible = isValidDataToDisplay.not()
            binding.swipeRefresh.isEnabled = isValidDataToDisplay
            blockMotionTransition(isValidDataToDisplay.not())
        }
    }

    private fun setProgressBarVisibility(isLoading: Boolean) {
        binding.vLoader.isVisible = (isLoading)
        binding.loadingIndicator.setIsLoading(isLoading)
    }

    /**
     * Shows the full-screen loader only for a refresh while nothing is displayed. It is the
     * counterpart of setRefreshing, so for any given load state at most one of the two indicators
     * is active.
     */
    private fun setProgressBarVisibility(loadState: CombinedLoadStates) {
        setProgressBarVisibility(
            isLoading = loadState.source.refresh is LoadState.Loading && feedController.adapter.isEmpty
        )
    }

    /**
     * Uses the swipe spinner only when a refresh runs over existing items. For example, Loading
     * with 5 items gives true, while Loading with 0 items leaves it to the full loader.
     */
    internal fun setRefreshing(loadState: CombinedLoadStates) {
        binding.swipeRefresh.isRefreshing =
            loadState.source.refresh is LoadState.Loading && feedController.adapter.isEmpty.not()
    }

    private fun setupSwipeToRefresh() {
        binding.swipeRefresh.setColorSchemeColors(
            resources.getColorCompat(R.color.salmon),
            resources.getColorCompat(R.color.primary),
            resources.getColorCompat(R.color.thunderbird)
        )

        binding.swipeRefresh.setProgressBackgroundColorSchemeResource(R.color.white)

        // A manual pull reloads the whole feed from the first page through the controller.
        binding.swipeRefresh.setOnRefreshListener {
            feedController.refresh()
        }
    }

    private fun showNewOrderDialog(historyItem: HistoryItemUI) {
        GenericDialog.newInstance(
            title = getString(R.string.new_order_title),
            message = getString(R.string.new_order_text),
            negativeBtn = getString(R.string.cancel),
            positiveBtn = getString(R.string.new_order_button)
        )
            .withOnKeyListener { dialog, which ->
                when (which) {
                    // Only the BUTTON_NEGATIVE callback reruns the reorder, with forceClearCart =
                    // true. Any button press dismisses the dialog.
                    DialogInterface.BUTTON_NEGATIVE -> orderListVM.reorder(historyItem, forceClearCart = true)
                }
                dialog.dismiss()
            }
            .show(parentFragmentManager, null)
    }

    private fun showUnavailableMenuDialog(restaurantId: Int) {
        GenericDialog.newInstance(
            title = getString(R.string.unavailable_menu_title),
            message = getString(R.string.unavailable_menu_text),
            negativeBtn = getString(R.string.cancel),
            positiveBtn = getString(R.string.view_menus)
        )
            .withOnKeyListener { dialog, which ->
                when (which) {
                    // Only the BUTTON_NEGATIVE callback opens RestaurantActivity, passing just the
                    // restaurant id and no checkout flag.
                    DialogInterface.BUTTON_NEGATIVE -> startActivity(
                        Intent(requireContext(), RestaurantActivity::class.java)
                            .putExtra("id", restaurantId)
                    )
                }
                dialog.dismiss()
            }
            .show(parentFragmentManager, null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val listener = object : OrderRenderer.Listener {
            override fun onOrderClick(item: HistoryItemUI) {
                // Upcoming orders go to the upcoming-order destination, and all others to the
                // completed-order destination, both keyed by item.id.
                if (item.isUpcoming()) {
                    findNavController().navigateSafely(OrdersListFragmentDirections.navActionOrdersListToUpcomingOrder(item.id))
                } else {
                    findNavController().navigateSafely(OrdersListFragmentDirections.navActionOrdersListToCompletedOrder(item.id))
                }
            }

            override fun onReorderClick(item: HistoryItemUI) {
                // Stored before the call so a network-error retry can replay this reorder.
                reorderItem = item
                orderListVM.reorder(item)
                AnalyticsAgentHub.dispatch(Event.OnReorderTapped(Event.OnReorderTapped.ReorderType.LIST))
            }

            override fun onViewMenuClick(item: HistoryItemUI) {
                orderListVM.checkMenuAvailability(item.addressId, item.menuId)
            }
        }
        feedController = OrdersFeedController(listener)
        // Starts the first load immediately, before any view exists.
        feedController.refresh()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentOrdersListBinding.inflate(inflater)
        (activity as OrdersActivityGraphQL).apply {
            binding.toolbar.setNavigationOnClickListener {
                onBackPressed()
            }
        }
        setupSwipeToRefresh()
        handleNetworkIssues(
            orderListVM.onNoInternetConnection,
            orderListVM.onServerError,
            viewLifecycleOwner,
            requireContext(),
            childFragmentManager,
            dismissListener = { requireActivity().finish() },
            onTryAgainAction = { tag ->
                when (tag) {
                    "runReorder" -> {
                        reorderItem?.let { orderListVM.reorder(it) }
                    }
                    TAG_GET_ORDERS -> feedController.refresh()
                }
            }
        )
        return binding.root
    }

    override fun onDestroyView() {
        loadStateListener?.let { feedController.removeLoadStateListener(it) }
        loadStateListener = null
        // Detaching the adapter lets the RecyclerView release it, since the controller and its
        // adapter live past this view.
        binding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives, so only
            // the latest stream is shown.
            orderListVM.ordersPaged
                .collectLatest { pagedData ->
                    feedController.submitData(pagedData)
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            orderListVM.onReloadFeed
                .filter { it }
                .collectLatest {
                    feedController.refresh()
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            orderListVM.isLoading
                .collectLatest { setProgressBarVisibility(it)}
        }

        val listener: (CombinedLoadStates) -> Unit = { loadState ->
            viewLifecycleOwner.lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    setProgressBarVisibility(loadState)
                    setRefreshing(loadState)
                    // The small bottom loader tracks only appending further pages, independent of
                    // the refresh indicators.
                    binding.vLoaderMore.isVisible = (loadState.source.append is LoadState.Loading)
                    setEmptyState(loadState)
                }
            }
        }
        loadStateListener = listener
        feedController.addLoadStateListener(listener)

        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.setController(feedController)

        orderListVM.onActivityResult.observe(viewLifecycleOwner) {
            if (it.requestCode == UPCOMING_REQUEST_CODE && it.resultCode == Activity.RESULT_OK) {
                Snackbar(requireActivity(), R.string.upcoming_canceled_snackbar_txt).show()
            }
        }
        orderListVM.onMenuAvailability.observe(viewLifecycleOwner) {
            // Passes both pair components to the restaurant destination in order.
            findNavController().navigateSafely(OrdersListFragmentDirections.navActionOrdersListToRestaurant(it.first, it.second)
            )
        }
        orderListVM.onReorderResult.observe(viewLifecycleOwner) {
            // Routes the reorder outcome: success opens checkout, a non-empty cart asks before
            // clearing, and an unavailable menu offers to open the restaurant.
            when (it) {
                is ReorderState.Success -> navigateToCheckout(it.restaurantId)
                is ReorderState.CartIsNotEmpty -> showNewOrderDialog(it.historyItem)
                is ReorderState.MenuUnavailable -> showUnavailableMenuDialog(it.restaurantId)
            }
        }
    }
}
