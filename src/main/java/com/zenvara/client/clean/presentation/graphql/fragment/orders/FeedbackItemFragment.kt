/*
 * Builds one page of a feedback form: a title and a set of toggle buttons picked by the "position"
 * argument, plus a tappable note line. Button choices go straight into one of three mutable lists
 * held by the shared OrderVM. Because of this, selections outlive this fragment's view and can be
 * read by other screens that share the same OrderVM. The note text arrives through OrderVM's
 * onFeedbackNote and is cached in comment. Tapping the note opens the note editor with that cached
 * text.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ui.flowlayout.FlowLayout
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.navigateSafely
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.views.CheckableButton
import databinding.FragmentFeedbackItemBinding
import databinding.ItemFeedbackOptionBinding
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel

class FeedbackItemFragment : Fragment() {

  companion object {
    const val POSITION = "position"
  }

  private lateinit var binding: FragmentFeedbackItemBinding

  private val orderVM: OrderVM by lazy(LazyThreadSafetyMode.NONE) {
    getSharedViewModel<OrderVM>()
  }

  private var comment: String? = null

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
  ): View {
    binding = FragmentFeedbackItemBinding.inflate(inflater, null, false)
    // A missing argument falls back to 0, which selects the first title and the positive option
    // list.
    val position = arguments?.getInt(POSITION) ?: 0

    // Position indexes the title array directly, so a position past its end throws here.
    binding.tvTitle.text = resources.getStringArray(R.array.feedback_titles)[position]

    val feedback = resources.getStringArray(
      when (position) {
        1 -> R.array.feedback_neutral_items
        2 -> R.array.feedback_negative_items
        else -> R.array.feedback_positive_items
      }
    )

    val margin = 8.dpToPx()
    // Uses the same position mapping as the options above, so each page edits its own shared list.
    val selected = when (position) {
      1 -> orderVM.feedbackSelectedNeutral
      2 -> orderVM.feedbackSelectedNegative
      else -> orderVM.feedbackSelectedPositive
    }
    feedback.forEach { item ->
      val itemBinding = ItemFeedbackOptionBinding.inflate(inflater, null, false)
      itemBinding.button.text = item
      // Starting the button from list membership keeps the button state and the list in sync,
      // which the toggle below relies on.
      itemBinding.button.isChecked = selected.contains(item)
      itemBinding.button.setOnCheckedChangeListener(object : CheckableButton.OnCheckedChangeListener {
        override fun onCheckedChanged(view: View, isChecked: Boolean) {
          // isChecked is ignored; selectItem flips membership instead, which stays correct only
          // while the button and list start in sync.
          selectItem(selected, item)
        }
      })
      // Gives each option an 8 dp gap to its right and below it.
      binding.flowLayout.addView(itemBinding.root, FlowLayout.LayoutParams(-2, -2).apply {
        rightMargin = margin
        bottomMargin = margin
      })
    }

    // Observing with viewLifecycleOwner ties the observer to this view, so recreating the view
    // does not stack observers.
    orderVM.onFeedbackNote.observe(viewLifecycleOwner) {
      comment = it
      setupComment(it)
    }
    binding.tvComment.setDebouncedClickListener {
      // Passes the last observed note, which is null if nothing has been observed yet.
      findNavController().navigateSafely(
        FeedbackFragmentDirections.navActionFeedbackToFeedbackNote(comment)
      )
    }

    return binding.root
  }

  /**
   * Toggles the item: if it is present it is removed, otherwise it is appended.
   */
  private fun selectItem(selected: MutableList<String>, item: String) {
    if (selected.contains(item)) selected.remove(item) else selected.add(item)
  }

  // An empty note shows the placeholder text in grey
  private fun setupComment(value: String?) {
    binding.tvComment.apply {
      val isNotEmpty = !value.isNullOrEmpty()
      text = if (isNotEmpty) value else getString(R.string.upcoming_canceled_know_more)
      setTextColorRes(if (isNotEmpty) R.color.black else R.color.mid_grey)
    }
  }
}
