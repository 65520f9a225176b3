/*
 * Keeps the saved payment cards in a local table in step with the backend and exposes card
 * operations as LiveData. Adding a card first trades the raw card details for a Stripe token, then
 * sends only that token to the backend. Deleting goes straight to the backend. Successful add and
 * delete results are mirrored into the local table on IO coroutines, and the preferred card held
 * by paymentOptionsProvider is updated to match. The card list is served from the table and
 * refreshed from the network, and preferredCard chooses a card from that same table.
 */
package com.zenvara.client.legacy.respository.payment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.zenvara.client.legacy.db.Database
import com.zenvara.client.legacy.models.PaymentMethod
import com.zenvara.client.legacy.models.StripeToken
import com.zenvara.client.legacy.network.Api
import com.zenvara.client.legacy.network.ApiResponse
import com.zenvara.client.legacy.network.Cancellable
import com.zenvara.client.legacy.network.Stripe
import com.zenvara.client.legacy.network.consumeFailure
import com.zenvara.client.legacy.network.consumeResponse
import com.zenvara.client.legacy.network.extractFailure
import com.zenvara.client.legacy.network.models.CardInfoResponse
import com.zenvara.client.legacy.network.models.NetworkResponse
import com.zenvara.client.legacy.network.models.Out
import com.zenvara.client.legacy.network.models.PaymentMethodResponse
import com.zenvara.client.legacy.respository.NetworkCachedBoundResource
import dao.B2BMealPlanDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import logging.Logger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

open class PaymentMethodRepository(private val api: Api, private val db: Database, private val paymentOptionsProvider: PaymentOptionsProvider) {

    /**
     * The DAO is read from db only on first use, so building the repository does not touch the
     * database.
     */
    private val cardInfoDao: B2BMealPlanDao by lazy {
        db.secondaryDao
    }

    /**
     * Every read of allPaymentMethods returns this one mediator. requestPaymentsMethods also
     * writes failures into it, so both paths report to the same observers.
     */
    private val paymentMethods = MediatorLiveData<Out<List<PaymentMethod>>>()

    /**
     * Remembers the source last added to the mediator so the next read of allPaymentMethods can
     * remove it; without this, each read would stack another source.
     */
    private var paymentMethodsSource: LiveData<*>? = null

    /**
     * One shared object is returned by every deleteCard call, so an observer of an earlier call
     * also sees later results.
     */
    val deleteCardResult: MutableLiveData<Out<CardInfoResponse>> = MutableLiveData()

    /**
     * Shared across addCard calls in the same way as deleteCardResult.
     */
    val addCardResult: MutableLiveData<Out<CardInfoResponse>> = MutableLiveData()

    /**
     * Replaces the whole table with the response's cards. Every row is deleted first and the
     * insert is skipped for an empty list, so a response with three cards leaves three rows and
     * one with zero cards leaves none.
     */
    private suspend fun addPaymentsResponseToDB(paymentsResponse: PaymentMethodResponse) {
        val data: MutableList<PaymentMethod> = ArrayList()
        for (datum in paymentsResponse.data.cards) {
            data.add(PaymentMethod(datum))
        }
        cardInfoDao.deleteAll()
        if (data.isEmpty()) return
        cardInfoDao.insertAll(data)
    }

