/*
 * Hosts the wallet's navigation graph and runs the PayPal vault flow through Braintree. onCreate
 * chooses the graph or first destination from the intent extras. It then builds the PayPal client
 * and subscribes to the view model's payPalAdded and addMethodError flows, plus a
 * developer-settings flow that opens the developer screen. With START_PAYPAL, tokenization starts
 * at once unless the activity is being recreated, and the nonce string goes to
 * walletVM.addPayPalToken. The fromCheckout and isRestored flags link these steps, so isRestored
 * must be set before setupPayPalFlow runs.
 */
package com.zenvara.client.features.wallet

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.binding.ActivityPaymentBinding
import com.zenvara.client.BaseActivity
import com.zenvara.client.ResourceIds
import com.zenvara.client.NavigationResources
import com.zenvara.client.StringResources2
import com.zenvara.client.RestaurantNavActions
import com.zenvara.client.clean.di.provider.EnvVarsProvider
import com.zenvara.client.core.ui.Snackbar
import com.zenvara.client.features.dialog.GenericDialog
import com.zenvara.client.features.wallet.list.WalletFragmentDirections
import com.zenvara.client.features.wallet.list.WalletVM
import com.braintreepayments.api.BraintreeClient
import com.braintreepayments.api.PayPalAccountNonce
import com.braintreepayments.api.PayPalBrowserSwitchException
import com.braintreepayments.api.PayPalClient
import com.braintreepayments.api.PayPalListener
import com.braintreepayments.api.PayPalVaultRequest
import com.braintreepayments.api.UserCanceledException
import devsettings.DevSettingsNavigationHelper
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class WalletActivity : BaseActivity() {

    private val walletVM: WalletVM by viewModel()
    private val devSettingsNavigationHelper: DevSettingsNavigationHelper by inject()

    /**
     * Both clients are assigned in preparePayPalClient during onCreate, so getPayPalNonce must not
     * be called before onCreate.
     */
    private lateinit var braintreeClient: BraintreeClient
    private lateinit var payPalClient: PayPalClient

    /**
     * Set only when the START_PAYPAL extra is present; it makes a PayPal success or any failure
     * finish the activity instead of leaving the user on the wallet.
     */
    private var fromCheckout = false
    /**
     * True when the activity is rebuilt from saved state; it stops a second PayPal tokenization
     * from starting after recreation.
     */
    private var isRestored = false

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        val binding = ActivityPaymentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navHost =
            supportFragmentManager.findFragmentById(ResourceIds.navHostFragment) as NavHostFragment
        val navController = navHost.navController

        val showAddCard = intent.getBooleanExtra(SHOW_ADD_CARD, false)
        // SHOW_ADD_CARD swaps the whole graph for the add-payment graph, so the meal-program
        // branch is skipped even when both extras are set.
        if (showAddCard) navController.graph = navController.navInflater.inflate(NavigationResources.nav_payments_add)
        // Opened for the meal program (a link, Discovery): its details over the wallet, once (a restored stack holds them).
        else if (savedInstanceState == null && intent.getBooleanExtra(OPEN_MEAL_PROGRAM, false))
            navController.navigate(WalletFragmentDirections.toB2bMealPlan(null))

        // Must be assigned before setupPayPalFlow, which reads it to decide whether to start
        // tokenization.
        isRestored = savedInstanceState != null
        setupPayPalFlow()
        devSettingsHandling()
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Later getIntent calls see the new extras, but onCreate does not rerun, so the graph
        // choice and the PayPal start are not re-evaluated for this intent.
        setIntent(newIntent)
    }

    override fun onPause() {
        super.onPause()
        devSettingsNavigationHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The user is reloaded every time the screen comes back to the foreground, not only on
        // first start.
        walletVM.initUser()
        devSettingsNavigationHelper.onResume()
    }

    private fun devSettingsHandling() {
        // flowWithLifecycle collects only while the activity is at least started. Only true
        // emissions get through, and each one navigates to the developer screen.
        devSettingsNavigationHelper.observe()
            .flowWithLifecycle(lifecycle)
            .filter { it }
            .onEach {
                Navigation.findNavController(this, ResourceIds.navHostFragment)
                    .navigate(RestaurantNavActions.toDeveloper())
            }
            .launchIn(lifecycleScope)
    }

    private fun setupPayPalFlow() {
        preparePayPalClient()

        if (intent.getBooleanExtra(START_PAYPAL, false)) {
            fromCheckout = true
            if (!isRestored) getPayPalNonce()
        }

        // Only true values trigger the confirmation. When opened from checkout, the activity
        // closes right after showing the snackbar.
        walletVM.payPalAdded
            .flowWithLifecycle(lifecycle)
            .filter { it }
            .onEach {
                Snackbar(this, StringResources2.payment__method_added).show()
                if (fromCheckout) finish()
            }
            .launchIn(lifecycleScope)

        // Blank strings mean no error and are skipped. Each non-blank message is reported to
        // errorConsumed first and then shown as a dialog whose only button is OK.
        walletVM.addMethodError
            .flowWithLifecycle(lifecycle)
            .filterNot { it.isBlank() }
            .onEach { errorMessage ->
                walletVM.errorConsumed()
                val dialog = GenericDialog.newInstance(
                    title = errorMessage,
                    text = null,
                    leftButton = null,
                    rightButton = getString(StringResources2.ok),
                    cancelable = true,
                ).withOnKeyListener { dialog, _ -> dialog.dismiss() }
                dialog.show(supportFragmentManager, null)
            }
            .launchIn(lifecycleScope)
    }

    private fun preparePayPalClient() {
        // The delegate is injected locally, and the token is read once when the client is built.
        val envVarsProvider: EnvVarsProvider by inject()
        braintreeClient = BraintreeClient(this, envVarsProvider.braintreeToken)
        payPalClient = PayPalClient(this, braintreeClient).apply {
            setListener(object : PayPalListener {
                // Every failure stops loading and, from checkout, closes the screen.
                override fun onPayPalFailure(error: Exception) {
                    // Both branches do the same work: loading is switched off, and a checkout
                    // launch closes the screen.
                    when (error) {
                        is UserCanceledException,
                        is PayPalBrowserSwitchException,
                        -> {
                            walletVM.isLoading.update { false }
                            if (fromCheckout) finish()
                        }
                        else -> {
                            walletVM.isLoading.update { false }
                            if (fromCheckout) finish()
                        }
                    }
                }

                override fun onPayPalSuccess(payPalAccountNonce: PayPalAccountNonce) {
                    // Only the nonce string goes to the view model; this listener does not reset
                    // isLoading on success.
                    walletVM.addPayPalToken(payPalAccountNonce.string)
                }
            })
        }
    }

    /**
     * Turns loading on, then starts a vault request with default settings. The result arrives in
     * the listener set in preparePayPalClient.
     */
    fun getPayPalNonce() {
        walletVM.isLoading.update { true }
        val payPalVaultRequest = PayPalVaultRequest()
        payPalClient.tokenizePayPalAccount(this, payPalVaultRequest)
    }

    companion object {
        const val OPEN_MEAL_PROGRAM = "open_meal_program"
        private const val IS_MODAL = "is_modal"
        private const val SHOW_ADD_CARD = "show_add_card"
        private const val START_PAYPAL = "start_paypal"

        /**
         * Opens the wallet directly on the add-payment graph.
         */
        fun startAddCardIntent(context: Context) {
            val intent = Intent(context, WalletActivity::class.java)
                .putExtra(IS_MODAL, true)
                .putExtra(SHOW_ADD_CARD, true)
            context.startActivity(intent)
        }

        /**
         * Opens the wallet and starts PayPal at once. Success or failure then closes it, because
         * fromCheckout is set.
         */
        fun startAddPayPalIntent(context: Context) {
            val intent = Intent(context, WalletActivity::class.java)
                .putExtra(START_PAYPAL, true)
            context.startActivity(intent)
        }
    }
}
