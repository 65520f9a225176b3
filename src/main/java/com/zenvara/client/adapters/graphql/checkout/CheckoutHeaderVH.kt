/*
 * A RecyclerView view holder that fills the checkout header: restaurant address, distance and
 * preparation-time badges, order-type toggles, the table-size stepper, tooltips, a list of
 * unavailable items and a Compose block of unavailable modifiers. bind is the entry point and
 * calls each helper in turn, and every helper writes into the shared binding. User taps are not
 * handled here; they are forwarded to HeaderListener. The two badge flags outlive a single bind,
 * so each badge is inserted at most once per holder instance. Finally bind reports the "your
 * order" title's y minus its measured height through onYourOrderLayout, either right away or after
 * the next layout pass.
 */
package com.zenvara.client.adapters.graphql.checkout

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.loadImage
import com.zenvara.client.R
import com.zenvara.client.clean.data.network.schema.checkout.request.OrderType
import com.zenvara.client.clean.entity.graphql.checkout.Tooltip
import com.zenvara.client.clean.entity.graphql.common.OrderExtrasComposer
import com.zenvara.client.clean.entity.order.Order
import com.zenvara.client.clean.entity.order.OrderItem
import com.zenvara.client.clean.entity.restaurant.Restaurant
import com.zenvara.client.clean.entity.restaurant.RestaurantDistance
import com.zenvara.client.clean.presentation.fragment.addBadgeToFlowContainer
import com.zenvara.client.clean.presentation.fragment.composeTextBadge
import com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui.OnUnavailableActionListener
import com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui.UnavailableModifiers
import com.zenvara.client.ext.blink
import com.zenvara.client.core.ext.getLineCountForText
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.ext.setDebouncedClickListener
import androidx.core.view.updatePadding
import databinding.CheckoutHeaderBinding
import databinding.CheckoutItemBinding
import java.text.DecimalFormat
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * revealedItems, onExpand, onCollapse and unavailableListener are only passed through to the
 * UnavailableModifiers composable; onYourOrderLayout receives the computed offset of tvYourOrder.
 */
