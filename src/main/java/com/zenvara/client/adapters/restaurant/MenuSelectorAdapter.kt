/*
 * Lists a restaurant's menus as selectable rows. Each row is styled by whether the view model's
 * scheduleFormatter reports it active and shows either a one-line working time or the full
 * schedule. Schedule text is computed on every bind from the menu's schedule and time zone, plus
 * the day-off list given once at construction. Each setter rebinds all rows, so a change in
 * selection or mode restyles the whole list.
 */
package com.zenvara.client.adapters.restaurant

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.models.menu.Menu
import app.binding.ListSelectorTypeItemBinding

class MenuSelectorAdapter(
    private val menuVM: MenuVM,
    private val dayOffs: List<String>,
    private val onClicked: (Int) -> Unit,
) : RecyclerView.Adapter<SelectorTypeViewHolder>() {
    var isShowFullSchedule: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * -1 means no row shows the check until setSelectedId is called.
     */
    private var selectedId: Int = -1
    private var menus = listOf<Menu>()

    init {
        setHasStableIds(true)
    }

    fun setSelectedId(id: Int) {
        selectedId = id
        notifyDataSetChanged()
    }

    fun setMenus(value: List<Menu>) {
        menus = value
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = SelectorTypeViewHolder(
        ListSelectorTypeItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        onClicked,
    )

    override fun getItemCount(): Int = menus.size
    override fun getItemId(position: Int): Long = menus[position].id.toLong()

    override fun onBindViewHolder(holder: SelectorTypeViewHolder, position: Int) {
        val menu = menus[position]
        val itemActive = menuVM.scheduleFormatter.isItemActive(menu.schedule, dayOffs, menu.timeZoneId)
        // Only the text for the current mode is computed and the other is left empty. For example,
        // in full mode workingTime is "" and only the list is built.
        val workingTime = if (!isShowFullSchedule) menuVM.scheduleFormatter.getWorkingTime(menu.schedule, dayOffs, menu.timeZoneId) else ""
        val workingTimeFull = if (isShowFullSchedule) menuVM.scheduleFormatter.getWorkingTimeFull(menu.schedule, dayOffs, menu.timeZoneId) else listOf()
        holder.bind(menu, isShowFullSchedule, selectedId == menu.id, itemActive, workingTime, workingTimeFull)
    }
}
