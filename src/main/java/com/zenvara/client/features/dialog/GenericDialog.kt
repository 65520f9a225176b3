/*
 * Shows a bottom sheet with a title, text, up to two buttons and an optional close icon, set
 * through the arguments that newInstance writes. onCreateView reads the cancelable flag and the
 * parcelable data back from those arguments. It then renders GenericDialogUI with the loading flow
 * and a listener that dismisses on close and passes button presses to the click listener. Callers
 * chain withOnKeyListener and withOnDismissListener after construction, but those lambdas live
 * only in fields and are not restored when the fragment is recreated from its arguments.
 */
package com.zenvara.client.features.dialog

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import com.zenvara.client.clean.presentation.dialog.RoundedTopBottomSheetDialogFragment
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class GenericDialog : RoundedTopBottomSheetDialogFragment() {

    enum class Button {
        LEFT, RIGHT
    }

    /**
     * This listener is used if the dialog was instantiated using .withOnKeyListener() method
     */
    private var clickListener: ((GenericDialog, Button) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    override val initialInputField: EditText? = null
    /**
     * Collected by GenericDialogUI to show the loader, starts false and is changed here only by
     * setLoading.
     */
    val loadingState = MutableStateFlow(false)

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super.onDismiss on every dismissal, whether it came from the close icon, a
        // cancel or a caller's dismiss().
        dismissListener?.invoke()
    }

    fun setLoading(isLoading: Boolean) {
        loadingState.update { isLoading }
        // Loading always blocks cancelling, and otherwise the stored flag wins, with a missing
        // flag taken as true. With cancelable=false, setLoading(false) still leaves false, while
        // with no flag, true gives false and false gives true.
        isCancelable = !isLoading && (arguments?.getBoolean(CANCELABLE) ?: true)
    }

    fun withOnDismissListener(listener: (() -> Unit)): GenericDialog {
        dismissListener = listener
        return this
    }

    /**
     * Without this call, or with the default no-op, button presses do nothing. Neither button
     * dismisses on its own, so the listener gets the dialog to dismiss it or set loading itself.
     */
    fun withOnKeyListener(listener: (GenericDialog, Button) -> Unit = { _, _ -> }): GenericDialog {
        clickListener = listener
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            val cancelable = arguments?.getBoolean(CANCELABLE) ?: true
            // dialog can be null at this point, and then only the fragment's isCancelable carries
            // the flag.
            dialog?.setCanceledOnTouchOutside(cancelable)
            dialog?.setCancelable(cancelable)
            isCancelable = cancelable
            val data =
                arguments?.run {
                    try {
                        // From API 33 the typed getParcelable is used, and older versions fall
                        // back to the untyped call with a safe cast. A missing value or any
                        // exception gives a default GenericDialogData().
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            getParcelable(DATA, GenericDialogData::class.java)
                        } else {
                            getParcelable(DATA) as? GenericDialogData
                        }
                    } catch (e: Exception) {
                        null
                    }
                } ?: GenericDialogData()
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnLifecycleDestroyed(this@GenericDialog)
            )
            setContent {
                GenericDialogUI(
                    data = data,
                    loadingState = loadingState,
                    listener = object : GenericDialogListener {
                        override fun onClose() {
                            dismiss()
                        }

                        // Button presses only notify clickListener and never dismiss, unlike
                        // onClose.
                        override fun onLeftButtonClick() {
                            clickListener?.invoke(this@GenericDialog, Button.LEFT)
                        }

                        override fun onRightButtonClick() {
                            clickListener?.invoke(this@GenericDialog, Button.RIGHT)
                        }
                    }
                )
            }
        }
    }

    companion object {
        private const val DATA = "data"
        private const val CANCELABLE = "cancelable"

        /**
         * Creates a dialog whose content and cancelability are passed to it as arguments
         */
        fun newInstance(
            title: String,
            text: String?,
            bannedText: String? = null,
            leftButton: String?,
            rightButton: String?,
            addCloseIcon: Boolean = false,
            cancelable: Boolean = true,
        ): GenericDialog {
            val dialog = GenericDialog()
            val data = GenericDialogData(
                title = title,
                text = text.orEmpty(),
                bannedText = bannedText.orEmpty(),
                leftButton = leftButton.orEmpty(),
                rightButton = rightButton.orEmpty(),
                addCloseIcon = addCloseIcon
            )
            // Content and cancelability go into arguments rather than fields, so they survive
            // recreation of the fragment.
            val arguments = bundleOf()
            arguments.putParcelable(DATA, data)
            arguments.putBoolean(CANCELABLE, cancelable)
            dialog.arguments = arguments
            return dialog
        }
    }
}
