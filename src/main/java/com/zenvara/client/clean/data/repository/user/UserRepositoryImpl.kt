/*
 * Manages the signed-in user's account data against the remote API: it loads, caches and updates
 * the user, handles authorization and the dietary, push, password, phone, picture and rewards
 * calls. Most methods switch to the IO dispatcher and build a SimpleRequestHandler from a request
 * lambda and a parse lambda, so each returns a Result rather than throwing. The shared state is
 * userCache, which holds the API key and the cached User, and the networker's auth header, which
 * is filled from that key only while it is blank. Calls that need a user id go through getUser
 * first, and getUser itself fails unless an API key is stored.
 */
package com.zenvara.client.clean.data.repository.user

import android.net.Uri
import dispatchers.DispatchersProvider
import com.zenvara.client.analytics.FirebaseAgent
import com.zenvara.client.clean.data.InMemorySettings
import com.zenvara.client.clean.data.cache.DictionaryCache
import com.zenvara.client.clean.data.cache.UserCache
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.SimpleRequestHandler
import com.zenvara.client.clean.data.repository.onboarding.converter.UserAuthConverter
import com.zenvara.client.clean.data.repository.onboarding.converter.UserByIdConverter
import com.zenvara.client.clean.data.repository.user.converter.DietaryPrefsConverter
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.core.models.dietary.DietaryPreferences
import com.zenvara.client.core.models.network.settings.UserUpdateRequest
import com.zenvara.client.core.models.rewards.CreditsHistoryPage
import com.zenvara.client.core.models.user.PasswordUpdate
import com.zenvara.client.core.models.user.ReferData
import com.zenvara.client.core.models.user.ReferralProgramInfo
import com.zenvara.client.core.models.user.User
import com.zenvara.client.core.models.user.UserAuth
import com.zenvara.client.core.models.user.UserById
import com.zenvara.client.features.network.Networker
import com.zenvara.client.utils.CrashReporting
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import logging.AppLogger
import kotlinx.coroutines.withContext

/**
 * Constructor dependencies are internal so that helper calls given this@UserRepositoryImpl can
 * reach the API, the caches and the networker.
 */
