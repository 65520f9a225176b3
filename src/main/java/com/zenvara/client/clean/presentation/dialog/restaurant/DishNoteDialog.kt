/*
 * Shows a bottom sheet where the user edits a free-text note for a dish and saves it. The
 * navigation arguments supply the maximum length and the existing comment, which fill the note
 * field. The same arguments later identify the dish when the note is saved. Scrolling the sheet
 * shows a title header and fades a top shadow in or out. Save hands the dish identifiers and the
 * note text to two activity-scoped view models, then dismisses the sheet.
 */
package com.zenvara.client.clean.presentation.dialog.restaurant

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
import app.binding.DialogNoteBinding
import app.ui.binding.setTextAndSelectEnd
import com.zenvara.client.DimenResources
import com.zenvara.client.R
import com.zenvara.client.StringResources
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.bindCounter
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.ext.setMaxLength
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class DishNoteDialog : RoundedTopBottomSheetDialogFragment(true, true) {
    private lateinit var binding: DialogNoteBinding

    private val menuVM: MenuVM by activityViewModel()
    private val restaurantVM: RestaurantActivityVM by activityViewModel()

    /**
     * Lazy, so the lateinit binding is read only on first use, which must come after onCreateView
     * has assigned it.
     */
    override val initialInputField: EditText by lazy { binding.noteField }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogNoteBinding.inflate(inflater, container, false)

        val args = navArgs<DishNoteDialogArgs>().value

        binding.backIcon.setDebouncedClickListener { dismiss() }

        // Keep the parent from stealing touches while the note field is being scrolled
        binding.noteField.setOnTouchListener { _, event ->
            binding.root.requestDisallowInterceptTouchEvent(true)
            val action = event.action
            // Masking drops the pointer-index bits, so ACTION_UP still matches when more than one
            // finger is down, and only that action lets the parent intercept touches again.
            when (action and MotionEvent.ACTION_MASK) {
                (MotionEvent.ACTION_UP) -> {
                    binding.root.requestDisallowInterceptTouchEvent(false)
                }
            }
            // Returning false leaves the touch unconsumed, so the field still handles its own
            // scrolling, cursor placement and focus.
            return@setOnTouchListener false
        }

        binding.noteField.hint = getString(R.string.item_details_note_hint)

        binding.noteField.bindCounter(binding.counterText, args.maxLength)
        binding.noteField.setMaxLength(args.maxLength)
        binding.noteField.setTextAndSelectEnd(args.comment)

        val shadowTopOffset = 1.dpToPx()
        val scrollThresholdToShowTitleHeader = resources.getDimensionPixelSize(DimenResources.dialog_title_visibility_scroll_threshold)
        // Both effects key off the vertical offset y; for example, at y = 0 the header is hidden
        // and the shadow fades to transparent.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, _ ->
            binding.titleHeaderText.isVisible = y > scrollThresholdToShowTitleHeader
            binding.shadeView.animate()
                .alpha(if (y > shadowTopOffset) 1f else 0f)
                .withStartAction {
                    // Made visible at the start of a fade-in so the alpha change can be seen.
                    if (y > shadowTopOffset) binding.shadeView.isVisible = true
                }
                .withEndAction {
                    if (y < shadowTopOffset) binding.shadeView.isVisible = false
                }
                .start()
        })

        binding.saveButton.setDebouncedClickListener {
            // Runs before dismiss so the note text is read while the dialog's views still exist.
            save()
            dismiss()
        }

        return binding.root
    }

    private fun save() = with(navArgs<DishNoteDialogArgs>().value) {
        // The dish identifiers go to the menu view model first, then the typed note goes to the
        // restaurant view model.
        menuVM.onSaveCommentClick(restaurantId, positionId, isPopular)
        restaurantVM.saveDishSpecialInstruction(binding.noteField.text.toString())
    }
}
