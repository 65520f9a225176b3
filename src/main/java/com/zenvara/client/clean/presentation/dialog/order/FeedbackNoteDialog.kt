/*
 * Bottom sheet for editing a feedback note. The note is prefilled from the navigation arguments
 * and saved into the OrderVM that is shared at activity scope. Pressing save first enables submit
 * only when the note has text, then stores the note and dismisses the sheet. Scrolling shows the
 * header title once the view passes a dimension threshold, and it fades a shade view in once the
 * scroll goes beyond 1dp.
 */
package com.zenvara.client.clean.presentation.dialog.order

import app.ui.binding.setTextAndSelectEnd
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.ext.bindCounter
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.DialogNoteBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FeedbackNoteDialog : RoundedTopBottomSheetDialogFragment(true, true) {
  private val orderVM: OrderVM by activityViewModel()
  /**
   * This is assigned in onCreateView, and initialInputField reads it lazily. Neither may be
   * touched before onCreateView has run.
   */
  private lateinit var binding: DialogNoteBinding

  override val initialInputField: EditText by lazyNone { binding.noteField }

  @SuppressLint("ClickableViewAccessibility")
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = DialogNoteBinding.inflate(inflater, container, false)

    binding.backIcon.setDebouncedClickListener { dismiss() }
    // Keep the sheet from intercepting touches while the note is being scrolled or edited
    binding.noteField.setOnTouchListener { _, event ->
      val group = binding.root as ViewGroup
      group.requestDisallowInterceptTouchEvent(true)
      // Masking drops the pointer-index bits so that ACTION_UP is matched. Lifting the finger
      // hands touch interception back to the parent. Returning false still lets the field handle
      // the touch itself.
      if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
        group.requestDisallowInterceptTouchEvent(false)
      }
      false
    }
    binding.noteField.hint = getString(R.string.upcoming_canceled_know_more)

    binding.noteField.bindCounter(binding.counterText, resources.getInteger(R.integer.max_note_length))
    val noteField = binding.noteField
    noteField.setTextAndSelectEnd(navArgs<FeedbackNoteDialogArgs>().value.note)

    val shadingThreshold = 1.dpToPx
    val titleVisibilityThreshold = resources.getDimensionPixelSize(R.dimen.dialog_title_visibility_scroll_threshold)
    binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
      binding.titleHeaderText.isVisible = scrollY > titleVisibilityThreshold
      // The shade is made visible before a fade-in starts. It is hidden only after a fade-out ends
      // while the scroll is below the threshold.
      binding.shadeView.animate()
        .alpha(if (scrollY > shadingThreshold) 1f else 0f)
        .withStartAction { if (scrollY > shadingThreshold) binding.shadeView.isVisible = true }
        .withEndAction { if (scrollY < shadingThreshold) binding.shadeView.isVisible = false }
        .start()
    })

    binding.saveButton.setDebouncedClickListener {
      // The submit state is taken from whether the note has text, and it is set before the note is
      // stored and the sheet is closed.
      orderVM.enableSubmit(binding.noteField.text.isNotEmpty())
      save()
      dismiss()
    }

    return binding.root
  }

  private fun save() {
    orderVM.saveFeedbackNote(binding.noteField.text.toString())
  }
}
