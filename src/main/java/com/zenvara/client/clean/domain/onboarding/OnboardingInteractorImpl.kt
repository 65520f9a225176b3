/*
 * Runs the onboarding sign-in, registration and password flows. Each network call is handed to
 * OnboardingRepository, and on success the session is saved through UserRepository. Every path
 * that produces a UserAuth goes through onLoggedIn, which saves the auth, registers the user with
 * Intercom and MixPanel, and clears the pending confirmed phone. confirmCode and convertResetToken
 * also store an api key in UserRepository; confirmCode then reads the saved auth back, so the key
 * is set first. confirmedPhone and referData keep no state here and read and write UserRepository
 * directly.
 */
package com.zenvara.client.clean.domain.onboarding

import android.net.Uri
import com.zenvara.client.analytics.Event
import com.zenvara.client.clean.data.IntercomProvider
import com.zenvara.client.clean.data.repository.onboarding.OnboardingRepository
import com.zenvara.client.clean.data.repository.user.UserRepository
import com.zenvara.client.core.analytics.AnalyticsAgentHub
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.countries.CountryCodeInfo
import com.zenvara.client.core.models.countries.CountryMetadata
import com.zenvara.client.core.models.network.onboarding.request.ConfirmCodeRequest
import com.zenvara.client.clean.entity.onboarding.AuthType
import com.zenvara.client.clean.entity.EmailLogin
import com.zenvara.client.clean.entity.EmailRegistration
import com.zenvara.client.clean.entity.FacebookRegistration
import com.zenvara.client.core.models.onboarding.GoogleRegistration
import com.zenvara.client.clean.entity.GoogleRegistration as GoogleRegistrationOld
import com.zenvara.client.core.models.onboarding.SIWARegistration
import com.zenvara.client.core.models.onboarding.UserAuthInfo
import com.zenvara.client.core.models.rewards.RestorePasswordData
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.core.models.user.UserAuth
import com.zenvara.client.features.analytics.mixpanel.MixPanelProvider
import com.zenvara.client.features.location.repository.LocationRepository
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import kotlinx.coroutines.runBlocking

