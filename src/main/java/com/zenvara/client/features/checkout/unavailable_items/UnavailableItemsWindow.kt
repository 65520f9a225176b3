/*
 * Shows the checkout items that can no longer be ordered and lets the user close the window, go
 * add other items, or order without them. UnavailableItemsWindow reads the pre-check result from
 * CheckoutVM's preCheck flow and draws one Item row per unavailable OrderItem inside a
 * height-limited scrolling list. Every user action is forwarded to UnavailableItemsListener, and
 * the window never changes the order itself. When a pre-check arrives with no unavailable items,
 * the window asks the listener to close.
 */
package com.zenvara.client.features.checkout.unavailable_items

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.ColorResources
import com.zenvara.client.DrawableResources
import com.zenvara.client.R
import com.zenvara.client.StringResources2
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.ext.toPxInt
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.modifiers.clickableSingle
import com.zenvara.client.core.modifiers.notClickable
import com.zenvara.client.features.checkout.CheckoutVM
import com.zenvara.client.features.checkout.OrderExtrasComposer
import com.zenvara.client.features.checkout.ui.ItemImage
import com.zenvara.client.shared.compose.theme.AppTheme
import com.zenvara.client.shared.compose.theme.AppTypography

/**
 * Builds the whole window inside AppTheme. The caller owns the view model, the extras composer and
 * the listener. Closing, adding items and removing items all happen outside this function, through
 * listener callbacks.
 */
