/*
 * Shows one page of order feedback. The page position from the arguments picks a title, a list of
 * option strings and one of three selection lists held in OrderVM. Each option becomes a checkable
 * button in a flow layout; it starts checked if the list holds it and toggles its entry on change.
 * Because OrderVM is activity-scoped, selections outlive the page. The comment line follows
 * OrderVM.onFeedbackNote, and tapping it opens the note screen with the current comment.
 */
package com.zenvara.client.clean.presentation.fragment.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.binding.FeedbackItemBinding
import app.binding.FeedbackItemBinding2
import com.zenvara.client.ArrayResources
import com.zenvara.client.ColorResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.ext.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FeedbackItemFragment : Fragment() {
    companion object {
        const val POSITION = "position"
    }

    /**
     * Scoped to the activity, so every feedback page and the note screen share this instance and
     * its selection lists.
     */
    private val orderVM: OrderVM by activityViewModel()
    private lateinit var binding: FeedbackItemBinding2
    /**
     * Holds the latest value from onFeedbackNote; it stays null until the LiveData delivers and is
     * passed on as the note argument.
     */
    private var comment: String? = null

    /**
     * Toggles membership and removes only the first match; for example, ["A"] with "A" gives [],
     * and ["A"] with "B" gives ["A","B"].
     */
    private fun selectItem(list: MutableList<String>, item: String) {
        if (list.contains(item)) list.remove(item) else list.add(item)
    }

    /**
     * A null or empty comment shows the placeholder string in mid grey; any other comment is shown
     * as is in black.
     */
    private fun setupComment(comment: String?) {
        binding.commentText.apply {
            val hasComment = comment.isNullOrEmpty().not()
            text = when {
                hasComment.not() -> getString(StringResources2.upcoming_canceled_know_more)
                else -> comment
            }
            setTextColorRes(if (hasComment) ColorResources.black else ColorResources.mid_grey)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FeedbackItemBinding2.inflate(inflater, null, false)
        // Missing arguments or a missing key give 0, the positive page. The position must be a
        // valid index into feedback_titles, or the lookup below throws.
        val position = arguments?.getInt(POSITION) ?: 0
        binding.feedbackTitle.text = resources.getStringArray(ArrayResources.feedback_titles)[position]
        // 1 means neutral, 2 means negative and any other value means positive, the same mapping
        // as the selection list below, so each option array pairs with its list.
        val items = resources.getStringArray(when (position) {
            1 -> ArrayResources.feedback_neutral_items
            2 -> ArrayResources.feedback_negative_items
            else -> ArrayResources.feedback_positive_items
        })

        // 8 dp is converted to pixels once and used as the right and bottom spacing of every
        // button.
        val margin = 8.dpToPx()
        val selectedItemList = when (position) {
            1 -> orderVM.feedbackSelectedNeutral
            2 -> orderVM.feedbackSelectedNegative
            else -> orderVM.feedbackSelectedPositive
        }

        items.forEach { item ->
            val itemBinding = FeedbackItemBinding.inflate(inflater, null, false)
            itemBinding.checkableButton.text = item
            // The initial state is set before the listener is attached, so restoring a checked
            // button does not toggle the list.
            itemBinding.checkableButton.setChecked(selectedItemList.contains(item))
            // The listener ignores the new checked state and only toggles membership, so the list
            // stays correct only while each button change matches one toggle.
            itemBinding.checkableButton.setOnCheckedChangeListener { _, _ ->
                selectItem(selectedItemList, item)
            }
            binding.variantsLayout.addView(
                itemBinding.rootView,
                FlowLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    rightMargin = margin
                    bottomMargin = margin
                }
            )
        }
        // Observing with the view's lifecycle owner stops updates once this page's view is
        // destroyed.
        orderVM.onFeedbackNote.observe(viewLifecycleOwner) {
            comment = it
            setupComment(comment)
        }
        // The current comment, possibly null, is sent as the note argument, and the click is
        // debounced so taps in quick succession trigger one navigation.
        binding.commentText.setDebouncedClickListener {
            findNavController().navigateSafely(
                FeedbackFragmentDirections.navActionFeedbackToFeedbackNote(
                    comment
                )
            )
        }
        return binding.rootView
    }
}
