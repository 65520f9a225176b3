/*
 * Draws a pill-shaped order-type selector with at most two buttons: one for pickup and one for an
 * on-site type chosen from the offered types. It keeps no state. currentType decides which button
 * gets the white background, and a tap only reports its type through listener.setOrderType. The
 * highlight therefore moves only when the caller recomposes with a new currentType.
 */
package com.zenvara.client.features.checkout.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zenvara.client.core.models.network.checkout.request.OrderType
import com.zenvara.client.R
import com.zenvara.client.R.color.black
import com.zenvara.client.R.color.light_grey_c2
import com.zenvara.client.R.color.white

@Composable
fun OrderTypeSwitch(
    modifier: Modifier = Modifier,
    orderTypes: List<OrderType>,
    currentType: OrderType,
    listener: OrderListener,
) {
    // Padding comes before background, so the 20dp start gap stays outside the grey pill rather
    // than being painted.
    Row(
        modifier = modifier
            .padding(start = 20.dp)
            .background(
                colorResource(light_grey_c2),
                shape = MaterialTheme.shapes.small,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Pickup is white only when it is the current type; otherwise its background matches the
        // grey row and the button blends into it.
        val activePickupColor = colorResource(if (currentType == OrderType.PICKUP) white else light_grey_c2)

        // The negation means any current type other than PICKUP, whether COUNTER, DINE_IN or
        // another, highlights the second button.
        val activeDeliveryColor = colorResource(if (currentType != OrderType.PICKUP) white else light_grey_c2)

        // Pickup is shown only if offered, and the 4dp spacer goes with it, so no leading gap is
        // left when it is absent.
        if (orderTypes.contains(OrderType.PICKUP)) {
            Button(
                onClick = { listener.setOrderType(OrderType.PICKUP) },
                modifier = Modifier.padding(2.dp),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = activePickupColor,
                    contentColor = colorResource(black),
                ),
                contentPadding = PaddingValues(horizontal = 28.dp, vertical = 11.dp),
            ) {
                Text(text = stringResource(R.string.checkout__pickup), fontSize = 16.sp)
            }
            Spacer(modifier = Modifier.size(4.dp))
        }

        // COUNTER wins over DINE_IN: with [PICKUP, COUNTER, DINE_IN] the second button sends
        // COUNTER and DINE_IN gets no button. If neither is offered, type is null and no second
        // button is drawn, so an empty list leaves only the grey row.
        val type = if (orderTypes.contains(OrderType.COUNTER)) {
            OrderType.COUNTER
        } else if (orderTypes.contains(OrderType.DINE_IN)) {
            OrderType.DINE_IN
        } else {
            null
        }

        // The extra 1dp side padding applies only when the list has exactly one entry, such as
        // [DINE_IN]. Duplicates are counted, so [DINE_IN, DINE_IN] gets none.
        type?.let { orderType ->
            Button(
                onClick = { listener.setOrderType(orderType) },
                modifier = Modifier
                    .padding(2.dp)
                    .then(if (orderTypes.size == 1) Modifier.padding(horizontal = 1.dp) else Modifier),
                elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
                shape = RoundedCornerShape(22.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = activeDeliveryColor,
                    contentColor = colorResource(black),
                ),
                contentPadding = PaddingValues(horizontal = 28.dp, vertical = 11.dp),
            ) {
                Text(text = stringResource(R.string.checkout__dine_in), fontSize = 16.sp)
            }
        }
    }
}
