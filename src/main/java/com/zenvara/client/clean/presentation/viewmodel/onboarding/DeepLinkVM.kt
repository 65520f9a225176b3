/*
 * Turns an incoming deep link URI into one-shot navigation events for the UI. `process` hands the
 * URI to `DeepLinkManager.parse` and reacts to the link kind in one of four ways: posting straight
 * to an event, starting a referral lookup through `OnboardingInteractor`, resolving a shortened
 * link, or registering a table tag with `OrderInteractor` in its own coroutine. Successful
 * referral lookups are stored on `onboardingInteractor.referData` before being posted.
 * No-connection and server failures go to the `noInternetConnection` and `serverError` emitters,
 * tagged with the name of the load that failed.
 */
package com.zenvara.client.clean.presentation.viewmodel.onboarding

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.data.DeepLinkManager
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.DeepLink
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class DeepLinkVM(
    private val onboardingInteractor: OnboardingInteractor,
    private val deepLinkManager: DeepLinkManager,
    private val orderInteractor: OrderInteractor
) : BaseViewModel(), DeepLinkVMContract {
    /**
     * These tags are passed with each error emission so the receiver can tell which of the two
     * referral loads failed.
     */
    companion object {
        const val TAG_GET_REFER_DATA = "getReferData"
        const val TAG_GET_PLAY_STORE_REFER_DATA = "getPlayStoreReferData"
    }

    /**
     * Each private mutable event is exposed below as a read-only `LiveData` override, so only this
     * class posts values. Events typed `Any` carry a fresh `Any()` purely as a signal with no
     * payload.
     */
    private val _referData = SingleLiveEvent<ReferData>()
    override val referData: LiveData<ReferData> = _referData
    private val _openRestaurantSlug = SingleLiveEvent<String>()
    private val _openRestaurantId = SingleLiveEvent<Int>()
    private val _openExternalLink = SingleLiveEvent<Uri>()
    private val _openMealProgram = SingleLiveEvent<Any>()
    private val _openRewardProgram = SingleLiveEvent<Uri>()
    private val _startSplashActivity = SingleLiveEvent<Any>()
    private val _startDiscoveryActivity = SingleLiveEvent<Uri>()
    private val _startDietaryPrefsActivity = SingleLiveEvent<Any>()
    override val openRestaurantSlug: LiveData<String> = _openRestaurantSlug
    override val openRestaurantId: LiveData<Int> = _openRestaurantId
    override val openExternalLink: LiveData<Uri> = _openExternalLink
    override val openMealProgram: LiveData<Any> = _openMealProgram
    override val openRewardProgram: LiveData<Uri> = _openRewardProgram
    override val startSplashActivity: LiveData<Any> = _startSplashActivity
    override val startDiscoveryActivity: LiveData<Uri> = _startDiscoveryActivity
    override val startDietaryPrefsActivity: LiveData<Any> = _startDietaryPrefsActivity
    /**
     * Nullable because a request error posts null, so the observer learns the lookup finished
     * without data.
     */
    private val _playStoreReferData = SingleLiveEvent<ReferData?>()
    override val playStoreReferDataLoaded: LiveData<ReferData?> = _playStoreReferData

    override fun isAuthorized(): Boolean {
        return onboardingInteractor.isAuthorized()
    }

    /**
     * Unlike `loadReferData`, a request error here posts null instead of navigating, and a success
     * posts `result.data` even when it is null.
     */
    override fun loadPlayStoreReferData(code: String?) {
        viewModelScope.launch {
            when (val result = onboardingInteractor.getReferData(code, null, null)) {
                is Result.Success -> {
                    // The data is assigned to the interactor before posting. `postValue` delivers
                    // later on the main thread, so observers run after the assignment.
                    onboardingInteractor.referData = result.data
                    _playStoreReferData.postValue(result.data)
                }
                is Result.Error.RequestError -> {
                    _playStoreReferData.postValue(null)
                }
                is Result.Error.NoInternetConnection -> {
                    noInternetConnection.emit(TAG_GET_PLAY_STORE_REFER_DATA)
                }
                is Result.Error.ServerError -> {
                    serverError.emit(TAG_GET_PLAY_STORE_REFER_DATA)
                }
                else -> {}
            }
        }
    }

    /**
     * Looks up referral data by any of code, id or slug, which are passed through unchanged. A
     * success with null data posts nothing. A request error degrades instead of failing. For
     * example, with slug "abc" the restaurant opens by slug, and with a null slug the splash
     * screen starts.
     */
    override fun loadReferData(code: String?, id: Int?, slug: String?) {
        viewModelScope.launch {
            when (val result = onboardingInteractor.getReferData(code, id, slug)) {
                is Result.Success -> {
                    onboardingInteractor.referData = result.data
                    result.data?.let { _referData.postValue(it) }
                }
                is Result.Error.RequestError -> {
                    if (slug != null) {
                        _openRestaurantSlug.postValue(slug)
                    } else {
                        _startSplashActivity.postValue(Any())
                    }
                }
                is Result.Error.NoInternetConnection -> {
                    noInternetConnection.emit(TAG_GET_REFER_DATA)
                }
                is Result.Error.ServerError -> {
                    serverError.emit(TAG_GET_REFER_DATA)
                }
                else -> {}
            }
        }
    }

    /**
     * Resolves a shortened link through `followLink`. A success with a non-null URI opens it as an
     * external link, and a success with null data posts nothing. Every non-success result starts
     * the splash screen.
     */
    private fun processShortener(link: Uri) {
        viewModelScope.launch {
            when (val result = onboardingInteractor.followLink(link)) {
                is Result.Success -> {
                    result.data?.let {
                        _openExternalLink.postValue(it)
                    }
                }
                else -> {
                    _startSplashActivity.postValue(Any())
                }
            }
        }
    }

    /**
     * Each branch only posts events or launches further coroutines, so the UI reacts through the
     * observed events rather than a return value.
     */
    override fun process(uri: Uri) {
        viewModelScope.launch {
            when (val link = deepLinkManager.parse(uri)) {
                is DeepLink.ProfileReferral -> {
                    _startDiscoveryActivity.postValue(link.uri)
                }
                is DeepLink.Referral -> {
                    val tableTag = link.tableTag
                    // Null or empty tags are skipped. Registration runs in its own coroutine, so
                    // the referral load below does not wait for it, and the two run concurrently
                    // with no set order.
                    if (tableTag != null && tableTag.isNotEmpty()) {
                        viewModelScope.launch {
                            orderInteractor.registerTableTag(tableTag, link.slug, link.id)
                        }
                    }
                    // `loadReferData` launches yet another coroutine, so this branch returns
                    // before the lookup completes.
                    loadReferData(link.code, link.id, link.slug)
                }
                is DeepLink.Restaurant -> {
                    val tableTag = link.tableTag
                    if (tableTag != null && tableTag.isNotEmpty()) {
                        viewModelScope.launch {
                            orderInteractor.registerTableTag(tableTag, link.slug, link.id)
                        }
                    }
                    // When a link has both slug and id, both events are posted and the observer
                    // receives two open requests.
                    link.slug?.let {
                        _openRestaurantSlug.postValue(it)
                    }
                    link.id?.let {
                        // `toInt()` converts the id to the `Int` that `openRestaurantId` carries.
                        _openRestaurantId.postValue(it.toInt())
                    }
                }
                is DeepLink.Shortener -> {
                    processShortener(link.uri)
                }
                is DeepLink.PlayStoreRefer -> {
                    // The code may be null; it is passed to the interactor as-is.
                    loadPlayStoreReferData(link.code)
                }
                is DeepLink.Search -> {
                    _startDiscoveryActivity.postValue(link.uri)
                }
                is DeepLink.SearchComplex -> {
                    _startDiscoveryActivity.postValue(link.uri)
                }
                is DeepLink.ProfileDietaryPrefs -> {
                    _startDietaryPrefsActivity.postValue(Any())
                }
                is DeepLink.ProfileMealProgram -> {
                    // Authorization is checked when the link is processed. Unauthorized users are
                    // sent to the splash screen instead of the program.
                    if (isAuthorized()) {
                        _openMealProgram.postValue(Any())
                    } else {
                        _startSplashActivity.postValue(Any())
                    }
                }
                is DeepLink.ProfileRewardProgram -> {
                    if (isAuthorized()) {
                        _openRewardProgram.postValue(link.uri)
                    } else {
                        _startSplashActivity.postValue(Any())
                    }
                }
                else -> {
                    // Any other result of `parse`, including null if it returns one, falls back to
                    // the splash screen.
                    _startSplashActivity.postValue(Any())
                }
            }
        }
    }
}
