/*
 * Each test instance starts its own StubServer, puts its URL in the "zenvara.server.url" system
 * property, and then takes the global Koin. signUp runs onboarding from requesting a phone code
 * through email registration, reading the code back from the server, and every test that needs an
 * account calls it first. tearDown clears the property, overwrites the auth header held in
 * Networker, then stops the server. JUnit builds a new instance for each test, so each test gets a
 * server of its own.
 */
package com.zenvara.client.app

import com.google.android.gms.maps.model.LatLng
import com.zenvara.client.clean.data.repository.discovery.DiscoveryRepository
import com.zenvara.client.clean.data.repository.history.HistoryRepository
import com.zenvara.client.clean.data.repository.menu.MenuRepository
import com.zenvara.client.clean.domain.CheckoutInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.domain.onboarding.OnboardingInteractor
import com.zenvara.client.clean.entity.EmailRegistration
import com.zenvara.client.core.models.Result
import com.zenvara.client.core.models.discovery.search.FilterInfo
import com.zenvara.client.core.models.network.settings.UserUpdateRequest
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.discovery.search.SearchRepository
import com.zenvara.client.features.network.Networker
import com.zenvara.client.features.location.repository.CitiesRepository
import com.zenvara.client.features.wallet.add_card.interactors.PaymentAddCardInteractor
import com.zenvara.client.features.wallet.add_card.models.CardAddCredential
import com.zenvara.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The jobs that talk to the back end, through the repositories and interactors that the started
 * App's Koin graph hands out, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class ServerJobsTest {

    /**
     * The property is set during field initialisation, so it is in place before the koin field
     * below is read and before any test body runs.
     */
    private val serverUrl = StubServer.start().also { System.setProperty("zenvara.server.url", it) }
    /**
     * GlobalContext.get() fails when no Koin has been started, so these tests rely on the App
     * having started its graph before the test instance is built.
     */
    private val koin = GlobalContext.get()
    private val midtown = LatLng(40.758, -73.9855)

    @After
    fun tearDown() {
        System.clearProperty("zenvara.server.url")
        // Networker keeps its auth header across tests in the process; overwriting it here keeps a
        // key set during this test from going out with the next test's calls.
        Networker.setAuthHeader("")
        StubServer.stop(serverUrl)
    }

    private suspend fun signUp(phone: String = "+12025550100") {
        val onboarding = koin.get<OnboardingInteractor>()
        onboarding.requestConfirmationCode(phone)
        // The code is read back from the server for this phone; the !! fails the test if the
        // server holds none.
        val info = onboarding.confirmCode(phone, StubServer.phoneCode(serverUrl, phone)!!, false)
        assertTrue(info is Result.Success)
        val auth = onboarding.registerUserByEmail(EmailRegistration(phone, "ann@example.com", "Ann", "Lee", "secret1"))
        assertTrue(auth is Result.Success)
    }

    @Test
    fun signedInByPhoneCodeTheEditedNameIsReadBack() = runBlocking {
        signUp()
        val users = koin.get<UserInteractor>()

        users.updateUser(UserUpdateRequest(firstName = "Bea"))

        assertEquals("Bea", users.getUser(forceFromServer = true).successDataOrNull()!!.firstName)
    }

    @Test
    fun browsingFindsCitiesRestaurantsSearchResultsAndMenus() = runBlocking {
        assertTrue(koin.get<CitiesRepository>().getCities().successDataOrNull()!!.size > 1)
        val discovery = koin.get<DiscoveryRepository>()
        assertTrue(discovery.getRestaurants(midtown).successDataOrNull()!!.items.size > 1)
        val found = discovery.searchRestaurants(midtown, "burger", null, FilterInfo.DEFAULT).successDataOrNull()!!
        // The stub server's data decides this title: the first result for "burger" near midtown
        // must be this restaurant.
        assertEquals("Midtown Burger Co.", found.items.first().title)
        assertTrue(koin.get<SearchRepository>().getSearchSuggestion("bur").successDataOrNull()!!.isNotEmpty())
        val menus = koin.get<MenuRepository>().getMenusByRestaurantId(1, null, true).successDataOrNull()!!
        // Products are gathered across all categories of the first menu, so two products in
        // different categories also pass.
        assertTrue(menus.first().categories.flatMap { it.products }.size > 1)
    }

    @Test
    fun anOrderPlacedWithAnAddedCardShowsInHistoryAndUpcoming() = runBlocking {
        signUp()
        koin.get<PaymentAddCardInteractor>().addCard(CardAddCredential("4242424242424242", 12, 2030, "123", "10001"))
        val menu = koin.get<MenuRepository>().getMenusByRestaurantId(1, null, true).successDataOrNull()!!.first()
        val product = menu.categories.first().products.first()
        val orders = koin.get<OrderInteractor>()
        orders.startNewOrder(
            listOf(OrderItem(0, 2, null, emptyList(), menu.id, 1, product.id, product.title, product.cover, product.price)),
            null
        )
        val order = orders.getOrder()!!

        val placed = koin.get<CheckoutInteractor>().placeOrder(order, order.totalSum, "", null, null)

        // The result's toString is the failure message, so a failed placement shows the error it
        // came back with.
        assertTrue(placed.toString(), placed is Result.Success)
        val history = koin.get<HistoryRepository>()
        // single() throws unless there is exactly one, so this passes only when the history page
        // holds just this order and the order lists just this product's title.
        assertEquals(product.title, history.getOrders(0, 20, null, null).successDataOrNull()!!.items.single().items!!.single())
        assertEquals(1, history.getOrders(0, 20, null, "upcoming").successDataOrNull()!!.total)
    }

    @Test
    fun anUnknownPromoCodeComesBackAsTheServersErrorCode() = runBlocking {
        signUp()

        val result = koin.get<UserInteractor>().applyPromoCode("NOSUCHCODE")

        // The cast throws if the result is not a RequestError, so a success or another kind of
        // error also fails the test.
        assertEquals(19000, (result as Result.Error.RequestError).errorMessage.errorCode)
    }
}