class OnboardingInteractorImpl(
    private val onboardingRepo: OnboardingRepository,
    private val userRepo: UserRepository,
    private val locationRepo: LocationRepository,
    private val mixPanelProvider: MixPanelProvider
) : OnboardingInteractor {

    /**
     * Saves the auth before calling isAuthorized(), so the value sent to Intercom is read after
     * the new auth is stored. Setting confirmedPhone to null goes through the property setter and
     * clears the phone in userRepo.
     */
    private suspend fun onLoggedIn(auth: UserAuth) {
        userRepo.saveUserAuth(auth)
        IntercomProvider.registerUser(isAuthorized(), auth.id.toString(), auth.email)
        mixPanelProvider.setUser(auth.id)
        confirmedPhone = null
    }

    override suspend fun confirmCode(
        phone: String, code: String, isPhoneEditing: Boolean
    ): Result<UserAuthInfo> {
        val result = onboardingRepo.confirmCode(ConfirmCodeRequest(phone, code))
        if (result is Result.Success) {
            val data = result.data
            val authTypes = data?.availableAuthTypes
            // Login finishes here only when the server offers SINGLE_FACTOR and the phone is not
            // being edited. In any other case the success result is returned unchanged, and the
            // caller continues with further steps.
            if (authTypes?.contains(AuthType.SINGLE_FACTOR) == true && !isPhoneEditing) {
                // The non-null assertion holds, because contains() can return true only when
                // availableAuthTypes is non-null, and that requires data to be non-null. The api
                // key has to be stored before getUserAuth runs on the next line.
                data!!.apiKey?.let { userRepo.setApiKey(it) } ?: return Result.Error.GenericError(IllegalArgumentException("missing api key"))
                // If no stored auth can be read, the api key set above stays in place, but
                // onLoggedIn is skipped and an error replaces the success result.
                userRepo.getUserAuth().successDataOrNull()?.let { onLoggedIn(it) } ?: return Result.Error.GenericError(IllegalArgumentException("missing user auth info"))
            }
        }
        return result
    }

    override suspend fun confirmPassword(emailLoginData: EmailLogin): Result<UserAuth> {
        val result = onboardingRepo.confirmPassword(emailLoginData)
        if (result is Result.Success) {
            // A success that carries null data is turned into a GenericError instead of being
            // passed on, so callers can rely on data being present.
            result.data?.let { onLoggedIn(it) } ?: return Result.Error.GenericError(IllegalStateException("UserAuth data is missing"))
        }
        return result
    }

    override suspend fun convertResetToken(token: String): Result<RestorePasswordData> {
        val result = onboardingRepo.convertResetToken(token)
        if (result is Result.Success) {
            // Only the api key is stored; onLoggedIn is not called, so no auth is saved and no
            // analytics user is set.
            result.data?.let { userRepo.setApiKey(it.apiKey) } ?: return Result.Error.GenericError(IllegalStateException("UserAuth data is missing"))
        }
        return result
    }

    override suspend fun followLink(uri: Uri): Result<Uri> {
        return onboardingRepo.followLink(uri)
    }

    override suspend fun getAllCountries(): List<CountryMetadata> {
        return onboardingRepo.getAllCountries()
    }

    /**
     * Backed entirely by userRepo; onLoggedIn resets it to null after each successful login.
     */
    override var confirmedPhone: String?
        get() = userRepo.confirmedPhone
        set(value) {
            userRepo.confirmedPhone = value
        }

    override fun getFullPhone(phone: String, countryCode: CountryCodeInfo?): String? {
        return try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // countryName is passed as libphonenumber's default region, which is used only when
            // the number has no leading plus. For example, "+44 20 7946 0958" parses to country
            // code 44 and national number 2079460958, giving "+442079460958". Input that cannot be
            // parsed gives null instead of an exception.
            val number = phoneUtil.parse(phone, countryCode?.countryName)
            "+${number.countryCode}${number.nationalNumber}"
        } catch (exc: NumberParseException) {
            null
        }
    }

    override suspend fun getReferData(code: String?, id: Int?, slug: String?): Result<ReferData> {
        // A null code returns an error without any network call; id and slug may be null.
        code ?: return Result.Error.GenericError(IllegalArgumentException("missing refer code"))
        return onboardingRepo.getReferData(code, id, slug)
    }

    override fun isAuthorized(): Boolean {
        return userRepo.isAuthorized
    }

    override fun isLocationSet(): Boolean {
        // runBlocking blocks the calling thread until the suspend location check finishes.
        return runBlocking { locationRepo.hasUserLocation() }
    }

    override suspend fun passwordReset(phone: String, email: String): Result<*> {
        return onboardingRepo.passwordReset(phone, email)
    }

    override suspend fun registerUserByEmail(emailRegistrationData: EmailRegistration): Result<UserAuth> {
        val result = onboardingRepo.registerUserByEmail(emailRegistrationData)
        if (result is Result.Success) {
            result.data?.let { onLoggedIn(it) } ?: return Result.Error.GenericError(IllegalStateException("UserAuth data is missing"))
        }
        // Dispatched after the if block, so it fires for failed results too; only the early return
        // on null data skips it.
        AnalyticsAgentHub.dispatch(Event.AccountCreatedEvent("email"))
        return result
    }

    override suspend fun registerUserByFacebook(facebookRegistrationData: FacebookRegistration): Result<UserAuth> {
        val result = onboardingRepo.registerUserByFacebook(facebookRegistrationData)
        if (result is Result.Success) {
            result.data?.let { onLoggedIn(it) } ?: return Result.Error.GenericError(IllegalStateException("UserAuth data is missing"))
        }
        // Same pattern as email registration: the event is sent on success or failure unless data
        // was null.
        AnalyticsAgentHub.dispatch(Event.AccountCreatedEvent("FB"))
        return result
    }

    override suspend fun registerUserByGoogle(googleRegistrationData: GoogleRegistration): Result<UserAuth> {
        val result = onboardingRepo.registerUserByGoogle(googleRegistrationData)
        if (result is Result.Success) {
            result.data?.let { onLoggedIn(it) } ?: return Result.Error.GenericError(IllegalStateException("UserAuth data is missing"))
        }
        AnalyticsAgentHub.dispatch(Event.AccountCreatedEvent("Google"))
        return result
    }

    override suspend fun registerUserByGoogleOld(googleRegistrationData: GoogleRegistrationOld): Result<UserAuth> {
        val result = onboardingRepo.registerUserByGoogleOld(googleRegistrationData)
        if (result is Result.Success) {
            result.data?.let { onLoggedIn(it) } ?: return Result.Error.GenericError(IllegalStateException("UserAuth data is missing"))
        }
        // Records the same "Google" label as registerUserByGoogle, so the two paths look the same
        // in analytics.
        AnalyticsAgentHub.dispatch(Event.AccountCreatedEvent("Google"))
        return result
    }

    override suspend fun registerUserBySIWA(siwaData: SIWARegistration): Result<UserAuth> {
        val result = onboardingRepo.registerUserBySIWA(siwaData)
        if (result is Result.Success) {
            result.data?.let { onLoggedIn(it) } ?: return Result.Error.GenericError(IllegalStateException("UserAuth data is missing"))
        }
        // Dispatched regardless of the result, except when success data was null.
        AnalyticsAgentHub.dispatch(Event.AccountCreatedEvent("Apple ID"))
        return result
    }

    override suspend fun requestConfirmationCode(phone: String): Result<*> {
        return onboardingRepo.requestConfirmationCode(phone)
    }

    override suspend fun searchCountryByCode(query: Int): List<CountryMetadata> {
        // Fetches the full list again on every search. Codes are matched by their decimal text
        // prefix, so query 4 matches 4, 44 and 420; ignoreCase has no effect on digits.
        return onboardingRepo.getAllCountries().filter {
            it.code.toString().startsWith(query.toString(), true)
        }
    }

    override suspend fun searchCountryByName(query: String): List<CountryMetadata> {
        return onboardingRepo.getAllCountries().filter {
            // Case-insensitive prefix match, so "ger" matches "Germany". An empty query matches
            // every country.
            it.name.startsWith(query, true)
        }
    }

    override suspend fun updatePassword(data: PasswordUpdate): Result<UserAuth> {
        val result = onboardingRepo.updatePassword(data)
        if (result is Result.Success) {
            // A successful password update also logs the user in, with the same null-data check as
            // the other flows.
            result.data?.let { onLoggedIn(it) } ?: return Result.Error.GenericError(IllegalStateException("UserAuth data is missing"))
        }
        return result
    }

    override suspend fun verifyEmail(email: String): Result<*> {
        return onboardingRepo.verifyEmail(email)
    }

    /**
     * Backed entirely by userRepo, with no caching in this class.
     */
    override var referData: ReferData?
        get() = userRepo.referData
        set(value) {
            userRepo.referData = value
        }
}
