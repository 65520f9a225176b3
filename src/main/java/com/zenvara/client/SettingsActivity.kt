/*
 * Hosts the settings navigation graph under a toolbar and motion-layout header, loads the user
 * through the view model, and shows a loader plus network-error handling whose dismissal closes
 * the screen. Both the system back press and onSupportNavigateUp go through navigateBack, which
 * either pops the graph or finishes with a slide-down animation. A destination listener attached
 * in onPostCreate sets the title, the navigation icon and whether the header may collapse. The SMS
 * retriever receiver is registered in onCreate and again in onRestart, unregistered in onStop, and
 * passes received codes to the view model. The developer-settings helper runs only between
 * onResume and onPause.
 */
package com.zenvara.client

import android.content.IntentFilter
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import app.binding.ActivitySettingsBinding
import com.zenvara.client.clean.data.Deeplinks
import com.zenvara.client.clean.presentation.fragment.handleNetworkIssues
import com.zenvara.client.clean.presentation.fragment.settings.SettingsDestinationChangeListener
import com.zenvara.client.clean.presentation.viewmodel.SettingsActivityVM
import com.zenvara.client.core.ext.addBackPressedCallback
import devsettings.DevSettingsNavigationHelper
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SettingsActivity : BaseActivity() {

    companion object

    private val viewModel: SettingsActivityVM by viewModel()

    private val devSettingsNavigationHelper: DevSettingsNavigationHelper by inject()

    private lateinit var binding: ActivitySettingsBinding

    /**
     * Resolved on first access, which needs the content view set in onCreate to already contain
     * navHostFragment.
     */
    private val navController: NavController by lazy {
        findNavController(R.id.navHostFragment)
    }

    /**
     * Read once from the launching intent and false when the extra is absent; it decides whether
     * onPostCreate deep-links to account editing and whether navigateBack closes from
     * edit_account.
     */
    private val isEdit: Boolean by lazy {
        intent.getBooleanExtra("is_edit", false)
    }

    /**
     * Returning true reports the up event as handled, even when navigateBack finished the
     * activity.
     */
    override fun onSupportNavigateUp(): Boolean {
        navigateBack()
        return true
    }

    // Closes the screen when editing was opened directly or when there is nothing left to navigate back to
    private fun navigateBack() {
        // Because && binds tighter than ||, this finishes either on edit_account when opened with
        // is_edit, or whenever popBackStack() returns false.
        if (navController.currentDestination?.id == R.id.edit_account && isEdit ||
            !navController.popBackStack()
        ) {
            finish()
            // Called right after finish so the screen slides down while the screen beneath stays
            // in place, instead of using the default exit animation.
            overridePendingTransition(
                R.anim.stay,
                R.anim.slide_out_down
            )
        }
    }

    private fun setupDestinationChangeListener() {
        // Registered on navController below, so every destination change pushes a title, an icon
        // and a scroll-blocking flag to these observers.
        SettingsDestinationChangeListener(isEdit).apply {
            onTitleUpdate.observe(this@SettingsActivity) { title ->
                binding.title.text = title
            }
            onNavIconUpdate.observe(this@SettingsActivity) { icon ->
                binding.toolbar.navigationIcon = AppCompatResources.getDrawable(this@SettingsActivity, icon!!)
            }
            onScrollBlocking.observe(this@SettingsActivity) { isBlocked ->
                if (isBlocked!!) {
                    binding.motionLayout.setTransition(R.id.expanded, R.id.expanded)
                } else {
                    binding.motionLayout.setTransition(R.id.expanded, R.id.collapsed)
                }
                binding.motionLayout.transitionToStart()
                binding.toolbar.elevation = 0f
                // Returning true consumes every touch, so the header ignores drags while blocked;
                // false passes them on.
                binding.motionLayout.setOnTouchListener { _, _ ->
                    isBlocked!!
                }
            }
            navController.addOnDestinationChangedListener(this)
        }
    }

    private fun registerSmsReceiver() {
        with(viewModel) {
            // Codes caught by the receiver are posted into the view model's onCodeReceived for as
            // long as the activity's lifecycle is active.
            smsBroadcastReceiver.onCodeReceived.observe(
                this@SettingsActivity,
                onCodeReceived::postValue
            )
            // Exported and guarded by the SEND permission, so only senders holding that permission
            // can deliver SMS_RETRIEVED broadcasts.
            ContextCompat.registerReceiver(
                this@SettingsActivity,
                smsBroadcastReceiver,
                IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
                "com.google.android.gms.auth.api.phone.permission.SEND",
                null,
                ContextCompat.RECEIVER_EXPORTED
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The same getUser call is repeated by the try-again action, while dismissing the error
        // dialog closes the screen.
        viewModel.getUser()
        handleNetworkIssues(
            viewModel.noInternetConnection,
            serverErrorEvent = viewModel.serverError,
            lcOwner = this,
            context = this,
            fragmentManager = supportFragmentManager,
            dismissListener = {
                finish()
            },
            onTryAgainAction = {
                viewModel.getUser()
            }
        )

        // The system back press follows the same pop-or-finish rule as the up action.
        addBackPressedCallback {
            navigateBack()
        }

        registerSmsReceiver()

        lifecycleScope.launch {
            viewModel.run {
                // Runs until the activity is destroyed; each emitted loading flag switches both
                // loader views together.
                isLoading.collectLatest {
                    binding.run {
                        loaderBack.setIsLoading(it)
                        loader.isVisible = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            devSettingsNavigationHelper.devSettingsActivated().collectLatest { isActivated ->
                if (isActivated) {
                    // Each time activation is reported, the graph moves to the developer screen.
                    findNavController(R.id.navHostFragment)
                        .navigate(AboutNavDirections.developerAction())
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The check skips stopping animations when the binding was never assigned.
        if (::binding.isInitialized) binding.loader.stopAnimations()
    }

    override fun onPause() {
        super.onPause()
        devSettingsNavigationHelper.stop()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        setupDestinationChangeListener()
        if (isEdit) {
            // In edit mode the account editor opens straight away through the deep link; otherwise
            // the toolbar click navigates up, using the graph's start destination as the top
            // level.
            navController.navigate(Deeplinks.EDIT_ACCOUNT.toUri())
        } else {
            val appBarConfiguration = AppBarConfiguration(navController.graph)
            binding.toolbar.setNavigationOnClickListener {
                navController.navigateUp(appBarConfiguration)
            }
        }
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.initUser()
        devSettingsNavigationHelper.start()
    }

    override fun onRestart() {
        super.onRestart()
        // onStop unregistered the receiver, so registering it here restores SMS handling when the
        // activity returns to the foreground.
        ContextCompat.registerReceiver(
            this,
            viewModel.smsBroadcastReceiver,
            IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED"),
            "com.google.android.gms.auth.api.phone.permission.SEND",
            null,
            ContextCompat.RECEIVER_EXPORTED
        )
    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered.
        try {
            unregisterReceiver(viewModel.smsBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            // Receiver was not registered
        }
    }
}
