/*
 * A bottom-sheet dialog lets the user edit a feedback note for an order. The note is prefilled
 * from navigation arguments and, on Save, written into the shared OrderVM before the sheet
 * dismisses. While the note field is being touched, the parent is kept from intercepting the
 * gesture. Scrolling shows the title header and fades a shade view in and out.
 */
package com.zenvara.client.clean.presentation.graphql.dialog.order

import com.zenvara.client.core.ext.dpToPx
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.navigation.fragment.navArgs
import app.ui.binding.setTextAndSelectEnd
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.bindCounter
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.DialogFeedbackNoteBinding

class FeedbackNoteDialog : RoundedTopBottomSheetDialogFragment(true, true) {

    override val initialInputField: EditText by lazyNone { binding.etNote }

    /**
     * Scoped to the host activity rather than this fragment, so the saved note reaches the screen
     * that opened the dialog.
     */
    private val orderVM: OrderVM by sharedViewModel()

    private lateinit var binding: DialogFeedbackNoteBinding

    private fun save() {
        orderVM.saveFeedbackNote(binding.etNote.text.toString())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogFeedbackNoteBinding.inflate(inflater, container, false)

        binding.ivBack.setDebouncedClickListener { dismiss() }
        // Keep the parent from stealing touch events while the note field is being scrolled
        binding.etNote.setOnTouchListener { _, event ->
            binding.root.requestDisallowInterceptTouchEvent(true)
            // Masking drops the pointer-index bits, so only the gesture's final lift hands touch
            // handling back to the parent.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                binding.root.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the event unconsumed, so the EditText still scrolls, selects
            // and places the cursor itself.
            false
        }
        binding.etNote.hint = getString(R.string.upcoming_canceled_know_more)
        binding.etNote.bindCounter(binding.tvCounter, resources.getInteger(R.integer.max_note_length))
        // Arguments are read each time the view is created, so the prefilled text is the note
        // passed in, not an unsaved edit.
        binding.etNote.setTextAndSelectEnd(navArgs<FeedbackNoteDialogArgs>().value.note)
        binding.scrollView.run {
            // Both thresholds are in pixels, matching the scrollY values the listener receives.
            val alphaRange = 1.dpToPx()
            val scrollThresholdToShowTitle = this@FeedbackNoteDialog.resources.getDimensionPixelSize(R.dimen.dialog_title_visibility_scroll_threshold)
            setOnScrollChangeListener { _, _, scrollY, _, _ ->
                binding.tvTitleHeader.visibility = if (scrollY > scrollThresholdToShowTitle) View.VISIBLE else View.GONE
                binding.vShade.animate()
                    .alpha(if (scrollY > alphaRange) 1f else 0f)
                    .withStartAction {
                        if (scrollY > alphaRange) binding.vShade.visibility = View.VISIBLE
                    }
                    .withEndAction {
                        // Visibility is set to GONE only after the fade-out ends; when scrollY
                        // equals alphaRange exactly, neither this nor the start action changes
                        // visibility.
                        if (scrollY < alphaRange) binding.vShade.visibility = View.GONE
                    }
                    .start()
            }
        }
        binding.bSave.setDebouncedClickListener {
            // Submission is enabled only for a non-empty note, and this runs before the note is
            // saved.
            orderVM.enableSubmit(binding.etNote.text.isNotEmpty())
            save()
            dismiss()
        }

        return binding.root
    }

}
