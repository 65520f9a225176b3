/*
 * Renders the checkout screen as a scrolling list with fixed controls layered on top.
 * CheckoutWindow collects each CheckoutVM flow as lifecycle-aware state, so any emission
 * recomposes only the parts that read it. Inside one Box it draws the list (header, one row per
 * order item, footer), then the toolbar with its shadow, the place-order button, the loader and
 * the back arrow. Later children draw above earlier ones. User input never changes state here; it
 * is forwarded to the listeners, and the view model's next emission redraws the screen. A scroll
 * action from the view model moves the list to the order section.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.dpToPx
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.ui.BackgroundGradient
import com.zenvara.client.core.ui.HeaderShadow
import com.zenvara.client.core.ui.reveal.RevealCallbacks
import com.zenvara.client.core.ui.reveal.RevealableItem
import com.zenvara.client.features.checkout.CheckoutVM
import com.zenvara.client.features.checkout.models.actions.ScrollToYourOrderAction
import com.zenvara.client.features.checkout.unavailable_modifiers.ModifiersHelper
import com.zenvara.client.shared.compose.theme.AppTheme

/**
 * Scroll threshold for the header: once the first visible item has scrolled this far, the toolbar
 * and header switch to their scrolled look.
 */
private val headerOffset = 40.dp
/**
 * Negative pixel offset used when scrolling to index 1, the first order row. The scroll stops 185
 * dp short of that row, so the end of the header, including the "your order" title, stays in view.
 */
private val yourOrderOffset = -dpToPx(185)
/**
 * Item size passed to each row in both dp and px, so the px value is computed once per composition
 * rather than per row.
 */
private val itemSizeDp = 56.dp

