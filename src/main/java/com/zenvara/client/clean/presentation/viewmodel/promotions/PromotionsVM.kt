/*
 * Drives the promotions screen: applies promo codes through the user interactor, loads the user
 * into a StateFlow, and forwards screen actions to analytics. A successful apply stores the
 * returned PromoCode, which getPromoCodeResult later republishes, so that call yields nothing
 * until an apply has succeeded. Apply errors are routed by error code either to a dialog event or
 * to the inherited error flows. Failure analytics read the user id from uiState, so getUser should
 * have succeeded first or the id falls back to -1. Every operation runs in viewModelScope.
 */
package com.zenvara.client.clean.presentation.viewmodel.promotions

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.user.PromoCode
import com.zenvara.client.features.promotion.PromotionAnalytics
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PromotionsVM(
    private val userInteractor: UserInteractor,
    private val onboardingInteractor: OnboardingInteractor,
    private val promotionAnalytics: PromotionAnalytics
) : BaseViewModel(), PromotionsVMContract {

    private val _dialogError = SingleLiveEvent<String>()
    override val onDialogError: LiveData<String> = _dialogError

    private val _promoCodeApplied = SingleLiveEvent<PromoCode>()
    override val onPromoCodeApplied: SingleLiveEvent<PromoCode> = _promoCodeApplied

    /**
     * Plain LiveData keeps its last value, so observers that attach later still receive the
     * reposted code.
     */
    private val _promoCodeResult: MutableLiveData<PromoCode> = MutableLiveData()
    override val onPromoCodeResult: LiveData<PromoCode> = _promoCodeResult

    /**
     * Last code returned by a successful apply; it is overwritten even when the result carries no
     * data.
     */
    private var promoCode: PromoCode? = null

    private val _uiState: MutableStateFlow<PromotionsUIState> = MutableStateFlow(PromotionsUIState())
    override val uiState: StateFlow<PromotionsUIState> = _uiState

    override fun applyPromoCode(promoCode: String) {
        viewModelScope.launch {
            when (val result = userInteractor.applyPromoCode(promoCode)) {
                is Result.Success -> {
                    userInteractor.invalidateUser()
                    // A null data payload posts nothing, yet the next line still clears any
                    // previously stored code.
                    result.data?.let { _promoCodeApplied.postValue(it) }
                    this@PromotionsVM.promoCode = result.data
                }

                is Result.Error.RequestError -> {
                    // Codes 19000 through 19002 are shown as a dialog; any other code, for example
                    // 19050, goes to the inherited errorMessage flow.
                    when (result.errorMessage.errorCode) {
                        in 19000..19002 -> {
                            this@PromotionsVM._dialogError.postValue(result.errorMessage.errorDescription)
                        }

                        else -> {
                            this@PromotionsVM.errorMessage.emit(result.errorMessage.errorDescription)
                        }
                    }

                    // The last flag is true only for code 19080; the user id is -1 when uiState
                    // has no user yet.
                    val event = Event.PromoFailedEvent(
                        _uiState.value.user?.id ?: -1, promoCode, result.errorMessage.errorCode == 19080
                    )
                    AnalyticsAgentHub.dispatch(event)
                }

                is Result.Error.NoInternetConnection -> {
                    this@PromotionsVM.noInternetConnection.emit(TAG_APPLY_PROMO)
                }

                is Result.Error.ServerError -> {
                    this@PromotionsVM.serverError.emit(TAG_APPLY_PROMO)
                }
                else -> {}
            }
        }
    }

    override fun clearReferData() {
        viewModelScope.launch {
            onboardingInteractor.referData = null
        }
    }

    override fun getPromoCodeResult() {
        promoCode?.let {
            _promoCodeResult.postValue(it)
        }
    }

    override fun getUser(forceFromServer: Boolean) {
        viewModelScope.launch {
            // The loading flag is cleared after both the success branch and the error branch.
            isLoading.emit(true)
            when (val result = userInteractor.getUser(forceFromServer)) {
                is Result.Success -> {
                    _uiState.emit(_uiState.value.copy(user = result.data))
                }

                is Result.Error -> {
                    handleDefaultErrors(result, TAG_RELOAD_PROMOTION_SCREEN)
                }
            }
            isLoading.emit(false)
        }
    }

    override fun initUser() {
        viewModelScope.launch {
            userInteractor.init()
        }
    }

    override fun invalidateUser() {
        viewModelScope.launch {
            userInteractor.invalidateUser()
            // The fetched user is not written to uiState; only getUser(forceFromServer) updates
            // it.
            userInteractor.getUser()
        }
    }

    override fun onApplyButtonClick(promo: String) {
        viewModelScope.launch {
            promotionAnalytics.onApplyButtonClick(promo)
        }
    }

    override fun onScreenPromotionsShown() {
        viewModelScope.launch {
            promotionAnalytics.onScreenPromotionsShown()
        }
    }

    override fun onYourCreditsBalanceClick() {
        viewModelScope.launch {
            promotionAnalytics.onYourCreditsBalanceClick()
        }
    }

    companion object {
        /**
         * Tags passed with error emissions identify whether an apply or a screen reload failed.
         */
        const val TAG_APPLY_PROMO = "applyPromo"
        const val TAG_RELOAD_PROMOTION_SCREEN = "TAG_RELOAD_PROMOTION_SCREEN"
    }
}
