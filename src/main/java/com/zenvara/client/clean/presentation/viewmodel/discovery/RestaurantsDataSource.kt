/*
 * Feeds the Paging library with restaurant pages for the discovery list, using the number of items
 * to skip as the page key. Each load sends the city, the optional location, the search query's
 * text, map area and filters (defaults when none), plus limit and skip, to DiscoveryInteractor. It
 * then builds a page whose keys come from the reported total, and posts loading flags, the total
 * and whether anything matched to LiveData for observers.
 */
package com.zenvara.client.clean.presentation.viewmodel.discovery

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.zenvara.client.clean.data.network.schema.ErrorMessage
import com.zenvara.client.clean.domain.DiscoveryInteractor
import com.zenvara.client.clean.entity.Result
import com.zenvara.client.clean.entity.discovery.AllRestaurantsPage
import com.zenvara.client.clean.entity.discovery.RestaurantItem
import com.zenvara.client.clean.entity.discovery.search.FilterInfo
import com.zenvara.client.clean.entity.discovery.search.PaginationInfo
import com.zenvara.client.clean.entity.discovery.search.SearchQuery
import com.google.android.gms.maps.model.LatLng
import logging.Logger
import retrofit2.HttpException
import java.io.IOException

class RestaurantsDataSource(
    private val discoveryInteractor: DiscoveryInteractor,
    private val searchQuery: SearchQuery,
    private val cityId: Int?,
    private val location: LatLng?
) : PagingSource<Int, RestaurantItem>() {

    init {
        Logger.logi("RTX >>>init<<<")
    }

    /**
     * True while the first page (skip 0) loads; later pages report through _isLoadingMore instead.
     */
    private val _isLoadingInitial = MutableLiveData<Boolean>()
    val isLoadingInitial: LiveData<Boolean> = _isLoadingInitial

    private val _isLoadingMore = MutableLiveData<Boolean>()
    val isLoadingMore: LiveData<Boolean> = _isLoadingMore

    /**
     * This and _getTotalAmount are posted only after a successful first page.
     */
    private val _hasRestaurants = MutableLiveData<Boolean>()
    val hasRestaurants: LiveData<Boolean> = _hasRestaurants

    private val _getTotalAmount = MutableLiveData<Int>()
    val getTotalAmount: LiveData<Int> = _getTotalAmount

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, RestaurantItem> {
        return try {
            // The key is the count of items already loaded, and a null key means the first page;
            // postValue is used because it may be called from any thread.
            val skip = params.key ?: 0
            val init = skip == 0

            // update loading status
            if (init) _isLoadingInitial.postValue(true)
            else _isLoadingMore.postValue(true)

            // Without a city the interactor is not called and a request error with code -1 is used
            // instead, which later becomes LoadResult.Error.
            val dataSourceResult = cityId?.let {
                discoveryInteractor.searchRestaurantsForList(
                    cityId = it,
                    location = location,
                    searchString = searchQuery.searchString,
                    mapAreaInfo = searchQuery.mapAreaInfo,
                    filterInfo = searchQuery.filterInfo ?: FilterInfo.DEFAULT,
                    paginationInfo = PaginationInfo(limit = params.loadSize, skip = skip)
                )
            } ?: Result.Error.RequestError(ErrorMessage(-1, "No city. Skip"))

            // create load result
            val dataSourceResultObj =
                if (dataSourceResult is Result.Success<AllRestaurantsPage?>) {
                    val dataSourceResultObj = dataSourceResult.data
                    val total = dataSourceResultObj?.total ?: 0
                    val items = dataSourceResultObj?.items ?: emptyList()

                    // Paging stops (null) when this page reaches the total, the skip already
                    // equals it, or nothing matched. For example, with total 45 and loadSize 20,
                    // skip 0 gives 20, skip 20 gives 40, and skip 40 with 5 items gives null; a
                    // next skip past the total is capped at the total.
                    val nextKey = when {
                        items.size + skip == total -> null
                        skip == total -> null
                        total == 0 -> null
                        skip + params.loadSize > total -> total
                        else -> skip + params.loadSize
                    }
                    // Null on the first page or when nothing matched; otherwise it is this page's
                    // own skip.
                    val prevKey = if (total == 0 || init) null else skip
                    // update restaurants count on the initial load
                    if (init) {
                        _getTotalAmount.postValue(total)
                        _hasRestaurants.postValue(total > 0)
                    }
                    LoadResult.Page(
                        data = items,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                } else {
                    // Any non-success result, including the missing-city case, becomes an error
                    // wrapping a bare Exception.
                    LoadResult.Error(Exception())
                }


            // update loading status
            if (init) _isLoadingInitial.postValue(false)
            else _isLoadingMore.postValue(false)

            return dataSourceResultObj
        } catch (exception: IOException) {
            // The initial-or-more choice is recomputed from params.key because skip is out of
            // scope here; only IOException and HttpException are turned into LoadResult.Error.
            if ((params.key ?: 0) == 0) _isLoadingInitial.postValue(false) else _isLoadingMore.postValue(false)
            LoadResult.Error(exception)
        } catch (exception: HttpException) {
            if ((params.key ?: 0) == 0) _isLoadingInitial.postValue(false) else _isLoadingMore.postValue(false)
            LoadResult.Error(exception)
        }
    }

    /**
     * A null refresh key means a refresh does not resume near the last viewed item; load reads a
     * null key as skip 0.
     */
    override fun getRefreshKey(state: PagingState<Int, RestaurantItem>): Int? {
        return null
    }
}
