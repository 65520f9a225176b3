/*
 * Shows a three-choice rating screen for an order: three face icons with captions, kept in step
 * with a three-page pager, and a submit button that sends the rating through the shared OrderVM.
 * onCreateView reads the order id and starting rating from the navigation arguments, attaches the
 * pager adapter, jumps to the page for that rating, then wires the taps. Tapping a face or caption
 * calls selectItem and moves the pager, and the page-change callback also calls selectItem, which
 * redraws icons, shows one caption and sets feedbackType. When OrderVM reports the feedback as
 * sent, the screen pops itself and shows a success snackbar.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import com.zenvara.client.core.ext.dpToPx
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.zenvara.client.R
import com.zenvara.client.clean.entity.history.FeedbackType
import com.zenvara.client.clean.entity.order.OrderFeedback
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.ext.animateLayout
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.views.DebouncedClickListener
import com.zenvara.client.views.Snackbar
import adapter.FeedbackPagerAdapter
import logging.Logger
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.FragmentFeedbackBinding

class FeedbackFragment : Fragment() {
    /**
     * sharedViewModel from Koin scopes OrderVM to the activity, so values such as onFeedbackNote
     * are shared with other fragments of the same activity.
     */
    private val orderVM: OrderVM by sharedViewModel()

    private lateinit var binding: FragmentFeedbackBinding
    /**
     * Current rating: set from the arguments, then overwritten by every selectItem call; null only
     * when no arguments came and nothing was selected yet.
     */
    private var feedbackType: FeedbackType? = null

    /**
     * Order to rate, taken from the feedback_id argument; while null, sendFeedback does nothing.
     */
    private var orderId: Int? = null

    /**
     * Index 0, 1 and 2 mean positive, neutral and negative here, on the pager pages and in
     * sendFeedback alike; position must be 0 to 2, since texts[position] throws otherwise.
     */
    private fun selectItem(position: Int) {
        val views = listOf(binding.ivSmile0, binding.ivSmile1, binding.ivSmile2)
        val texts = listOf(binding.tvText0, binding.tvText1, binding.tvText2)
        // The selected index gets its "_1" drawable and the others their "_0" one, e.g. position 2
        // gives ic_smile_0_0, ic_smile_1_0 and ic_smile_2_1.
        views.forEachIndexed { index, imageView ->
            if (index == position) {
                imageView.setImageResource(
                    when (position) {
                        1 -> R.drawable.ic_smile_1_1
                        2 -> R.drawable.ic_smile_2_1
                        else -> R.drawable.ic_smile_0_1
                    }
                )
            } else {
                imageView.setImageResource(
                    when (index) {
                        1 -> R.drawable.ic_smile_1_0
                        2 -> R.drawable.ic_smile_2_0
                        else -> R.drawable.ic_smile_0_0
                    }
                )
            }
        }
        texts[position].isVisible = true
        (texts - texts[position]).forEach {
            it.isGone = true
        }

        // Any index other than 1 or 2 falls back to POSITIVE.
        feedbackType = when (position) {
            1 -> FeedbackType.NEUTRAL
            2 -> FeedbackType.NEGATIVE
            else -> FeedbackType.POSITIVE
        }

        binding.root.animateLayout(6)
    }

    private fun sendFeedback() {
        orderId?.let {
            val context = requireActivity()
            // The state value comes from the pager's current page, while feedbackType comes from
            // the field, with NEUTRAL used if it is still null.
            val feedback = when (binding.viewPager.currentItem) {
                1 -> orderVM.feedbackSelectedNeutral
                2 -> orderVM.feedbackSelectedNegative
                else -> orderVM.feedbackSelectedPositive
            }
            orderVM.sendFeedback(
                context,
                orderId = it,
                orderFeedback = OrderFeedback(
                    state = feedback,
                    notes = orderVM.onFeedbackNote.value,
                    feedbackType = feedbackType ?: FeedbackType.NEUTRAL
                )
            )
        }
    }

    private fun setupClickListeners() {
        // Each listener updates icons and captions first, then animates the pager to the same
        // index; one instance serves both the face and its caption.
        val onClick0 = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                selectItem(0)
                binding.viewPager.setCurrentItem(0, true)
            }
        }
        val onClick1 = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                selectItem(1)
                binding.viewPager.setCurrentItem(1, true)
            }
        }

        val onClick2 = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                selectItem(2)
                binding.viewPager.setCurrentItem(2, true)
            }
        }
        // The string array needs at least three entries, as indexes 0 to 2 label the captions.
        val texts = binding.root.context.resources.getStringArray(R.array.feedback_badge_txt)
        binding.ivSmile0.setOnClickListener(onClick0)
        binding.tvText0.setOnClickListener(onClick0)
        binding.tvText0.text = texts[0]
        binding.ivSmile1.setOnClickListener(onClick1)
        binding.tvText1.setOnClickListener(onClick1)
        binding.tvText1.text = texts[1]
        binding.ivSmile2.setOnClickListener(onClick2)
        binding.tvText2.setOnClickListener(onClick2)
        binding.tvText2.text = texts[2]

        binding.bSubmit.setDebouncedClickListener {
            // The button is put into its loading state before the request is sent.
            binding.bSubmit.setLoading(true)
            sendFeedback()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root is returned from onCreateView at the end.
        binding = FragmentFeedbackBinding.inflate(inflater, null, false)

        // Closing
        binding.ivDown.setDebouncedClickListener { findNavController().x() }
        orderVM.clearFeedback()

        if (arguments != null) {
            val args = FeedbackFragmentArgs.fromBundle(requireArguments())
            Logger.log("feedback id: ${args.feedbackId}")
            orderId = args.feedbackId
            // valueOf throws IllegalArgumentException when the string is not a FeedbackType name;
            // the default "POSITIVE" leads to page 0.
            feedbackType = FeedbackType.valueOf(args.type)
        }

        // Setup Pager
        binding.viewPager.adapter =
            FeedbackPagerAdapter(
                childFragmentManager,
                lifecycle
            )
        binding.viewPager.h(object :
            ViewPager2.OnPageChangeCallback() {
            // Passes every selected page position to selectItem, so swipes and setCurrentItem
            // calls update icons and feedbackType too.
            override fun onPageSelected(position: Int) {
                selectItem(position)
            }
        })
        Logger.debug("PPP feedbackType=$feedbackType")

        // Jumps without animation to the page of the incoming rating; CANCEL also opens page 0,
        // and null leaves the pager as it is.
        when (feedbackType) {
            FeedbackType.POSITIVE -> binding.viewPager.setCurrentItem(0, false)
            FeedbackType.NEUTRAL -> binding.viewPager.setCurrentItem(1, false)
            FeedbackType.NEGATIVE -> binding.viewPager.setCurrentItem(2, false)
            FeedbackType.CANCEL -> binding.viewPager.setCurrentItem(0, false)
            else -> {
            }
        }

        setupClickListeners()


        // Feedback Sent
        orderVM.onFeedbackSent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
            Snackbar(requireActivity(), R.string.feedback_success).show(anchorOffset = 40.dpToPx())
        }


        return binding.root
    }
}
