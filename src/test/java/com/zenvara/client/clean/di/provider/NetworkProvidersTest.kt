package com.zenvara.client.clean.di.provider

import android.app.Application
import com.zenvara.client.core.common.storage.SharedPrefsStorage
import com.zenvara.client.core.models.network.onboarding.request.ConfirmCodeRequest
import com.zenvara.client.core.models.network.onboarding.request.RegisterUserByEmailRequest
import com.zenvara.client.features.network.Networker
import com.zenvara.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The environment stored in "api_base_settings" points the REST client at the replacement server,
 * and the signed-in user's key goes out as the Authorization header.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkProvidersTest {

    private val serverUrl = StubServer.start()

    @After
    fun tearDown() {
        Networker.setAuthHeader("")
        StubServer.stop(serverUrl)
    }

    @Test
    fun storedEnvironmentPointsTheApiAtTheServerAndSignedInCallsCarryTheKey() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val gson = GsonProvider().provide()
        val storage = SharedPrefsStorage(context, gson, "api_base_settings")
        storage.put(EnvVarsProviderImpl.KEY, EnvVarsProviderImpl.Environment(serverUrl = serverUrl))
        val envVars = EnvVarsProviderImpl(storage)
        val api = ApiProvider(OkHttpClientProvider(Networker, envVars).provide(), gson, envVars).provide()

        assertTrue(api.getCities().body()!!.data.isNotEmpty())
        assertEquals(401, api.getUser().code())

        val phone = "+15550100"
        api.requestConfirmationCode(phone)
        api.confirmCode(ConfirmCodeRequest(phone, StubServer.phoneCode(serverUrl, phone)))
        val auth = api.registerUserByEmail(
            RegisterUserByEmailRequest("ann@example.com", "secret1", phone, "Ann", null, null)
        ).body()!!
        Networker.setAuthHeader(auth.data.apiKey!!)
        assertEquals(200, api.getUser().code())
    }
}
