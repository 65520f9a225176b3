/*
 * Declares the user-account contract for the domain layer. It covers startup initialisation, an
 * authorization check and two read-write flags. It loads the user, with an optional forced server
 * fetch, and updates the profile, picture, password and phone. It also offers two logout variants
 * that take a Context, paged credits history, code and promo-code checks, dietary preferences and
 * push settings.
 */
package com.zenvara.client.clean.domain

import android.content.Context
import android.net.Uri
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.network.settings.UserUpdateRequest
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.models.user.PromoCode
import com.zenvara.client.core.models.user.User

interface UserInteractor : Interactor {

    /**
     * A query here, while the two flags below are var and can be written by callers.
     */
    fun isAuthorized(): Boolean

    suspend fun init(): User?
    var isCameraPermissionAsked: Boolean
    var includeAllergyToNote: Boolean

    suspend fun getUser(forceFromServer: Boolean = false): Result<User>
    fun needUserUpdate(): Boolean
    suspend fun invalidateUser()
    suspend fun updateUser(request: UserUpdateRequest): Result<User>
    suspend fun uploadPicture(uri: Uri): Result<Any>
    suspend fun logOutDev(context: Context)
    suspend fun logOut(context: Context)
    /**
     * Credits history is paged by offset alone; no limit is passed.
     */
    suspend fun getCreditsHistory(offset: Int): Result<CreditsHistoryPage>
    suspend fun validateCode(code: String): Result<Any>
    suspend fun applyPromoCode(promoCode: String): Result<PromoCode>
    suspend fun updatePassword(newPasswordData: PasswordUpdate): Result<User>
    suspend fun updateUserPhone(phone: String, code: String): Result<User>
    suspend fun verifyPassword(oldPassword: String): Result<Any>
    suspend fun dropReferData()
    suspend fun getDietaryPreferences(): Result<DietaryPreferences>
    /**
     * byOnboarding defaults to false, so callers outside onboarding can omit it. The result type
     * allows a null payload on success.
     */
    suspend fun updateDietaryPreferences(
        prefs: DietaryPreferences,
        byOnboarding: Boolean = false
    ): Result<Any?>

    suspend fun updatePushSettings(isPushEnabled: Boolean): Result<Any?>

}
