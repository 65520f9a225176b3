/*
 * Shows the order items whose modifiers are unavailable, as reported by the pre-check flow of
 * CheckoutVM, with a header, a scrollable list and a remove-all footer. Each list row is a
 * RevealableItem wrapping a ModifierItem. The row's expand, collapse, remove and update events
 * only forward the order item id, or an UpdateItemAction, to UnavailableModifiersListener. Which
 * rows are revealed is read from viewModel.revealedItems, so that state lives in the view model
 * rather than in the composable. The window asks the listener to close itself once a loaded
 * pre-check has no unavailable modifiers left.
 */
package com.zenvara.client.features.checkout.unavailable_modifiers

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.zenvara.client.R
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.modifiers.notClickable
import com.zenvara.client.core.ui.reveal.RevealCallbacks
import com.zenvara.client.core.ui.reveal.RevealableItem
import com.zenvara.client.features.checkout.CheckoutVM
import com.zenvara.client.features.checkout.models.actions.UpdateItemAction
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.theme.AppTypography

/**
 * Keeps no local state: the displayed items come from viewModel, availability text from
 * modifiersHelper, and every user action goes to listener.
 */
@Composable
fun UnavailableModifiersWindow(
    modifier: Modifier = Modifier,
    viewModel: CheckoutVM,
    modifiersHelper: ModifiersHelper,
    listener: UnavailableModifiersListener,
) {
    AppTheme {
        // The height is capped at the screen height minus 24dp, so an 800dp screen gives at most
        // 776dp. BoxWithConstraints exposes that resolved maxHeight, which the list uses further
        // down to size itself. The nested scroll interop connection lets the inner LazyColumn
        // cooperate with a scrolling parent outside Compose.
        BoxWithConstraints(
            modifier
                .fillMaxWidth()
                .heightIn(max = LocalConfiguration.current.screenHeightDp.dp - 24.dp)
                .nestedScroll(rememberNestedScrollInteropConnection())
                .notClickable(),
        ) {
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
            ) {
                // Padding is applied before the clip and again after the clickable. The circular
                // ripple and touch area therefore span the icon plus 10dp on each side, and the
                // outer 6dp stays outside the touch area.
                Image(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 6.dp, top = 6.dp, end = 6.dp)
                        .clip(CircleShape)
                        .clickableSingle(onClick = listener::onClose)
                        .padding(10.dp),
                )

                Text(
                    text = stringResource(R.string.checkout__modifiers_unavailable),
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = AppTypography.fontFamily,
                    letterSpacing = 0.35.sp,
                    lineHeight = 24.sp,
                )

                Text(
                    text = stringResource(R.string.checkout__sorry_modifiers_unavailable),
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .padding(bottom = 16.dp),
                    color = colorResource(R.color.grey),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.body1,
                )

                Column(
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                ) {
                    // sizeDp is converted to pixels once here, and both values are handed to every
                    // ModifierItem, so all rows share one image size.
                    val state = rememberLazyListState()
                    val sizeDp = 56.dp
                    val sizePx = sizeDp.toPxInt()
                    // Until the flow emits, preCheckInfo is null. In that state no rows render,
                    // and the footer count falls back to 0.
                    val preCheckInfo by viewModel.preCheck.collectAsState(initial = null)

                    // Closes the window once no unavailable modifiers are left
                    LaunchedEffect(preCheckInfo) {
                        // The non-null check separates "not loaded yet" from "loaded with a null
                        // or empty list". Without it, the window would close on its first
                        // composition. The effect is keyed on preCheckInfo, so it runs again on
                        // every new pre-check value.
                        if (preCheckInfo != null && preCheckInfo?.unavailableModifiers.isNullOrEmpty()) {
                            listener.onClose()
                        }
                    }

                    // Collected with lifecycle awareness. A row is revealed only while its order
                    // item id is in this collection, so a row scrolled out of the lazy list and
                    // back keeps its revealed state.
                    val revealedItems by viewModel.revealedItems.collectAsStateWithLifecycle()
                    // The list may use the box's maxHeight minus 290dp, which leaves room for the
                    // header and footer. For example, a 776dp box gives a list of at most 486dp,
                    // and beyond that the list scrolls.
                    LazyColumn(
                        modifier = Modifier.heightIn(max = this@BoxWithConstraints.maxHeight - 290.dp),
                        state = state,
                    ) {
                        // The top gap is a list item, so it scrolls away together with the rows.
                        item {
                            Spacer(Modifier.padding(top = 8.dp))
                        }

                        // Each unavailable order item becomes its own lazy item. The callbacks
                        // below capture that item's id.
                        preCheckInfo?.unavailableModifiers?.forEach { orderItem ->
                            item {
                                RevealableItem(
                                    isRevealed = orderItem.id in revealedItems,
                                    listener = object : RevealCallbacks {
                                        // The three callbacks pass only the order item id to the
                                        // listener; this composable changes no state itself.
                                        override fun onExpand() {
                                            listener.onItemExpand(orderItem.id)
                                        }

                                        override fun onCollapse() {
                                            listener.onItemCollapse(orderItem.id)
                                        }

                                        override fun onRemove() {
                                            listener.onRemove(orderItem.id)
                                        }

                                    },
                                ) {
                                    // Availability is recomputed from the item's extrasChoice on
                                    // each recomposition. onUpdate sends the item's id, productId
                                    // and current extrasChoice as one UpdateItemAction.
                                    ModifierItem(
                                        item = orderItem,
                                        availability = modifiersHelper.getTitleToAvailability(orderItem.extrasChoice),
                                        sizeDp = sizeDp,
                                        sizePx = sizePx,
                                        onUpdate = {
                                            listener.onUpdate(
                                                UpdateItemAction(
                                                    orderItem.id,
                                                    orderItem.productId,
                                                    orderItem.extrasChoice
                                                )
                                            )
                                        },
                                    )
                                }
                            }
                        }
                    }

                    // The footer sits below the capped list and is not part of the scrolling
                    // content. The 34dp bottom padding keeps the button clear of the bottom edge.
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(bottom = 34.dp),
                    ) {
                        // The children of this box stack from its top-left corner. This 10dp
                        // strip, fading from transparent to translucent grey, is drawn along the
                        // footer's top edge as a separator above the button.
                        Box(
                            Modifier
                                .fillMaxWidth()
                                .height(10.dp)
                                .background(
                                    Brush.verticalGradient(
                                        listOf(
                                            colorResource(R.color.transparent),
                                            colorResource(R.color.grey_transparent_17)
                                        )
                                    )
                                ),
                        )

                        // The fixed 160x48dp area is clipped to 8dp rounded corners before the
                        // click handler is applied, so the ripple follows the rounded shape. The
                        // button always calls onRemoveAll, whatever the item count.
                        Box(
                            Modifier
                                .padding(start = 20.dp, top = 16.dp)
                                .size(width = 160.dp, height = 48.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .clickableSingle(onClick = listener::onRemoveAll),
                        ) {
                            // The plural label is used only when the count is above one. A count
                            // of 0 (not loaded yet) or 1 shows checkout__remove_item, and 2 or
                            // more shows checkout__remove_items.
                            val numItems = preCheckInfo?.unavailableModifiers?.size ?: 0
                            Text(
                                text = stringResource(
                                    if (numItems > 1) R.string.checkout__remove_items
                                    else R.string.checkout__remove_item
                                ),
                                modifier = Modifier.align(Alignment.Center),
                                color = colorResource(R.color.primary),
                                fontWeight = FontWeight.SemiBold,
                                style = MaterialTheme.typography.body1,
                            )
                        }
                    }
                }
            }
        }
    }
}
