/*
 * Keeps a B2B meal plan in the local database and exposes it through one shared MediatorLiveData.
 * Reading mealPlan builds a NetworkCachedBoundResource that both loads from the database and
 * fetches from the network every time. That resource saves results on a background coroutine and
 * forwards each emitted Out into mealPlanLiveData. requestMealPlan refreshes through a Retrofit
 * call. A successful body is written only to the database, while HTTP errors and transport
 * failures are pushed into the same mediator.
 */
package com.zenvara.client.legacy.respository.payment

import android.app.Application
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.zenvara.client.legacy.db.Database
import com.zenvara.client.legacy.network.Api
import com.zenvara.client.legacy.network.ApiResponse
import com.zenvara.client.legacy.network.Cancellable
import com.zenvara.client.legacy.network.consumeFailure
import com.zenvara.client.legacy.network.extractFailure
import com.zenvara.client.legacy.network.models.B2BMealPlan
import com.zenvara.client.legacy.network.models.B2BMealPlanResponse
import com.zenvara.client.legacy.network.models.Out
import com.zenvara.client.legacy.respository.NetworkCachedBoundResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

open class B2BRepository(
    private val api: Api,
    app: Application
) {
    /**
     * The database is not opened until the DAO is first used, either by the resource or by
     * requestMealPlan.
     */
    private val mealPlanDao by lazy { Database.getInstance(app).primaryDao }


    @WorkerThread
    private suspend fun addMealResponseToDB(response: B2BMealPlanResponse) {
        // Clearing before inserting leaves only the most recent plan in the table.
        mealPlanDao.deleteAll()
        mealPlanDao.insert(response.data)
    }

    /* Getting LiveData */
    private val mealPlanLiveData = MediatorLiveData<Out<B2BMealPlan>>()
    /**
     * Every read builds a new resource and adds its LiveData as another source of the same
     * mediator.
     */
    open val mealPlan: LiveData<Out<B2BMealPlan>>
        @MainThread get() {
            val mealPlanInitialSource = object :
                NetworkCachedBoundResource<B2BMealPlan, B2BMealPlanResponse>() {
                override fun shouldLoadFromDb(data: B2BMealPlan?): Boolean {
                    return true
                }

                override fun shouldFetch(data: B2BMealPlan?): Boolean {
                    return true
                }

                override fun loadFromDb(): LiveData<B2BMealPlan> {
                    return mealPlanDao.get()
                }

                override fun createCall(): LiveData<ApiResponse<B2BMealPlanResponse>> {
                    return api.getB2bMealPlan()
                }

                override fun saveCallResult(item: B2BMealPlanResponse) {
                    // The write runs off the calling thread, so saveCallResult returns before the
                    // database is updated.
                    GlobalScope.launch {
                        addMealResponseToDB(item)
                    }
                }
            }

            mealPlanLiveData.addSource(mealPlanInitialSource.asLiveData()) {
                // postValue hands the value to the main thread asynchronously, so it arrives after
                // the current main-thread task finishes.
                mealPlanLiveData.postValue(it)
            }
            return mealPlanLiveData
        }

    /** Making Requests */
    @MainThread
    fun requestMealPlan(): Cancellable {
        val call = api.callB2bMealPlan()
        call.enqueue(object : Callback<B2BMealPlanResponse> {
            override fun onResponse(
                call: Call<B2BMealPlanResponse>,
                response: Response<B2BMealPlanResponse>
            ) {
                if (response.isSuccessful) {
                    GlobalScope.launch(Dispatchers.IO) {
                        // This assumes a successful response always carries a body.
                        addMealResponseToDB(response.body()!!)
                    }
                } else {
                    // setValue needs the main thread, which is where Retrofit's default Android
                    // callback executor runs onResponse.
                    mealPlanLiveData.setValue(response.extractFailure())
                }
            }

            override fun onFailure(call: Call<B2BMealPlanResponse>, t: Throwable) {
                t.consumeFailure(mealPlanLiveData)
            }
        })

        return Cancellable.fromCall(call)
    }
}
