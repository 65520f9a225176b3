/*
 * Shows a restaurant and its menu. On creation it loads the restaurant by id or slug, and each
 * loaded restaurant triggers a menu request, optionally resuming a menu id passed in the intent.
 * Every view-model stream is collected in lifecycleScope, mostly through flowWithLifecycle, so
 * handlers run only while the activity is at least started. Network, server, error and
 * unavailability events from both view models open dialogs, some of which finish the activity.
 * Activity results go to RestaurantActivityVM, and the dev-settings helper is paused and resumed
 * with the activity so it can open a developer destination.
 */
package com.zenvara.client

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import app.binding.ActivityRestaurantBinding
import devsettings.DevSettingsNavigationHelper
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.viewmodel.RestaurantActivityVM
import com.zenvara.client.clean.presentation.viewmodel.restaurant.MenuVM
import com.zenvara.client.core.ext.setMargins
import com.zenvara.client.core.ext.setTransparentStatusBar
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.features.dialog.GenericDialog
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class RestaurantActivity : BaseActivity() {
    companion object

    private val restaurantViewModel: RestaurantActivityVM by viewModel()
    private val menuViewModel: MenuVM by viewModel()
    private val devSettingsNavigationHelper: DevSettingsNavigationHelper by inject()

    private lateinit var bottomUnderlay: View
    private lateinit var navHostFragment: FragmentContainerView

    /**
     * Does nothing unless the intent carries a "code" extra. Validation starts once, when
     * collection begins, and its outcome arrives on onCodeValid.
     */
    private fun processPromo(intent: Intent) {
        intent.getStringExtra("code")?.let { code ->
            restaurantViewModel.onCodeValid
                .asFlow()
                .flowWithLifecycle(lifecycle)
                .onStart { restaurantViewModel.validateCode(code) }
                .onEach {
                    // The emitted value is ignored, so every emission opens the promotions screen
                    // with the same code.
                    startActivity(Intent(this, PromotionsActivity::class.java).putExtra("code", code))
                }
                .launchIn(lifecycleScope)
        }
    }

    /**
     * The retry lambdas capture restaurantId. They call getRestaurant without the slug that
     * onCreate passes.
     */
    private fun setupErrorHandlers(restaurantId: Int) {
        // No Internet
        handleNetworkIssues(
            restaurantViewModel.noInternetConnection,
            serverErrorEvent = restaurantViewModel.serverError,
            lcOwner = this,
            context = this,
            fragmentManager = this.supportFragmentManager,
            dismissListener = { finish() },
            onTryAgainAction = { restaurantViewModel.getRestaurant(restaurantId) }
        )

        // Menu network failures also retry by reloading the restaurant, not the menu. The menu
        // request in onCreate runs on each onRestaurantLoaded emission.
        handleNetworkIssues(
            menuViewModel.noInternetConnection,
            serverErrorEvent = menuViewModel.serverError,
            lcOwner = this,
            context = this,
            fragmentManager = this.supportFragmentManager,
            dismissListener = { finish() },
            onTryAgainAction = { restaurantViewModel.getRestaurant(restaurantId) }
        )

        // Default error
        restaurantViewModel
            .errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach { showErrorDialog(it) }
            .launchIn(lifecycleScope)

        // The emitted message is discarded and a fixed description is shown. The key listener
        // reloads the restaurant and then dismisses the dialog.
        menuViewModel.errorMessage
            .flowWithLifecycle(lifecycle)
            .onEach { _ ->
                GenericDialog.newInstance(
                    getString(R.string.whoops),
                    getString(R.string.error_descr),
                    leftButton = null,
                    rightButton = getString(R.string.try_again),
                    cancelable = true
                ).withOnKeyListener { dialog, _ ->
                    restaurantViewModel.getRestaurant(restaurantId)
                    dialog.dismiss()
                }.show(supportFragmentManager, "request_error")
            }.launchIn(lifecycleScope)

        // Restaurant unavailable
        restaurantViewModel
            .onRestaurantUnavailable
            .asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach { showErrorDialog(it, true) }
            .launchIn(lifecycleScope)

        menuViewModel.menuUnavailableMessage
            .asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach { showErrorDialog(it, true) }
            .launchIn(lifecycleScope)
    }

    /**
     * When finishActivity is true, both the dismiss listener and the key listener call finish().
     * For example, an unavailable restaurant closes the screen whichever way the dialog goes away.
     */
    private fun showErrorDialog(errorText: String, finishActivity: Boolean = false) {
        GenericDialog.newInstance(
            getString(R.string.whoops),
            errorText,
            leftButton = null,
            rightButton = getString(R.string.got_it),
            cancelable = true
        ).withOnDismissListener {
            if (finishActivity) {
                finish()
            }
        }
            .withOnKeyListener { dialog, _ ->
                dialog.dismiss()
                if (finishActivity) {
                    finish()
                }
            }
            .show(supportFragmentManager, null)
    }

    /**
     * postValue delivers the result to observers on the main thread later. If several results are
     * posted before delivery, only the last may be seen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        restaurantViewModel.onActivityResult.postValue(
            ActivityResultData(requestCode, resultCode, data)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityRestaurantBinding.inflate(layoutInflater)
        setContentView(binding.root)
        bottomUnderlay = binding.bottomUnderlay
        navHostFragment = binding.navHostFragment

        setTransparentStatusBar()

        // A missing "id" extra yields 0, and a missing slug yields null. Both values go to
        // getRestaurant.
        val restaurantId = intent.getIntExtra("id", 0)
        val restaurantSlug = intent.getStringExtra("slug")

        restaurantViewModel.onRestaurantLoaded
            .asFlow()
            .flowWithLifecycle(lifecycle)
            .onStart { restaurantViewModel.getRestaurant(restaurantId, restaurantSlug) }
            .onEach {
                // A resume menu id applies only when the extra exists and is not -1.
                // setClosestMenu is cleared before the current menu id is updated and before the
                // menu is fetched.
                if (intent.hasExtra("resume_menu_id") && intent.getIntExtra("resume_menu_id", -1) != -1) {
                    menuViewModel.setClosestMenu = false
                    menuViewModel.updateCurrentMenuId(intent.getIntExtra("resume_menu_id", -1), it)
                }
                menuViewModel.getMenuByRestaurantId(it)
            }
            .launchIn(lifecycleScope)

        // The underlay takes the navigation bar colour.
        bottomUnderlay.setBackgroundColor(window.navigationBarColor)
        // This collector has no flowWithLifecycle, so it runs for as long as lifecycleScope lives.
        systemBarsInsets
            .filterNotNull()
            .onEach { insets ->
                if (insets.bottom != 0) {
                    // With a bottom inset of 48 px, for example, the nav host and the underlay
                    // both get a 48 px bottom margin. With an inset of 0, the underlay is hidden
                    // and no margins change.
                    navHostFragment.setMargins(bottom = insets.bottom)
                    bottomUnderlay.setMargins(bottom = insets.bottom)
                } else {
                    bottomUnderlay.visibility = View.GONE
                }
            }
            .launchIn(lifecycleScope)

        // The readiness check starts once, when collection begins. Each readiness result is passed
        // to checkGPay.
        restaurantViewModel.gpManager.onReadyToPay
            .asFlow()
            .flowWithLifecycle(lifecycle)
            .onStart { restaurantViewModel.gpManager.checkIfReadyToPay() }
            .onEach { restaurantViewModel.checkGPay(it) }
            .launchIn(lifecycleScope)

        processPromo(intent)
        setupErrorHandlers(restaurantId)

        // Both view models drive the same loader, so the latest emission from either one decides
        // its state.
        menuViewModel.isLoading
            .flowWithLifecycle(lifecycle)
            .onEach { binding.loaderBack.setIsLoading(it) }
            .launchIn(lifecycleScope)
        restaurantViewModel.isLoading
            .flowWithLifecycle(lifecycle)
            .onEach { binding.loaderBack.setIsLoading(it) }
            .launchIn(lifecycleScope)

        // Cart clicks are routed back into MenuVM as view-order actions.
        menuViewModel.cartClick
            .asFlow()
            .flowWithLifecycle(lifecycle)
            .onEach { menuViewModel.onViewOrderClick(it) }
            .launchIn(lifecycleScope)

        // Only true emissions navigate to the developer destination.
        devSettingsNavigationHelper.navigationChanges()
            .flowWithLifecycle(lifecycle)
            .filter { it }
            .onEach {
                findNavController(R.id.navHostFragment)
                    .navigate(RestaurantNavActions.toDeveloper())
            }
            .launchIn(lifecycleScope)
    }

    override fun onPause() {
        super.onPause()
        devSettingsNavigationHelper.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The user is reinitialised on every resume, not only on the first one.
        restaurantViewModel.initUser()
        devSettingsNavigationHelper.onResume()
    }

    override fun onSupportNavigateUp(): Boolean {
        // When the nav graph cannot go up, the press falls back to the back-press dispatcher. The
        // method returns true either way.
        if (!findNavController(R.id.navHostFragment).navigateUp()) {
            onBackPressedDispatcher.onBackPressed()
        }
        return true
    }
}
