/*
 * Implements the onboarding repository: sign-up through email, Facebook, Google and Sign in with
 * Apple, phone confirmation codes, password reset and update, email verification, referral data,
 * the country list and single-step link resolution. Most network methods switch to the IO
 * dispatcher and build a SimpleRequestHandler from the shared networkManager and errorParser, a
 * lambda that makes the call and a lambda that maps the response, then return what request()
 * yields. followLink and getAllCountries work differently: the first uses the OkHttp client
 * directly, and the second reads bundled assets.
 */
package com.zenvara.client.clean.data.repository.onboarding

import android.net.Uri
import com.zenvara.client.clean.data.AssetsManager
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.repository.onboarding.converter.UserAuthConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.countries.CountryMetadata
import com.zenvara.client.core.models.network.onboarding.request.ConfirmCodeRequest
import com.zenvara.client.clean.entity.EmailLogin
import com.zenvara.client.clean.entity.EmailRegistration
import com.zenvara.client.clean.entity.FacebookRegistration
import com.zenvara.client.core.models.onboarding.GoogleRegistration
import com.zenvara.client.clean.entity.GoogleRegistration as GoogleRegistrationOld
import com.zenvara.client.core.models.onboarding.SIWARegistration
import com.zenvara.client.core.models.user.PasswordUpdate
import com.google.i18n.phonenumbers.PhoneNumberUtil
import dispatchers.DispatchersProvider
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class OnboardingRepositoryImpl(
    internal val api: AllsetApi,
    internal val assetsManager: AssetsManager,
    internal val errorParser: ErrorParser,
    internal val networkManager: NetworkManager,
    internal val dispatchers: DispatchersProvider,
    internal val client: OkHttpClient
) : OnboardingRepository {
    /**
     * Lazy, so the PhoneNumberUtil instance is fetched only on the first getAllCountries call and
     * is then reused for every later entry and call.
     */
    internal val phoneUtils by lazy { PhoneNumberUtil.getInstance() }
    internal val userAuthConverter = UserAuthConverter()

    /**
     * The request and response lambdas run inside request(), so both the call and the mapping
     * happen on the IO dispatcher.
     */
    override suspend fun confirmCode(request: ConfirmCodeRequest) = withContext(dispatchers.io) {
        SimpleRequestHandler(
            networkManager,
            errorParser,
            { confirmCodeApiCall(request) },
            { mapConfirmCodeResponse(it) },
        ).request()
    }

    override suspend fun confirmPassword(emailLoginData: EmailLogin) = withContext(dispatchers.io) {
        SimpleRequestHandler(
            networkManager,
            errorParser,
            { confirmPasswordApiCall(emailLoginData) },
            { mapConfirmPasswordResponse(it) },
        ).request()
    }

    /**
     * The token goes unchanged into the call lambda, and the mapper turns the response into this
     * method's result.
     */
    override suspend fun convertResetToken(token: String) = withContext(dispatchers.io) {
        SimpleRequestHandler(
            networkManager,
            errorParser,
            { convertResetTokenApiCall(token) },
            { mapConvertResetTokenResponse(it) },
        ).request()
    }

    // Resolves a single redirect step without following it.
    override suspend fun followLink(uri: Uri): Result<Uri> = withContext(dispatchers.io) {
        // Any Exception from building the request, parsing the URL or executing the call becomes
        // Result.Error.GenericError, so the caller gets a Result rather than a thrown error.
        try {
            // newBuilder keeps the shared client's settings but turns off redirects, so a 3xx
            // response comes back as-is instead of being followed.
            val response = client.newBuilder()
                .followRedirects(false)
                .build()
                .newCall(
                    Request.Builder()
                        .url(uri.toString())
                        .build()
                ).execute()
            Result.Success(
                when (response.code) {
                    in 301..302 -> Uri.parse(response.header("Location"))
                    else -> uri
                }
            )
        } catch (e: Exception) {
            Result.Error.GenericError(e)
        }
    }

    /**
     * Not wrapped in withContext, so the asset read and the mapping run on the caller's
     * dispatcher.
     */
    override suspend fun getAllCountries() = assetsManager.getCountriesMetadata()
        .map {
            // Only code is derived, from the region's calling code for the entry's id. The other fields are
            // copied from the asset entry.
            CountryMetadata(
                name = it.name,
                code = phoneUtils.getCountryCodeForRegion(it.id),
                flag = it.flag,
                id = it.id,
            )
        }

    override suspend fun getReferData(
        code: String,
        id: Int?,
        slug: String?,
    ) = withContext(dispatchers.io) {
        // Passes the repository itself so the request function can reach its internal api,
        // errorParser and other fields. The nullable id and slug are forwarded as they are.
        getReferDataRequest(this@OnboardingRepositoryImpl, code, id, slug)
    }

    /**
     * Both phone and email go unchanged into one call lambda.
     */
    override suspend fun passwordReset(phone: String, email: String) =
        withContext(dispatchers.io) {
            // This uses withoutBody = true, as requestConfirmationCode and verifyEmail do.
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { passwordResetCall(phone, email) },
                { passwordResetResult(it) },
                withoutBody = true
            ).request()
        }

    override suspend fun registerUserByEmail(emailRegistrationData: EmailRegistration) =
        withContext(dispatchers.io) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { registerUserByEmailCall(emailRegistrationData) },
                { registerUserByEmailResult(it) },
            ).request()
        }

    override suspend fun registerUserByFacebook(facebookRegistrationData: FacebookRegistration) =
        withContext(dispatchers.io) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { registerUserByFacebookCall(facebookRegistrationData) },
                { registerUserByFacebookResult(it) },
            ).request()
        }

    override suspend fun registerUserByGoogle(googleRegistrationData: GoogleRegistration) =
        withContext(dispatchers.io) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { registerUserByGoogleCall(googleRegistrationData) },
                { registerUserByGoogleResult(it) },
            ).request()
        }

    /**
     * Uses the older GoogleRegistration entity, imported as GoogleRegistrationOld, with its own
     * call and mapper, so the old and new Google flows exist side by side.
     */
    override suspend fun registerUserByGoogleOld(googleRegistrationData: GoogleRegistrationOld) =
        withContext(dispatchers.io) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { registerUserByGoogleOldCall(googleRegistrationData) },
                { googleOldAuthResult(it) },
            ).request()
        }

    /**
     * Same pattern as the other registrations. Only the call and the mapper are specific to Sign
     * in with Apple.
     */
    override suspend fun registerUserBySIWA(siwaRegistrationData: SIWARegistration) =
        withContext(dispatchers.io) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { registerUserBySiwaCall(siwaRegistrationData) },
                { siwaAuthResult(it) },
            ).request()
        }

    /**
     * withoutBody = true is set here, as in passwordReset and verifyEmail.
     */
    override suspend fun requestConfirmationCode(phone: String) =
        withContext(dispatchers.io) {
            SimpleRequestHandler(
                networkManager,
                errorParser,
                { requestConfirmationCodeCall(phone) },
                { confirmationCodeResult(it) },
                withoutBody = true,
            ).request()
        }

    /**
     * The PasswordUpdate is passed whole to the call, and passwordUpdateAuthResult maps the
     * response.
     */
    override suspend fun updatePassword(data: PasswordUpdate) = withContext(dispatchers.io) {
        SimpleRequestHandler(
            networkManager,
            errorParser,
            { updatePasswordCall(data) },
            { passwordUpdateAuthResult(it) },
        ).request()
    }

    /**
     * Sets withoutBody = true, and emailVerifiedResult maps the response.
     */
    override suspend fun verifyEmail(email: String) = withContext(dispatchers.io) {
        SimpleRequestHandler(
            networkManager,
            errorParser,
            { verifyEmailCall(email) },
            { emailVerifiedResult(it) },
            withoutBody = true
        ).request()
    }
}
