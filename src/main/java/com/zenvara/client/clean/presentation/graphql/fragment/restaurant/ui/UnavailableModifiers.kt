/*
 * Renders a rounded, lightly tinted card with a header row, a close button and one UnavailableItem
 * row per entry. Which rows are expanded is read from an externally owned StateFlow of ids. This
 * composable only reports expand and collapse requests, so the caller must update that flow for a
 * row to toggle. Close, edit and remove actions go to the OnUnavailableActionListener.
 */
package com.zenvara.client.clean.presentation.graphql.fragment.restaurant.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.zenvara.client.R
import com.zenvara.client.clean.entity.order.OrderItem
import com.zenvara.client.shared.compose.theme.ThemeCompose

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Composable
fun UnavailableModifiers(
    unavailableItems: List<UnavailableItemUI>,
    revealedItems: StateFlow<List<Int>>,
    onExpand: (Int) -> Unit,
    onCollapse: (Int) -> Unit,
    actionListener: OnUnavailableActionListener
) {
    ThemeCompose {
        // collectAsState recomposes the card on each emission; if the flow emits [3], only rows
        // whose id is 3 render expanded.
        val list by revealedItems.collectAsState()
        // The same spacing value is passed to every row.
        val spacing = 116.dp
        // Clip comes before background so the tint follows the 16dp rounded corners; reversing
        // them would paint square corners.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(
                    RoundedCornerShape(16.dp)
                )
                .background(
                    colorResource(id = R.color.blue).copy(
                        alpha = 0.1f
                    )
                )
        ) {
            //HEADER
            Row {
                // weight(1f) lets the title take all remaining width, pushing the close icon to
                // the end of the row.
                Text(
                    text = stringResource(id = R.string.modifiers_unavailable),
                    modifier = Modifier
                        .padding(16.dp)
                        .weight(1f),
                    color = colorResource(id = R.color.blue),
                    fontWeight = FontWeight.e,
                    style = MaterialTheme.typography.g
                )
                // Clipping to a circle before clickable keeps the ripple round, and padding after
                // clickable makes the 16dp margin part of the touch target.
                Image(painter = painterResource(id = R.drawable.ic_close_blue),
                    contentDescription = "",
                    modifier = Modifier
                        .clip(CircleShape)
                        .clickable {
                            actionListener.onClose()
                        }
                        .padding(16.dp)
                )
            }
            // An empty list leaves only the header. Expansion is looked up by id, so rows sharing
            // an id expand and collapse together.
            for (item in unavailableItems) {
                // Each lambda captures this iteration's item, so callbacks report that row's id;
                // edit also passes its productId.
                UnavailableItem(
                    item = item,
                    expanded = list.contains(item.id),
                    spacing = spacing,
                    onExpand = {
                        onExpand(item.id)
                    },
                    onCollapse = {
                        onCollapse(item.id)
                    },
                    onEdit = {
                        actionListener.onEdit(item.id, item.productId)
                    },
                    onRemove = {
                        actionListener.onRemove(item.id)
                    }
                )
            }
        }
    }
}
 
@Preview
@Composable
fun UnavailableModifiersPreview() {
    val mods = listOf(
        Pair<String, Boolean>("1/2 Roasted Garlic & Herb Rotisserie Chicken ($1.00)", true),
        Pair<String, Boolean>("Fresh Baked Cornbread", true),
        Pair<String, Boolean>("2 Caeser Salad ($1.00)", false),
        Pair<String, Boolean>("Add Additional Sides", true),
        Pair<String, Boolean>("Sweet Corn ($2.49)", true),
        Pair<String, Boolean>("Sweet Potato Casserole ($2.99)", false),
        Pair<String, Boolean>("Chicken Noddle Soup ($2.49)", true)
    )
    val item = UnavailableItemUI(
        0, 1, 1, "Roasted Garlic & Herb Rotisserie Chicken", "https://img-sandbox.example/media/merchant/covers/2021/9/6/menu_product_3373367_6885186.jpg", mods, "$21.76"
    )
    // Starting empty leaves every row collapsed, and with no-op expand callbacks they stay
    // collapsed in the preview.
    val revealedItems = MutableStateFlow<List<Int>>(listOf())
    // copy keeps every other field, so the three rows differ only in quantity and, for the last, a
    // null note.
    val unavailableItems = listOf(item, item.copy(quantity = 5), item.copy(quantity = 7, note = null))
    UnavailableModifiers(unavailableItems = unavailableItems, revealedItems = revealedItems,
        onExpand = {},
        onCollapse = {},
        object : OnUnavailableActionListener {
            // UnavailableModifiers never calls prepareUI, so an empty result does not affect the
            // preview.
            override fun prepareUI(items: List<OrderItem>): List<UnavailableItemUI> = listOf()

            override fun onClose() { }

            override fun onEdit(itemId: Int, productId: Int) { }

            override fun onRemove(id: Int) { }
        })
}
