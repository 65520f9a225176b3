/*
 * Defines what the wallet screen needs from its view model. It has callbacks for user actions and
 * lifecycle events, and three outputs: add-method error messages, a PayPal-added flag, and the
 * list of feed items to render.
 */
package com.zenvara.client.features.wallet.list

import com.zenvara.client.core.models.FeedItem
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface WalletVMContract {
    fun initUser()
    fun onAddPaymentMethodClick()
    fun onAllsetCreditsClick()
    fun onScreenWalletShown()
    fun addPayPalToken(token: String)
    fun errorConsumed()
    fun addMethodConsumed()
    fun onTryAllsetAsTeamClick(isMealProgramEnabled: Boolean)
    val addMethodError: Flow<String>
    val payPalAdded: StateFlow<Boolean>
    val paymentList: Flow<List<FeedItem>>
}