class UserRepositoryImpl(
    internal val api: AllsetApi,
    internal val networker: Networker,
    internal val userCache: UserCache,
    internal val errorParser: ErrorParser,
    internal val dispatchers: DispatchersProvider,
    internal val networkManager: NetworkManager,
    internal val userSettingsStorage: UserSettingsProvider,
    internal val dictionaryCache: DictionaryCache,
) : UserRepository {

    internal val userAuthConverter = UserAuthConverter()
    /**
     * Created once per repository and reused by getUserById for every lookup.
     */
    internal val userByIdConverter = UserByIdConverter()

    /**
     * These four properties pass reads and writes straight to userSettingsStorage with no copy
     * held here, so logOut's userSettingsStorage.clear() resets them too.
     */
    override var isCameraPermissionAsked: Boolean
        get() = userSettingsStorage.isCameraAsked
        set(value) {
            userSettingsStorage.isCameraAsked = value
        }

    override var confirmedPhone: String?
        get() = userSettingsStorage.confirmedPhone
        set(value) {
            userSettingsStorage.confirmedPhone = value
        }

    override var includeAllergyToNote: Boolean
        get() = userSettingsStorage.includeAllergyToNote
        set(value) {
            userSettingsStorage.includeAllergyToNote = value
        }

    override var referData: ReferData?
        get() = userSettingsStorage.referData
        set(value) {
            userSettingsStorage.referData = value
        }

    /**
     * Serves the cached user unless forceFromServer is set, the cache is invalid or it holds null.
     * In those cases it goes to the network.
     */
    override suspend fun getUser(forceFromServer: Boolean): Result<User> = withContext<Result<User>>(dispatchers.io()) {
        // isAuthorized is read here for its result, but reading it can also install the stored key
        // as the auth header.
        if (!isAuthorized) return@withContext Result.Error.GenericError(Error())

        if (!forceFromServer && userCache.isValid()) {
            val user = userCache.get()
            if (user != null) {
                // The crash and analytics user ids are set again on every cache hit, as saveUser
                // does on a fresh load.
                CrashReporting.setUserId(user.id)
                FirebaseAgent.setUserId(user.id)
                return@withContext Result.Success(user)
            }
        }

        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestUser() },
            parseResponse = { loadUserWithReferral(it) },
        ).request()
    }

    override suspend fun updateFCMToken(user: User): Result<Any> = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestFcmTokenUpdate(user) },
            parseResponse = { toFcmTokenResult(it) },
        ).request()
    }

    /**
     * The key is stored before setAuthHeader runs. Because setAuthHeader never overwrites a
     * non-blank header, a new key only reaches the networker after logOut has blanked it.
     */
    override suspend fun setApiKey(apiKey: String) {
        userCache.apiKey = apiKey
        setAuthHeader(apiKey)
    }

    /**
     * Each read has a side effect: if the header is blank, the cached key is pushed to the
     * networker. A null or empty key counts as not authorized.
     */
    override val isAuthorized: Boolean
        get() {
            val apiKey = userCache.apiKey
            setAuthHeader(apiKey)

            return !apiKey.isNullOrEmpty()
        }

    /**
     * True whenever userCache reports itself invalid, for example right after invalidateUser.
     */
    override fun needUserUpdate() = !userCache.isValid()

    /**
     * The header is set to an empty string rather than left alone, so the isBlank check in
     * setAuthHeader lets the next login's key through.
     */
    override suspend fun logOut() {
        userCache.clear()
        userSettingsStorage.clear()
        networker.setAuthHeader("")
        CrashReporting.setUserId(null)
        FirebaseAgent.setUserId(null)
    }

    /**
     * A null user is ignored. Otherwise the phone is normalised before caching, so readers of
     * userCache see the formatted number.
     */
    internal fun saveUser(user: User?) {
        if (user != null) {
            val fixedUser = user.copy(phone = user.phone.formatPhone())
            userCache.put(fixedUser)
            CrashReporting.setUserId(user.id)
            FirebaseAgent.setUserId(user.id)
        }
    }

    /**
     * The call and result objects take the repository itself so they can use its internal
     * dependencies.
     */
    override suspend fun updateUserPhone(phone: String, code: String) = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { UpdateUserPhoneCall(this@UserRepositoryImpl, phone, code)() },
            parseResponse = { UpdateUserPhoneResult(this@UserRepositoryImpl)(it) },
        ).request()
    }

    override suspend fun uploadPicture(uri: Uri) = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { uploadPictureRequest(this@UserRepositoryImpl, uri) },
            parseResponse = { wrapUploadedPicture(this@UserRepositoryImpl, it) },
        ).request()
    }

    /**
     * Does nothing when the dictionary is already cached. An unsuccessful response or a null body
     * leaves the cache empty, and exceptions are only logged, so callers learn of failure only by
     * finding the dictionary still empty.
     */
    override suspend fun preloadDietaryPrefsDictionary(): Unit = withContext(dispatchers.io()) {
        try {
            if (dictionaryCache.hasDietaryPrefs()) return@withContext

            val response = api.getDietaryPrefsDictionary()
            if (response.isSuccessful) {
                val body = response.body() ?: return@withContext
                dictionaryCache.putDietaryPrefs(body.data)
            }
        } catch (e: Exception) {
            AppLogger.logError(e)
        }
    }

    override suspend fun getDietaryPreferences() = withContext(dispatchers.io()) {
        try {
            if (!dictionaryCache.hasDietaryPrefs()) {
                preloadDietaryPrefsDictionary()
            }

            val prefsInputs = dictionaryCache.getDietaryPrefs()
            // error throws IllegalStateException, which the catch below turns into GenericError.
            // An empty dictionary therefore fails the whole call.
            if (prefsInputs.isEmpty()) error("Dietary prefs dictionary is empty")

            // The Result of getUser is ignored. The code relies on userCache afterwards, and if
            // the cache is still empty the next line throws "Can't fetch user".
            if (!userCache.isValid()) {
                getUser()
            }
            val user = userCache.get() ?: error("Can't fetch user")
            val converter = DietaryPrefsConverter(user)

            Result.Success(converter.convertInput(prefsInputs))
        } catch (e: Exception) {
            Result.Error.GenericError(e)
        }
    }

    override suspend fun updateDietaryPreferences(prefs: DietaryPreferences, byOnboarding: Boolean): Result<Any> = withContext(dispatchers.io()) {
        // The user id comes from getUser, which may be a cached copy. Any failure there stops the
        // update before a request is sent.
        val userId = getUser()
            .successDataOrNull()?.id
            ?: return@withContext Result.Error.GenericError(IllegalStateException("failed to load user data"))

        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestDietarySettingsUpdate(userId, prefs, byOnboarding) },
            parseResponse = { onDietaryPreferencesUpdated(it) },
        ).request()
    }

    override suspend fun updatePassword(newPasswordData: PasswordUpdate) = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { UpdatePasswordCall(this@UserRepositoryImpl, newPasswordData)() },
            parseResponse = { UpdatePasswordResult(this@UserRepositoryImpl)(it) },
        ).request()
    }

    override suspend fun updatePushSettings(isPushEnabled: Boolean): Result<Any> = withContext(dispatchers.io()) {
        // Same id lookup as updateDietaryPreferences; the push flag is sent only once an id is
        // known.
        val userId = getUser()
            .successDataOrNull()?.id
            ?: return@withContext Result.Error.GenericError(IllegalStateException("failed to load user data"))

        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { UpdatePushSettingsCall(this@UserRepositoryImpl, userId, isPushEnabled)() },
            parseResponse = { UpdatePushSettingsResult()(it) },
        ).request()
    }

    override suspend fun verifyPassword(oldPassword: String): Result<Any> = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { verifyPasswordRequest(this@UserRepositoryImpl, oldPassword) },
            parseResponse = { verifyPasswordResult(it) },
        ).request()
    }

    override suspend fun updateUser(request: UserUpdateRequest): Result<User> = withContext<Result<User>>(dispatchers.io()) {
        // The explicit Result<User> type argument lets the early GenericError return and the
        // handler's result share one type.
        val userId = getUser()
            .successDataOrNull()?.id
            ?: return@withContext Result.Error.GenericError(IllegalStateException("failed to load user data"))

        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { UpdateUserCall(this@UserRepositoryImpl, userId, request)() },
            parseResponse = { UpdateUserResult(this@UserRepositoryImpl)(it) },
        ).request()
    }

    override suspend fun validateCode(code: String): Result<Any> = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { validateCodeRequest(this@UserRepositoryImpl, code) },
            parseResponse = { validateCodeResult() },
        ).request()
    }

    /**
     * Marks the cache invalid without clearing it, so the next getUser without force goes to the
     * server and needUserUpdate turns true.
     */
    override suspend fun invalidateUser(): Unit = withContext(dispatchers.io()) {
        userCache.invalidate()
    }

    /**
     * A null auth is ignored. The header is set first so the getUserById request below is
     * authorized. If that lookup fails, nothing is saved and no error reaches the caller.
     */
    override suspend fun saveUserAuth(userAuth: UserAuth?) {
        if (userAuth == null) return

        setAuthHeader(userAuth.apiKey)

        val userById = getUserById(userAuth.id)
        if (userById != null) {
            // The referral program may be null, and User.toUser receives it as-is.
            val referProgram = getReferralProgram()

            val user = User.toUser(userAuth, userById, referProgram)
            saveUser(user)
        }
    }

    /**
     * Sets the header only when none is present and the key is non-empty, so an existing header is
     * never replaced here.
     */
    internal fun setAuthHeader(apiKey: String?) {
        if (networker.authHeader.isBlank() && !apiKey.isNullOrEmpty()) {
            networker.setAuthHeader(apiKey)
        }
    }

    /**
     * Not wrapped in withContext, so it runs on the caller's dispatcher. Every failure, whether
     * network, parse or error result, becomes null.
     */
    internal suspend fun getUserById(userId: Int): UserById? {
        val serverData = SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { api.getUserById(userId) },
            parseResponse = { toUserIdResult(it) },
        ).request().successDataOrNull() ?: return null

        return userByIdConverter.convertInput(serverData)
    }

    override suspend fun getUserAuth() = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestUserAuth() },
            parseResponse = { toUserAuthResult(it) },
        ).request()
    }

    override suspend fun getUnauthorizedProgramData() = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestUnauthorizedProgramData() },
            parseResponse = { convertUnauthorizedProgramData(it) },
        ).request()
    }

    override suspend fun getRewardProgramData(id: Int) = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestRewardProgramData(id) },
            parseResponse = { convertRewardProgramData(it) },
        ).request()
    }

    /**
     * Needs the user's id, so a failed getUser returns GenericError without requesting the page at
     * offset.
     */
    override suspend fun getCreditsHistory(offset: Int) = withContext<Result<CreditsHistoryPage>>(dispatchers.io()) {
        val user = getUser().successDataOrNull()
            ?: return@withContext Result.Error.GenericError(IllegalStateException("failed to load user data"))

        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestCreditsHistory(user.id, offset) },
            parseResponse = { convertCreditsHistory(it) },
        ).request()
    }

    override suspend fun applyPromoCode(promoCode: String) = withContext(dispatchers.io()) {
        SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestPromoCode(promoCode) },
            parseResponse = { convertPromoCode(it) },
        ).request()
    }

    /**
     * Returns the in-memory copy when one exists and skips the network. Otherwise a failed request
     * yields null instead of an error.
     */
    internal suspend fun getReferralProgram(): ReferralProgramInfo? = withContext(dispatchers.io()) {
        val inMemory = InMemorySettings.referralProgramCache
        if (inMemory != null) return@withContext inMemory

        val result = SimpleRequestHandler(
            networkManager = networkManager,
            errorParser = errorParser,
            request = { requestReferralProgram() },
            parseResponse = { convertReferralProgram(it) },
        ).request()

        result.successDataOrNull()
    }

    // Falls back to the raw value when the number can't be parsed
    private fun String.formatPhone(): String {
        try {
            val phoneUtil = PhoneNumberUtil.getInstance()
            // With a null default region, only numbers in international form with a leading plus
            // sign parse. Anything else throws NumberParseException and is returned unchanged.
            val phoneNumber = phoneUtil.parse(this, null)
            val nationalFormat = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.NATIONAL)
            // For "+16502530000", the country code is 1 and the national format is "(650)
            // 253-0000", giving "+1 (650) 253-0000".
            return "+${phoneNumber.countryCode} $nationalFormat"
        } catch (e: NumberParseException) {
            return this
        }
    }

    companion object {
        const val SETTINGS_STORAGE_NAME = "user_settings"
    }
}
