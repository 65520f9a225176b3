/*
 * Bottom sheet for editing the dietary comment, prefilled from the comment in its navigation
 * arguments. Save writes the edited text to the activity-scoped DietaryPrefsVM, invalidates the
 * prefs and closes the sheet. Because the view model is shared at activity level, the update
 * reaches the same instance the rest of the activity uses. A shade view fades in once the scroll
 * passes 1dp and fades out at the top.
 */
package com.zenvara.client.clean.presentation.fragment.dietary.settings

import app.ui.binding.setTextAndSelectEnd
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.navigation.fragment.navArgs
import app.binding.DpCommentDialogBinding
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.dietary.DietaryPrefsVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.ext.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CommentDialog : RoundedTopBottomSheetDialogFragment(
    true,
    true
) {

    private lateinit var binding: DpCommentDialogBinding

    private val dietaryPrefsVM by activityViewModel<DietaryPrefsVM>()

    /**
     * This is lazy so binding is read only after onCreateView has assigned it; an earlier read
     * would hit the uninitialized lateinit.
     */
    override val initialInputField: EditText by lazyNone { binding.commentInput }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DpCommentDialogBinding.inflate(inflater, container, false)

        binding.backIcon.setDebouncedClickListener { dismiss() }
        binding.commentInput.setTextAndSelectEnd(navArgs<CommentDialogArgs>().value.comment)
        // Keep the parent from stealing touches while the comment field is being scrolled
        binding.commentInput.setOnTouchListener { v, event ->
            binding.rootView.requestDisallowInterceptTouchEvent(true)
            val action = event.action
            // Masking strips the pointer index bits, so this check matches the finger lift itself.
            if (action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                binding.rootView.requestDisallowInterceptTouchEvent(false)
            }
            // Returning false leaves the EditText to handle the touch itself, including cursor
            // placement.
            false
        }

        val step = 1.dpToPx()
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.shadeView.animate()
                .alpha(if (scrollY > step) 1f else 0f)
                .withStartAction {
                    // The shade is made visible at the start so the fade-in can be seen. At the
                    // top, for example at scrollY 0, the end action instead removes it after it
                    // has faded to 0.
                    if (scrollY > step) binding.shadeView.visibility = View.VISIBLE
                }
                .withEndAction {
                    if (scrollY < step) binding.shadeView.visibility = View.GONE
                }
                .start()
        })

        binding.saveButton.setDebouncedClickListener {
            dietaryPrefsVM.updateDpComment(binding.commentInput.text.toString())
            dietaryPrefsVM.invalidateDietaryPrefs()
            dismiss()
        }

        return binding.rootView
    }
}
