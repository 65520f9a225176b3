/*
 * Shows a bottom sheet for editing the order note at checkout, with a footer that switches between
 * three layouts driven by the noteFooter state from the checkout view model. Every text edit is
 * forwarded to the checkout view model, while the field is filled from the order view model's
 * order, preferring a non-empty draft over the saved note. The note is saved at most once per
 * dialog: the Save button stores it as final and dismisses, and any other dismissal stores it as a
 * draft. The dietary preferences screen is opened with request code 101, and a matching result is
 * passed back to the checkout view model.
 */
package com.zenvara.client.clean.presentation.graphql.dialog.checkout

import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.dpToPx
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.setTextAndSelectEnd
import com.zenvara.client.DietaryPrefsActivity
import com.zenvara.client.R
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.graphql.viewmodel.CheckoutVM
import com.zenvara.client.clean.presentation.graphql.viewmodel.NoteFooterState
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.views.clickableSpan
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import databinding.CheckoutNoteBinding

class CheckoutNoteDialog :
    RoundedTopBottomSheetDialogFragment(true, true) {
    private lateinit var binding: CheckoutNoteBinding

    private val orderVM by sharedViewModel<OrderVM>()
    /**
     * Both view models are scoped to the host activity through Koin, so this dialog shares their
     * state with the checkout screen.
     */
    private val checkoutVM by sharedViewModel<CheckoutVM>()

    /**
     * Makes saveNote run once: Save calls saveNote(false) and then dismiss, whose onDismiss calls
     * saveNote(true), which returns early so the final save stands.
     */
    private var isSaved = false

    /**
     * Resolved on first access, which must come after onCreateView has assigned binding.
     */
    override val initialInputField: EditText by lazyNone { binding.etNote }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 101 is both the request code for the dietary prefs screen and its result code
        if (requestCode == 101 && resultCode == 101) {
            checkoutVM.onActivityResult()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = CheckoutNoteBinding.inflate(inflater, container, false)
        binding.ivBack.setDebouncedClickListener { dismiss() }
        // While a finger is on the note field, the parent is told not to intercept touches so the
        // field can scroll its own text inside the NestedScrollView; returning false still lets
        // the EditText handle the event.
        binding.etNote.setOnTouchListener { _, event ->
            binding.root.requestDisallowInterceptTouchEvent(true)
            // Masking removes the pointer-index bits, so ACTION_UP is matched whatever the pointer
            // index.
            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                binding.root.requestDisallowInterceptTouchEvent(false)
            }
            false
        }
        binding.etNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Runs on every change; a null Editable is sent as an empty string.
                checkoutVM.onNoteEntered(s?.toString().orEmpty())
            }
        })
        // Scroll threshold in pixels for showing the shade, for example 3 px on a density-3
        // screen.
        val elevation = 1.dpToPx()
        // The shade fades in once content scrolls past the threshold and fades out otherwise; it
        // becomes VISIBLE when a fade-in starts and GONE when a fade-out ends, so a hidden shade
        // takes no layout space.
        binding.nsvContent.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _: NestedScrollView,
                                                                                                _: Int,
                                                                                                scrollY: Int,
                                                                                                _: Int,
                                                                                                _: Int ->
            binding.vShade.animate()
                .alpha(if (scrollY > elevation) 1f else 0f)
                .withStartAction {
                    if (scrollY > elevation) {
                        binding.vShade.visibility = View.VISIBLE
                    }
                }
                .withEndAction {
                    if (scrollY < elevation) {
                        binding.vShade.visibility = View.GONE
                    }
                }
                .start()
        })
        // saveNote(false) must run before dismiss, otherwise onDismiss would save the note as a
        // draft first and the flag would block the final save.
        binding.bSave.setDebouncedClickListener {
            saveNote(false)
            dismiss()
        }
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs for every way of closing (back arrow, swipe, system back) and saves a draft unless
        // Save already ran.
        saveNote(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Collection stops when the view is destroyed, so binding is not touched after that.
        viewLifecycleOwner.lifecycleScope.launch {
            checkoutVM.isLoading.collect {
                binding.bSave.setLoading(it)
            }
        }
        val noteFooter = checkoutVM.noteFooter
        // Any footer state not matched below leaves the footer as it was.
        observeLiveData(noteFooter) {
            when {
                it == NoteFooterState.WithoutDietaryPrefs -> {
                    setupNoDietaryPrefsFooter()
                }

                it is NoteFooterState.Allergies -> {
                    setupAllergiesFooter(it.allergies, it.isEnabled, it.comment)
                }

                it is NoteFooterState.UpdateComment -> {
                    setupCommentFooter(it)
                }
            }
        }
        // Each order emission overwrites the field. For example, an empty noteDraft with note "no
        // onions" shows "no onions"; a noteDraft of "extra sauce" shows "extra sauce".
        orderVM.onOrder.observe(viewLifecycleOwner) { order ->
            // read note from the draft if it's not empty
            val noteToShow =
                if (order?.noteDraft.isNullOrEmpty()) order?.note else order?.noteDraft
            binding.etNote.setTextAndSelectEnd(noteToShow)
        }
    }

    private fun saveNote(saveAsDraft: Boolean) {
        if (isSaved) return
        isSaved = true
        // Reads the field at call time, so a save from onDismiss captures whatever was last typed.
        val noteText = binding.etNote.text.toString()
        orderVM.saveNote(noteText, saveAsDraft)
    }

    private fun setupAllergiesFooter(
        allergies: List<String>,
        enabled: Boolean,
        comment: String?
    ) {
        binding.tvFooterNoDpTitle.visibility = View.GONE
        binding.tvFooterNoDpSubtitle.visibility = View.GONE
        binding.tvFooterAllergyTitle.visibility = View.VISIBLE
        binding.tvFooterAllergySubtitle.visibility = View.VISIBLE
        binding.llAllergiesContainer.visibility = View.VISIBLE
        binding.sFooterAllergyEnable.visibility = View.VISIBLE
        binding.tvFooterCommentTitle.visibility = View.GONE

        // Text is replaced only when it differs, because setting it fires afterTextChanged, which
        // reports the note back to the view model and moves the cursor to the end.
        if (binding.etNote.text.toString() != comment) binding.etNote.setTextAndSelectEnd(comment)
        // The listener is detached while isChecked is set, so restoring state from the view model
        // does not call updateAllergyOptions; it is attached again right after.
        binding.sFooterAllergyEnable.setOnCheckedChangeListener(null)
        binding.sFooterAllergyEnable.isChecked = enabled
        binding.sFooterAllergyEnable.setOnCheckedChangeListener { _, isChecked ->
            checkoutVM.updateAllergyOptions(isChecked)
        }

        // The list is joined with commas, for example ["nuts", "milk"] becomes "nuts, milk" inside
        // the formatted string.
        binding.tvAllergies.text =
            getString(R.string.dp_note_allergic_to, allergies.joinToString(", "))
        binding.tvAllergies.setTextColorRes(if (enabled) R.color.black else R.color.mid_grey)
        binding.ivAllergiesEdit.setDebouncedClickListener {
            // Request code 101 matches the check in onActivityResult, which only acts when the
            // result code is also 101.
            startActivityForResult(
                Intent(requireContext(), DietaryPrefsActivity::class.java),
                101
            )
            requireActivity().overridePendingTransition(
                com.zenvara.client.R.anim.slide_in_right,
                com.zenvara.client.R.anim.slide_out_left_with_fade
            )
        }
    }

    private fun setupCommentFooter(state: NoteFooterState.UpdateComment) {
        binding.tvFooterNoDpTitle.visibility = View.GONE
        binding.tvFooterNoDpSubtitle.visibility = View.GONE
        binding.tvFooterAllergyTitle.visibility = View.GONE
        binding.tvFooterAllergySubtitle.visibility = View.GONE
        binding.llAllergiesContainer.visibility = View.GONE
        binding.sFooterAllergyEnable.visibility = View.GONE

        binding.tvFooterCommentTitle.visibility = View.VISIBLE

        // check if comment is a default comment and we can make it as autocomment
        if (state is NoteFooterState.UpdateComment.Default) {
            val firstPart = getString(R.string.note_comment_default_1)
            val secondPart = getString(R.string.note_comment_default_2)
            // Builds "first second", where only the second part is coloured and clickable. For
            // example, if firstPart has 10 characters, begin is 11 and the spans cover from 11 to
            // the end.
            val finalString = SpannableStringBuilder().apply {
                append(firstPart)
                append(" ")
                val begin = length
                val spans = arrayOf(
                    clickableSpan {
                        checkoutVM.saveNoteAsAutoComment()
                    },
                    ForegroundColorSpan(resources.getColorCompat(R.color.primary))
                )
                append(secondPart)
                val end = length
                // Both spans share one range; SPAN_INCLUSIVE_EXCLUSIVE means text inserted at
                // begin joins the span, but text inserted at end does not.
                spans.forEach { setSpan(it, begin, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
            }
            binding.tvFooterCommentTitle.text = SpannedString(finalString)
            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
            binding.tvFooterCommentTitle.movementMethod = LinkMovementMethod()
        } else if (state is NoteFooterState.UpdateComment.SuccessUpdate) {
            binding.tvFooterCommentTitle.text = getString(R.string.note_comment_updated)
        } else if (state is NoteFooterState.UpdateComment.None) {
            // None clears the text, but the title view stays VISIBLE.
            binding.tvFooterCommentTitle.text = ""
        }
    }

    private fun setupNoDietaryPrefsFooter() {
        binding.tvFooterNoDpTitle.visibility = View.VISIBLE
        binding.tvFooterNoDpSubtitle.visibility = View.VISIBLE
        binding.tvFooterAllergyTitle.visibility = View.GONE
        binding.tvFooterAllergySubtitle.visibility = View.GONE
        binding.llAllergiesContainer.visibility = View.GONE
        binding.sFooterAllergyEnable.visibility = View.GONE
        binding.tvFooterCommentTitle.visibility = View.GONE

        binding.tvFooterNoDpSubtitle.setDebouncedClickListener {
            // Authorized users get a for-result launch with the from_checkout extra, so a
            // returning 101 result reaches onActivityResult. Other users get a plain launch, so no
            // result comes back to this dialog.
            if (checkoutVM.isAuthorized()) {
                startActivityForResult(
                    Intent(requireContext(), DietaryPrefsActivity::class.java).apply {
                        putExtra("from_checkout", true)
                    },
                    101
                )
                requireActivity().overridePendingTransition(
                    com.zenvara.client.R.anim.slide_in_right,
                    com.zenvara.client.R.anim.slide_out_left_with_fade
                )
            } else {
                startActivity(
                    Intent(requireContext(), DietaryPrefsActivity::class.java)
                )
            }
        }
    }
}
