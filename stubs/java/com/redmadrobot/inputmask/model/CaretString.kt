// Stand-in for com.redmadrobot:input-mask-android (not served here): a text with its caret position.
package com.redmadrobot.inputmask.model

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {
    sealed class CaretGravity {
        /** Typing forward; with autocomplete the separators after the last character are added. */
        class FORWARD(val autocompleteValue: Boolean) : CaretGravity()
    }
}
