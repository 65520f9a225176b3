/*
 * Launches the app's activities with the intents and navigation extras the app itself passes,
 * against the stub server that AgainstTheServer starts for the class, then asserts on the text
 * StartApp.describe prints. Before a launch, tests set up state through interactors resolved from
 * Koin: signing up, choosing a location, starting or placing orders, applying promo codes.
 * Assertions are substring checks against describe's format: two-space indent, "[button]" and
 * "[field]" prefixes, and "destination name" after a navigation host. The user counter and the
 * after-test header reset keep one test's user from reaching the next.
 */
package com.zenvara.client

import android.content.Intent
import android.os.SystemClock
import android.view.View
import com.zenvara.client.clean.data.repository.menu.MenuRepository
import com.zenvara.client.clean.domain.CheckoutInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.location.LocationInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.fragment.discovery.DiscoveryFragmentDirections
import com.zenvara.client.clean.presentation.fragment.faq.dialog.FaqDialog
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.location.models.GeoLocation
import com.zenvara.client.features.location.models.LocationType
import com.zenvara.client.features.location.models.UserLocation
import com.zenvara.client.features.network.Networker
import com.zenvara.client.features.wallet.WalletActivity
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Instant

/**
 * Each screen started as the app starts it (its activity and the extras the app passes), against
 * the replacement server, read the way StartApp reads it.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenJobsTest : AgainstTheServer() {

    companion object {
        private var users = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so each use reads the Koin context current at that moment
     * rather than one from an earlier test's Application.
     */
    private val koin get() = GlobalContext.get()

    /**
     * Runs after each test, so the header a sign-up set does not carry into a test that signs up
     * nobody.
     */
    @After
    fun signOut() = Networker.setAuthHeader("")

    /** Signs a new user up (a new phone and email each time). */
    private fun signUp(card: Boolean = false) = users++.let { StartApp.signUp("+120255501${10 + it}", "ann$it@example.com", card) }

    /**
     * Adds the 4242 test card that walletShowsAnAddedCard looks for; the tests that place an order
     * use this too.
     */
    private fun signUpWithACard() = signUp(card = true)

    /** Starts an order of [count] of the first dish of restaurant 1's menu, as the menu's cart does. */
    private fun startAnOrder(count: Int) = runBlocking {
        // successDataOrNull()!! turns a failed menu call into an exception here, before any screen
        // is launched.
        val menu = koin.get<MenuRepository>().getMenusByRestaurantId(1, null, true).successDataOrNull()!!.first()
        val product = menu.categories.first().products.first()
        // A one-item order with no chosen options (the empty list), copying the product's id,
        // title, cover and price from the menu just read.
        koin.get<OrderInteractor>().startNewOrder(listOf(OrderItem(0, count, null, emptyList(), menu.id, 1, product.id, product.title, product.cover, product.price)), null)
    }

    /**
     * Describes whichever activity launch ends on, after it has followed every activity the first
     * one started.
     */
    private fun screenOf(intent: Intent) = StartApp.describe(StartApp.launch(intent))

    /**
     * Each line is checked separately, so their order on screen is not. A leading two-space indent
     * plus a trailing newline makes a line match only a whole, unprefixed screen line, e.g. "
     * Classic Burger\n" but not "  [button] Classic Burger …".
     */
    private fun assertShows(screen: String, vararg lines: String) =
        lines.forEach { assertTrue("$it in:\n$screen", screen.contains(it)) }

    @Test
    fun discoveryListsTheRestaurantsNearTheChosenAddress() {
        runBlocking {
            // Set before the launch, so discovery reads this address when it loads rather than a
            // default.
            koin.get<LocationInteractor>().setUserLocation(UserLocation(LocationType.GEOCODE, GeoLocation("350 5th Ave", "New York",
                null, null, "10118", "New York", "United States", LatLng(40.7484, -73.9857), "NY", "US")))
        }

        // The trailing space in "Midtown Burger Co. " lets the row's button text continue after
        // the name.
        assertShows(screenOf(Intent(app, DiscoveryActivity::class.java)), "[button] 350 5th Ave\n", "[button] Midtown Burger Co. ")
    }

    @Test
    fun restaurantOpenedFromDiscoveryShowsItsMenu() {
        // The generated directions give the same argument bundle navigation would pass, here
        // restaurant id 1.
        val extras = DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(id = 1).arguments

        val screen = screenOf(Intent(app, RestaurantActivity::class.java).putExtras(extras))

        assertShows(screen, "  Midtown Burger Co.\n", "  Lunch & Dinner\n", "  [button] Salads\n", "  Classic Burger\n", "  \$11.50\n")
        assertTrue("open all day, yet:\n$screen", "not available right now" !in screen)
    }

    /** On Tuesday 29 December (threetenbp instrumented, so its clock is Robolectric's) the menu's week runs into January. */
    @Test
    @Config(instrumentedPackages = ["org.threeten.bp"])
    fun menuHoursInTheYearsLastWeekReadTodays() {
        SystemClock.setCurrentTimeMillis(Instant.parse("2026-12-29T17:00:00Z").toEpochMilli())
        val extras = DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(id = 1).arguments

        // today's hours (open all day), not the first January day's
        assertShows(screenOf(Intent(app, RestaurantActivity::class.java).putExtras(extras)), "  Available until 11:59 PM\n")
    }

    /**
     * Walks a dish with a required option from the menu through dish details to checkout.
     */
    @Test
    fun dishDetailsAddTheDishOnceItsRequiredOptionIsChosen() {
        val extras = DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(id = 1).arguments
        val activity = StartApp.launch(Intent(app, RestaurantActivity::class.java).putExtras(extras))

        StartApp.click(activity, "Classic Burger")
        assertShows(StartApp.describe(activity), "  Cooking\n", "  [button] Well done\n", "  Required\n", "  [button] Add \$11.50\n")
        // click matches by prefix, so "Add $" hits the button whatever its price. Since click
        // refuses disabled controls, this Add is enabled before any option is chosen.
        StartApp.click(activity, "Add \$")
        assertShows(StartApp.describe(activity), "destination dish_details\n")
        // Tapping Add without the required option leaves the screen on dish_details and creates no
        // order.
        assertEquals(null, runBlocking { koin.get<OrderInteractor>().getOrder() })
        StartApp.click(activity, "Well done")
        StartApp.click(activity, "Add \$")

        // After a valid Add the menu shows the cart bar: the total followed by View order.
        assertShows(StartApp.describe(activity), "  \$11.50\n  View order\n")
        StartApp.click(activity, "View order")
        assertShows(StartApp.describe(activity), "destination checkout\n", "  [button] Classic Burger Well done \$11.50\n")
    }

    /** With a cart from another restaurant, the new order holds the dish as it was when Yes came, not as at the cancelled ask. */
    @Test
    fun aNewOrderStartedAfterACancelledAskHoldsTheDishAsLastChosen() {
        signUp()
        startAnOrder(1)
        // Restaurant 2 differs from the cart's restaurant 1, which is what makes Add ask to start
        // a new order.
        val extras = DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(id = 2).arguments
        val activity = StartApp.launch(Intent(app, RestaurantActivity::class.java).putExtras(extras))
        StartApp.click(activity, "Americano")
        StartApp.click(activity, "Small")
        StartApp.click(activity, "Add \$")
        assertShows(StartApp.describe(activity), "  Start new order?\n")
        StartApp.click(activity, "Cancel")

        // The plus control is found by id because click goes by text, raising the quantity from 1
        // to 2 after the cancelled ask.
        activity.findViewById<View>(R.id.bQuantityAdd).performClick()
        StartApp.click(activity, "Add \$")
        StartApp.click(activity, "Yes")

        val items = runBlocking { koin.get<OrderInteractor>().getOrder()!!.orderItems }
        // An exact one-element list: restaurant 1's item is gone, and quantity 2 is the count at
        // Yes, not the 1 at the cancelled ask.
        assertEquals(listOf("Americano" to 2), items.map { it.productTitle to it.quantity })
    }

    @Test
    fun menuSearchWithNoMatchSaysSo() {
        val extras = DiscoveryFragmentDirections.navActionDiscoveryToRestaurant(id = 1).arguments
        val activity = StartApp.launch(Intent(app, RestaurantActivity::class.java).putExtras(extras))

        // performClick does not settle, so settle runs before type looks for the focused search
        // field.
        activity.findViewById<View>(ResourceIds.ivMenuSearch).performClick()
        StartApp.settle(activity)
        StartApp.type(activity, "pho")

        assertShows(StartApp.describe(activity), "destination menu_search\n", "  [field] pho\n", "  No items found\n")
    }

    @Test
    fun ordersShowAPlacedOrderAsUpcoming() {
        signUpWithACard()
        // Two of the dish, so the placed order is not a one-item edge case.
        startAnOrder(2)
        runBlocking {
            val order = koin.get<OrderInteractor>().getOrder()!!
            // The order's own total is passed as the amount to place.
            koin.get<CheckoutInteractor>().placeOrder(order, order.totalSum, "", null, null)
        }

        val activity = StartApp.launch(Intent(app, OrdersActivity::class.java))
        val screen = StartApp.describe(activity)
        assertShows(screen, "  Orders\n", "  Upcoming\n", "  Order sent\n", "  Pickup order at Midtown Burger Co.\n")
        // The empty-list message must be absent while an order is listed.
        assertFalse(screen, screen.contains("Your orders will show up here"))

        // back from the order's details the list's view is built again from the loaded pages
        StartApp.click(activity, "Pickup order")
        (activity as OrdersActivity).onBackPressedDispatcher.onBackPressed()
        // The dispatcher's back press does not settle, so settle runs before the list is
        // described.
        StartApp.settle(activity)
        val again = StartApp.describe(activity)
        assertShows(again, "destination orders_list\n", "  Pickup order at Midtown Burger Co.\n")
        assertFalse(again, again.contains("Your orders will show up here"))
    }

    @Test
    fun upcomingOrderLinkOpensThePlacedOrder() {
        signUpWithACard()
        startAnOrder(1)
        val placed = runBlocking {
            val order = koin.get<OrderInteractor>().getOrder()!!
            koin.get<CheckoutInteractor>().placeOrder(order, order.totalSum, "", null, null).successDataOrNull()!!
        }

        // The link carries the placed order's id, while the screen's title shows its UID.
        val screen = StartApp.describe(StartApp.launch("tableapp://upcomingOrder/${placed.orderId}"))

        assertShows(screen, "Activity: ${OrdersActivity::class.java.name}\n", "destination upcoming_order\n",
            "  Pickup order #${placed.orderUID}\n", "  Midtown Burger Co.\n", "  [button] Cancel order\n", "  Subtotal\n")
    }

    @Test
    fun checkoutShowsTheCartAndPlacesTheOrder() {
        signUpWithACard()
        startAnOrder(1)

        // as the orders list's reorder opens it: the menu goes on to checkout
        val activity = StartApp.launch(Intent(app, RestaurantActivity::class.java).putExtra("id", 1).putExtra("to_checkout", true))

        assertShows(StartApp.describe(activity), "  [button] Classic Burger \$11.50\n", "  [button] Place pickup order \$12.63\n")
        StartApp.click(activity, "Place pickup order")
        // click settles but does not follow started activities, so the test only reads which
        // activity placing the order started.
        assertEquals(OrdersActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    @Test
    fun restaurantLinkOpensItsMenuForASignedInUser() {
        signUp()
        runBlocking {
            koin.get<LocationInteractor>().setUserLocation(UserLocation(LocationType.GEOCODE, GeoLocation("350 5th Ave", "New York",
                null, null, "10118", "New York", "United States", LatLng(40.7484, -73.9857), "NY", "US")))
        }

        // Resolved through the manifest's VIEW filters; launch follows any activity the handler
        // starts, so the front one is checked below.
        val activity = StartApp.launch("https://company.example/restaurant/midtown-burger")

        assertEquals(RestaurantActivity::class.java, activity.javaClass)
        assertShows(StartApp.describe(activity), "  Midtown Burger Co.\n", "  Classic Burger\n")
    }

    @Test
    fun faqListsTheServersCategoriesAndTheirQuestions() {
        // The cast exposes supportFragmentManager for the dialog.
        val activity = StartApp.launch(Intent(app, AboutActivity::class.java)) as AboutActivity

        FaqDialog.start(activity.supportFragmentManager)
        // FaqDialog.start does not settle. describe includes dialog windows through windowRoots,
        // so the dialog's categories appear.
        StartApp.settle(activity)

        assertShows(StartApp.describe(activity), "  Orders\n", "  Payments\n")
        StartApp.click(activity, "Orders")
        assertShows(StartApp.describe(activity), "  How do I cancel an order?\n", "  Where is my order?\n")
    }

    @Test
    fun walletShowsAnAddedCard() {
        signUpWithACard()
        val extras = DiscoveryFragmentDirections.navActionDiscoveryToPayment().arguments

        // 4242 is the last four digits of the card signUp adds.
        assertShows(screenOf(Intent(app, WalletActivity::class.java).putExtras(extras)), "  Payment methods\n", "  [button] •••• •••• 4242\n")
    }

    @Test
    fun settingsShowTheSignedInUsersName() {
        signUp()

        // "Ann Lee" comes from the first and last names signUp registers.
        assertShows(screenOf(Intent(app, SettingsActivity::class.java)), "Ann Lee", "[button] Log out")
    }

    @Test
    fun notificationsSettingSaysWhatItSwitches() {
        signUp()
        val activity = StartApp.launch(Intent(app, SettingsActivity::class.java))

        StartApp.click(activity, "Notifications")

        assertShows(StartApp.describe(activity), "destination notifications\n", "  Order updates\n", "  Get notified about the status of your orders\n")
    }

    @Test
    fun promotionsShowTheCreditBalanceAndTheCodeField() {
        signUp()

        // A new user's balance is $0.00.
        assertShows(screenOf(Intent(app, PromotionsActivity::class.java)), "[button] Credit balance: \$0.00", "[button] Apply")
    }

    @Test
    fun creditsHistoryShowsAPromoCodesCredits() {
        signUp()
        // Applied through the interactor before launch, so the history is already on the server.
        runBlocking { koin.get<UserInteractor>().applyPromoCode("WELCOME5") }

        assertShows(screenOf(Intent(app, PromotionsActivity::class.java).putExtra("credits_history", true)), "  \$5\n", "  Credits history\n", "  Promo code\n  WELCOME5\n")
    }

    @Test
    fun aLinksPromoCodeIsAppliedOnceAndGotItLeadsBackToPromotions() {
        signUp()
        // The code extra makes promotions apply the code on open and show congrats.
        val activity = StartApp.launch(Intent(app, PromotionsActivity::class.java).putExtra("code", "WELCOME5"))
        assertShows(StartApp.describe(activity), "destination congrats\n")

        StartApp.click(activity, "Got it")

        val screen = StartApp.describe(activity)
        assertShows(screen, "destination promotions\n", "[button] Credit balance: \$5.00")
        // Returning to promotions must not apply the code a second time: the balance is $5.00 and
        // "already used" is absent.
        assertFalse(screen, screen.contains("already used"))
    }

    @Test
    fun dietaryPreferencesOfferASignedInUserToGetStarted() {
        signUp()

        assertShows(screenOf(Intent(app, DietaryPrefsActivity::class.java)), "  [button] Get started\n")
    }

    @Test
    fun aboutShowsTheAppVersion() {
        assertShows(screenOf(Intent(app, AboutActivity::class.java)), "  Follow us\n", "2.59.1")
    }

    @Test
    fun choosingACityStoresItAsTheUsersLocation() {
        signUp()
        // With no link, launch uses the launcher intent.
        val splash = StartApp.launch() // signed in without a location: the location step, then the city list
        StartApp.click(splash, "Not now")
        StartApp.click(splash, "Chicago")

        // click settles but does not follow started activities, so the intent the splash started
        // is launched here. The front screen shows the chosen city and a restaurant there.
        assertShows(StartApp.describe(StartApp.launch(shadowOf(splash).nextStartedActivity)), "  [button] Chicago\n", "  [button] Loop Deep Dish ")
    }
}
