/*
 * Declares the user data operations that callers depend on, covering profile, phone, password,
 * picture, dietary preferences, rewards, credits, promo codes, push token and authentication. Most
 * suspend calls return a Result, so callers branch on Success or Error instead of catching
 * exceptions. Mutable properties hold small pieces of state that can be read synchronously.
 */
package com.zenvara.client.clean.data.repository.user

import android.net.Uri

import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.network.settings.UserUpdateRequest
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import com.zenvara.client.core.models.rewards.RewardProgramData
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.models.user.PromoCode
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.core.models.user.User
import com.zenvara.client.core.models.user.UserAuth

/**
 * preloadDietaryPrefsDictionary, invalidateUser, setApiKey, logOut and saveUserAuth return no
 * Result, so their failures are not reported that way.
 */
interface UserRepository : Repository {
    suspend fun updateUser(request: UserUpdateRequest): Result<User>
    suspend fun updatePushSettings(isPushEnabled: Boolean): Result<Any>
    suspend fun validateCode(code: String): Result<Any>
    suspend fun updateUserPhone(phone: String, code: String): Result<User>
    suspend fun uploadPicture(uri: Uri): Result<Any>
    suspend fun verifyPassword(oldPassword: String): Result<Any>
    suspend fun updatePassword(newPasswordData: PasswordUpdate): Result<User>
    suspend fun getDietaryPreferences(): Result<DietaryPreferences>
    suspend fun preloadDietaryPrefsDictionary()
    /**
     * byOnboarding defaults to false, so callers outside onboarding can omit it.
     */
    suspend fun updateDietaryPreferences(prefs: DietaryPreferences, byOnboarding: Boolean = false): Result<Any>
    /**
     * referData and the other var members are read and written directly, without suspension.
     */
    var referData: ReferData?
    var includeAllergyToNote: Boolean
    suspend fun getUnauthorizedProgramData(): Result<RewardProgramData>
    suspend fun getRewardProgramData(id: Int): Result<RewardProgramData>
    /**
     * The offset counts items, not pages.
     */
    suspend fun getCreditsHistory(offset: Int): Result<CreditsHistoryPage>
    suspend fun applyPromoCode(promoCode: String): Result<PromoCode>
    suspend fun updateFCMToken(user: User): Result<Any>
    suspend fun invalidateUser()
    suspend fun setApiKey(apiKey: String)
    /**
     * isAuthorized is a plain read-only property, readable outside a coroutine.
     */
    val isAuthorized: Boolean
    suspend fun logOut()
    var isCameraPermissionAsked: Boolean
    var confirmedPhone: String?
    fun needUserUpdate(): Boolean
    /**
     * A success may still carry a null UserAuth, so callers must check the value as well as the
     * Result type.
     */
    suspend fun getUserAuth(): Result<UserAuth?>
    suspend fun saveUserAuth(userAuth: UserAuth?)
    /**
     * forceFromServer defaults to false.
     */
    suspend fun getUser(forceFromServer: Boolean = false): Result<User>
}
