/*
 * Feeds a RecyclerView with a flat, mixed list of menu categories and products, where each product
 * belongs to the nearest category above it. It also maps between adapter positions and a separate
 * index that counts only categories, for use by a category filter. Callers fill items and
 * selectedQuantities directly, since both are public and mutable. View types 0, 1 and 2 select
 * plain category, product and popular-category holders, and the popular row is rendered with
 * Compose. Whether each product is enabled is worked out at bind time from its schedule, the
 * day-offs and the time zone through ScheduleProcessor.
 */
package com.zenvara.client.adapters.restaurant.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.zenvara.client.clean.presentation.viewmodel.restaurant.ScheduleProcessor
import com.zenvara.client.core.models.menu.Category
import com.zenvara.client.core.models.menu.Product
import app.binding.ListCategoryEmptyItemBinding
import app.binding.ListCategoryItemBinding
import app.binding.ProductItemBinding
import org.threeten.bp.ZoneId

class MenuAdapter(
    private val scheduleProcessor: ScheduleProcessor,
    private val dayOffs: List<String>,
    private val timeZoneId: ZoneId,
    private val onProductClick: (Product) -> Unit,
    private val onPopularClick: (Product) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object

    /**
     * Holds mixed Category and Product entries; getItemViewType treats anything that is not a
     * Category as a product.
     */
    val items: MutableList<Any> = ArrayList()
    /**
     * Maps a product id to its selected quantity; an id with no entry binds as 0, and the popular
     * holder receives the whole map.
     */
    val selectedQuantities = LinkedHashMap<Int, Int>()

    init {
        // Stable ids come from getItemId, which returns the category or product id, so this must
        // be set before the adapter is attached.
        setHasStableIds(true)
    }

    /**
     * Indexes categories only and skips products: with items [C1, P, P, C2, P], an argument of 1
     * returns C2.
     */
    fun getCategoryAt(positionInCategoryFilter: Int): Category =
        items.filterIsInstance(Category::class.java)[positionInCategoryFilter]

    /**
     * Turns an adapter position into the category-only index of the category that owns it by
     * walking back to the nearest Category. With [C1, P, P, C2, P], position 4 finds C2 at
     * position 3 and returns 1. Negative positions, and positions with no category above them,
     * yield 0.
     */
    fun getCategoryIndexAt(position: Int): Int {
        if (position < 0) return 0
        if (items[position] is Category) return items.filterIsInstance(Category::class.java).indexOf(items[position] as Category)
        for (i in position downTo 0) {
            (items[i] as? Category)?.let {
                return items.filterIsInstance(Category::class.java).indexOf(it)
            }
        }
        return 0
    }

    /**
     * Does the reverse of getCategoryIndexAt: category index 1 in [C1, P, P, C2, P] returns
     * adapter position 3, and negative input yields 0.
     */
    fun getPositionOfCategory(position: Int): Int {
        return if (position < 0) 0
        else items.indexOf(items.filterIsInstance(Category::class.java)[position])
    }

    /**
     * Returns the category-only index of the category with this id, not its adapter position, or 0
     * when no category matches.
     */
    fun getCategoryPositionById(id: Int): Int {
        val category = items.filterIsInstance(Category::class.java).firstOrNull { it.id == id }
            ?: return 0
        return items.filterIsInstance(Category::class.java).indexOf(category)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        return if (getItemViewType(position) == 0 || getItemViewType(position) == 2) (items[position] as Category).id.toLong()
        else (items[position] as Product).id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is Category -> {
                if ((items[position] as Category).isPopularCategory) 2
                else 0
            }
            else -> 1
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val qty = if (getItemViewType(position) == 1) {
            selectedQuantities[(items[position] as Product).id] ?: 0
        } else 0
        // A divider is drawn only on rows that are neither first nor last, are followed by a
        // product and are not preceded by a popular category. In [C1, P1, C2, P2] only C2
        // qualifies: P1 is followed by a category and P2 is last. The last-position check also
        // keeps position + 1 in range.
        val showDivider = position != 0 && position != itemCount - 1
                && getItemViewType(position + 1) == 1 && position > 0
                && getItemViewType(position - 1) != 2
        when (getItemViewType(position)) {
            0 -> (holder as CategoryViewHolder).bindCategory(items[position] as Category, showDivider)
            // The product is disabled when ScheduleProcessor reports its schedule as inactive for
            // the given day-offs and time zone; the value bind returns is not used here.
            1 -> (holder as ProductItemHolder).bind(
                items[position] as Product, qty, showDivider, isDisabledItem = scheduleProcessor.isItemActive(
                    (items[position] as Product).schedule,
                    dayOffs, timeZoneId
                ).not()
            )
            2 -> (holder as PopularCategoryHolder).bindCategory(
                items[position] as Category,
                selectedQuantities
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> CategoryViewHolder(ListCategoryItemBinding.inflate(inflater, parent, false))
            1 -> ProductItemHolder(
                ProductItemBinding.inflate(
                    inflater,
                    parent,
                    false
                ), onClicked = onProductClick
            )
            2 -> PopularCategoryHolder(
                ComposeView(parent.context).apply {
                    // Keeps the composition until the view tree's lifecycle is destroyed rather
                    // than disposing it on detach, so it survives the holder being detached and
                    // reattached while scrolling.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                },
                onItemClicked = onProductClick,
                onPageSelected = onPopularClick
            )
            else -> FooterViewHolder(
                ListCategoryEmptyItemBinding.inflate(inflater, parent, false)
            )
        }
    }
}
