/*
 * Bundles user account operations behind a single facade over several repositories, and most calls
 * pass straight through to UserRepository. Calls that change dietary or push settings then call
 * invalidateUser. init connects push and Intercom for an authorized user. logOut clears the promo
 * code, user, order, wallet, location and push state, then signs out of Google identity and
 * Intercom. logOutDev also clears cities before the regular logout.
 */
package com.zenvara.client.clean.domain

import android.content.Context
import android.net.Uri
import com.zenvara.client.clean.data.IntercomProvider
import com.zenvara.client.clean.data.PromoCodeStorage
import com.zenvara.client.clean.data.repository.order.OrderRepository
import com.zenvara.client.clean.data.repository.push.PushRepository
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.network.settings.UserUpdateRequest
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.models.user.User
import com.zenvara.client.features.location.repository.CitiesRepository
import com.zenvara.client.features.location.repository.LocationRepository
import com.zenvara.client.features.wallet.WalletRepository
import com.google.android.gms.auth.api.identity.Identity
import logging.AppLogger

class UserInteractorImpl(
    private val userRepo: UserRepository,
    private val orderRepo: OrderRepository,
    private val pushRepo: PushRepository,
    private val citiesRepo: CitiesRepository,
    private val paymentRepo: WalletRepository,
    private val locationRepo: LocationRepository,
    private val promoCodeStorage: PromoCodeStorage,
) : UserInteractor {

    override suspend fun getDietaryPreferences(): Result<DietaryPreferences> =
        userRepo.getDietaryPreferences()

    override suspend fun updateDietaryPreferences(
        prefs: DietaryPreferences,
        byOnboarding: Boolean,
    ): Result<Any> =
        userRepo.updateDietaryPreferences(prefs, byOnboarding)
            .also { invalidateUser() }

    override var includeAllergyToNote: Boolean
        get() = userRepo.includeAllergyToNote
        set(value) {
            userRepo.includeAllergyToNote = value
        }

    override var isCameraPermissionAsked: Boolean
        get() = userRepo.isCameraPermissionAsked
        set(value) {
            userRepo.isCameraPermissionAsked = value
        }

    override suspend fun getUser(forceFromServer: Boolean): Result<User> =
        userRepo.getUser(forceFromServer)

    /**
     * When not authorized, Intercom is registered as a guest and null is returned. When authorized
     * but getUser does not succeed, null is returned and neither push nor Intercom is set up.
     */
    override suspend fun init(): User? {
        if (!isAuthorized()) {
            IntercomProvider.registerUser(false)
            return null
        }

        val result = userRepo.getUser()
        val user = result.successDataOrNull()
        user?.let {
            // Push starts only when the user has a pubnubChannel, and a null channel skips it
            // without error.
            it.pubnubChannel?.let(pushRepo::init)
            // The Intercom user id is the numeric user id converted to a string.
            IntercomProvider.registerUser(
                isUserAuthorized = isAuthorized(), userId = it.id.toString(), email = it.email
            )
        }
        return user
    }

    override suspend fun updateUser(request: UserUpdateRequest): Result<User> =
        userRepo.updateUser(request)

    override suspend fun updatePushSettings(isPushEnabled: Boolean): Result<Any> =
        userRepo.updatePushSettings(isPushEnabled)
            .also { invalidateUser() }

    override suspend fun updatePassword(newPasswordData: PasswordUpdate) =
        userRepo.updatePassword(newPasswordData)

    override suspend fun uploadPicture(uri: Uri) = userRepo.uploadPicture(uri)

    /**
     * Local state is cleared in sequence before any network sign-out, so it is gone even if the
     * Google sign-out later fails.
     */
    override suspend fun logOut(context: Context) {
        promoCodeStorage.clear()
        userRepo.logOut()
        orderRepo.clearOrder()
        orderRepo.clearPaymentMethod()
        paymentRepo.clearCache()
        locationRepo.clearData()
        pushRepo.release()

        val signInClient = Identity.getSignInClient(context)
        // The sign-out task completes asynchronously and its listeners only log the outcome, so
        // logOut does not wait for it, and Intercom logout proceeds even if it fails.
        signInClient.signOut().addOnSuccessListener {
            AppLogger.logCoroutines("Google SignInClient signed out successfully")
        }.addOnFailureListener { exception ->
            AppLogger.logCoroutines("Google SignInClient failed to sign out: ${exception.localizedMessage}")
        }

        IntercomProvider.logOut()

    }

    /**
     * Cities are cleared first, then the full logOut runs with the same context.
     */
    override suspend fun logOutDev(context: Context) {
        citiesRepo.clearCities()
        logOut(context)
    }

    override fun isAuthorized() = userRepo.isAuthorized

    override fun needUserUpdate() = userRepo.needUserUpdate()

    override suspend fun invalidateUser() = userRepo.invalidateUser()

    override suspend fun validateCode(code: String) = userRepo.validateCode(code)

    override suspend fun applyPromoCode(promoCode: String) = userRepo.applyPromoCode(promoCode)

    override suspend fun dropReferData() {
        // Referral data is dropped by setting the repository property to null.
        userRepo.referData = null
    }

    override suspend fun updateUserPhone(phone: String, code: String): Result<User> =
        userRepo.updateUserPhone(phone, code)

    override suspend fun getCreditsHistory(offset: Int): Result<CreditsHistoryPage> =
        userRepo.getCreditsHistory(offset)

    override suspend fun verifyPassword(oldPassword: String): Result<Any> = userRepo.verifyPassword(oldPassword)

}
