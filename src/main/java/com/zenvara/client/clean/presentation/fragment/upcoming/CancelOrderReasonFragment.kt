/*
 * Shows the reasons a user can give for cancelling an order, sends the choice and an optional note
 * as cancel feedback, and then returns to the orders list. The order id comes from navigation
 * arguments. The reason list is driven by the activity-scoped OrderVM. The note is written on a
 * separate screen and comes back through onFeedbackNote. Submitting calls sendFeedback, and the
 * onFeedbackSent observer logs analytics, shows a snackbar and leaves. Every exit (toolbar up,
 * skip, back, success) goes through openOrdersList.
 */
package com.zenvara.client.clean.presentation.fragment.upcoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import app.binding.CancelOrderReasonBinding
import com.zenvara.client.OrdersActivity
import com.zenvara.client.ResourceIds
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.adapters.orders.CancelOrderReasonAdapter
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.presentation.graphql.fragment.upcoming.CancelOrderReasonFragmentArgs
import com.zenvara.client.clean.presentation.graphql.fragment.upcoming.CancelOrderReasonFragmentDirections
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.clean.presentation.viewmodel.orders.OrderListVM
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.models.history.FeedbackType
import com.zenvara.client.core.models.order.OrderFeedback
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.ext.setDebouncedClickListener
import logging.AppLogger

class CancelOrderReasonFragment : Fragment() {

    /**
     * Activity-scoped, so this fragment and the note screen opened from commentClickListener share
     * one OrderVM and its LiveData.
     */
    private val orderVM: OrderVM by activityViewModel()
    private val orderListVM: OrderListVM by activityViewModel()

    private lateinit var binding: CancelOrderReasonBinding
    private var orderId: Int? = null
    /**
     * Kept as a field so the onFeedbackSent observer reports the category chosen at submit time;
     * it stays empty when no reason is selected.
     */
    private var feedbackCategory: String = ""
    private var comment: String? = null

    private lateinit var adapter: CancelOrderReasonAdapter

    private val commentClickListener: CancelOrderReasonAdapter.CommentClickListener =
        object : CancelOrderReasonAdapter.CommentClickListener {
            override fun onCommentClick() {
                // Passes the current note so the note screen opens with the text already typed.
                findNavController().navigateSafely(
                    CancelOrderReasonFragmentDirections.navActionCancelReasonToFeedbackNote(
                        comment
                    )
                )
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CancelOrderReasonBinding.inflate(inflater, container, false)

        // Without arguments orderId stays null, and the submit click then skips sendFeedback.
        arguments?.let {
            val args = CancelOrderReasonFragmentArgs.fromBundle(requireArguments())
            AppLogger.log("order id: ${args.id}")
            orderId = args.id
        }

        // Throws ClassCastException if the fragment is hosted by any activity other than
        // OrdersActivity.
        val ordersActivity: OrdersActivity = activity as OrdersActivity
        ordersActivity.setSupportActionBar(binding.toolbar)
        ordersActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
        }

        binding.toolbar.setNavigationOnClickListener {
            openOrdersList()
        }

        binding.tvSkipToolbarBtn.setDebouncedClickListener {
            openOrdersList()
        }

        // Tied to viewLifecycleOwner so the callback is removed with the view; back leads to the
        // orders list rather than the previous screen.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                openOrdersList()
            }
        })

        adapter = CancelOrderReasonAdapter(orderVM, comment, commentClickListener)

        binding.rvOptions.adapter = adapter

        // LiveData delivers its latest value to a new observer, so the note is restored after
        // returning from the note screen.
        orderVM.onFeedbackNote.observe(viewLifecycleOwner) { comment ->
            this.comment = comment
            adapter.comment = comment
        }

        orderVM.onCommentStarted.observe(viewLifecycleOwner) {
            // Submit is enabled while a comment is being started or a reason is selected. For
            // example, no selection and false gives a disabled button.
            binding.bSubmit.isEnabled = it || adapter.hasSelection()
        }

        binding.bSubmit.setDebouncedClickListener {
            binding.bSubmit.setLoading(true)
            // An index of -1 means no reason was picked and sends an empty category; an index of 2
            // sends items[2].
            feedbackCategory = if (adapter.selectedIndex == -1) "" else adapter.items[adapter.selectedIndex]
            orderId?.let { id ->
                orderVM.sendFeedback(
                    requireActivity(),
                    id,
                    OrderFeedback(
                        listOf(feedbackCategory),
                        adapter.comment,
                        FeedbackType.CANCEL
                    )
                )
            }
        }

        orderVM.onFeedbackSent.observe(viewLifecycleOwner) {
            AnalyticsAgentHub.dispatch(Event.FeedbackEvent(feedbackCategory))
            // The loading state set on submit is cleared here, on success.
            binding.bSubmit.setLoading(false)
            Snackbar(
                requireActivity(),
                StringResources2.upcoming_canceled_snackbar_txt
            ).show()

            openOrdersList()
        }

        return binding.root
    }

    private fun openOrdersList() {
        // Reloads first so the list reflects the cancellation, then pops back to orders_list while
        // keeping that destination.
        orderListVM.reloadOrders()
        findNavController().popBackStack(ResourceIds.orders_list, false)
    }
}
