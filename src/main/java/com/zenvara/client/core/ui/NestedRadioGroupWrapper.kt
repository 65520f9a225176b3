/*
 * Gives radio-group behaviour to CompoundButtons spread through nested ViewGroups. The constructor
 * walks the tree once and gives each button a click handler. check() unchecks every registered
 * button, checks the chosen one, moves the old selection into previousButton and then notifies the
 * listener. Buttons added to the tree later are not tracked.
 */
package com.zenvara.client.core.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton

class NestedRadioGroupWrapper(view: View) {
    private val buttons = mutableListOf<CompoundButton>()

    private var checkedButton: CompoundButton? = null
    private var previousButton: CompoundButton? = null

    private var listener: OnButtonCheckedListener? = null

    /**
     * Only CompoundButtons receive this handler, so the cast holds.
     */
    private val clickHandler: (View) -> Unit = { check(it as CompoundButton) }

    init {
        registerButtons(view)
    }

    // Collects every CompoundButton in the view tree, descending into nested groups
    private fun registerButtons(view: View) {
        if (view is CompoundButton) {
            buttons.add(view)
            val handler = clickHandler
            view.setOnClickListener {
                handler(it)
            }
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                registerButtons(view.getChildAt(i))
            }
        }
    }

    private fun check(button: CompoundButton) {
        // The button is forced on even if its own click just toggled it off, so tapping the
        // checked button keeps it checked.
        buttons.forEach { it.isChecked = false }
        button.isChecked = true
        previousButton = checkedButton
        checkedButton = button
        listener?.onButtonChecked(button)
    }

    fun getPreviousChecked(): CompoundButton? = previousButton

    /**
     * Indexes follow the depth-first registration order, and an index out of range throws
     * IndexOutOfBoundsException.
     */
    fun checkAt(i: Int) {
        check(buttons[i])
    }

    /**
     * Changes only the tracked reference, with no visual change and no listener call; it becomes
     * previousButton at the next check.
     */
    fun setCheckedButton(button: CompoundButton?) {
        checkedButton = button
    }

    fun setOnButtonCheckedListener(listener: OnButtonCheckedListener?) {
        this.listener = listener
    }

    interface OnButtonCheckedListener {
        fun onButtonChecked(button: CompoundButton)
    }
}
