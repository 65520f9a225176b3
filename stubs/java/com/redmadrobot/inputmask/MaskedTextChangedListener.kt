// Stand-in for com.redmadrobot:input-mask-android (not served here), written from the app's calls.
// Watches an EditText, rewrites what is typed or set through the primary format, keeps the caret
// after the same digit, and reports the digits and whether the format is filled.
package com.redmadrobot.inputmask

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.redmadrobot.inputmask.helper.Mask
import com.redmadrobot.inputmask.model.CaretString
import java.lang.ref.WeakReference

class MaskedTextChangedListener(
    var primaryFormat: String,
    var autocomplete: Boolean,
    field: EditText,
    var valueListener: ValueListener?,
) : TextWatcher {

    interface ValueListener {
        fun onTextChanged(maskFilled: Boolean, extractedValue: String, formattedValue: String)
    }

    /** Other formats to switch to; the app sets none, so the primary format always applies. */
    var affineFormats: List<String> = emptyList()

    private val field = WeakReference(field)
    private var result: Mask.Result? = null
    private var rewriting = false

    /** Formats text into the field, as if it had been typed, and returns the outcome. */
    fun setText(text: String, field: EditText? = this.field.get()): Mask.Result? {
        field ?: return null
        val applied = apply(text, text.length, autocomplete)
        result = applied
        write(field, field.text, applied)
        return applied
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (rewriting) return
        val deleting = before > 0 && count == 0
        // A deletion never adds separators back, so a separator can be deleted too.
        result = apply(s.toString(), start + count, autocomplete && !deleting)
    }

    override fun afterTextChanged(edit: Editable) {
        if (rewriting) return
        write(field.get(), edit, result ?: return)
    }

    private fun apply(text: String, caret: Int, autocomplete: Boolean): Mask.Result =
        Mask.getOrCreate(primaryFormat, emptyList<Any>())
            .apply(CaretString(text, caret, CaretString.CaretGravity.FORWARD(autocomplete)))

    private fun write(field: EditText?, edit: Editable, applied: Mask.Result) {
        val formatted = applied.formattedText
        rewriting = true
        if (edit.toString() != formatted.string) edit.replace(0, edit.length, formatted.string)
        field?.setSelection(formatted.caretPosition.coerceAtMost(edit.length))
        rewriting = false
        valueListener?.onTextChanged(applied.complete, applied.extractedValue, formatted.string)
    }

    companion object {
        fun installOn(
            editText: EditText,
            primaryFormat: String,
            autocomplete: Boolean = true,
            valueListener: ValueListener? = null,
        ): MaskedTextChangedListener =
            MaskedTextChangedListener(primaryFormat, autocomplete, editText, valueListener).also {
                editText.addTextChangedListener(it)
            }
    }
}
