/*
 * Draws one item as a row that can slide left to uncover a red remove action hidden behind its
 * right edge. The caller owns the revealed state: it passes isRevealed in and gets swipe results
 * back through onExpand and onCollapse, while the composable keeps only a small local drag value
 * and an animated value. The row's horizontal position is the sum of those two values, snapped to
 * the closed or fully revealed position near either end. A private helper turns the extras into a
 * comma-separated, per-entry coloured string, and a preview feeds sample data with no-op
 * callbacks.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.consumeAllChanges
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.zenvara.client.shared.compose.theme.AppTheme

import com.zenvara.client.R

import kotlin.math.roundToInt

/**
 * The lint check is suppressed because the animateFloat lambda below ignores the transition's
 * state argument and reads isRevealed instead.
 */
@SuppressLint("UnusedTransitionTargetStateParameter")
@Composable
fun UnavailableItem(
    item: UnavailableItemUI,
    isRevealed: Boolean,
    offset: Dp,
    onExpand: () -> Unit,
    onCollapse: () -> Unit,
    onEdit: () -> Unit,
    onRemove: () -> Unit
) {
    // Wrapping in AppTheme makes the MaterialTheme.typography reads below use the app's theme.
    AppTheme {
        val density = LocalDensity.current
        // Drag amounts and the offset modifier both work in pixels, so the Dp width of the hidden
        // action is converted once here.
        val offsetPx = with(density) { offset.toPx() }
        // Remembered without a key, so the drag value survives recompositions, including ones
        // where isRevealed changes.
        val offsetX = remember { mutableStateOf(0f) }
        // The state starts at isRevealed and targets the opposite value, so the transition is
        // running from its first frame.
        val transitionState = remember {
            MutableTransitionState(isRevealed).apply {
                targetState = !isRevealed
            }
        }
        val transition = updateTransition(transitionState, "offsetTransition")
        // The target comes from isRevealed, not from the transition state: -offsetPx when
        // revealed, 0f when closed, reached with a default tween.
        val offsetTransition by transition.animateFloat(transitionSpec = { tween() }, label = "offsetTransition") {
            if (isRevealed) {
                -offsetPx
            } else {
                0f
            }
        }
        Box(
            modifier = Modifier
                .offset {
                    // Snap to the revealed or the closed position near the edges
                    val valueToUse = offsetX.value + offsetTransition
                    // With offsetPx = 300, a total of -295 gives -295 + 300 = 5 < 10 and snaps to
                    // -300; -5 passes the second test and snaps to 0; -150 stays at -150. The 10f
                    // thresholds are in pixels, not dp.
                    val newValue = when {
                        (valueToUse + offsetPx < 10f) -> -offsetPx
                        (valueToUse >= -10f) -> 0f
                        else -> valueToUse
                    }
                    // Only the x axis moves; y is always 0.
                    IntOffset(
                        newValue.roundToInt(),
                        0
                    )

                }
                .pointerInput(Unit) {
                    // The clamp keeps each drag step between fully revealed (-offsetPx) and closed
                    // (0f).
                    detectHorizontalDragGestures { change, dragAmount ->
                        val newValue = (offsetX.value + dragAmount).coerceIn(
                            -offsetPx,
                            0f
                        )
                        // After the clamp, this branch is taken only when the result is exactly
                        // 0f, meaning a swipe back to the closed position.
                        if (newValue >= 0f) {
                            onCollapse()
                        } else if (newValue <= -10f) {
                            onExpand()
                        } else {
                            // Only this branch consumes the event and stores the value, so offsetX
                            // only ever holds values strictly between -10f and 0f; larger moves
                            // come from isRevealed through the animation.
                            change.consumeAllChanges()
                            offsetX.value = newValue
                        }
                    }
                }
                .height(IntrinsicSize.Min)
        ) {
            // Sized to the action width, pinned to the right edge and then shifted right by that
            // same width, so it sits just outside the row and comes into view as the row slides
            // left by offset.
            Box(
                modifier = Modifier
                    .width(offset)
                    .fillMaxHeight()
                    .align(Alignment.CenterEnd)
                    .offset(x = offset)
            ) {
                // The background draws the rounded red shape, and the clip placed after it
                // confines the click ripple to the same shape.
                Box(
                    modifier = Modifier
                        .matchParentSize()
                        .background(
                            color = colorResource(id = R.color.red),
                            shape = RoundedCornerShape(
                                topStart = 6.dp,
                                topEnd = 0.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 6.dp
                            )
                        )
                        .clip(
                            shape = RoundedCornerShape(
                                topStart = 6.dp,
                                topEnd = 0.dp,
                                bottomEnd = 0.dp,
                                bottomStart = 6.dp
                            )
                        )
                        .clickable {
                            // Removal is reported first, then the row asks to close, so the caller
                            // sees both events in that order.
                            onRemove()
                            onCollapse()
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.remove),
                        color = colorResource(id = R.color.white),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.button
                    )
                }
            }
            Row {
                // ItemImage receives the cover and quantity at a fixed square size from the
                // checkout_item_size dimension.
                ItemImage(
                    modifier = Modifier
                        .padding(
                            start = 16.dp,
                            top = 8.dp
                        )
                        .width(dimensionResource(id = R.dimen.checkout_item_size))
                        .height(dimensionResource(id = R.dimen.checkout_item_size)),
                    imageUrl = item.cover,
                    count = item.quantity,
                )
                // The weight makes the text column take all width left between the image and the
                // optional price.
                Column(
                    modifier = Modifier
                        .padding(
                            start = 12.dp,
                            top = 14.dp,
                            bottom = 14.dp
                        )
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = item.title,
                        color = colorResource(id = R.color.black),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.subtitle1
                    )
                    // The extras line is drawn only when hasExtras is true; with it false, the
                    // extras list is never read.
                    if (item.hasExtras) {
                        Text(
                            modifier = Modifier.padding(
                                top = 2.dp
                            ),
                            text = composeExtrasString(item.extras),
                            color = colorResource(id = R.color.black),
                            style = MaterialTheme.typography.body2
                        )
                    }
                    // The button only forwards the click to onEdit.
                    Button(
                        modifier = Modifier.padding(
                            top = 8.dp
                        ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = colorResource(id = R.color.blue)
                        ),
                        onClick = { onEdit() },
                        shape = RoundedCornerShape(20.dp),
                        contentPadding = PaddingValues(
                            start = 19.dp,
                            top = 6.dp,
                            end = 18.dp,
                            bottom = 8.dp
                        )
                    ) {
                        Text(
                            text = stringResource(R.string.edit),
                            color = Color.White,
                            style = MaterialTheme.typography.button
                        )
                    }
                }
                // A null price leaves the row without a price text, and the weighted column grows
                // to fill that space.
                item.price?.let {
                    Text(
                        modifier = Modifier.padding(
                            start = 2.dp,
                            top = 16.dp,
                            end = 16.dp
                        ).wrapContentHeight(
                            Alignment.CenterVertically
                        ),
                        text = it,
                        color = colorResource(id = R.color.black),
                        fontWeight = FontWeight.Bold,
                        style = MaterialTheme.typography.button
                    )
                }
            }
        }
    }
}

