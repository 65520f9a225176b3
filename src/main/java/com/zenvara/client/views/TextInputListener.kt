package com.zenvara.client.views

/**
 * Listener of a [BackspaceAwareEditText]: judges each typed character and hears about text
 * changes, a filled field and a backspace at the start of the text.
 */
interface TextInputListener {
    /**
     * @return true if the backspace is handled and must not delete
     */
    fun onBackspaceAtStart(): Boolean

    /**
     * @return false to drop [input]; [result] is the text as it would be with the input inserted
     */
    fun acceptChar(input: Char, result: String, editText: BackspaceAwareEditText): Boolean

    fun onTextChanged(text: String, editText: BackspaceAwareEditText)

    fun onFilled()
}