    /**
     * Returns addCardResult at once, before either of the two chained requests finishes. Month and
     * year are sent as plain decimal strings, for example 3 becomes "3".
     */
    open fun addCard(cardNumber: String, expMonth: Int, expYear: Int, cardCVV: String, name: String?, app: Application): LiveData<Out<CardInfoResponse>> {
        // postValue queues the loading state for the main thread, whatever thread calls addCard.
        addCardResult.postValue(Out.loading(true))

        // A separate Retrofit client for the Stripe API is built on each call, apart from the api
        // instance used for the backend.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://api.stripe.com/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        retrofit.create(Stripe::class.java)
            .getToken(cardNumber, expMonth.toString(), expYear.toString(), cardCVV, name)
            .enqueue(object : Callback<StripeToken?> {
                override fun onFailure(call: Call<StripeToken?>, t: Throwable) {
                    Logger.error("Token failure $t")
                    addCardResult.value = Out.failure(NetworkResponse(t))
                }

                override fun onResponse(call: Call<StripeToken?>, response: Response<StripeToken?>) {
                    Logger.debug("Token response $response ${response.errorBody()?.string()}")
                    // Any response without a token id, including an HTTP error whose body is null,
                    // ends as a failure with no NetworkResponse attached.
                    if (response.body()?.id == null) {
                        addCardResult.value = Out.failure(null)
                    } else {
                        // Only the token id is forwarded; the card number and CVV are not passed
                        // to api.addCard.
                        val stripeCard = StripeToken(response.body()?.id!!)
                        val call2 = api.addCard(stripeCard)
                        call2.enqueue(object : Callback<CardInfoResponse?> {
                            override fun onFailure(call: Call<CardInfoResponse?>, t: Throwable) {
                                consumeFailure(t, addCardResult)
                            }

                            override fun onResponse(call: Call<CardInfoResponse?>, response: Response<CardInfoResponse?>) {
                                if (response.isSuccessful) {
                                    // On success the returned card is inserted locally and made
                                    // the preferred card off the main thread. consumeResponse
                                    // below then receives every response, successful or not.
                                    GlobalScope.launch(Dispatchers.IO) {
                                        cardInfoDao.insert(PaymentMethod(response.body()?.data!!))
                                        updatePreferredCard(PaymentMethod(response.body()?.data!!))
                                    }
                                }
                                consumeResponse(response, addCardResult)
                            }
                        })
                    }
                }
            })

        return addCardResult
    }

    /**
     * Returns deleteCardResult at once. The local row is removed only after a successful response,
     * using the card data the server sends back.
     */
    open fun deleteCard(id: Long): LiveData<Out<CardInfoResponse>> {
        deleteCardResult.postValue(Out.loading(true))

        api.deleteCard(id).enqueue(object: Callback<CardInfoResponse?> {
            override fun onFailure(call: Call<CardInfoResponse?>, t: Throwable) {
                consumeFailure(t, deleteCardResult)
            }

            override fun onResponse(call: Call<CardInfoResponse?>, response: Response<CardInfoResponse?>) {
                if (response.isSuccessful) {
                    GlobalScope.launch(Dispatchers.IO) {
                        cardInfoDao.delete(PaymentMethod(response.body()?.data!!))
                        // When the deleted card is the stored preferred card, the preference is
                        // cleared so preferredCard chooses again on its next read.
                        if (paymentOptionsProvider.getPreferredCard()?.id == response.body()?.data!!.id) {
                            Logger.info("SSS delete card")
                            paymentOptionsProvider.setPreferredCard(null)
                        }
                    }
                }
                consumeResponse(response, deleteCardResult)
            }

        })

        return deleteCardResult
    }

    /**
     * Each read replaces the previous source on the shared mediator with a new one. The cached
     * list is emitted first, and a network refresh then always follows, because shouldFetch and
     * shouldUseCache both return true.
     */
    open val allPaymentMethods: LiveData<Out<List<PaymentMethod>>>
        get() {
            paymentMethodsSource?.let { paymentMethods.removeSource(it) }
            paymentMethods.addSource(object : NetworkCachedBoundResource<PaymentMethodResponse, List<PaymentMethod?>?>() {

                override fun createCall(): LiveData<ApiResponse<PaymentMethodResponse>> {
                    return api.getPaymentMethods()
                }

                override fun loadFromDb(): LiveData<List<PaymentMethod?>?> {
                    return cardInfoDao.loadAll()
                }

                override fun shouldFetch(data: List<PaymentMethod?>?): Boolean {
                    return true
                }

                // The save is launched on an IO coroutine and not awaited, so this returns before
                // the table is rewritten.
                override fun saveCallResult(item: PaymentMethodResponse) {
                    GlobalScope.launch(Dispatchers.IO) {
                        addPaymentsResponseToDB(item)
                    }
                }

                override fun shouldUseCache(source: List<PaymentMethod?>?): Boolean {
                    return true
                }
            }.asLiveData().also { paymentMethodsSource = it }) { out: Out<List<PaymentMethod>> ->
                Logger.debug("post value")
                // Each Out from the resource is forwarded to the shared mediator with postValue.
                paymentMethods.postValue(out)
            }

            return paymentMethods
        }

