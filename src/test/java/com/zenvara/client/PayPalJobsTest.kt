package com.zenvara.client

import android.content.Intent
import android.net.Uri
import com.google.gson.JsonParser
import com.zenvara.client.clean.presentation.fragment.discovery.DiscoveryFragmentDirections
import com.zenvara.client.core.models.payment.PaymentMethod
import com.zenvara.client.core.models.successDataOrNull
import com.zenvara.client.features.network.Networker
import com.zenvara.client.features.wallet.WalletActivity
import com.zenvara.client.features.wallet.WalletRepository
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.net.HttpURLConnection
import java.net.URL

/**
 * Wallet → Add payment method → PayPal against the replacement server, which answers the Braintree
 * SDK's calls; the browser with PayPal's approval page is the test's part.
 */
@RunWith(RobolectricTestRunner::class)
class PayPalJobsTest : AgainstTheServer() {

    private val app = RuntimeEnvironment.getApplication()
    private val koin get() = GlobalContext.get()

    @Before
    fun pauseFrames() {
        // Frames come only as settle lets time pass: a frame that moves the clock itself makes the
        // loader's endless animation due again at once, and the looper would never idle.
        ShadowChoreographer.setPaused(true)
    }

    @After
    fun signOut() = Networker.setAuthHeader("")

    /** With a card: the wallet lists its methods and the add row once it holds one. */
    private fun signUpWithACard(n: Int) = StartApp.signUp("+120255502${10 + n}", "pat$n@example.com", card = true)

    /** Opens the wallet, taps Add payment method → PayPal; returns the wallet and the page the browser was sent to. */
    private fun startPayPal(): Pair<ActivityController<WalletActivity>, Uri> {
        val extras = DiscoveryFragmentDirections.navActionDiscoveryToPayment().arguments
        val wallet = Robolectric.buildActivity(WalletActivity::class.java, Intent(app, WalletActivity::class.java).putExtras(extras)).setup()
        StartApp.settle(wallet.get())
        StartApp.click(wallet.get(), "+ Add payment method")
        StartApp.click(wallet.get(), "PayPal")
        val browser = shadowOf(wallet.get()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser?.action)
        wallet.pause().stop()
        return wallet to browser.data!!
    }

    @Test
    fun payPalApprovedOnItsPageIsAddedToTheWallet() {
        signUpWithACard(0)
        val (wallet, approvalPage) = startPayPal()

        // The payer signs in on the approval page; the browser then opens the link PayPal answers.
        val signIn = URL(approvalPage.toString()).openConnection() as HttpURLConnection
        signIn.requestMethod = "POST"
        val returnLink = Uri.parse(JsonParser.parseString(signIn.inputStream.reader().readText()).asJsonObject["return_url"].asString)
        val back = Intent(Intent.ACTION_VIEW, returnLink).addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(WalletActivity::class.java.name, back.resolveActivity(app.packageManager)?.className)
        wallet.newIntent(back).restart().resume()
        StartApp.settle(wallet.get())

        val screen = StartApp.describe(wallet.get())
        assertTrue(screen, screen.contains("  Payment methods\n  [button] •••• •••• 4242\n  [button] pat0@example.com\n"))
        val held = runBlocking { koin.get<WalletRepository>().getAll() }.successDataOrNull()
        assertEquals(listOf(PaymentMethod.TYPE.CARD_VISA, PaymentMethod.TYPE.PAYPAL), held?.map { it.type })
    }

    @Test
    fun comingBackWithoutApprovalEndsTheLoader() {
        signUpWithACard(1)
        val (wallet, _) = startPayPal()

        wallet.restart().resume()
        StartApp.settle(wallet.get())

        val screen = StartApp.describe(wallet.get())
        // only the toolbar's back button after the title: the loader (a blank [button] over all) is gone
        assertTrue(screen, screen.endsWith("  [button] PayPal\n  Add payment method\n  [button] \n"))
    }
}