/**
 * It is composable because colorResource is, which the inline buildAnnotatedString and withStyle
 * blocks allow here.
 */
@Composable
private fun composeExtrasString(list: List<Pair<String, Boolean>>): AnnotatedString =
    buildAnnotatedString {
        // For [("A", true), ("B", false)] the result is "A" in grey, an unstyled ", ", then "B" in
        // blue; an empty list gives an empty string.
        list.forEachIndexed { i, item ->
            val makeGrey = item.second
            withStyle(
                SpanStyle(
                    color = colorResource(
                        if (makeGrey) {
                            R.color.grey
                        } else {
                            R.color.blue
                        }
                    )
                )
            ) {
                append(item.first)
            }
            // The separator is added after every entry except the last, so no trailing comma
            // appears.
            if (i < list.size - 1) {
                append(", ")
            }
        }
    }

/**
 * The sample extras mix true and false flags so both colours show, and isRevealed = false draws
 * the row closed with the red action hidden.
 */
@Preview(showSystemUi = true)
@Composable
fun UnavailableItemPreview() {
    UnavailableItem(
        item = UnavailableItemUI(
            0,
            1,
            1,
            "Roasted Garlic & Herb Rotisserie Chicken",
            "https://images.example/media/menu_product.jpg",
            listOf(
                "1/2 Roasted Garlic & Herb Rotisserie Chicken ($1.00)" to true,
                "Fresh Baked Cornbread" to true,
                "2 Caeser Salad ($1.00)" to false,
                "Add Additional Sides" to true,
                "Sweet Corn ($2.49)" to true,
                "Sweet Potato Casserole ($2.99)" to false,
                "Chicken Noddle Soup ($2.49)" to true
            ),
            "$21.76"
        ),
        isRevealed = false,
        offset = 116.dp,
        onExpand = { },
        onCollapse = {  },
        onEdit = {  },
        onRemove = {  }
    )
}
