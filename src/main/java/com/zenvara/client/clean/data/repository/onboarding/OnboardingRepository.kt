/*
 * Declares the suspend operations of the onboarding flow: code confirmation, email login,
 * registration through several providers, password reset and update, email verification, referral
 * lookup and link following. Each one except the country list returns a Result, so callers branch
 * on success or error. There are two Google registration methods because two separate
 * GoogleRegistration types are imported.
 */
package com.zenvara.client.clean.data.repository.onboarding

import android.net.Uri
import com.zenvara.client.core.models.Repository
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.countries.CountryMetadata
import com.zenvara.client.core.models.network.onboarding.request.ConfirmCodeRequest
import com.zenvara.client.clean.entity.EmailLogin
import com.zenvara.client.clean.entity.EmailRegistration
import com.zenvara.client.clean.entity.FacebookRegistration
import com.zenvara.client.core.models.onboarding.GoogleRegistration
import com.zenvara.client.clean.entity.GoogleRegistration as GoogleRegistrationOld
import com.zenvara.client.core.models.onboarding.SIWARegistration
import com.zenvara.client.core.models.onboarding.UserAuthInfo
import com.zenvara.client.core.models.rewards.RestorePasswordData
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.core.models.user.UserAuth

interface OnboardingRepository : Repository {
    suspend fun confirmCode(request: ConfirmCodeRequest): Result<UserAuthInfo>

    /**
     * Phone and email are both non-null parameters. The return type is Result<out Any>, which
     * carries no typed payload, so callers can rely only on success or error.
     */
    suspend fun passwordReset(phone: String, email: String): Result<out Any>

    suspend fun requestConfirmationCode(phone: String) : Result<out Any>

    /**
     * Returns the list directly rather than a Result, so callers have no error variant to check
     * here.
     */
    suspend fun getAllCountries() : List<CountryMetadata>

    suspend fun confirmPassword(emailLoginData: EmailLogin): Result<UserAuth>

    suspend fun registerUserByEmail(emailRegistrationData: EmailRegistration): Result<UserAuth>

    suspend fun registerUserByFacebook(facebookRegistrationData: FacebookRegistration): Result<UserAuth>

    suspend fun registerUserByGoogle(googleRegistrationData: GoogleRegistration): Result<UserAuth>

    /**
     * Takes the clean.entity GoogleRegistration, imported under the alias GoogleRegistrationOld,
     * rather than the core onboarding model used by registerUserByGoogle.
     */
    suspend fun registerUserByGoogleOld(googleRegistrationData: GoogleRegistrationOld): Result<UserAuth>

    suspend fun verifyEmail(email: String): Result<out Any>

    suspend fun convertResetToken(token: String): Result<RestorePasswordData>

    suspend fun updatePassword(data: PasswordUpdate): Result<UserAuth>

    suspend fun followLink(uri: Uri): Result<out Uri>

    /**
     * code must always be supplied; id and slug may be null.
     */
    suspend fun getReferData(code: String, id: Int?, slug: String?): Result<ReferData>

    suspend fun registerUserBySIWA(siwaRegistrationData: SIWARegistration): Result<UserAuth>
}
