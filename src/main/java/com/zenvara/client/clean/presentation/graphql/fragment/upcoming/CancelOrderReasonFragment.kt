/*
 * Shows the cancellation reasons for one order, lets the user pick one and attach a note, then
 * sends both to the shared OrderVM as CANCEL feedback. The order id comes from the navigation
 * arguments. The note is edited on a separate screen opened from the adapter, and it comes back
 * through orderVM.onFeedbackNote. Toolbar up, the skip button, system back and a successful send
 * (onFeedbackSent) all leave through openOrdersList.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.upcoming

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvara.client.OrdersActivityGraphQL
import com.zenvara.client.R
import com.zenvara.client.adapters.graphql.orders.CancelReasonAdapter
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.entity.history.FeedbackType
import com.zenvara.client.clean.entity.order.OrderFeedback
import com.zenvara.client.clean.presentation.graphql.viewmodel.orders.OrderListVM
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.views.Snackbar
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.FragmentCancelOrderReasonBinding

class CancelOrderReasonFragment : Fragment() {

    private lateinit var binding: FragmentCancelOrderReasonBinding
    private lateinit var adapter: CancelReasonAdapter

    private val orderVM: OrderVM by sharedViewModel()
    private val orderListVM: OrderListVM by sharedViewModel()

    /**
     * Stays null when the fragment has no arguments, and then submit skips sendFeedback.
     */
    private var orderId: Int? = null
    /**
     * Written on submit and read again when onFeedbackSent fires, so the analytics event names the
     * category that was just sent.
     */
    private var feedbackCategory = ""
    /**
     * Latest note from onFeedbackNote; it is handed to the note screen so that screen opens with
     * the current text.
     */
    private var comment: String? = null

    private val commentClickListener = object : CancelReasonAdapter.OnCommentClickListener {
        override fun onCommentClick() {
            findNavController().navigateSafely(
                CancelOrderReasonFragmentDirections.navActionCancelReasonToFeedbackNote(comment)
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCancelOrderReasonBinding.inflate(inflater, container, false)
        // fromBundle throws when "id" is absent, so it is called only when some arguments exist.
        arguments?.let {
            val args = CancelOrderReasonFragmentArgs.fromBundle(requireArguments())
            Logger.log("order id: ${args.id}")

            orderId = args.id
        }
        (activity as OrdersActivityGraphQL).let { activity ->
            activity.setSupportActionBar(binding.toolbar)
            activity.supportActionBar?.let {
                it.setDisplayHomeAsUpEnabled(true)
                it.setDisplayShowTitleEnabled(false)
            }
        }

        binding.toolbar.setNavigationOnClickListener { openOrdersList() }

        binding.tvSkipToolbarBtn.setDebouncedClickListener { openOrdersList() }

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    openOrdersList()
                }
            })

        // The field outlives the view, so a note from an earlier view of this fragment is passed
        // back into the new adapter.
        adapter = CancelReasonAdapter(orderVM, comment, commentClickListener)
        binding.rvReasons.adapter = adapter

        orderVM.onFeedbackNote.observe(viewLifecycleOwner) {
            comment = it
            adapter.setComment(it)
        }

        orderVM.onCommentStarted.observe(viewLifecycleOwner) {
            // Once a comment has started, submit is enabled; otherwise it is enabled only if the
            // adapter's own check accepts the comment.
            binding.bSubmit.isEnabled = it || adapter.isCommentValid()
        }

        binding.bSubmit.setDebouncedClickListener {
            binding.bSubmit.setLoading(true)

            // A position of -1 means no reason is selected, and an empty category is sent. For
            // example, position 2 sends items[2].
            feedbackCategory =
                if (adapter.getSelectedPosition() != -1) adapter.items[adapter.getSelectedPosition()]
                else ""

            orderId?.let {
                orderVM.sendFeedback(
                    requireActivity(),
                    it,
                    OrderFeedback(listOf(feedbackCategory), adapter.getComment(), FeedbackType.CANCEL)
                )
            }
        }

        orderVM.onFeedbackSent.observe(viewLifecycleOwner) {
            AnalyticsAgentHub.dispatch(Event.FeedbackCategory(feedbackCategory))
            binding.bSubmit.setLoading(false)
            Snackbar(requireActivity(), R.string.upcoming_canceled_snackbar_txt).show()
            openOrdersList()
        }

        return binding.root
    }

    /**
     * Asks for a reload before popping, then pops back to orders_list and keeps it (inclusive
     * false), so the list is on top again.
     */
    private fun openOrdersList() {
        orderListVM.reloadOrders()
        findNavController().popBackStack(R.id.orders_list, false)
    }
}