class CheckoutHeaderVH(
    private val binding: CheckoutHeaderBinding,
    private val extrasComposer: OrderExtrasComposer,
    private val revealedItems: MutableStateFlow<List<Int>>,
    private val onExpand: (Int) -> Unit,
    private val onCollapse: (Int) -> Unit,
    private val unavailableListener: OnUnavailableActionListener,
    private val headerListener: CheckoutAdapter.HeaderListener,
    private val onYourOrderLayout: (Int) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Becomes true only once a badge is actually inserted. When the distance is null or too far,
     * it stays false and later binds try again. Nothing in this class resets it.
     */
    private var distanceBadgeAdded = false

    /**
     * Same rule as distanceBadgeAdded: it stays false while preparationTime is null, so a later
     * bind can still add the badge.
     */
    private var preparationBadgeAdded = false

    init {
        // This keeps the composition alive while the RecyclerView detaches and reattaches the row
        // during scrolling. It is disposed only when the hosting lifecycle is destroyed.
        binding.cvUnavailableModifiers.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    // region Helpers
    private fun initAddress(restaurant: Restaurant) {
        binding.tvRestaurantAddress.text = restaurant.address
        // The click sends only the restaurant id; the address text itself is not passed on.
        binding.tvRestaurantAddress.setDebouncedClickListener {
            headerListener.onAddressClicked(restaurant.id)
        }
    }

    private fun addDistanceBadge(distance: RestaurantDistance?) {
        if (distance == null) return
        val locale = Locale.getDefault()
        val country = locale.country.uppercase(locale)
        // The units come from the default locale's country. For example, "US" gives feet and
        // miles, and "DE" gives meters and kilometers.
        val isMetricSystem = country !in listOf("US", "LR", "MM", "GB", "UK")
        val distanceValue = if (isMetricSystem) {
            distance.meters
        } else {
            distance.foots
        }
        // The number of small units in one large unit: meters per kilometer or feet per mile.
        val unitDivision = if (isMetricSystem) 1000 else 5280

        val formattedDistance: String? = when {
            // A badge is produced only up to 100 large units. For example, 150,000 m is more than
            // 100,000, so formattedDistance becomes null and no badge is added.
            distanceValue <= 100 * unitDivision -> {
                when {
                    // Zero minutes is shown as "1 min" so the badge never reads zero.
                    distance.minutes == 0 -> {
                        "1 min"
                    }
                    distance.minutes < 60 -> {
                        "${distance.minutes} min"
                    }
                    else -> {
                        // At 60 minutes or more the distance is shown instead of the time. For
                        // example, 12,345 m gives 12.345 km, which prints as "12.3 km".
                        val unit = if (isMetricSystem) "km" else "mi"
                        val unitShort = if (isMetricSystem) "m" else "ft"
                        if (distanceValue >= unitDivision) {
                            // A comma is swapped for a dot because DecimalFormat uses the locale's
                            // decimal separator.
                            DecimalFormat("##.#").format(distanceValue.toDouble() / unitDivision)
                                .replace(",", ".") + " " + unit
                        } else {
                            "$distanceValue $unitShort"
                        }
                    }
                }
            }
            else -> null
        }

        // Returning here leaves distanceBadgeAdded false.
        if (formattedDistance == null) return

        // The distance badge goes in front of the other badges
        addBadgeToFlowContainer(
            binding.flBadges,
            composeTextBadge(
                context = itemView.context,
                imgRes = if (distance.isImgNeeded) R.drawable.ic_walk_10_x_16 else null,
                text = if (distance.isImgNeeded) " $formattedDistance" else formattedDistance,
                textColorRes = R.color.light_grey_c,
                marginRight = 2.dpToPx(),
                marginLeft = 2.dpToPx()
            ),
            index = 0,
            marginStart = 24.dpToPx(),
            marginTop = 8.dpToPx()
        )
        distanceBadgeAdded = true
    }

    private fun addPreparationTimeBadge(restaurant: Restaurant) {
        // A null preparation time adds nothing. This badge is appended without an index, so it
        // comes after the distance badge.
        val preparationTime = restaurant.preparationTime ?: return

        addBadgeToFlowContainer(
            binding.flBadges,
            composeTextBadge(
                context = itemView.context,
                imgRes = R.drawable.ic_dish_10_x_16,
                marginRight = 2.dpToPx(),
                marginLeft = 2.dpToPx(),
                text = " ${itemView.context.getString(R.string.preparation_time, preparationTime)}",
                textColorRes = R.color.light_grey_c
            ),
            marginStart = 24.dpToPx(),
            marginTop = 8.dpToPx()
        )
        preparationBadgeAdded = true
    }

    private fun initOrderType(restaurant: Restaurant, order: Order) {
        // Each toggle is visible only if the restaurant offers that order type.
        binding.tvDineIn.visibility = if (restaurant.hasOrderType(OrderType.DINE_IN)) {
            VISIBLE
        } else {
            GONE
        }
        binding.tvPickup.visibility = if (restaurant.hasOrderType(OrderType.PICKUP)) {
            VISIBLE
        } else {
            GONE
        }

        updateOrderTypeStyle(order.orderType)

        // The tap only reports the chosen type; the selected style changes only when bind runs
        // again with the updated order.
        binding.tvPickup.setDebouncedClickListener {
            headerListener.onOrderTypeClicked(OrderType.PICKUP)
        }
        binding.tvDineIn.setDebouncedClickListener {
            // The dine-in button also stands for counter service. When the restaurant's types
            // include COUNTER, tapping it sends COUNTER instead of DINE_IN.
            val type = if (!restaurant.type.contains(OrderType.COUNTER)) {
                OrderType.DINE_IN
            } else {
                OrderType.COUNTER
            }
            headerListener.onOrderTypeClicked(type)
        }
    }

    private fun initNoReservationTooltip(order: Order, restaurant: Restaurant, type: OrderType) {
        // The tooltip shows only for a non-pickup order with no table tag at a restaurant without
        // reservations.
        binding.tvTooltipNoReservation.visibility =
            if (restaurant.hasReservation() || type == OrderType.PICKUP || order.tableTag != null) {
                GONE
            } else {
                VISIBLE
            }
    }

    private fun bindTableSize(order: Order) {
        // Only DINE_IN shows the stepper; COUNTER and PICKUP hide it. A null size is treated as 1.
        if (order.orderType == OrderType.DINE_IN) {
            binding.gTableSizeControls.visibility = VISIBLE
            updateTableSizeControls(order.tableSize ?: 1)
            binding.tvTableSize.text = formatTableSize(order.tableSize)
        } else {
            binding.gTableSizeControls.visibility = GONE
        }
    }

    private fun bindTooltip(tooltip: Tooltip?) {
        if (tooltip == null) {
            binding.tvTooltipMinimum.visibility = GONE
        } else {
            binding.tvTooltipMinimum.visibility = VISIBLE
            binding.tvTooltipMinimum.text = tooltip.message
        }
    }

    private fun initAddItemsButton() {
        binding.tvAddItems.apply {
            setDebouncedClickListener { headerListener.onAddItemsClicked() }
        }
    }

    /**
     * Both the plural selector and the format argument fall back to 1, so a null size reads like a
     * table for one.
     */
    private fun formatTableSize(size: Int?) = binding.root.resources.getQuantityString(
        R.plurals.table_size,
        size ?: 1,
        size ?: 1
    )

    /**
     * The size is kept within 1..10. At 1, decrease is disabled with the inactive background; at
     * 10, increase is. Listeners are attached again on every bind.
     */
    private fun updateTableSizeControls(count: Int) {
        // Update decrease button state
        binding.tableSizeDecreaseBg.setBackgroundResource(
            if (count > 1) R.drawable.ic_rounded_quantity_bg
            else R.drawable.ic_rounded_quantity_bg_inactive
        )
        binding.btnTableSizeDecrease.isEnabled = count > 1

        // Update increase button state
        binding.tableSizeIncreaseBg.setBackgroundResource(
            if (count >= 10) R.drawable.ic_rounded_quantity_bg_inactive
            else R.drawable.ic_rounded_quantity_bg
        )
        binding.btnTableSizeIncrease.isEnabled = count < 10
        binding.btnTableSizeDecrease.setOnClickListener(::onTableSizeDecreaseClicked)
        binding.btnTableSizeIncrease.setOnClickListener(::onTableSizeIncreaseClicked)
    }

    /**
     * The holder never changes the count itself; it only notifies the listener.
     */
    private fun onTableSizeIncreaseClicked(view: View) {
        headerListener.onTableSizeIncrease()
    }

    private fun onTableSizeDecreaseClicked(view: View) {
        headerListener.onTableSizeDecrease()
    }

    private fun bindUnavailableItems(
        unavailableItems: List<OrderItem>?
    ) {
        // Both null and empty hide the whole unavailable group and skip inflation.
        if (unavailableItems.isNullOrEmpty()) {
            binding.gUnavailable.visibility = GONE
            return
        }
        binding.gUnavailable.visibility = VISIBLE
        binding.ivCloseUnavailableItems.setDebouncedClickListener {
            // The group is hidden locally right away, in addition to notifying the listener.
            headerListener.onCloseUnavailableItemsClicked()
            binding.gUnavailable.visibility = GONE
        }
        val inflater = LayoutInflater.from(itemView.context)
        // Rows from a previous bind are cleared so they don't pile up when the holder is reused.
        binding.itemsContainer.removeAllViews()

        // Inside this loop, binding refers to the inflated row; this.binding is the header's own
        // binding.
        unavailableItems.forEach { item ->
            val binding = CheckoutItemBinding.inflate(
                inflater, binding.itemsContainer, false
            )

            // Without extras the text is left as inflated, and tvExtras is hidden further down.
            if (item.hasExtras) {
                binding.tvExtras.text = extrasComposer.composeWithoutPrice(item.extrasChoice)
            }
            // The price is hidden, and the row neither takes focus nor reacts to taps.
            binding.tvPrice.visibility = GONE
            binding.root.isFocusable = false
            binding.root.isClickable = false

            this.binding.itemsContainer.addView(binding.root)

            val linesCount = binding.tvTitle.getLineCountForText(item.productTitle)
            // Top padding is 14 dp when the row has extras or a title that wraps, and 25 dp for a
            // single-line title with no extras.
            binding.tvTitle.updatePadding(
                top = dpToPx(
                    if (item.hasExtras || linesCount > 1) {
                        14
                    } else {
                        25
                    }
                )
            )

            binding.ivCover.loadImage(item.productCover)

            binding.tvExtras.isVisible = item.hasExtras

            // display image cover if it exists, otherwise display textual quantity
            binding.tvAltQuantity.isVisible = !item.hasImage
            binding.vNoCover.isVisible = !item.hasImage

            binding.ivCover.isVisible = item.hasImage
            // A quantity of 1 shows no overlay count. For example, quantity 3 with an image shows
            // the cover, a dim layer and "3".
            binding.tvCoverQuantity.isVisible = item.quantity > 1
            binding.vCoverDim.isVisible = item.hasImage && item.quantity > 1
            binding.tvAltQuantity.text = item.quantity.toString()
            binding.tvCoverQuantity.text = item.quantity.toString()

            binding.tvTitle.text = item.productTitle
        }
    }

    private fun initUnavailableModifiers(unavailableModifiers: List<OrderItem>?) {
        // Visibility is set from inside the composition. With null or empty input nothing is
        // composed, and the view is hidden.
        binding.cvUnavailableModifiers.setContent {
            when {
                unavailableModifiers.isNullOrEmpty() -> {
                    binding.cvUnavailableModifiers.visibility = GONE
                }
                else -> {
                    binding.cvUnavailableModifiers.visibility = VISIBLE
                    UnavailableModifiers(
                        unavailableListener.prepareUI(unavailableModifiers),
                        revealedItems,
                        onExpand,
                        onCollapse,
                        unavailableListener
                    )
                }
            }
        }
    }

    /**
     * Any type other than PICKUP, including COUNTER, marks dine-in as the selected toggle.
     */
    private fun updateOrderTypeStyle(type: OrderType) {
        binding.tvPickup.setTextAppearance(
            if (type == OrderType.PICKUP) {
                R.style.WhiteBack_OrderType_Selected
            } else {
                R.style.WhiteBack_OrderType
            }
        )
        binding.tvDineIn.setTextAppearance(
            if (type == OrderType.PICKUP) {
                R.style.WhiteBack_OrderType
            } else {
                R.style.WhiteBack_OrderType_Selected
            }
        )
    }

    // endregion

    fun blinkMinimumTooltip() {
        // The tag holds the last animator started. Ending it first stops two animators from
        // fighting over alpha.
        val blinkingView = binding.tvTooltipMinimum
        if (blinkingView.tag != null) {
            (blinkingView.tag as ObjectAnimator).end()
        }
        // Alpha goes 1→0 in 200 ms and reverses for three repeats: four passes, about 800 ms,
        // ending back at 1.
        ObjectAnimator.ofFloat(
            blinkingView,
            View.ALPHA,
            1f,
            0f
        ).apply {
            duration = 200
            repeatMode = ValueAnimator.REVERSE
            repeatCount = 3
            interpolator = AccelerateDecelerateInterpolator()
            blinkingView.tag = this
        }.start()
        binding.tvTooltipMinimum.blink(6)
    }

    @Suppress("LongParameterList")
    fun bind(
        order: Order,
        restaurant: Restaurant,
        distance: RestaurantDistance?,
        unavailableItems: List<OrderItem>?,
        unavailableModifiers: List<OrderItem>?,
        tooltip: Tooltip?
    ) {
        // The address, order type, tooltips, table size and unavailable sections are rebound on
        // every call; the badges are added only while their flags are false.
        initAddress(restaurant)
        if (!distanceBadgeAdded) {
            addDistanceBadge(distance)
        }
        if (!preparationBadgeAdded) {
            addPreparationTimeBadge(restaurant)
        }
        initOrderType(restaurant, order)
        bindTooltip(tooltip)
        initNoReservationTooltip(order, restaurant, order.orderType)
        bindTableSize(order)
        initAddItemsButton()
        bindUnavailableItems(unavailableItems)
        initUnavailableModifiers(unavailableModifiers)

        with(binding.tvYourOrder) {
            // If the title is already laid out with no pending layout, the offset is sent now. For
            // example, y 300 and height 48 give 252.
            if (isLaidOut && !isLayoutRequested) {
                onYourOrderLayout(this.y.toInt() - this.measuredHeight)
            } else {
                addOnLayoutChangeListener(
                    object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            // The listener removes itself first, so it fires only once for this
                            // bind.
                            v.removeOnLayoutChangeListener(this)
                            onYourOrderLayout(v.y.toInt() - v.measuredHeight)
                        }
                    }
                )
            }
        }
    }
}
