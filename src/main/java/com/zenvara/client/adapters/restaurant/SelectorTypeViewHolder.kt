/*
 * Binds one menu row: the title, a checkmark when selected, and a column of schedule lines built
 * as new TextViews on each bind. In compact mode one line shows workingTime. In full mode each
 * pair gives a line's text and whether it uses the brighter color. Taps report the menu id, not
 * the row position.
 */
package com.zenvara.client.adapters.restaurant

import android.widget.TextView
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.ColorResources
import com.zenvara.client.StyleResources
import com.zenvara.client.core.ext.setTextColorRes
import com.zenvara.client.core.models.menu.Menu
import com.zenvara.client.ext.setDebouncedClickListener
import app.binding.ListSelectorTypeItemBinding

class SelectorTypeViewHolder(
    private val binding: ListSelectorTypeItemBinding,
    private val onClicked: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(menu: Menu, showFullSchedule: Boolean, select: Boolean, itemActive: Boolean, workingTime: String, workingTimeFull: List<Pair<String, Boolean>>) {
        with(binding) {
            this.title.text = menu.title
            this.title.setTextColorRes(if (itemActive) ColorResources.black else ColorResources.grey)
            // Rows are recycled, so lines added by an earlier bind are removed before new ones are
            // added. Without this they would pile up on each rebind.
            this.intervals.removeAllViews()
            if (!showFullSchedule) {
                val tv = TextView(itemView.context, null, 0, StyleResources.Subhead15M20L)
                tv.text = workingTime
                tv.setTextColorRes(if (itemActive) ColorResources.grey_b else ColorResources.mid_grey)
                this.intervals.addView(tv)
            } else workingTimeFull.forEach {
                val tv =
                    TextView(itemView.context, null, 0, StyleResources.Subhead15M20L)
                tv.text = it.first
                // A pair with second true uses grey_b, false uses mid_grey. The title color
                // follows itemActive independently.
                tv.setTextColorRes(if (it.second) ColorResources.grey_b else ColorResources.mid_grey)
                this.intervals.addView(tv)
            }
            this.check.isGone = !select
            root.setDebouncedClickListener { onClicked(menu.id) }
        }
    }
}
