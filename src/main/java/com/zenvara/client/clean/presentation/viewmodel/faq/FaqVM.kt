/*
 * Loads FAQ categories through the interactor and keeps the first non-null successful result in
 * memory, so later loadFaq calls repost it without a new request. A failed load fires a bare error
 * event and leaves the cache empty, so the next call tries again. Both analytics calls are simply
 * launched on viewModelScope.
 */
package com.zenvara.client.clean.presentation.viewmodel.faq

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zenvara.client.clean.domain.FaqInteractor
import com.zenvara.client.clean.presentation.BaseViewModel
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.faq.FaqCategory
import com.zenvara.client.features.faq.FaqAnalytics
import com.zenvara.client.utils.SingleLiveEvent
import kotlinx.coroutines.launch

class FaqVM(
    private val faqInteractor: FaqInteractor,
    private val faqAnalytics: FaqAnalytics
) : BaseViewModel(), FaqContract {

    private val _faq = MutableLiveData<List<FaqCategory>>()
    override val faq: LiveData<List<FaqCategory>> = _faq

    private val _error = SingleLiveEvent<Unit>()
    /**
     * Exposed only as LiveData, so screens can observe failures but not post them.
     */
    override val error: LiveData<Unit> = _error

    /**
     * Set only after a Success with non-null data; an error or null data leaves it null.
     */
    private var cachedInfo: List<FaqCategory>? = null

    override fun onScreenHelpCenterShown() {
        viewModelScope.launch {
            faqAnalytics.onScreenHelpCenterShown()
        }
    }

    override fun onGetSupportClick() {
        viewModelScope.launch {
            faqAnalytics.onGetSupportClick()
        }
    }

    override fun loadFaq() {
        // Serve the previously loaded categories without another request
        if (cachedInfo != null) {
            // postValue queues the update for the main thread, so observers receive the cached
            // list asynchronously.
            _faq.postValue(cachedInfo!!)
            return
        }
        viewModelScope.launch {
            // Calls made before the first result arrives each start their own request, because the
            // cache is filled only when one completes.
            when (val result = faqInteractor.getFaqInfo()) {
                is Result.Success -> {
                    // A Success carrying null data posts nothing and caches nothing, so observers
                    // keep any earlier list and no error fires.
                    result.data?.apply {
                        _faq.postValue(this)
                        cachedInfo = this
                    }
                }
                is Result.Error -> {
                    // Unit carries no detail; observers learn only that loading failed.
                    _error.postValue(Unit)
                }
            }
        }
    }
}