@Composable
fun UnavailableItemsWindow(
    modifier: Modifier = Modifier,
    viewModel: CheckoutVM,
    extrasComposer: OrderExtrasComposer,
    listener: UnavailableItemsListener,
) = AppTheme {

    // The height is capped at the screen height minus 24dp, so the window never fills the full
    // screen. The nested scroll interop connection shares the inner LazyColumn's scroll with a
    // hosting View hierarchy. The maxHeight this box measures is used below to size the list.
    BoxWithConstraints(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(max = LocalConfiguration.current.screenHeightDp.dp - 24.dp)
            .nestedScroll(rememberNestedScrollInteropConnection())
            .notClickable()
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Modifier order matters here. The outer padding sets the margin, the circle clip
            // shapes the click ripple, and the inner 10dp padding enlarges the touch target around
            // the icon.
            Image(
                painter = painterResource(id = DrawableResources.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 6.dp, top = 6.dp, end = 6.dp)
                    .clip(CircleShape)
                    .clickableSingle { listener.onClose() }
                    .padding(10.dp)
            )

            Text(
                text = stringResource(id = StringResources2.checkout__items_unavailable),
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp),
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppTypography.fontFamily,
                letterSpacing = 0.35.sp,
                lineHeight = 24.sp
            )

            Text(
                text = stringResource(id = StringResources2.checkout__sorry_items_unavailable),
                modifier = Modifier.padding(horizontal = 20.dp).padding(bottom = 16.dp),
                color = colorResource(ColorResources.grey),
                fontWeight = FontWeight.Normal,
                style = MaterialTheme.typography.subtitle1
            )

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Starts as null until preCheck emits. While it is null, the list holds only its
                // two spacers and the effect below does nothing.
                val preCheckInfo by viewModel.preCheck.collectAsState(initial = null)

                // One size serves both layout (dp) and pixel measures (px) for ItemImage. It is
                // converted once here instead of once per row.
                val sizeDp = 56.dp
                val sizePx = sizeDp.toPxInt()

                // Nothing left to show once the order has no unavailable items
                LaunchedEffect(preCheckInfo) {
                    // The effect restarts whenever a new pre-check value arrives. A null value is
                    // skipped, so the window does not close before data exists. Both a null list
                    // and an empty list of unavailable items trigger onClose, and this happens
                    // again on each such emission.
                    preCheckInfo?.also {
                        if (it.unavailableItems.isNullOrEmpty()) {
                            listener.onClose()
                        }
                    }
                }
                // The list's maximum height is the box's maxHeight minus 310dp, which leaves room
                // for the header and footer. For example, an 824dp screen gives the box a
                // maxHeight of 800dp and the list at most 490dp. Any rows beyond that scroll.
                LazyColumn(
                    modifier = Modifier
                        .heightIn(max = this@BoxWithConstraints.maxHeight - 310.dp),
                    state = rememberLazyListState()
                ) {
                    // This 8dp spacer and the one at the end pad the top and bottom of the
                    // scrolling area, so they scroll with the rows.
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                    // Adds one lazy item per unavailable entry, in the order the pre-check lists
                    // them. If preCheckInfo or its list is null, no rows are added.
                    preCheckInfo?.unavailableItems?.forEach { item ->
                        item {
                            Item(
                                item = item,
                                sizeDp = sizeDp,
                                sizePx = sizePx,
                                extrasComposer = extrasComposer
                            )
                        }
                    }
                    item {
                        Spacer(modifier = Modifier.height(8.dp))
                    }
                }

                Row(
                    modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(bottom = 34.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // This uses the same modifier ordering as the close icon. The outer padding is
                    // the margin, the rounded clip shapes the ripple, and the inner 13dp padding
                    // enlarges the clickable area.
                    Text(
                        text = stringResource(id = StringResources2.checkout__add_other_items),
                        modifier = Modifier.padding(start = 7.dp, end = 20.dp, top = 16.dp, bottom = 16.dp)
                            .clip(RoundedCornerShape(8.dp))
                            .clickableSingle { listener.onAddItems() }
                            .padding(13.dp),
                        color = colorResource(ColorResources.primary),
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.subtitle1
                    )

                    // The weighted spacer takes up the leftover width, which pushes the button to
                    // the end of the row.
                    Spacer(modifier = Modifier.weight(1f))

                    // Asks the listener to continue the order without the unavailable items. The
                    // label is held to one line with an ellipsis, so a long translation cannot
                    // grow the button.
                    Button(
                        onClick = { listener.onRemoveAll() },
                        modifier = Modifier.padding(vertical = 16.dp).padding(end = 20.dp),
                        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                        shape = RoundedCornerShape(24.dp),
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = colorResource(ColorResources.primary),
                            contentColor = colorResource(ColorResources.white)
                        ),
                        contentPadding = PaddingValues(horizontal = 37.dp, vertical = 13.dp),
                        content = {
                            Text(
                                text = stringResource(id = R.string.checkout__order_without_unavailable),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = MaterialTheme.typography.body1
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * Draws a single unavailable item: its image, its title and optional extras description, then its
 * price at the end. Sizes are passed in rather than computed here, so every row uses the same
 * image dimensions.
 */
@Composable
private fun Item(
    item: OrderItem,
    sizeDp: Dp,
    sizePx: Int,
    extrasComposer: OrderExtrasComposer,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ItemImage(item = item, sizeDp = sizeDp, sizePx = sizePx)

        // weight(1f) lets the text column take the remaining width and shrink first. This way the
        // price text at the end keeps its full width even when the title is long.
        Column(
            modifier = Modifier
                .padding(start = 12.dp, top = 14.dp, end = 18.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Long product titles are cut to two lines with an ellipsis, which keeps each row's
            // height bounded.
            Text(
                text = item.productTitle,
                fontWeight = FontWeight.SemiBold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1
            )

            // The extras line appears only when the item reports extras. The composer builds the
            // description from extrasChoice without prices, and its result is turned into plain
            // text with toString().
            if (item.hasExtras) {
                Text(
                    text = extrasComposer.composeWithoutPrice(
                        item.extrasChoice
                    ).toString(),
                    modifier = Modifier.padding(top = 2.dp),
                    color = colorResource(ColorResources.grey),
                    style = MaterialTheme.typography.body2
                )
            }
        }

        // The item's full price, formatted by formatPercentPrimary. The 16dp top padding roughly
        // lines it up with the title, which sits 14dp down inside the text column.
        Text(
            text = item.fullPrice.formatPercentPrimary(), modifier = Modifier
                .padding(top = 16.dp),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.body1
        )
    }
}
