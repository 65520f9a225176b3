/*
 * Declares what the promotions view model offers. Promo-code results, applied codes and dialog
 * errors come out as LiveData, and screen state comes out as a StateFlow. Calls load, refresh or
 * invalidate the user, apply codes and report screen or click events.
 */
package com.zenvara.client.clean.presentation.viewmodel.promotions

import androidx.lifecycle.LiveData
import com.zenvara.client.core.models.user.PromoCode
import kotlinx.coroutines.flow.StateFlow

interface PromotionsVMContract {

    val onPromoCodeResult: LiveData<PromoCode>
    fun getPromoCodeResult()
    fun initUser()
    /**
     * The flag defaults to false, so a plain getUser() call does not force a server fetch.
     */
    fun getUser(forceFromServer: Boolean = false)
    fun onApplyButtonClick(promo: String)
    fun onScreenPromotionsShown()
    fun applyPromoCode(promoCode: String)
    val onPromoCodeApplied: LiveData<PromoCode>
    fun clearReferData()
    val onDialogError: LiveData<String>
    val uiState: StateFlow<PromotionsUIState>
    fun invalidateUser()
    fun onYourCreditsBalanceClick()
}
