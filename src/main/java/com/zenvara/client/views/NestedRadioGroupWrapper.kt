/*
 * Emulates a radio group across any depth of nested views. Construction walks the tree once,
 * registers each CompoundButton in depth-first order and gives it a shared click handler. A click
 * unchecks every registered button, checks the clicked one, moves the old checkedButton into
 * previousButton and notifies the listener. Buttons added to the tree later are not tracked.
 */
package com.zenvara.client.views

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

/**
 * Simple implementation of nested RadioGroup with unlimited levels.
 * Simply bind to viewGroup to intercept all click events in CompoundButtons.
 */
class NestedRadioGroupWrapper(view: View) {

    private val buttons = ArrayList<CompoundButton>()
    var checkedButton: CompoundButton? = null

    var previousButton: CompoundButton? = null
        private set

    var listener: OnButtonCheckedListener? = null

    private val clickHandler: (View) -> Unit = { checkButton(it as CompoundButton) }

    private fun bindClickListeners(view: View) {
        when (view) {
            is CompoundButton -> {
                buttons.add(view)
                view.setOnClickListener(clickHandler)
            }
            is ViewGroup -> {
                for (i in 0 until view.childCount) {
                    bindClickListeners(view.getChildAt(i))
                }
            }
        }
    }

    init {
        bindClickListeners(view)
    }

    private fun checkButton(button: CompoundButton) {
        buttons.forEach { it.isChecked = false }
        button.isChecked = true
        previousButton = checkedButton
        checkedButton = button
        listener?.onButtonChecked(button)
    }

    /**
     * Position follows the depth-first registration order; an index outside the registered buttons
     * throws.
     */
    fun checkAt(position: Int) {
        checkButton(buttons[position])
    }

    interface OnButtonCheckedListener {

        fun onButtonChecked(button: CompoundButton)
    }
}