@Composable
internal fun CheckoutWindow(
    modifier: Modifier = Modifier,
    viewModel: CheckoutVM,
    modifiersHelper: ModifiersHelper,
    onBackClick: () -> Unit,
    restaurantListener: RestaurantListener,
    orderListener: OrderListener,
    preCheckListener: PreCheckListener,
    paymentListener: PaymentListener,
) {
    AppTheme {
        // Converting to px here ties the threshold to the current density: at density 2, 40 dp
        // becomes 80 px.
        val headerOffsetPx = headerOffset.toPxInt()
        val itemSizePx = itemSizeDp.toPxInt()
        val restaurant by viewModel.restaurantState.collectAsStateWithLifecycle()
        val order by viewModel.orderState.collectAsStateWithLifecycle()
        // Starts as null, so the receipt and the button total stay hidden until the first
        // pre-check arrives.
        val preCheck by viewModel.preCheck.collectAsStateWithLifecycle(initialValue = null)
        val checkoutAction by viewModel.checkoutAction.collectAsStateWithLifecycle(initialValue = null)
        val revealedItems by viewModel.revealedItems.collectAsStateWithLifecycle()
        val isLoading by viewModel.isLoading.collectAsStateWithLifecycle()
        val listState = rememberLazyListState()

        // Passes the threshold when the list is past the header item or has moved at least
        // headerOffsetPx into it. At density 2, offsets 0 to 79 on item 0 give false, 80 gives
        // true, and any index above 0 gives true. derivedStateOf makes readers recompose only when
        // this boolean flips, not on every pixel of scroll.
        val isScrolled by remember {
            derivedStateOf {
                listState.firstVisibleItemIndex > 0 || listState.firstVisibleItemScrollOffset >= headerOffsetPx
            }
        }

        // Keyed on the action, so the effect restarts only when a different action value is
        // emitted. Any action other than ScrollToYourOrderAction does nothing.
        LaunchedEffect(checkoutAction) {
            when (checkoutAction) {
                is ScrollToYourOrderAction -> listState.animateScrollToItem(
                    index = 1,
                    scrollOffset = yourOrderOffset
                )
                else -> {
                }
            }
        }

        Box(
            modifier = modifier
                .fillMaxSize()
                .safeDrawingPadding(),
            contentAlignment = Alignment.TopStart,
        ) {

            // LazyColumn indices are 0 for the header, 1 to n for the order items, then the
            // footer. The scroll above relies on this ordering.
            LazyColumn(
                modifier = Modifier.background(colorResource(ColorResources.white)),
                state = listState
            ) {
                item(key = "header") {
                    // Unlike isScrolled, this checks only the offset, whatever the first visible
                    // index is. It is passed as State so Header reads it itself.
                    val infoScrolledState = remember {
                        derivedStateOf {
                            listState.firstVisibleItemScrollOffset >= headerOffsetPx
                        }
                    }

                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 64.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Header(restaurant, infoScrolledState, restaurantListener)

                        Badges(restaurant)

                        Spacer(
                            modifier = Modifier
                                .height(16.dp)
                        )
                        // When the reservation tip follows the switch, the switch's bottom padding
                        // drops to 8 dp, because the tip adds its own 12 dp below.
                        if (order.showTypePicker) {
                            OrderTypeSwitch(
                                modifier = Modifier.padding(
                                    top = 12.dp,
                                    bottom = if (order.showNoReservationTip) 8.dp else 12.dp
                                ),
                                orderTypes = order.orderTypes,
                                currentType = order.currentOrderType,
                                listener = orderListener
                            )

                            if (order.showNoReservationTip) {
                                Text(
                                    modifier = Modifier
                                        .padding(horizontal = 20.dp)
                                        .padding(bottom = 12.dp),
                                    text = stringResource(StringResources2.checkout__no_reservation_tip),
                                    lineHeight = 18.sp,
                                    color = colorResource(ColorResources.blue),
                                    style = MaterialTheme.typography.body1
                                )
                            }
                        }

                        // The table size block fades in and out rather than appearing abruptly.
                        AnimatedVisibility(
                            visible = order.tableSize != null,
                            enter = fadeIn(),
                            exit = fadeOut()
                        ) {
                            // During the fade-out, tableSize is already null while this content is
                            // still composed, so 1 stands in to keep TableSize renderable until it
                            // disappears.
                            TableSize(
                                sizeValue = order.tableSize ?: 1,
                                listener = orderListener
                            )
                        }

                        // A divider and the tooltip appear together, only while a tooltip text is
                        // present.
                        order.tooltip?.let { text ->
                            HorizontalDivider()
                            ToolTip(
                                modifier = Modifier.padding(top = 8.dp),
                                toolTip = text,
                                listener = orderListener
                            )
                        }

                        // The section title ends the header item, which is why the scroll target
                        // is the next index.
                        YourOrder()
                    }
                }

                // Each order item becomes its own lazy item, in list order, keyed by its hashCode.
                order.items.forEach { item ->
                    item(key = item.hashCode()) {
                        // Whether a row starts revealed comes from the view model's revealedItems
                        // set. Collapse and expand report only the id, while remove hands over the
                        // whole item.
                        RevealableItem(
                            isRevealed = revealedItems.contains(item.id),
                            listener = object : RevealCallbacks {
                                override fun onCollapse() {
                                    orderListener.onItemCollapse(item.id)
                                }

                                override fun onExpand() {
                                    orderListener.onItemExpand(item.id)
                                }

                                override fun onRemove() {
                                    orderListener.onItemRemove(item)
                                }
                            }
                        ) {
                            Item(
                                item = item,
                                availability = modifiersHelper.getTitleToAvailability(item.extrasChoice),
                                sizeDp = itemSizeDp,
                                sizePx = itemSizePx,
                                onItemClick = { orderListener.onItemClick(item.id, item.productId) }
                            )
                        }
                    }
                }

                item(key = "footer") {
                    AddItems(listener = orderListener)

                    HorizontalDivider()

                    // Utensils are passed as a lambda, so the count is read inside
                    // UtensilsAndNotes rather than here.
                    UtensilsAndNotes(
                        isUtensilsAvailable = order.isUtensilsAvailable,
                        utensilsQuantity = { order.utensils },
                        canAddNote = order.canAddNote,
                        showNoteWarning = order.showNoteWarning,
                        note = order.note,
                        listener = orderListener
                    )

                    // Tip state is collected inside the footer item, so it is only collected while
                    // the footer is composed.
                    val tipState by viewModel.tipState.collectAsStateWithLifecycle()
                    TipsBlock(
                        tipValues = tipState.tipValues,
                        minTipPercent = tipState.minTipPercent,
                        tipChangedToMinimum = tipState.tipChangedToMinimum,
                        selectedTip = tipState.selectedTip,
                        listener = orderListener
                    )

                    HorizontalDivider()

                    AddPromoCode(listener = orderListener)

                    HorizontalDivider()

                    preCheck?.let { preCheck ->
                        Receipt(
                            preCheck = preCheck,
                            isTipFree = order.isTipFreeRest,
                            listener = preCheckListener
                        )
                    }

                    // Notes are skipped both when the list is null and when it is empty.
                    preCheck?.serviceNotes?.let { serviceNotes ->
                        if (serviceNotes.isNotEmpty()) {
                            ServiceNotes(serviceNotes)
                        }
                    }

                    Payment(order.paymentMethod, paymentListener)

                    // Extra bottom space keeps the payment section from ending underneath the
                    // place-order button overlay.
                    Spacer(
                        modifier = Modifier
                            .height(146.dp)
                    )
                }
            }

            // The toolbar sits on top of the list, and its shadow follows the same scrolled flag.
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // isScrolled is passed as a lambda, so scroll changes recompose the toolbar rather
                // than this whole function.
                HeaderToolbar(restaurant, { isScrolled }, restaurantListener)
                HeaderShadow { isScrolled }
            }

            // With no pre-check the sum is 0, and the button then shows no amount.
            PlaceOrderButton(
                modifier = Modifier.align(Alignment.BottomCenter),
                type = order.currentOrderType,
                sum = preCheck?.total ?: 0,
                listener = orderListener,
            )

            // The loader is drawn above the list, toolbar and button while isLoading is true.
            AnimatedVisibility(
                visible = isLoading,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                Loader()
            }

            // Last in the Box, so it draws above everything at the top-start corner. Clipping
            // before clickableSingle keeps the click area circular. The inner 10 dp padding
            // enlarges the touch target around the icon.
            Image(
                painter = painterResource(DrawableResources.ic_arrow_down),
                contentDescription = null,
                modifier = Modifier
                    .padding(6.dp)
                    .clip(CircleShape)
                    .clickableSingle { onBackClick() }
                    .padding(10.dp)
            )
        }

    }
}

