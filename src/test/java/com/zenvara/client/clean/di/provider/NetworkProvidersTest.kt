/*
 * Runs under a plain Application instead of the App, so each test builds the clients itself: Gson
 * backs a SharedPrefsStorage that EnvVarsProviderImpl reads, and OkHttpClientProvider, given
 * Networker and that provider, yields the HTTP client that ApiProvider and ApolloClientProvider
 * wrap. The last test instead hands the same provider to networkModule in a Koin of its own. Each
 * instance has its own StubServer, and tearDown clears the Networker header that the first test
 * sets.
 */
package com.zenvara.client.clean.di.provider

import android.app.Application
import app.menu.GetMenusByRestaurantIdQuery
import com.apollographql.apollo3.ApolloClient
import com.zenvara.client.clean.data.network.AllsetApi
import com.zenvara.client.clean.data.network.AllsetMenuApi
import com.zenvara.client.clean.data.network.ErrorParser
import com.zenvara.client.clean.data.network.NetworkManager
import com.zenvara.client.clean.data.network.YelpApi
import com.zenvara.client.clean.di.module.networkModule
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
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The environment stored in "api_base_settings" points the REST and GraphQL clients at the
 * replacement server, and the signed-in user's key goes out as the Authorization header.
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

    private val gson = GsonProvider().provide()

    /**
     * Field initialisers run in order, so serverUrl exists and the Environment is stored under KEY
     * before EnvVarsProviderImpl is built on top of the storage.
     */
    private val envVars = SharedPrefsStorage(RuntimeEnvironment.getApplication(), gson, "api_base_settings")
        .apply { put(EnvVarsProviderImpl.KEY, EnvVarsProviderImpl.Environment(serverUrl = serverUrl)) }
        .let { EnvVarsProviderImpl(it) }

    @Test
    fun storedEnvironmentPointsTheApiAtTheServerAndSignedInCallsCarryTheKey() = runBlocking {
        val api = ApiProvider(OkHttpClientProvider(Networker, envVars).provide(), gson, envVars).provide()

        // Cities load without signing in, while the user endpoint below answers 401 because no key
        // has been set yet.
        assertTrue(api.getCities().body()!!.data.isNotEmpty())
        assertEquals(401, api.getUser().code())

        val phone = "+15550100"
        api.requestConfirmationCode(phone)
        api.confirmCode(ConfirmCodeRequest(phone, StubServer.phoneCode(serverUrl, phone)))
        val auth = api.registerUserByEmail(
            RegisterUserByEmailRequest("ann@example.com", "secret1", phone, "Ann", null, null)
        ).body()!!
        Networker.setAuthHeader(auth.data.apiKey!!)
        // The client was built before the key existed, so this 200 shows the header is taken from
        // Networker for each request.
        assertEquals(200, api.getUser().code())
    }

    @Test
    fun graphQlClientLoadsARestaurantsMenusFromTheServer() = runBlocking {
        val apollo = ApolloClientProvider(OkHttpClientProvider(Networker, envVars).provide(), envVars).provide()

        val menus = apollo.query(GetMenusByRestaurantIdQuery("1")).execute().data!!.menus.data

        // orEmpty makes a null entry, an entry that is not a menu, or missing categories count as
        // empty, so at least one menu with categories is needed.
        assertTrue(menus.any { it?.onMenu?.categories.orEmpty().isNotEmpty() })
    }

    @Test
    fun networkModuleBuildsEveryClientFromTheGraph() {
        // koinApplication builds an isolated Koin that is not registered globally; the extra
        // module supplies envVars as the EnvVarsProvider.
        val koin = koinApplication {
            androidContext(RuntimeEnvironment.getApplication())
            modules(networkModule, module { single<EnvVarsProvider> { envVars } })
        }.koin

        // Each class is resolved by its KClass; a missing definition or dependency throws, which
        // fails the test.
        listOf(
            AllsetApi::class, AllsetMenuApi::class, ApolloClient::class,
            YelpApi::class, NetworkManager::class, ErrorParser::class,
        ).forEach { koin.get<Any>(it) }
        // networkModule's singles keep what they built until this Koin closes, and the next App's Koin
        // loads the same module: left open, its clients would point the next test class at this server.
        koin.close()
    }
}
