package com.zenvara.client

import com.zenvara.client.clean.data.repository.menu.MenuRepository
import com.zenvara.client.clean.domain.CheckoutInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.network.Networker
import com.zenvara.stubs.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** Order updates that the server publishes on the user's PubNub channel reach an open order screen. */
@RunWith(RobolectricTestRunner::class)
class LiveOrderUpdatesTest : AgainstTheServer() {

    private val serverUrl = StartApp.serverUrl!!
    private val koin get() = GlobalContext.get()

    /** Before too: a sign-up keeps an auth header that is already set (a test before this one may leave one). */
    @Before
    @After
    fun signOut() = Networker.setAuthHeader("")

    @Test
    fun openOrderScreenMovesOnWhenTheOrderStatusChanges() {
        StartApp.signUp("+12025550170", "live@example.com", card = true)
        val placed = runBlocking {
            val menu = koin.get<MenuRepository>().getMenusByRestaurantId(1, null, true).successDataOrNull()!!.first()
            val product = menu.categories.first().products.first()
            koin.get<OrderInteractor>().startNewOrder(listOf(OrderItem(0, 1, null, emptyList(), menu.id, 1, product.id, product.title, product.cover, product.price)), null)
            val order = koin.get<OrderInteractor>().getOrder()!!
            koin.get<CheckoutInteractor>().placeOrder(order, order.totalSum, "", null, null).successDataOrNull()!!
        }
        val activity = StartApp.launch("tableapp://upcomingOrder/${placed.orderId}")
        val before = StartApp.describe(activity)
        assertTrue(before, before.contains("  Order sent\n") && !before.contains("Preparing"))

        StubServer.passTime(serverUrl, 60) // the restaurant has had the order for a minute: preparing
        StartApp.settle(activity)

        val after = StartApp.describe(activity)
        assertTrue(after, after.contains("  Preparing\n") && !after.contains("Order sent"))
    }
}
