/*
 * Runs profile and order flows against the stub server, each screen started from an intent or a
 * deep link. Each test signs up a new user, then seeds state through Koin-resolved repositories
 * and interactors or through StubServer. Seeding includes placing or cancelling orders and
 * deleting cards behind the screen's back. The tests drive the UI by visible text or by resource
 * id, and check both the screen description and the data read back from the server. The order
 * matters: a test signs up first, seeds second and launches third, so the screens load what was
 * seeded.
 */
package com.zenvara.client

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zenvara.client.clean.domain.CheckoutInteractor
import com.zenvara.client.clean.domain.HistoryInteractor
import com.zenvara.client.clean.domain.OrderInteractor
import com.zenvara.client.clean.domain.UserInteractor
import com.zenvara.client.clean.presentation.fragment.discovery.DiscoveryFragmentDirections
import com.zenvara.client.clean.data.repository.menu.MenuRepository
import com.zenvara.client.core.models.history.Feedback
import com.zenvara.client.core.models.history.FeedbackType
import com.zenvara.client.core.models.order.OrderItem
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.network.Networker
import com.zenvara.client.features.wallet.WalletActivity
import com.zenvara.client.features.wallet.WalletRepository
import com.zenvara.stubs.server.StubServer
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer

/**
 * Profile and order jobs (dietary preferences onboarding, a new user's wallet and a card added there,
 * a company's meal plan in the wallet, rating a past order), each screen started as the app starts it, against the replacement server.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileAndOrderJobsTest : AgainstTheServer() {

    /**
     * Shared by all tests of the class and bumped on every sign-up, so each gets a new phone;
     * users = 0 gives "+120255502" + "10", that is +12025550210.
     */
    companion object {
        private var users = 0
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Read once at construction; the !! fails the test at once if no server URL is set.
     */
    private val serverUrl = StartApp.serverUrl!!
    private val koin get() = GlobalContext.get()

    @After
    fun signOut() = Networker.setAuthHeader("")

    /** Signs a new user up with a card (a new phone each time). */
    private fun signUpWithACard(email: String = "ann${users}@example.com") = StartApp.signUp("+120255502${10 + users++}", email, card = true)

    /** Places a pickup order of restaurant 1's first dish, as checkout does; returns its id. */
    private fun placeAnOrder(): Int = runBlocking {
        // Takes restaurant 1's first menu; the !! fails the test if the fetch does not succeed.
        val menu = koin.get<MenuRepository>().getMenusByRestaurantId(1, null, true).successDataOrNull()!!.first()
        val product = menu.categories.first().products.first()
        val orders = koin.get<OrderInteractor>()
        // Starts a new order holding one item built from the product's id, title, cover and price.
        orders.startNewOrder(listOf(OrderItem(0, 1, null, emptyList(), menu.id, 1, product.id, product.title, product.cover, product.price)), null)
        // Reads back the order just started, so placeOrder gets the app's own totalSum.
        val order = orders.getOrder()!!
        // Places the order and keeps only the id the server returned, for later lookups and
        // cancels.
        koin.get<CheckoutInteractor>().placeOrder(order, order.totalSum, "", null, null).successDataOrNull()!!.orderId
    }

    /**
     * Each line must appear somewhere in the description; order between lines is not checked.
     */
    private fun assertShows(screen: String, vararg lines: String) =
        lines.forEach { assertTrue("$it in:\n$screen", screen.contains(it)) }

    /** Taps the tile (its cover) that is named [name], as a finger on the tile does, and settles. */
    private fun tapTile(activity: Activity, name: String) {
        // Searches depth first for a shown TextView whose text equals name exactly; shown-only
        // skips hidden copies on other pages, and the first match in child order wins. The click
        // then goes to the ivCover of the label's parent, where a finger would land.
        fun find(v: View): View? = if (v is TextView && v.text == name && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(activity.window.decorView)!!.parent as View).findViewById<View>(ResourceIds.ivCover).performClick()
        StartApp.settle(activity)
    }

    /**
     * findViewById returns the first view with that id, then the click is settled like the others.
     */
    private fun tap(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        StartApp.settle(activity)
    }

    @Test
    fun dietaryOnboardingSavesTheChosenItemsAndTheNote() {
        signUpWithACard()
        // Starts the dietary screens directly, not through onboarding.
        val activity = StartApp.launch(Intent(app, DietaryPrefsActivity::class.java))
        StartApp.click(activity, "Get started")

        tapTile(activity, "Peanuts")
        tapTile(activity, "Dairy")
        StartApp.click(activity, "Next")
        StartApp.click(activity, "vegan")
        StartApp.click(activity, "halal")
        StartApp.click(activity, "Next")
        tapTile(activity, "Pizza")
        tapTile(activity, "Sushi")
        StartApp.click(activity, "Next")
        // The summary must list the two allergies tapped on the first page.
        assertShows(StartApp.describe(activity), "  Allergic to: Peanuts, Dairy\n")
        // Tapping this view opens the note field that the next line types into.
        tap(activity, ResourceIds.vAddNotePhantom)
        StartApp.type(activity, "No cilantro")
        StartApp.click(activity, "Submit")

        // Submitting moves navigation on to the finish destination.
        assertShows(StartApp.describe(activity), "destination onboarding_finish\n")
        // Reads the user back after the flow, to check what the server saved.
        val settings = runBlocking { koin.get<UserInteractor>().getUser(true) }.successDataOrNull()!!.settings
        // Compared as sets, so the order in which the ids are stored does not matter.
        assertEquals(setOf(101, 103, 302, 304, 202, 203), settings.dietaryPrefItemIds.toSet())
        assertEquals("No cilantro", settings.dietaryPrefComment)
    }

    @Test
    @Config(qualifiers = "h800dp") // a screen that holds the whole wallet, meal plan row included
    fun walletShowsACompanyUsersMealPlanAndOpensIt() {
        // Differs from the other sign-ups only in the address's domain, and the wallet is expected
        // to show that company's meal program.
        signUpWithACard("ann@acme.example")

        // Default arguments open the wallet list, where the meal program row appears.
        assertShows(StartApp.describe(StartApp.launch(Intent(app, WalletActivity::class.java)
            .putExtras(DiscoveryFragmentDirections.navActionDiscoveryToPayment().arguments))),
            "  Meal program\n", "  [button] Acme Corp meal program Active\n")

        // With openMealProgram set, the wallet opens straight on the meal details destination.
        assertShows(StartApp.describe(StartApp.launch(Intent(app, WalletActivity::class.java)
            .putExtras(DiscoveryFragmentDirections.navActionDiscoveryToPayment(openMealProgram = true).arguments))),
            "destination b2b_meal_details\n", "  Acme Corp meal program\n", "  Meal plan budget\n  \$15\n")
    }

    @Test
    fun aNewUsersWalletOffersToAddACardAndListsTheAddedCard() {
        // Signs up without a card, so the wallet starts empty.
        StartApp.signUp("+120255502${10 + users++}", "new@example.com")
        val wallet = StartApp.launch(Intent(app, WalletActivity::class.java).putExtras(DiscoveryFragmentDirections.navActionDiscoveryToPayment().arguments))
        // An empty wallet shows a zero balance and only the add row under Payment methods.
        assertShows(StartApp.describe(wallet), "  [button] Credit balance \$0.00", "  Payment methods\n  [button] + Add payment method\n")

        StartApp.click(wallet, "+ Add payment method")
        StartApp.click(wallet, "Credit or debit card")
        // Tapping the placeholder focuses the card field, so the next line types into it.
        StartApp.click(wallet, "0000 0000 0000 0000")
        // Types the whole card entry into the focused field as one string.
        StartApp.type(wallet, "4242424242424242123012310001")
        StartApp.click(wallet, "Save")

        // The new card is listed masked, with the add row kept after it.
        assertShows(StartApp.describe(wallet), "  Payment methods\n  [button] •••• •••• 4242\n  [button] + Add payment method\n")
        val held = runBlocking { koin.get<WalletRepository>().getAll() }.successDataOrNull()
        // The repository holds exactly one method, titled with the card's last four digits.
        assertEquals(listOf("•••• 4242"), held?.map { it.title })
    }

    @Test
    fun deletingACardAlreadyDeletedElsewhereClosesTheConfirmation() {
        ShadowChoreographer.setPaused(true) // a loader's endless animation would keep the looper from idling
        signUpWithACard()
        val wallet = StartApp.launch(Intent(app, WalletActivity::class.java).putExtras(DiscoveryFragmentDirections.navActionDiscoveryToPayment().arguments))
        // Opens the card's details before it is removed elsewhere.
        StartApp.click(wallet, "•••• •••• 4242")
        runBlocking { koin.get<WalletRepository>().run { delete("card", getAll().successDataOrNull()!!.first().id) } } // as from another device

        // The first Delete opens the confirmation; the second confirms it, against a card that is
        // already gone.
        StartApp.click(wallet, "Delete")
        StartApp.click(wallet, "Delete")

        val screen = StartApp.describe(wallet)
        // The server's not-found answer is shown, and the confirmation must no longer be on
        // screen.
        assertShows(screen, "  Whoops\n", "Payment method not found.\n")
        assertFalse(screen, screen.contains("Delete this payment method?"))
    }

    @Test
    fun ratingAPastOrderShowsTheRatingInItsDetails() {
        signUpWithACard()
        val id = placeAnOrder()
        StubServer.passTime(serverUrl, 3600) // served by now

        val activity = StartApp.launch(Intent(app, OrdersActivity::class.java))
        // Opens the order from the list by its restaurant's name.
        StartApp.click(activity, "Midtown Burger Co.")
        assertShows(StartApp.describe(activity), "  Completed\n", "  How was your order?\n")
        tap(activity, ResourceIds.ivIcon1) // Loved it
        // The tags picked are expected back from the server in this order.
        StartApp.click(activity, "Tasty food")
        StartApp.click(activity, "Quick service")
        // Opens the note dialog; Save closes it, and Submit then sends the whole rating.
        StartApp.click(activity, "Tell us more")
        StartApp.type(activity, "Great fries")
        StartApp.click(activity, "Save")
        StartApp.click(activity, "Submit")

        val details = StartApp.describe(activity)
        assertShows(details, "destination completed_order\n", "  Your order\n  Loved it\n")
        // Once rated, the details no longer ask for a rating.
        assertFalse(details, details.contains("How was your order?"))
        // A fresh OrdersActivity shows the rating too, so it came from the server and not from the
        // first screen's state.
        assertShows(StartApp.describe(StartApp.launch(Intent(app, OrdersActivity::class.java)).also { StartApp.click(it, "Midtown Burger Co.") }),
            "destination completed_order\n", "  Your order\n  Loved it\n")
        // List equality is order-sensitive, so the tags must come back in the order they were
        // tapped.
        assertEquals(Feedback(FeedbackType.POSITIVE, "Great fries", listOf("Tasty food", "Quick service")),
            runBlocking { koin.get<HistoryInteractor>().getOrderById(id) }.successDataOrNull()?.feedback)
    }

    @Test
    fun aCancelledOrdersDetailsDoNotAskForARating() {
        signUpWithACard()
        val id = placeAnOrder()
        // Cancels through the interactor before the list is opened.
        runBlocking { koin.get<HistoryInteractor>().cancelOrder(id) }

        val activity = StartApp.launch(Intent(app, OrdersActivity::class.java))
        StartApp.click(activity, "Midtown Burger Co.")

        val screen = StartApp.describe(activity)
        // The cancelled order opens on the same completed_order destination, marked Canceled.
        assertShows(screen, "destination completed_order\n", "  Canceled\n")
        assertFalse(screen, screen.contains("How was your order?"))
    }

    @Test
    fun cancellingAnOrderAlreadyCancelledElsewhereSaysItFailed() {
        signUpWithACard()
        val id = placeAnOrder()
        // Opens the upcoming order through its deep link, as a tap from outside the app would.
        val activity = StartApp.launch("tableapp://upcomingOrder/$id")
        runBlocking { koin.get<HistoryInteractor>().cancelOrder(id) } // as from another device

        StartApp.click(activity, "Cancel order")
        // Confirming the cancel fails, because the order was already cancelled.
        StartApp.click(activity, "Cancel now")

        // The failure shows the generic error message.
        assertShows(StartApp.describe(activity), "  Whoops\n", "  Something went wrong. Please try again.\n")
    }
}
