/*
 * A button implementing Checkable that toggles on click and swaps its text and text color to match
 * the checked state. The init block reads the checked color, the unchecked text and the initial
 * state from styled attributes. It then takes the layout text as the checked text and the current
 * color as the unchecked color. setChecked notifies the listener only on a real change, while
 * setCheckedSilent updates the state without notifying.
 */
package com.zenvara.client.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatButton
import com.zenvara.client.ColorResources
import com.zenvara.client.StyleableResources
import com.zenvara.client.core.ext.getColorCompat

class CheckableButton @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet? = null,
		defStyle: Int = 0
) : AppCompatButton(context, attrs, defStyle), Checkable {

	fun interface OnCheckedChangeListener {
		fun onCheckedChanged(view: View?, isChecked: Boolean)
	}

	private var checked = false
	private var onCheckedChangeListener: OnCheckedChangeListener? = null
	private var checkedText: String
	private var uncheckedText: String? = null
	@ColorInt
	private var uncheckedTextColor = 0
	@ColorInt
	private var checkedTextColor = 0

	/**
	 * Does nothing when the state is unchanged, and the text is only swapped when an unchecked
	 * text attribute was given.
	 */
	private fun setCheckedInternal(checked: Boolean): Unit = if (this.checked != checked) {
		this.checked = checked
		refreshDrawableState()
		uncheckedText?.let {
			text = if (this.checked) checkedText else it
		}
		setTextColor(if (this.checked) checkedTextColor else uncheckedTextColor)
	} else Unit

	override fun isChecked(): Boolean = this.checked

	override fun toggle() = isChecked.not().let(::setChecked)

	/**
	 * Reserves one extra slot so the checked state can be merged into the drawable state array.
	 */
	override fun onCreateDrawableState(extraSpace: Int): IntArray = super.onCreateDrawableState(extraSpace + 1).also {
		if (isChecked) View.mergeDrawableStates(it, CHECKED_STATE_SET)
	}

	override fun setChecked(checked: Boolean) {
		val oldValue = isChecked
		setCheckedInternal(checked)
		if (checked != oldValue) onCheckedChangeListener?.onCheckedChanged(this, checked)
	}

	fun setCheckedSilent(checked: Boolean) = setCheckedInternal(checked)

	fun setOnCheckedChangeListener(onCheckedChangeListener: OnCheckedChangeListener?) {
		this.onCheckedChangeListener = onCheckedChangeListener
	}

	companion object {
		private val CHECKED_STATE_SET = intArrayOf(android.R.attr.state_checked)
	}

	init {
		val array = context.obtainStyledAttributes(attrs, StyleableResources.CheckableButton, defStyle, defStyle)
		checkedTextColor = array.getColor(StyleableResources.CheckableButton_textColorChecked, resources.getColorCompat(ColorResources.white))
		uncheckedText = array.getString(StyleableResources.CheckableButton_textUnchecked)
		val checkedAttr = array.getBoolean(StyleableResources.CheckableButton_checked, false)
		array.recycle()
		checkedText = text.toString()
		uncheckedTextColor = currentTextColor
		isChecked = checkedAttr
		// If the attribute is false, setCheckedInternal sees no change and skips the text swap, so
		// this block applies the unchecked text itself.
		uncheckedText?.let {
			text = if (this.isChecked) checkedText else it
		}
		setOnClickListener { toggle() }
	}
}
