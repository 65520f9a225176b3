/*
 * Extension helpers that set an EditText's font, or set its text with the cursor at the end.
 */
package app.ui.binding

import android.widget.EditText
import com.zenvara.client.ext.setTypefaceRes
import com.zenvara.client.utils.RobotoFont

fun EditText.setFont(
    font: RobotoFont,
) {
    val view = this
    view.setTypefaceRes(font.id)
}

fun EditText.setTextAndSelectEnd(
    text: CharSequence?,
) {
    val view = this
    view.setText(text)
    // The length is read after setText, so null input leaves empty text and the cursor goes to 0.
    view.setSelection(view.text.length)
}
