/*
 * Contract for sign-in and sign-up: it checks authorisation and location, looks up countries by
 * code or name, confirms a phone by code, registers users through email, Facebook, Google or SIWA,
 * and handles referral links and password reset, token conversion and update. Besides the suspend
 * calls it holds two mutable properties, confirmedPhone and referData, which keep state between
 * calls.
 */
package com.zenvara.client.clean.domain.onboarding

import android.net.Uri
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.core.models.countries.CountryMetadata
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

interface OnboardingInteractor {
    /**
     * isAuthorized and isLocationSet are plain functions, not suspend ones, so implementations
     * must answer without suspending.
     */
    fun isAuthorized(): Boolean

    fun isLocationSet(): Boolean

    /**
     * The code search takes an Int while the name search takes a String; both return a list, which
     * may be empty.
     */
    suspend fun searchCountryByCode(query: Int): List<CountryMetadata>

    suspend fun searchCountryByName(query: String): List<CountryMetadata>

    suspend fun getAllCountries(): List<CountryMetadata>

    /**
     * countryCode may be left out, in which case the implementation picks how the full phone is
     * formed. Null when the number cannot be parsed.
     */
    fun getFullPhone(phone: String, countryCode: CountryCodeInfo? = null): String?

    var confirmedPhone: String?

    suspend fun requestConfirmationCode(phone: String): Result<Any?>

    /**
     * The UserAuthInfo inside the Result is nullable, so a successful confirmation can still carry
     * no auth info.
     */
    suspend fun confirmCode(phone: String, code: String, isPhoneEditing: Boolean): Result<UserAuthInfo?>

    suspend fun registerUserByEmail(emailRegistrationData: EmailRegistration): Result<UserAuth>

    suspend fun registerUserByFacebook(facebookRegistrationData: FacebookRegistration): Result<UserAuth>

    suspend fun registerUserByGoogle(googleRegistrationData: GoogleRegistration): Result<UserAuth>

    /**
     * Takes the GoogleRegistration from the clean entity package, imported under the alias
     * GoogleRegistrationOld, while registerUserByGoogle takes the one from core models.
     */
    suspend fun registerUserByGoogleOld(googleRegistrationData: GoogleRegistrationOld): Result<UserAuth>

    suspend fun registerUserBySIWA(siwaData: SIWARegistration): Result<UserAuth>

    suspend fun confirmPassword(emailLoginData: EmailLogin): Result<UserAuth>

    var referData: ReferData?

    suspend fun getReferData(
        code: String?,
        id: Int?,
        slug: String?
    ): Result<ReferData>

    suspend fun followLink(uri: Uri): Result<Uri?>

    suspend fun verifyEmail(email: String): Result<Any?>

    suspend fun convertResetToken(token: String): Result<RestorePasswordData?>

    suspend fun updatePassword(data: PasswordUpdate): Result<UserAuth>

    /**
     * phone and email are both required.
     */
    suspend fun passwordReset(phone: String, email: String): Result<Any?>
}
