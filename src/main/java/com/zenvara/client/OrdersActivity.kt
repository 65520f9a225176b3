/*
 * Hosts the orders navigation graph and steers its start from the launching intent. onCreate reads
 * the openUpcoming flag from the nav args before the layout and back handling are set up.
 * onPostCreate uses that flag, only on a fresh start, to open the upcoming order screen. Activity
 * results go to the list view model, and a dev-settings flow, resumed and paused with the
 * activity, can open the developer screen.
 */
package com.zenvara.client

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.navArgs
import app.binding.ActivityOrdersBinding
import com.zenvara.client.clean.data.Deeplinks
import com.zenvara.client.clean.presentation.viewmodel.orders.OrderListVM
import com.zenvara.client.core.ext.addBackPressedCallback
import com.zenvara.client.core.ext.lazyNone
import com.zenvara.client.core.models.ActivityResultData
import com.zenvara.client.utils.CrashReporting
import devsettings.DevSettingsNavigationHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OrdersActivity : BaseActivity() {

    private val viewModel: OrderListVM by viewModel()

    private val devSettingsNavigationHelper by inject<DevSettingsNavigationHelper>()

    /**
     * Resolved on first use, which comes after setContentView has inflated the nav host.
     */
    private val navController by lazyNone {
        findNavController(R.id.navHostFragment)
    }

    // When the upcoming order was opened directly, back closes the screen
    private fun onBackAction() {
        if (navController.currentDestination?.id != R.id.upcoming_order ||
                !openUpcoming) {
            // navigateUp returns false at the graph's start destination, so the activity finishes
            // instead.
            if (navController.navigateUp().not()) finish()
        } else finish()
        // The slide-out animation runs in both branches, even when navigateUp stays inside the
        // activity.
        overridePendingTransition(R.anim.stay, R.anim.slide_out_down)
    }

    /**
     * Set once in onCreate, and false whenever the args could not be read.
     */
    private var openUpcoming: Boolean = false

    // A link (tableapp://upcomingOrder/{id}) starts this activity without extras: the args keep their defaults
    fun showNps(): Boolean = OrdersActivityArgs.fromBundle(intent.extras ?: Bundle()).showNps

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // postValue hands the result to observers later on the main thread, not inside this call.
        viewModel.onActivityResult.postValue(
            ActivityResultData(requestCode, resultCode, data)
        )
    }

    private lateinit var binding: ActivityOrdersBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // navArgs throws IllegalStateException when the intent has no extras, so the error is
        // reported and the flag falls back to false.
        openUpcoming = try {
            navArgs<OrdersActivityArgs>().value.openUpcoming
        } catch (e: IllegalStateException) {
            CrashReporting.recordError(e)
            false
        }

        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        addBackPressedCallback(::onBackAction)

        lifecycleScope.launch {
            // Each true emission pushes the developer screen, and false emissions are ignored.
            devSettingsNavigationHelper.openDevSettingsFlow().collectLatest { onDevSettings ->
                if (onDevSettings) {
                    findNavController(R.id.navHostFragment).navigate(
                        DeveloperNavDirections.developerAction()
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.initUser()
        devSettingsNavigationHelper.resume()
    }

    override fun onPause() {
        super.onPause()
        devSettingsNavigationHelper.pause()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A recreated activity restores its back stack, so these navigations run only on first
        // creation.
        if (savedInstanceState != null) return

        // Both navigations can run, with the upcoming order opened on top of the feedback screen,
        // and a missing order_id becomes 0 in the link.
        if (intent.hasExtra("feedback_id")) {
            navController.navigate(
                Deeplinks.ORDER_FEEDBACK.toUri(
                    listOf(intent.getIntExtra("feedback_id", 0)
                        .toString())
                )
            )
        }
        if (openUpcoming)
            navController.navigate(
                Deeplinks.UPCOMING_ORDER.toUri(
                    listOf(
                        intent.getIntExtra(
                            "order_id",
                            0
                        ).toString()
                    )
                )
            )
    }

    companion object
}
