/*
 * Shows a three-page rating pager beside a row of three icons and labels, and keeps the pager
 * page, the highlighted icon and feedbackType in step. A swipe or an icon tap ends in selectItem,
 * which redraws the icons, shows one label and sets feedbackType. Arguments set the order id and
 * the starting page. Submit sends the current page's selection and note through the
 * activity-scoped OrderVM, and its feedback-sent event closes the screen.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import adapter.FeedbackPagerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import com.zenvara.client.ArrayResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.performHaptic
import com.zenvara.client.core.models.history.FeedbackType
import com.zenvara.client.core.models.order.OrderFeedback
import com.zenvara.client.core.ui.DebouncedClickListener
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.FeedbackFragmentBinding
import logging.AppLogger
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FeedbackFragment : Fragment() {

    private lateinit var binding: FeedbackFragmentBinding
    private val orderVM: OrderVM by activityViewModel()
    /**
     * Stays null when no arguments were passed, and sendFeedback then sends nothing.
     */
    private var orderId: Int? = null
    /**
     * Set from arguments, then overwritten by selectItem; sendFeedback falls back to NEUTRAL while
     * it is null.
     */
    private var feedbackType: FeedbackType? = null
    /**
     * position must be 0, 1 or 2, since texts[position] throws otherwise. For position 2, icon3
     * gets ic_smile_2_1, icon1 and icon2 get ic_smile_0_0 and ic_smile_1_0, and feedbackType
     * becomes NEGATIVE.
     */
    private fun selectItem(position: Int) {
        val icons = listOf(binding.icon1, binding.icon2, binding.icon3)
        val texts = listOf(binding.icon1Text, binding.icon2Text, binding.icon3Text)

        // Update icons
        icons.forEachIndexed { index, imageView ->
            if (index == position) {
                imageView.setImageResource(
                    when (position) {
                        1 -> DrawableResources.ic_smile_1_1
                        2 -> DrawableResources.ic_smile_2_1
                        else -> DrawableResources.ic_smile_0_1
                    }
                )
            } else {
                imageView.setImageResource(
                    when (index) {
                        1 -> DrawableResources.ic_smile_1_0
                        2 -> DrawableResources.ic_smile_2_0
                        else -> DrawableResources.ic_smile_0_0
                    }
                )
            }

        }

        texts[position].visibility = View.VISIBLE
        (texts - texts[position]).forEach { it.visibility = View.GONE }
        feedbackType = when (position) {
            1 -> FeedbackType.NEUTRAL
            2 -> FeedbackType.NEGATIVE
            else -> FeedbackType.POSITIVE
        }
        binding.root.performHaptic(6)
    }

    internal fun sendFeedback() {
        orderId?.let {
            // The payload follows the pager's current page, not feedbackType, though selectItem
            // keeps the two in step.
            val selected = when (binding.itemsPager.currentItem) {
                1 -> orderVM.feedbackSelectedNeutral
                2 -> orderVM.feedbackSelectedNegative
                else -> orderVM.feedbackSelectedPositive
            }
            orderVM.sendFeedback(
                requireActivity(),
                it,
                OrderFeedback(
                    selected,
                    orderVM.onFeedbackNote.value,
                    feedbackType ?: FeedbackType.NEUTRAL
                )
            )
        }
    }

    private fun setupClickListeners() {
        // Each listener moves the highlight and the pager together; when the page changes, the
        // pager callback runs selectItem again for the same position.
        val posVal = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                selectItem(0)
                binding.itemsPager.setCurrentItem(0, true)
            }
        }
        val negVal = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                selectItem(1)
                binding.itemsPager.setCurrentItem(1, true)
            }
        }
        val emptyVal = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                selectItem(2)
                binding.itemsPager.setCurrentItem(2, true)
            }
        }
        // The array must hold at least three entries, which are read by index 0 to 2.
        val badgetTxt = binding.root.context.resources.getStringArray(ArrayResources.feedback_badge_txt)

        binding.icon1.setOnClickListener(posVal)
        binding.icon1Text.setOnClickListener(posVal)
        binding.icon1Text.text = badgetTxt[0]
        binding.icon2.setOnClickListener(negVal)
        binding.icon2Text.setOnClickListener(negVal)
        binding.icon2Text.text = badgetTxt[1]
        binding.icon3.setOnClickListener(emptyVal)
        binding.icon3Text.setOnClickListener(emptyVal)
        binding.icon3Text.text = badgetTxt[2]

        binding.submit.setDebouncedClickListener {
            // The button shows loading before the send; the onFeedbackSent observer then closes
            // the screen.
            binding.submit.setLoading(true)
            sendFeedback()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackFragmentBinding.inflate(inflater, null, false)

        binding.down.setDebouncedClickListener {
            findNavController().navigateUp()

        }
        // OrderVM is scoped to the activity and outlives this fragment, so clearFeedback runs on
        // each view creation before anything is sent.
        orderVM.clearFeedback()
        if(arguments != null) {
            val safeArgs = FeedbackFragmentArgs.fromBundle(requireArguments())
            AppLogger.logInfo("feedback id: ${safeArgs.feedbackId}")
            orderId = safeArgs.feedbackId
            // valueOf throws IllegalArgumentException if the type string names no FeedbackType
            // constant.
            feedbackType = FeedbackType.valueOf(safeArgs.type)
        }

        binding.itemsPager.adapter = FeedbackPagerAdapter(childFragmentManager, lifecycle)
        // The callback is registered before the setCurrentItem calls below, so a jump to another
        // page also runs selectItem.
        binding.itemsPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectItem(position)
            }
        })
        AppLogger.logDebug("PPP feedbackType=$feedbackType")
        // For a NEGATIVE argument the pager jumps to page 2 without animation. CANCEL opens the
        // positive page, and a null type leaves the pager where it is.
        when (feedbackType) {
            FeedbackType.POSITIVE, FeedbackType.CANCEL -> binding.itemsPager.setCurrentItem(0, false)
            FeedbackType.NEUTRAL -> binding.itemsPager.setCurrentItem(1, false)
            FeedbackType.NEGATIVE -> binding.itemsPager.setCurrentItem(2, false)
            else -> {}
        }

        setupClickListeners()

        // Tied to the view lifecycle; pops this screen and shows a success snackbar with a 40 dp
        // bottom margin.
        orderVM.onFeedbackSent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
            Snackbar(requireActivity(), StringResources2.feedback_success).show(bottomMargin = 40.dpToPx())
        }
        return binding.root
    }
}
