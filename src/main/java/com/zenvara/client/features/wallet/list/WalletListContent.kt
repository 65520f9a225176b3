/*
 * Builds the wallet's lazy list rows from the current feed items, rendering each row with a
 * fragment composable chosen by the item's runtime type. B2B meal plan items show the promo when
 * hasMealPlan is false and the plan otherwise. Title dividers are the one case drawn directly
 * here.
 */
package com.zenvara.client.features.wallet.list

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.payment.PaymentMethodUI
import com.zenvara.client.features.wallet.list.models.AddPaymentMethodUI
import com.zenvara.client.features.wallet.list.models.AllCreditsUI
import com.zenvara.client.features.wallet.list.models.B2BMealPlanUI
import com.zenvara.client.features.wallet.list.models.TitleDividerUI
import com.zenvara.client.shared.compose.theme.AppTypography

internal class WalletListContent(
    private val itemsState: State<List<FeedItem>>,
    private val fragment: WalletFragment,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        // The list is read once per invocation, and every row lambda indexes into this same list,
        // so the count given to items always matches the valid indices.
        val items = itemsState.value
        // The when is a statement, so a FeedItem of any type not listed emits nothing for its row.
        scope.items(items.size) { index ->
            when (val item = items[index]) {
                is AllCreditsUI -> fragment.AllCredits(item)
                is PaymentMethodUI -> fragment.PaymentMethod(item)
                is AddPaymentMethodUI -> fragment.AddMethod()
                is B2BMealPlanUI -> if (!item.hasMealPlan) fragment.MealPlanPromo(item) else fragment.MealPlan(item)
                is TitleDividerUI -> {
                    // The heading is start-aligned 22sp medium text with 20dp side padding and
                    // 14dp vertical padding.
                    Text(
                        text = item.title,
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 14.dp),
                        fontFamily = AppTypography.fontFamily,
                        fontWeight = FontWeight.Medium,
                        fontSize = 22.sp,
                        lineHeight = 28.sp,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }
}
