/*
 * Builds the wallet screen's payment feed from the repository, Google Pay readiness, user credits
 * and a cached meal plan. loadPaymentsList fetches methods, meal plan and user in turn, caches the
 * methods and passes them to reducePaymentList, which orders them into feed items.
 * getPaymentMethods and addPayPalToken also fill the preferred-method storage that
 * hasDefaultPaymentMethod reads.
 */
package com.zenvara.client.features.wallet.list.interactors

import dispatchers.DispatchersProvider
import com.zenvara.client.StringResources
import com.zenvara.client.StringResources2
import com.zenvara.client.clean.data.ResStorage
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.core.ext.formatPercentPrimary
import com.zenvara.client.core.models.FeedItem
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.wallet.GooglePayManager
import com.zenvara.client.features.wallet.PaymentMethodCache
import com.zenvara.client.features.wallet.PreferredPaymentMethodStorage
import com.zenvara.client.features.wallet.WalletRepository
import com.zenvara.client.features.wallet.b2b.interactors.B2BMealProgramInteractor
import com.zenvara.client.features.wallet.list.converters.PaymentMethodConverter
import com.zenvara.client.features.wallet.list.models.AddPaymentMethodUI
import com.zenvara.client.features.wallet.list.models.AllCreditsUI
import com.zenvara.client.features.wallet.list.models.TitleDividerUI
import kotlinx.coroutines.withContext

class WalletInteractorImpl(
    private val resStorage: ResStorage,
    private val gpManager: GooglePayManager,
    private val walletRepository: WalletRepository,
    private val b2bMealProgramInteractor: B2BMealProgramInteractor,
    private val paymentMethodConverter: PaymentMethodConverter,
    private val dispatchersProvider: DispatchersProvider,
    private val cache: PaymentMethodCache,
    private val paymentStorage: PreferredPaymentMethodStorage,
    private val userInteractor: UserInteractor
) : WalletInteractor {

    /**
     * Runs on the IO dispatcher; on success with non-null data the new method is added to the
     * cache and made the preferred method. Errors and null data pass through without touching
     * either store.
     */
    override suspend fun addPayPalToken(token: String): Result<PaymentMethod> {
        return withContext(dispatchersProvider.io()) {
            walletRepository.add("paypal", token)
                .also { result ->
                    if (result is Result.Success) {
                        result.data?.let {
                            cache.add(it)
                            paymentStorage.set(it)
                        }
                    }
                }
        }
    }

    /**
     * The Google Pay entry is appended last, and only when requested and the manager reports
     * readiness.
     */
    override suspend fun getPaymentMethods(withGPay: Boolean): Result<List<PaymentMethod>> {
        val walletsResult = walletRepository.getAll()
        val wallets = arrayListOf<PaymentMethod>()
        return when (walletsResult) {
            is Result.Success -> {
                if (walletsResult.data != null)
                    wallets += walletsResult.data
                if (withGPay && gpManager.isReadyToPay()) {
                    wallets += PaymentMethod(PaymentMethod.GOOGLE_PAY_ID, PaymentMethod.TYPE.GOOGLE_PAY)
                }
                // Seeds the preferred method only when none is stored, so an earlier choice is
                // never overwritten here. A repository method marked isDefault wins; otherwise the
                // Google Pay fallback depends only on withGPay.
                if (paymentStorage.get() == null) {
                    val defPayment = walletsResult.data?.find { it.isDefault }
                    when {
                        defPayment != null -> paymentStorage.set(defPayment)
                        withGPay -> paymentStorage.set(
                            PaymentMethod(
                                PaymentMethod.GOOGLE_PAY_ID,
                                PaymentMethod.TYPE.GOOGLE_PAY
                            )
                        )
                        else -> {
                        }
                    }
                }
                Result.Success(wallets)
            }
            is Result.Error -> walletsResult
        }
    }

    override fun hasDefaultPaymentMethod() = paymentStorage.get() != null

    /**
     * The three lookups run one after another. Errors take priority as user, meal plan, then
     * methods: if user and methods both fail, the user's error is returned. The meal plan's data
     * is not read here.
     */
    override suspend fun loadPaymentsList(): Result<List<FeedItem>> {
        val methodsResult = getPaymentMethods(true)
        val mealPlanResult = b2bMealProgramInteractor.getB2bMealPlan()
        val userResult = userInteractor.getUser(true)
        return when {
            userResult is Result.Error -> userResult
            mealPlanResult is Result.Error -> mealPlanResult
            methodsResult is Result.Error -> methodsResult
            methodsResult is Result.Success -> {
                val items = methodsResult.data.orEmpty()
                // The cached list includes any Google Pay entry.
                cache.setList(items)
                val result = reducePaymentList(items, userResult)
                Result.Success(result)
            }
            else -> error("Unhandled state")
        }
    }

    /**
     * Item order: credits card, payment title, one item per method, add button, then the meal
     * program section.
     */
    override suspend fun reducePaymentList(
        methods: List<PaymentMethod>,
        userResult: Result<User>
    ): List<FeedItem> = withContext(dispatchersProvider.io()) {
        val result = arrayListOf<FeedItem>()

        // Without a successfully loaded user, the list starts at the payment title.
        if (userResult is Result.Success && userResult.data != null) {
            with(userResult.data!!) {
                val creditsDescription = resStorage.getString(
                    StringResources2.wallet__the_maximum_credit_use_per_order_is_your_credits_will_be_automatically_applied_to_your_next_order,
                    creditsLimit.formatPercentPrimary()
                )
                // creditsLimit fills the description text while creditsCount becomes the shown
                // balance.
                val creditsRate = creditsCount.formatPercentPrimary()
                result += AllCreditsUI(
                    balance = creditsRate,
                    isCreditsAvailable = isCreditsAvailable,
                    creditsLimit = creditsDescription
                )
            }
        }
        result += TitleDividerUI(resStorage.getString(StringResources2.payment__methods))
        result += methods.map { paymentMethodConverter.convertInput(it) }
        result += AddPaymentMethodUI()
        // Comes from the cache and is omitted when it holds none. Example: a loaded user, two
        // methods and no cached plan give five items.
        cache.b2BMealPlan?.let {
            result += TitleDividerUI(resStorage.getString(StringResources2.meal_program_title))
            result += it
        }
        result
    }
}