    /**
     * Each read builds a new LiveData that makes one choice on the IO dispatcher. A stored
     * preference still in the list wins, then the first card marked default, then the highest id.
     * For example, cards 4 and 9 with no default and no matching preference make card 9 preferred.
     */
    val preferredCard: LiveData<PaymentMethod?>
        get() = liveData(Dispatchers.IO) {
            // getAll is read once rather than observed, so the choice reflects the table at that
            // moment.
            val result = cardInfoDao.getAll().toMutableList()
            // Google Pay is offered as an extra payment option when enabled
            if (paymentOptionsProvider.isGooglePayEnabled()) result.add(PaymentMethod(PaymentMethod.GOOGLE_PAY_ID, PaymentMethod.TYPE.GOOGLE_PAY))
            when {
                // With no cards and Google Pay disabled, null is emitted and the stored preference
                // is left as it is.
                result.isEmpty() -> emit(null)
                // Membership uses PaymentMethod equality against the list that was just built,
                // including the Google Pay entry.
                paymentOptionsProvider.getPreferredCard() in result -> emit(paymentOptionsProvider.getPreferredCard())
                else -> {
                    val pref = result.firstOrNull { it.isDefault }
                    if (pref != null) {
                        Logger.info("SSS defaultCard")
                        paymentOptionsProvider.setPreferredCard(pref)
                        emit(pref)
                    } else {
                        Logger.info("SSS maxById")
                        val maxById = result.maxByOrNull { it.id!! }
                        paymentOptionsProvider.setPreferredCard(maxById)
                        emit(paymentOptionsProvider.getPreferredCard())
                    }
                }
            }
        }

    fun isGooglePayAvailable(): Boolean {
        return paymentOptionsProvider.isGooglePayEnabled()
    }

    /**
     * Fetches the card list with a plain call and rewrites the table on success. Error responses
     * and failures go to the shared mediator. The returned Cancellable wraps this same call.
     */
    fun requestPaymentsMethods(): Cancellable {
        val apiPaymentMethods = api.callPaymentMethods()
        apiPaymentMethods.enqueue(object : Callback<PaymentMethodResponse?> {
            override fun onFailure(call: Call<PaymentMethodResponse?>, t: Throwable) {
                consumeFailure(t, paymentMethods)
            }

            override fun onResponse(call: Call<PaymentMethodResponse?>, response: Response<PaymentMethodResponse?>) {
                if (response.isSuccessful) {
                    GlobalScope.launch(Dispatchers.IO) {
                        addPaymentsResponseToDB(response.body()!!)
                    }
                } else {
                    paymentMethods.value = extractFailure(response)
                }
            }
        })
        return Cancellable.fromCall(apiPaymentMethods)
    }

    fun setGooglePayEnabled(enabled: Boolean) {
        paymentOptionsProvider.setGooglePayEnabled(enabled)
    }

    /**
     * Stores the card as preferred on a new IO coroutine, so the caller returns before the store
     * completes.
     */
    fun updatePreferredCard(card: PaymentMethod) {
        GlobalScope.launch(Dispatchers.IO) {
            Logger.info("SSS update pref card")
            paymentOptionsProvider.setPreferredCard(card)
        }
    }
}
