/*
 * Provides an EditText whose typed input goes through a length filter and then a per-character
 * check by inputListener, and whose backspace presses can be intercepted. The input filter and
 * FilledTextWatcher both read and write the shared filled flag and call onFilled.
 * onCreateInputConnection wraps the keyboard connection in BackspaceInputConnection. It turns a
 * one-character delete into DEL key events, and each DEL press is offered to CursorAtStartChecker.
 * That checker asks inputListener whether to swallow it, but only when the selection starts at
 * index 0.
 */
package com.zenvara.client.views

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputConnectionWrapper
import androidx.appcompat.widget.AppCompatEditText
import com.zenvara.client.core.ext.dpToPx
import animation.AnimationBuilder

/**
 * An EditText that lets a listener filter every typed character and react to backspace.
 *
 * A backspace at the start of the text is passed to the listener (onBackspaceAtStart),
 * which may swallow it. The listener is also told when the text reaches its maximum length.
 */
@Suppress("unused")
class BackspaceAwareEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {
    var filled = false
    var inputListener: TextInputListener? = null
    var selectionChangedListener: (Int, Int) -> Unit = { _, _ -> }

    /**
     * Shared by every input connection this view creates. Returning true here makes the connection
     * drop the DEL press.
     */
    private val backspaceListener: BackspaceListener = CursorAtStartChecker(this)
    var maxLength = Int.MAX_VALUE
        set(value) {
            field = value
            // Swapping the object is enough, because the installed filter reads lengthFilter on
            // each call instead of capturing it once.
            lengthFilter = InputFilter.LengthFilter(value)
        }
    /**
     * Starts from Int.MAX_VALUE, so length is effectively unlimited until maxLength is set.
     */
    private var lengthFilter = InputFilter.LengthFilter(maxLength)

    /**
     * Properties and init blocks run in declaration order, so lengthFilter already exists when
     * installInputFilter runs.
     */
    init {
        installInputFilter()
        addTextChangedListener(FilledTextWatcher(this))
        @Suppress("LeakingThis")
        isHapticFeedbackEnabled = true
    }

    private fun installInputFilter() {
        filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            var result = lengthFilter.filter(source, start, end, dest, dstart, dend)
            // LengthFilter returns an empty string when there is no room left. For example, with
            // maxLength 4 and 4 characters present, the insert is rejected and the field counts as
            // filled.
            if (result != null && result.isEmpty()) {
                filled = true
                inputListener?.onFilled()
            }

            // A null from LengthFilter means the source is kept as is, so the whole source goes on
            // to the per-character check.
            if (result == null) {
                result = source
            }

            // let the listener accept or drop each character
            val resultLength = result.length
            if (inputListener != null) {
                // This is the text as it would look with the unfiltered insertion applied, and
                // every acceptChar call for this edit receives the same string.
                val newText = dest.replaceRange(dstart, dend, source.subSequence(start, end)).toString()
                return@InputFilter when (result) {
                    is SpannableStringBuilder -> result.apply {
                        // Walks backwards so that deleting index i never shifts indices still to
                        // be checked. Editing the builder in place keeps its spans.
                        for (i in resultLength - 1 downTo 0) {
                            if (!inputListener!!.acceptChar(get(i), newText, this@BackspaceAwareEditText)) {
                                delete(i, i + 1)
                            }
                        }
                    }
                    else -> {
                        // Other result types are rebuilt as a plain String holding only the
                        // accepted characters, in their original order.
                        StringBuilder().apply {
                            for (i in 0 until resultLength) {
                                if (inputListener!!.acceptChar(result[i], newText, this@BackspaceAwareEditText)) {
                                    append(result[i])
                                }
                            }
                        }.toString()
                    }
                }

            }
            // Reached only when no inputListener is set, so the length-filtered result is used
            // unchanged.
            result
        })
    }

    fun shake() {
        AnimationBuilder.with(this).setDuration(50L).translation(10.dpToPx().toFloat()).prepare()
            .setRepeatMode(2).setRepeatCount(5).start()
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
    }

    override fun onCreateInputConnection(outAttrs: EditorInfo): InputConnection {
        val connection = super.onCreateInputConnection(outAttrs)!!
        // Every connection is wrapped, so keyboard deletes pass through backspaceListener before
        // reaching the editor.
        return BackspaceInputConnection(connection, true, backspaceListener)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // may be called from the super constructor before the property is initialized
        @Suppress("UNNECESSARY_SAFE_CALL")
        selectionChangedListener?.invoke(selStart, selEnd)
    }

    class FilledTextWatcher(private val editText: BackspaceAwareEditText) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // The listener hears every text change before the filled state is updated.
            editText.inputListener?.onTextChanged(s.toString(), editText)
            if (!editText.filled && s?.length == editText.maxLength) {
                editText.filled = true
                editText.inputListener?.onFilled()
            }
            else editText.filled = false
        }
    }

    interface BackspaceListener {
        /**
         * @return true if the backspace key is to be swallowed
         */
        fun onBackspace(): Boolean
    }

    class CursorAtStartChecker(private val editText: BackspaceAwareEditText) : BackspaceListener {
        override fun onBackspace(): Boolean {
            var handled = false
            // Any selection starting at 0 counts, including a range such as 0 to 3, not only a
            // bare cursor.
            if (editText.selectionStart == 0 && editText.inputListener != null) {
                handled = editText.inputListener!!.onBackspaceAtStart()
            }
            return handled
        }
    }

    class BackspaceInputConnection(
        connection: InputConnection,
        mutable: Boolean,
        private val backspaceListener: BackspaceListener
    ) : InputConnectionWrapper(connection, mutable) {
        override fun deleteSurroundingText(beforeLength: Int, afterLength: Int): Boolean {
            // A single character deleted before the cursor becomes DEL down and up events, so it
            // goes through sendKeyEvent and can be swallowed. Because of the &&, the up event is
            // sent only if the down event went through. Other lengths are passed on untouched.
            return if ((beforeLength == 1 && afterLength == 0)) {
                sendKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)) &&
                        sendKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL))
            } else {
                super.deleteSurroundingText(beforeLength, afterLength)
            }
        }

        override fun sendKeyEvent(event: KeyEvent?): Boolean {
            // Only DEL down events are offered to the listener. Returning false drops the event,
            // so nothing is deleted.
            return if (event?.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DEL
                && backspaceListener.onBackspace()
            ) {
                false
            } else {
                super.sendKeyEvent(event)
            }
        }
    }
}