/**
 * Adds a 100 dp gradient and a full-width button to the caller's Box, and both receive the same
 * modifier, including its BottomCenter alignment. The gradient is always visible. The title is the
 * pickup text for PICKUP and the dine-in text for every other type. When sum is above 0, the title
 * takes weight 1 so the bold amount sits at the end; when sum is 0, only the title is shown,
 * centred by the button's row. Clicks go to placeOrderClick.
 */
@Composable
private fun PlaceOrderButton(
    modifier: Modifier = Modifier,
    type: OrderType,
    sum: Int,
    listener: OrderListener,
) {
    BackgroundGradient(
        modifier = modifier,
        isVisible = { true },
        height = 100.dp
    )

    Button(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 34.dp),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
        ),
        shape = RoundedCornerShape(12.dp),
        onClick = listener::placeOrderClick,
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 21.dp),
        colors = ButtonDefaults.textButtonColors(
            backgroundColor = colorResource(ColorResources.primary),
            contentColor = colorResource(ColorResources.white)
        ),
    ) {
        val title = when (type) {
            OrderType.PICKUP -> stringResource(StringResources2.checkout__place_pickup_order)
            else -> stringResource(StringResources2.checkout__place_dine_in_order)
        }
        Text(
            modifier = Modifier
                .padding(start = 20.dp)
                .let {
                    if (sum > 0) it.weight(1f)
                    else it
                },
            text = title,
            style = MaterialTheme.typography.button
        )
        if (sum > 0) {
            Text(
                modifier = Modifier.padding(end = 20.dp),
                text = sum.formatPercentPrimary(),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.button
            )
        }
    }
}

/**
 * Bold section title placed just above the first order row.
 */
@Composable
private fun YourOrder() {
    Text(
        modifier = Modifier.padding(20.dp),
        text = stringResource(StringResources2.checkout__your_order),
        fontWeight = FontWeight.Black,
        style = MaterialTheme.typography.h6
    )
}

/**
 * Padding is applied before the background, so the 1 dp grey line is inset 20 dp on each side,
 * with 3 dp of clear space above and below.
 */
@Composable
private fun HorizontalDivider() =
    Spacer(
        modifier = Modifier
            .padding(horizontal = 20.dp, vertical = 3.dp)
            .background(colorResource(ColorResources.light_grey_c2))
            .height(1.dp)
            .fillMaxWidth()
    )
