/*
 * A bottom sheet for editing an order note. Each edit in the field is forwarded to the checkout
 * view model, and the note is saved through the order view model once: as final through the save
 * button, or as a draft when the sheet is dismissed any other way. The footer under the field
 * switches between three layouts driven by the checkout view model's noteFooter state, and each
 * setup method shows its own views and hides the others'. On view creation the field is filled
 * once from the order, and dietary-preference screens opened from the footer report back through
 * onActivityResult.
 */
package com.zenvara.client.clean.presentation.dialog.checkout

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.SpannedString
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityOptionsCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import app.ui.binding.setTextAndSelectEnd
import app.binding.CheckoutNoteBinding
import com.zenvara.client.AnimResources
import com.zenvara.client.ColorResources
import com.zenvara.client.DietaryPrefsActivity
import com.zenvara.client.DimenResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import com.zenvara.client.clean.presentation.viewmodel.order.OrderVM
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.getColorCompat
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.core.ext.observeLiveData
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.ui.createClickableSpan
import com.zenvara.client.ext.observeOnce
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.features.checkout.CheckoutVM
import com.zenvara.client.features.checkout.NoteFooterState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class CheckoutNoteDialog : RoundedTopBottomSheetDialogFragment(true, true) {

    /**
     * Both view models are scoped to the host activity, so their state is shared with other
     * screens of that activity rather than owned by this sheet.
     */
    private val orderVM by activityViewModel<OrderVM>()
    private val checkoutVM: CheckoutVM by activityViewModel()

    private lateinit var binding: CheckoutNoteBinding

    /**
     * The lazy value reads binding, so it must not be accessed before onCreateView assigns
     * binding.
     */
    override val initialInputField by lazyNone { binding.etNote }

    /**
     * Guards saveNote so the note is written at most once per dialog instance.
     */
    private var isSaved = false

    /**
     * Runs on every dismissal, including the one after the save button; in that case isSaved is
     * already true and no draft is written.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        saveNote(true)
    }

    /**
     * The first call wins. For example, the save button calls saveNote(false) and sets isSaved,
     * and the following dismiss calls saveNote(true), which returns at once.
     */
    private fun saveNote(saveAsDraft: Boolean) {
        if (isSaved) return
        isSaved = true
        val note = binding.etNote.text.toString()
        orderVM.saveNote(note, saveAsDraft)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CheckoutNoteBinding.inflate(inflater, container, false)

        binding.ivBack.setDebouncedClickListener { dismiss() }
        // Returning false lets the EditText still handle the touch itself. ACTION_MASK strips the
        // pointer-index bits so ACTION_UP is recognised, and the parent is allowed to intercept
        // again when the finger lifts.
        binding.etNote.setOnTouchListener { _, motionEvent ->
            // Keep the sheet from taking over the touch while the note field scrolls
            binding.root.requestDisallowInterceptTouchEvent(true)
            val action = motionEvent.action
            if ((action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                binding.root.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // Fires for every change, including programmatic setTextAndSelectEnd calls. A null
        // editable is passed on as an empty string.
        binding.etNote.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val comment = editable?.toString() ?: ""
                checkoutVM.onNoteEntered(comment)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        val scrollView = binding.nestedScroll
        // The shade counts as scrolled once the content moves more than 1dp.
        val shadeTransparentThreshold = dpToPx(1)
        val hasTitleVisibilityThreshold = resources.getDimensionPixelSize(
            DimenResources.dialog_title_visibility_scroll_threshold
        )
        // The header title appears only past the dimension threshold. The start action makes the
        // shade visible before it fades in, and the end action sets it GONE after it fades out.
        // For example, scrolling back to scrollY 0 animates alpha to 0 and then hides the view.
        scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.tvTitleHeader.visibility =
                if (scrollY > hasTitleVisibilityThreshold) View.VISIBLE else View.GONE

            binding.vShade.animate().alpha(if (scrollY > shadeTransparentThreshold) 1f else 0f)
                .withStartAction {
                    if (scrollY > shadeTransparentThreshold) binding.vShade.visibility = View.VISIBLE
                }
                .withEndAction {
                    if (scrollY < shadeTransparentThreshold) {
                        binding.vShade.visibility = View.GONE
                    }
                }
                .start()
        })

        // Saves as final before dismissing, so the draft save in onDismiss is skipped.
        binding.bSave.setDebouncedClickListener {
            saveNote(saveAsDraft = false)
            dismiss()
        }
        return binding.root
    }

    /**
     * Shows the allergy title, subtitle, list and switch, and hides the no-preferences and comment
     * views.
     */
    private fun setupAllergiesFooter(
        allergies: List<String?>, isEnabled: Boolean, comment: String
    ) {
        binding.tvFooterNoDpTitle.visibility = View.GONE
        binding.tvFooterNoDpSubtitle.visibility = View.GONE
        binding.tvFooterAllergyTitle.visibility = View.VISIBLE
        binding.tvFooterAllergySubtitle.visibility = View.VISIBLE
        binding.llAllergiesContainer.visibility = View.VISIBLE
        binding.sFooterAllergyEnable.visibility = View.VISIBLE
        binding.tvFooterCommentTitle.visibility = View.GONE

        // Text is replaced only when it differs, because setting it moves the cursor to the end
        // and fires the text watcher again.
        if (binding.etNote.text.toString() != comment) {
            binding.etNote.setTextAndSelectEnd(comment)
        }
        // The listener is removed while isChecked is set from state, so the programmatic change
        // does not call updateAllergyOptions. It is reattached afterwards for user toggles.
        binding.sFooterAllergyEnable.setOnCheckedChangeListener(null)
        binding.sFooterAllergyEnable.isChecked = isEnabled
        binding.sFooterAllergyEnable.setOnCheckedChangeListener { _, newState ->
            checkoutVM.updateAllergyOptions(newState)
        }
        // Entries are joined with commas, e.g. ["nuts", "milk"] becomes "nuts, milk" inside the
        // formatted string.
        binding.tvAllergies.text =
            getString(
                StringResources2.dp_note_allergic_to,
                allergies.joinToString(separator = ", ")
            )
        // A disabled allergy option is shown in grey.
        binding.tvAllergies.setTextColorRes(if (isEnabled) ColorResources.black else ColorResources.mid_grey)

        // Opens the dietary preferences screen for a result with a slide animation; the result
        // arrives in onActivityResult.
        binding.ivAllergiesEdit.setDebouncedClickListener {
            startActivityForResult(
                Intent(requireContext(), DietaryPrefsActivity::class.java),
                101, ActivityOptionsCompat.makeCustomAnimation(
                    requireContext(),
                    AnimResources.slide_in_right,
                    AnimResources.slide_out_left_with_fade,
                ).toBundle()
            )
        }
    }

    /**
     * Only the comment title stays visible; its text depends on which UpdateComment sub-state
     * arrived.
     */
    private fun setupCommentFooter(state: NoteFooterState.UpdateComment) {
        binding.tvFooterNoDpTitle.visibility = View.GONE
        binding.tvFooterNoDpSubtitle.visibility = View.GONE
        binding.tvFooterAllergyTitle.visibility = View.GONE
        binding.tvFooterAllergySubtitle.visibility = View.GONE
        binding.llAllergiesContainer.visibility = View.GONE
        binding.sFooterAllergyEnable.visibility = View.GONE
        binding.tvFooterCommentTitle.visibility = View.VISIBLE

        when (state) {
            is NoteFooterState.UpdateComment.Default -> {
                val titleText = getString(StringResources2.note_comment_default_1)
                val clickable = getString(StringResources2.note_comment_default_2)
                val spannable = SpannableStringBuilder()
                spannable.append(titleText)
                spannable.append(" ")
                val spans = listOf(
                    createClickableSpan {
                        checkoutVM.saveNoteAsAutoComment()
                    },
                    ForegroundColorSpan(resources.getColorCompat(ColorResources.primary)),
                )
                // The start is recorded after the title and space are appended, so both spans
                // cover only the clickable part. For example, a 10-character title gives spans
                // from 11 to the end.
                val spannableStart = spannable.length
                spannable.append(clickable)
                spans.forEach {
                    spannable.setSpan(it, spannableStart, spannable.length, SPAN_INCLUSIVE_EXCLUSIVE)
                }
                val result = SpannedString(spannable)
                binding.tvFooterCommentTitle.text = result
                // Without LinkMovementMethod the ClickableSpan would not receive taps.
                binding.tvFooterCommentTitle.movementMethod = LinkMovementMethod()
            }

            is NoteFooterState.UpdateComment.SuccessUpdate -> {
                binding.tvFooterCommentTitle.text =
                    getString(StringResources2.note_comment_updated)
            }

            is NoteFooterState.UpdateComment.None -> {
                // Clears the text while the view itself stays visible.
                binding.tvFooterCommentTitle.text = ""
            }
        }
    }

    /**
     * Shows only the no-preferences title and subtitle; the subtitle acts as the link to set
     * preferences up.
     */
    private fun setupNoDietaryPrefsFooter() {
        binding.tvFooterNoDpTitle.visibility = View.VISIBLE
        binding.tvFooterNoDpSubtitle.visibility = View.VISIBLE

        binding.tvFooterAllergyTitle.visibility = View.GONE
        binding.tvFooterAllergySubtitle.visibility = View.GONE
        binding.llAllergiesContainer.visibility = View.GONE
        binding.sFooterAllergyEnable.visibility = View.GONE
        binding.tvFooterCommentTitle.visibility = View.GONE

        binding.tvFooterNoDpSubtitle.setDebouncedClickListener {
            // Authorized users open the screen for a result with the from_checkout extra. Other
            // users get a plain startActivity, so no result comes back to this sheet.
            if (checkoutVM.isAuthorized()) {
                @Suppress("DEPRECATION")
                startActivityForResult(
                    Intent(
                        requireContext(), DietaryPrefsActivity::class.java
                    ).apply {
                        putExtra("from_checkout", true)
                    },
                    101, ActivityOptionsCompat.makeCustomAnimation(
                        requireContext(),
                        AnimResources.slide_in_right, AnimResources.slide_out_left_with_fade
                    ).toBundle()
                )
            } else {
                startActivity(Intent(requireContext(), DietaryPrefsActivity::class.java))
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The checkout view model is told to refresh only when both the request code and the
        // result code match; any other result is ignored.
        if (requestCode == 101 && resultCode == 101) {
            checkoutVM.onActivityResult()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collected in the view lifecycle scope, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            checkoutVM.isLoading.collectLatest { loading ->
                binding.bSave.setLoading(loading)
            }
        }

        // Each footer state rebuilds the footer through its setup method; states not listed leave
        // the footer unchanged.
        observeLiveData(checkoutVM.noteFooter) {
            when (it) {
                NoteFooterState.WithoutDietaryPrefs -> {
                    setupNoDietaryPrefsFooter()
                }

                is NoteFooterState.Allergies -> {
                    setupAllergiesFooter(it.allergies, it.isEnabled, it.comment)
                }

                is NoteFooterState.UpdateComment -> {
                    setupCommentFooter(it)
                }

                else -> {}
            }
        }
        // Fills the field once, preferring a non-empty draft. For example, a draft of "" and a
        // note of "no onions" gives "no onions". Filling the field also passes through the text
        // watcher to onNoteEntered.
        orderVM.onOrder.observeOnce(viewLifecycleOwner) {
            val noteValue = if (it?.noteDraft.isNullOrEmpty()) it?.note else it?.noteDraft
            binding.etNote.setTextAndSelectEnd(noteValue)
        }
    }
}
