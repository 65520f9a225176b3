package com.zenvara.client.clean.presentation.graphql.fragment.restaurant

import com.zenvara.client.clean.entity.graphql.checkout.PreCheckInfo

/**
 * Updates the total used for tips, falling back to the order's total sum.
 */
internal suspend fun CheckoutFragment.updateTipTotal(info: PreCheckInfo?) {
    // Without pre-check info or its tip total, the order's totalSum is used.
    orderVM.updateTotalForTip(info?.totalForTip ?: adapter.order.totalSum)
}
