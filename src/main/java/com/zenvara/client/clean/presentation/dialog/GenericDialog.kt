/*
 * A bottom-sheet dialog configured only through its arguments bundle: newInstance stores the
 * title, texts, button labels, down-arrow flag and cancel flag, and onCreateView reads them back
 * to fill views and show or hide them. Button taps go to one click listener, set with the chained
 * with-methods, along with BUTTON_LEFT or BUTTON_RIGHT. The progress-loader pair switches a
 * loading state and later restores it; each changes views only once the view exists.
 */
package com.zenvara.client.clean.presentation.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.zenvara.client.R
import com.zenvara.client.core.ext.toBundle
import com.zenvara.client.ext.setDebouncedClickListener
import com.zenvara.client.views.loader.Loader
import databinding.GenericDialogBinding

class GenericDialog : RoundedTopBottomSheetDialogFragment() {
    private lateinit var dialogLoader: Loader
    private var dismissListener: (() -> Unit)? = null
    /**
     * The default does nothing, so taps before withOnKeyListener is called are ignored.
     */
    private var clickListener: (GenericDialog, Int) -> Unit = { _, _ -> }
    private var isLoading = false
    /**
     * Holds the right button's label while the loader replaces it, so
     * hideIntermediateProgressLoader can put it back.
     */
    private var buttonText: CharSequence = ""

    private lateinit var tvLeftButton: TextView
    private lateinit var tvRightButton: TextView

    override val initialInputField: EditText? = null

    fun hideIntermediateProgressLoader() {
        isLoading = false

        if (view != null) {
            tvLeftButton.isEnabled = true

            tvRightButton.text = buttonText
            // Undoes the fixed width set by showIntermediateProgressLoader, so the button sizes to
            // its restored label again.
            tvRightButton.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT

            dialogLoader.visibility = View.GONE
        }

        // Cancelability returns to the value stored by newInstance, or true when there are no
        // arguments.
        isCancelable = arguments?.getBoolean(CANCELABLE) ?: true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GenericDialogBinding.inflate(inflater, container, false)

        dialogLoader = binding.root.findViewById(R.id.dialogLoader)
        tvLeftButton = binding.root.findViewById(R.id.tvLeftButton)
        tvRightButton = binding.root.findViewById(R.id.tvRightButton)

        binding.tvRightButton.apply {
            text = arguments?.getString(RB_TITLE_KEY)
            // INVISIBLE rather than GONE, so an unlabeled right button still takes its space in
            // the layout.
            visibility = if (text.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        }

        binding.tvLeftButton.apply {
            text = arguments?.getString(LB_TITLE_KEY)
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        binding.tvText.apply {
            text = arguments?.getString(TEXT_KEY)
            visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        val addDownBtn = arguments?.getBoolean(ADD_DOWN_BTN_KEY) ?: false
        binding.ivDown.visibility = if (addDownBtn) View.VISIBLE else View.GONE

        binding.tvTitle.text = arguments?.getString(TITLE_KEY)
        binding.tvBannedText.text = arguments?.getString(BANNED_TEXT)

        binding.tvLeftButton.setDebouncedClickListener {
            clickListener.invoke(this, BUTTON_LEFT)
        }

        binding.tvRightButton.setDebouncedClickListener {
            // Right-button taps are dropped while loading; the left button is disabled instead.
            if (!isLoading) {
                clickListener.invoke(this, BUTTON_RIGHT)
            }
        }

        // The down arrow only dismisses the dialog and never reaches the click listener.
        if (addDownBtn) {
            binding.ivDown.setDebouncedClickListener {
                this.dismiss()
            }
        }

        // A missing arguments bundle counts as cancelable.
        val cancelable = arguments?.getBoolean(CANCELABLE) ?: true
        dialog?.setCanceledOnTouchOutside(cancelable)
        dialog?.setCancelable(cancelable)

        isCancelable = cancelable

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after the superclass dismiss handling for every dismissal, whether from a button,
        // the down arrow or a cancel.
        dismissListener?.invoke()
    }

    fun showIntermediateProgressLoader() {
        isLoading = true
        if (view != null) {
            tvLeftButton.isEnabled = false

            // The label is saved before it is cleared; hideIntermediateProgressLoader restores it.
            buttonText = tvRightButton.text
            // Fixes the button at its current measured width so clearing the text does not shrink
            // it around the loader.
            tvRightButton.layoutParams.width = tvRightButton.width
            tvRightButton.text = ""
            dialogLoader.visibility = View.VISIBLE
        }

        // Set even without a view, so the dialog cannot be cancelled while loading.
        isCancelable = false
    }

    fun withOnDismissListener(dissmissListener: (() -> Unit)? = null
    ) = apply {
        this.dismissListener = dissmissListener
    }

    fun withOnKeyListener(listener: (GenericDialog, Int) -> Unit = { _, _ -> }
    ) = apply {
        this.clickListener = listener
    }

    companion object {
        private const val TITLE_KEY = "TITLE"
        private const val TEXT_KEY = "TEXT"
        private const val BANNED_TEXT = "BANNED_TEXT"
        private const val LB_TITLE_KEY = "LEFT_B"
        private const val RB_TITLE_KEY = "RIGHT_B"
        private const val ADD_DOWN_BTN_KEY = "ADD_DOWN_BTN"
        private const val CANCELABLE = "CANCELABLE"

        /**
         * Passed to the click listener as its second argument to tell the two buttons apart.
         */
        const val BUTTON_LEFT = -1
        const val BUTTON_RIGHT = -2

        /**
         * A ready-made click listener that dismisses the dialog whichever button was tapped.
         */
        fun closeDialog(): (GenericDialog, Int) -> Unit = { dialog, _ -> dialog.dismiss() }

        fun newInstance(title: String,
                        text: String?,
                        bannedText: String? = null,
                        leftButtonTitle: String?,
                        rightButtonTitle: String?,
                        addDownBtn: Boolean = false,
                        cancelable: Boolean = true): GenericDialog = GenericDialog().apply {
            arguments = toBundle(
                    TEXT_KEY to text,
                    BANNED_TEXT to bannedText,
                    TITLE_KEY to title,
                    LB_TITLE_KEY to leftButtonTitle,
                    RB_TITLE_KEY to rightButtonTitle,
                    ADD_DOWN_BTN_KEY to addDownBtn,
                    CANCELABLE to cancelable
            )
        }
    }
}
